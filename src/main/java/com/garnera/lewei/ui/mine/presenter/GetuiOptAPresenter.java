/*
 * Drives the push-settings screen. queryPushInfo passes the model's unwrapped push info to
 * showPushInfo. setPushMsg forwards the two flags and hands the response to showSaveResult. Errors
 * from either call go to showErrorTip. Both subscriptions are added to mRxManage, and mModel,
 * mView and mContext come from PushContract.PushPresenter.
 */
package com.garnera.lewei.ui.mine.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPushInfoBean;
import com.garnera.lewei.ui.mine.contract.PushContract;

public class GetuiOptAPresenter extends PushContract.PushPresenter{


    @Override
    public void queryPushInfo() {
        // The RxSubscriber is built with mContext, so that context must already be set when this
        // runs.
        mRxManage.add(mModel.queryPushInfo()
                .subscribe(new RxSubscriber<QueryPushInfoBean.DataBean>(mContext) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(QueryPushInfoBean.DataBean dataBean) {
                        mView.showPushInfo(dataBean);
                    }
                })
        );
    }

    @Override
    public void setPushMsg(String alarmFlag, String installFlag) {
        // The set result is handed to the view whole. Reading success or failure inside BaseBean
        // is left to showSaveResult.
        mRxManage.add(mModel.setPushMsg(alarmFlag, installFlag)
            .subscribe(new RxSubscriber<BaseBean>(mContext) {
                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                protected void _onNext(BaseBean dataBean) {
                    mView.showSaveResult(dataBean);
                }
            })
        );
    }
}
