package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.ui.msgmgr.contract.AlarmListContract;

import java.util.List;

public class AlarmListPresenter extends AlarmListContract.AlarmListBasePresenter {


    /**
     * Page 0 alone sets the subscriber's second argument to true. page is final, so each response
     * is shown with the page it was requested for.
     */
    public void loadAlarmList(String alarmType, int handleStatus, String groupId, String startTime, String endTime, final int page) {
        mRxManage.add(mModel.queryAlarmList(alarmType, handleStatus, groupId, startTime, endTime).subscribe(new RxSubscriber<List<QueryAlarmListBean.DataBean.ListBean>>(mContext,page==0) {

            @Override
            protected void _onAfter() {
                // Keeps the base end handling first, then tells the view to hide loading.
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


            protected void onListLoaded(List<QueryAlarmListBean.DataBean.ListBean> alarms) {
                mView.showAlarmList(alarms,page);
            }

        }));
    }
}
