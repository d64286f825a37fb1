package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.ui.msgmgr.contract.AlarmListContract;

import java.util.List;

public class AlarmListPresenter extends AlarmListContract.AlarmListBasePresenter {


    /**
     * refreshMode 0 alone sets the subscriber's second argument to true. refreshMode is final, so
     * each response is shown with the refreshMode it was requested with.
     */
    public void loadAlarmList(String groupId, int page, String keyword, String status, String alarmType, final int refreshMode) {
        mRxManage.add(mModel.queryAlarmList(groupId, page, keyword, status, alarmType).subscribe(new RxSubscriber<List<QueryAlarmListBean.DataBean.ListBean>>(mContext,refreshMode==0) {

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
                mView.showAlarmList(alarms,refreshMode);
            }

        }));
    }
}
