package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.ui.msgmgr.contract.UnreadCountContract;

public class UnreadCountPresenter extends UnreadCountContract.UnreadCountBasePresenter {


    /**
     * The two count loads are independent. If one fails, only its badge keeps its last value and
     * an error tip shows.
     */
    public void loadUnhandledCount() {
        mRxManage.add(mModel.unHandleAlarm().subscribe(new RxSubscriber<Integer>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(Integer count) {
                onUnhandledLoaded(count);
            }

            protected void onUnhandledLoaded(Integer count) {
                // Unboxing count to int throws if the observable emits null.
                mView.showAlarmCount(count);
            }

        }));
    }

    public void loadUnreadCount(String type) {
        mRxManage.add(mModel.unRead(type).subscribe(new RxSubscriber<Integer>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(Integer count) {
                onUnreadLoaded(count);
            }

            protected void onUnreadLoaded(Integer count) {
                // Unboxing count to int throws if the observable emits null.
                mView.showInstallCount(count);
            }

        }));
    }
}
