/*
 * Fetches a car's information together with its equipment, and the role settings, and hands each
 * result or error message to the view. Each call subscribes to an observable from mModel and
 * registers the subscription with mRxManage. Success goes to the matching show method, and failure
 * goes to showErrorTip.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.SettingRoleBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarEquipRoleContract;

public class AdvOptionAPresenter extends CarEquipRoleContract.Presenter{
    @Override
    public void queryCarInfoWithEqu(int paramCarId) {

        // paramCarId reaches the model unchanged, and the view receives the unwrapped data bean
        // rather than a response wrapper.
        mRxManage.add(mModel.queryCarInfoWithEqu(paramCarId).subscribe(new RxSubscriber<CarInfoWithEquBean.DataBean>(mContext) {
            @Override
            protected void _onNext(CarInfoWithEquBean.DataBean dataBean) {
                mView.showCarInfoWithEqu(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void settingRole() {
        mRxManage.add(mModel.settingRole().subscribe(new RxSubscriber<SettingRoleBean.DataBean>(mContext) {
            @Override
            protected void _onNext(SettingRoleBean.DataBean dataBean) {
                mView.showSettingRole(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }



}
