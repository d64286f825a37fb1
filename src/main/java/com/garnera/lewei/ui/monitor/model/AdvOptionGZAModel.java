/*
 * Reads the attention options for a device by IMEI and updates them, both through ApiClient with
 * the Context set by setTag. The read emits only the data part of the reply, while the update
 * emits the raw BaseBean.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryAttentBean;
import com.garnera.lewei.ui.monitor.carcontrol.AttentContract;

import rx.Observable;
import rx.functions.Func1;

//GZ Model
public class AdvOptionGZAModel implements AttentContract.Model {

    /**
     * Null until setTag runs; it is read when each request is built.
     */
    Context mContext;

    @Override
    public Observable<QueryAttentBean.DataBean> queryAttent(String imei) {
        return ApiClient.getInstance().getAttentionByImei(mContext, imei)
                .map(new Func1<QueryAttentBean, QueryAttentBean.DataBean>() {
                    @Override
                    public QueryAttentBean.DataBean call(QueryAttentBean queryAttentBean) {
                        return queryAttentBean.getData();
                    }
                })
                .compose(RxSchedulers.<QueryAttentBean.DataBean>io_main());
    }

    @Override
    public Observable<BaseBean> setAttent(String attentId, int carId, String imei, String driverOpt, String onlineOpt, String stopOpt) {
        // attentId and the three option Strings are forwarded as given; nothing is validated or
        // converted here.
        return ApiClient.getInstance().updateCarOptions(mContext, attentId, carId, imei, driverOpt, onlineOpt, stopOpt)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
