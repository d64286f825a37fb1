/*
 * Fetches the alarm list, the alarm types and the groups through the shared ApiClient, and strips
 * each response bean down to the list the view needs. Each method reads mContext at the moment it
 * is called and passes it to ApiClient, so setTag must run before any query; a query made earlier
 * passes a null context. Each chain ends in the same RxSchedulers io_main transformer, so callers
 * get an Observable that already carries the shared scheduling.
 */
package com.garnera.lewei.ui.msgmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.bean.gbean.QueryAlarmTypeBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.ui.msgmgr.contract.AlarmQueryContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MsgAlarmAModel implements AlarmQueryContract.AlarmQueryModel {
    /**
     * Package-visible and unsynchronised; setTag simply replaces it, so a later setTag affects
     * only queries started after it.
     */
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
                        // An exception thrown inside a map function, such as one from a missing
                        // data object here, reaches subscribers through onError instead of
                        // breaking out of the chain.
                        return queryAlarmListBean.getData().getList();
                    }
                })
                .compose(RxSchedulers.<List<QueryAlarmListBean.DataBean.ListBean>>io_main());

    }

    @Override
    public Observable<List<QueryAlarmTypeBean.DataBean>> queryAlarmType() {
        return ApiClient.getInstance()
                .getAlarmTypes(mContext)
                .map(new Func1<QueryAlarmTypeBean, List<QueryAlarmTypeBean.DataBean>>() {
                    @Override
                    public List<QueryAlarmTypeBean.DataBean> call(QueryAlarmTypeBean queryAlarmTypeBean) {
                        return queryAlarmTypeBean .getData();
                    }
                })
                .compose(RxSchedulers.<List<QueryAlarmTypeBean.DataBean>>io_main());
    }

    @Override
    public Observable<List<QueryGroupBean.DataBean.GroupListBean>> queryGroup() {
        return ApiClient.getInstance()
                .getGroups(mContext)
                .map(new Func1<QueryGroupBean, List<QueryGroupBean.DataBean.GroupListBean>>() {
                    @Override
                    public List<QueryGroupBean.DataBean.GroupListBean> call(QueryGroupBean queryGroupBean) {
                        return queryGroupBean.getData().getGroupList();
                    }
                })
                .compose(RxSchedulers.<List<QueryGroupBean.DataBean.GroupListBean>>io_main());
    }
}
