/*
 * Gives the alarm list screen its paged alarm query. groupId, page, keyword, status and alarmType
 * go straight to ApiClient.getAlarmList, and the response is reduced to its data list before the
 * io_main transformer is applied. The context passed is whatever setTag stored last, so setTag
 * must come before the query.
 */
package com.garnera.lewei.ui.msgmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.ui.msgmgr.contract.AlarmListContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Same request as MsgAlarmAModel.queryAlarmList, but for the alarm list contract.
 */
public class MsgAlarmSearchAModel implements AlarmListContract.AlarmListModel {
    Context mContext;
    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public Observable<List<QueryAlarmListBean.DataBean.ListBean>> queryAlarmList(String groupId, int page, String keyword, String status, String alarmType) {
        return ApiClient.getInstance()
                .getAlarmList(mContext,groupId,page,keyword,status,alarmType)
                .map(new Func1<QueryAlarmListBean, List<QueryAlarmListBean.DataBean.ListBean>>() {
                    @Override
                    public List<QueryAlarmListBean.DataBean.ListBean> call(QueryAlarmListBean queryAlarmListBean) {
                        // A failure in this unwrapping, such as missing data, is delivered to
                        // subscribers as onError.
                        return queryAlarmListBean.getData().getList();
                    }
                })
                .compose(RxSchedulers.<List<QueryAlarmListBean.DataBean.ListBean>>io_main());
    }

}
