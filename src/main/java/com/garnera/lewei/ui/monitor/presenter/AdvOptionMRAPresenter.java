/*
 * queryDefaultEqpt fetches the default-device data for a car id and hands it to showDefaultEqpt.
 * setDefaultEqpt sends a car id and IMEI and passes the BaseBean reply to showResult. Each
 * subscription is added to mRxManage.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryDefaultEquBean;
import com.garnera.lewei.ui.monitor.carcontrol.DefaultEquipContract;

/**
 * Reads and sets the default device of one car.
 */
public class AdvOptionMRAPresenter extends DefaultEquipContract.Presenter {
    @Override
    public void queryDefaultEqpt(int paramCarId) {
        mRxManage.add(mModel.queryDefaultEqpt(paramCarId).subscribe(new RxSubscriber<QueryDefaultEquBean.DataBean>(mContext) {
            @Override
            protected void _onNext(QueryDefaultEquBean.DataBean dataBean) {
                mView.showDefaultEqpt(dataBean);
            }

            // A failed query makes no view call, so showDefaultEqpt is not reached. The set call
            // below does report its errors through showErrorTip.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void setDefaultEqpt(int paramCarId, String paramIMEI) {
        mRxManage.add(mModel.setDefaultEqpt(paramCarId, paramIMEI).subscribe(new RxSubscriber<BaseBean>(mContext) {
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
