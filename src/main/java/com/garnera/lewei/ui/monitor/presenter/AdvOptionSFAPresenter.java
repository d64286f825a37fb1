/*
 * setOnOffDefense sends a car id and an int state to the model. It then shows the returned
 * BaseBean through showResult, or the error message through showErrorTip.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.monitor.carcontrol.DefenseContract;

public class AdvOptionSFAPresenter extends DefenseContract.Presenter {
    @Override
    public void setOnOffDefense(int paramCarId, int paramState) {
        // paramState is forwarded as given, with no range check in this method.
        mRxManage.add(mModel.setOnOffDefense(paramCarId,paramState).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean dataBean) {
                mView.showResult(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
