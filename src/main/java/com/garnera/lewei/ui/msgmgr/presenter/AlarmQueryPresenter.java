package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.bean.gbean.QueryAlarmTypeBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.ui.msgmgr.contract.AlarmQueryContract;

import java.util.List;

/**
 * Every request reports failure only through showErrorTip, so the view's data stays as it was when
 * a request fails.
 */
public class AlarmQueryPresenter extends AlarmQueryContract.AlarmQueryBasePresenter {

    /**
     *
     * 加载车辆报警项目
     */
    public void loadAlarmTypes() {
        // This request passes no page flag and does not override _onAfter, so it never calls
        // hideLoading.
        mRxManage.add(mModel.queryAlarmType().subscribe(new RxSubscriber<List<QueryAlarmTypeBean.DataBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryAlarmTypeBean.DataBean> alarmTypes) {
                onTypesLoaded(alarmTypes);
            }

            protected void onTypesLoaded(List<QueryAlarmTypeBean.DataBean> types) {
                mView.showAlarmTypes(types);
            }

        }));
    }

    /**
     * 加载车辆报警列表
     * @param refreshMode 为0时显示加载框
     */
    public void loadAlarmList(String groupId, int page, String keyword, String status, String alarmType, final int refreshMode) {
        // The second RxSubscriber argument is true only for refreshMode 0, a first load.
        mRxManage.add(mModel.queryAlarmList(groupId, page, keyword, status, alarmType).subscribe(new RxSubscriber<List<QueryAlarmListBean.DataBean.ListBean>>(mContext,refreshMode==0) {

            @Override
            protected void _onAfter() {
                // super runs first so the base subscriber's own end handling is kept before the
                // view hides loading.
                super._onAfter();
                mView.hideLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryAlarmListBean.DataBean.ListBean> alarms) {
                onListLoaded(alarms);
            }

            // refreshMode is captured as final, so each result reaches the view with the
            // refreshMode it was requested with.
            protected void onListLoaded(List<QueryAlarmListBean.DataBean.ListBean> alarms) {
                mView.showAlarmList(alarms,refreshMode);
            }


        }));
    }

    /**
     * 加载车组列表
     */
    public void loadGroups() {
        // Like type loading, this passes no page flag and never calls hideLoading.
        mRxManage.add(mModel.queryGroup().subscribe(new RxSubscriber<List<QueryGroupBean.DataBean.GroupListBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryGroupBean.DataBean.GroupListBean> groups) {
                onGroupsLoaded(groups);
            }

            protected void onGroupsLoaded(List<QueryGroupBean.DataBean.GroupListBean> groups) {
                mView.showGroups(groups);
            }
        }));
    }
}
