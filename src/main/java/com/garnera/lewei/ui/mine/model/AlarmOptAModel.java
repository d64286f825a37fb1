/*
 * Fetches and saves alarm settings through ApiClient as Rx observables, each passed through
 * RxSchedulers.io_main before it is returned. The Context given to setTag is kept in mContext and
 * handed to every ApiClient call, so setTag must come before queryPer or setPer. queryPer unwraps
 * the response to its DataBean payload, while setPer hands back the raw BaseBean.
 */
package com.garnera.lewei.ui.mine.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPerBean;
import com.garnera.lewei.ui.mine.contract.AlarmContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：告警操作
 */
public class AlarmOptAModel implements AlarmContract.Model {

    /**
     * Null until setTag runs, and passed to each request.
     */
    Context mContext;

    @Override
    public Observable<QueryPerBean.DataBean> queryPer() {
        return ApiClient.getInstance().getPersonalInfo(mContext)//网络请求
                .map(new Func1<QueryPerBean, QueryPerBean.DataBean>() {
                    @Override
                    public QueryPerBean.DataBean call(QueryPerBean queryPerBean) {
                        // Only the data payload goes on, so subscribers never see the wrapper's
                        // other fields.
                        return queryPerBean.getData();
                    }
                })
                .compose(RxSchedulers.io_main());//线程调度
    }

    @Override
    public Observable<BaseBean> setPer(String telephone, String overSpeed, String wireOutageOpt,
                                String wirelessFallOffOpt, String offlineOpt, String leaveProvinceOpt,
                                String onlineOpt, String driverOpt, String overSpeedOpt,
                                String stopOpt) {
        // All ten settings are strings forwarded in the same order, so reordering parameters here
        // or in the contract would silently swap values.
        return ApiClient.getInstance().updateAlarmSettings(mContext, telephone,
                overSpeed, wireOutageOpt, wirelessFallOffOpt, offlineOpt, leaveProvinceOpt,
                onlineOpt, driverOpt, overSpeedOpt, stopOpt)//网络请求
                .compose(RxSchedulers.io_main());//线程调度
    }


    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
