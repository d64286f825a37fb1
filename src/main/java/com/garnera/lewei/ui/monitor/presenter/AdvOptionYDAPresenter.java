/*
 * setOnOffOil sends a car id and an int state to the model. On success the view gets only
 * showOilSwitched, and the BaseBean is dropped. On failure the message goes to showErrorTip.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.monitor.carcontrol.OilSwitchContract;

public class AdvOptionYDAPresenter extends OilSwitchContract.Presenter {
    @Override
    public void setOnOffOil(int paramCarId, int paramState) {
        mRxManage.add(mModel.setOnOffOil(paramCarId,paramState).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean dataBean) {
                mView.showOilSwitched();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
