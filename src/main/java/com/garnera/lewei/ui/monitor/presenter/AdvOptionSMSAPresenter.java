/*
 * Sends and checks the oil SMS code through the model. sendOilSmsCode asks the model to send the
 * code and then only signals showSmsSent. checkOilSmsCode submits the entered code and passes the
 * model's Boolean to showSmsCheck. Errors from both calls go to showErrorTip.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.monitor.carcontrol.OilSmsContract;

public class AdvOptionSMSAPresenter extends OilSmsContract.Presenter {
    @Override
    public void checkOilSmsCode(String paramCode) {
        mRxManage.add(mModel.checkOilSmsCode(paramCode).subscribe(new RxSubscriber<Boolean>(mContext) {
            @Override
            protected void _onNext(Boolean aBoolean) {
                mView.showSmsCheck(aBoolean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void sendOilSmsCode() {
        mRxManage.add(mModel.sendOilSmsCode().subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean dataBean) {
                // The BaseBean content is ignored here, and reaching _onNext alone counts as sent.
                mView.showSmsSent();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
