/*
 * Finds the default equipment of a car and sets a new default, both through ApiClient with the
 * Context set by setTag. The query reduces the returned list to a single entry inside map, before
 * the scheduler transformer is applied.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryDefaultEquBean;
import com.garnera.lewei.ui.monitor.carcontrol.DefaultEquipContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

//MR Model
public class AdvOptionMRAModel implements DefaultEquipContract.Model {

    Context mContext;

    @Override
    public Observable<QueryDefaultEquBean.DataBean> queryDefaultEqpt(int carId) {
        return ApiClient.getInstance().getDefaultEquipment(mContext, carId)
                .map(new Func1<QueryDefaultEquBean, QueryDefaultEquBean.DataBean>() {
                    @Override
                    public QueryDefaultEquBean.DataBean call(QueryDefaultEquBean queryDefaultEquBean) {
                        // Scans in list order and returns the first entry whose default flag is
                        // set. For entries A(false), B(true), C(true) it emits B.
                        List<QueryDefaultEquBean.DataBean> dataBeanList = queryDefaultEquBean.getData();
                        for (QueryDefaultEquBean.DataBean dataBean : dataBeanList) {
                            if (dataBean.isDefaultFlag()) {
                                return dataBean;
                            }
                        }
                        // When no entry is flagged, the Observable emits null rather than an
                        // error, so subscribers must handle a null item.
                        return null;
                    }
                })
                .compose(RxSchedulers.<QueryDefaultEquBean.DataBean>io_main());
    }

    @Override
    public Observable<BaseBean> setDefaultEqpt(int carId, String imeiOfElec) {
        return ApiClient.getInstance().setDefaultEquipment(mContext, carId, imeiOfElec)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
