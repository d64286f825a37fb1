/*
 * Reads and updates push settings through ApiClient. queryPushInfo unwraps the response to its
 * DataBean. setPushMsg sends the two flags through setAlarmInstruction and returns the raw
 * BaseBean. Both go through RxSchedulers.io_main and use mContext, so setTag must be called first.
 */
package com.garnera.lewei.ui.mine.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPushInfoBean;
import com.garnera.lewei.ui.mine.contract.PushContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：推送信息
 */
public class GetuiOptAModel implements PushContract.PushModel {

    /**
     * Null until setTag runs, and passed to each ApiClient call.
     */
    Context mContext;

    @Override
    public Observable<QueryPushInfoBean.DataBean> queryPushInfo() {
        return ApiClient.getInstance().getPushInfo(mContext).map(new Func1<QueryPushInfoBean, QueryPushInfoBean.DataBean>() {
            @Override
            public QueryPushInfoBean.DataBean call(QueryPushInfoBean queryPushInfoBean) {
                return queryPushInfoBean.getData();
            }
        }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseBean> setPushMsg(String alarmFlag, String installFlag) {
        return ApiClient.getInstance().setAlarmInstruction(mContext, alarmFlag, installFlag)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
