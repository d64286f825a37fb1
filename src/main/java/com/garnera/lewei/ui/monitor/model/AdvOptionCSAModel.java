/*
 * Reads a device's over-speed settings by IMEI and saves new ones through ApiClient, using the
 * Context set by setTag. The query emits only the reply's data part. The save emits the whole
 * BaseBean reply, so the caller inspects the result itself.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryOverSpeedBean;
import com.garnera.lewei.ui.monitor.carcontrol.OverSpeedContract;

import rx.Observable;
import rx.functions.Func1;

//CS Model
public class AdvOptionCSAModel implements OverSpeedContract.Model {

    /**
     * Null until setTag runs; it is read when each request is built.
     */
    Context mContext;

    @Override
    public Observable<QueryOverSpeedBean.DataBean> queryOverSpeed(String imei) {
        return ApiClient.getInstance().getOverSpeedList(mContext, imei)
                .map(new Func1<QueryOverSpeedBean, QueryOverSpeedBean.DataBean>() {
                    @Override
                    public QueryOverSpeedBean.DataBean call(QueryOverSpeedBean queryOverSpeedBean) {
                        return queryOverSpeedBean.getData();
                    }
                })
                .compose(RxSchedulers.<QueryOverSpeedBean.DataBean>io_main());
    }

    @Override
    public Observable<BaseBean> saveOverSpeed(int carId, String imei, String speedStr, int overSpeedOpt) {
        // speedStr and overSpeedOpt go to setOverSpeed unchanged, and no range check is made here.
        return ApiClient.getInstance().setOverSpeed(mContext, carId, imei, speedStr, overSpeedOpt)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
