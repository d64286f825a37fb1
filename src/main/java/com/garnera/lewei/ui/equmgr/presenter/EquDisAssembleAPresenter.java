/*
 * Runs the model's disAssemble request with the IMEI and reason and reports one of two outcomes:
 * onDisAssembleSuccess, or the error message through showErrorTip. Unlike the management
 * presenters, it builds RxSubscriber with the Context alone.
 */
package com.garnera.lewei.ui.equmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.equmgr.contract.DisAssembleContract;

public class EquDisAssembleAPresenter extends DisAssembleContract.DisAssemblePresenter {
    @Override
    public void disAssemble(String IMEI, String reason) {
        mRxManage.add(mModel.disAssemble(IMEI, reason).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onDisAssembleSuccess();
            }
        }));
    }
}
