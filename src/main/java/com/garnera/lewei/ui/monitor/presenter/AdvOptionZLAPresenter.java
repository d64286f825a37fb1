/*
 * Handles a device's instruction settings: checking a user SMS code, sending a wifi SMS code, and
 * reading and writing the instruction. checkUserSMSCode passes the model's Boolean to
 * showUserCheck. queryInstruction passes the data for a car id and IMEI to showInstruction.
 * sendWifiSMSCode hands its BaseBean to showWifiSent, and setInstruction hands its BaseBean to
 * showResult. Every call registers its subscription with mRxManage and routes failure messages to
 * showErrorTip. The presenter enforces no order between checking a code and saving, so any such
 * sequence is up to the view.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;
import com.garnera.lewei.ui.monitor.carcontrol.InstructionContract;

public class AdvOptionZLAPresenter extends InstructionContract.Presenter{
    @Override
    public void checkUserSMSCode(String paramCode) {
        // The Boolean from the model is forwarded as is, so the view decides what a false result
        // means.
        mRxManage.add(mModel.checkUserSMSCode(paramCode).subscribe(new RxSubscriber<Boolean>(mContext) {
            @Override
            protected void _onNext(Boolean aBoolean) {
                mView.showUserCheck(aBoolean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void queryInstruction(int paramCarId, String paramIMEI) {
        mRxManage.add(mModel.queryInstruction(paramCarId,paramIMEI).subscribe(new RxSubscriber<CarInfoInstruction.DataBean>(mContext) {
            @Override
            protected void _onNext(CarInfoInstruction.DataBean dataBean) {
                mView.showInstruction(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    @Override
    public void sendWifiSMSCode() {
        // The BaseBean reply is forwarded to showWifiSent rather than dropped.
        mRxManage.add(mModel.sendWifiSMSCode().subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean dataBean) {
                mView.showWifiSent(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    /**
     * Nine values go to mModel.setInstruction by position. paramMonitorId, paramCarId,
     * paramUploadTime and paramDurationTime are all int, so reordering them would still compile.
     */
    @Override
    public void setInstruction(int paramMonitorId, int paramCarId, String paramIMEI, int paramUploadTime, String paramMonitorType, boolean paramOpenGps, int paramDurationTime, String paramStartHour, String paramStartMinute) {
        // paramOpenGps is the only boolean argument. The start hour and minute stay as Strings and
        // are not parsed here.
        mRxManage.add(mModel.setInstruction(paramMonitorId,paramCarId,paramIMEI,paramUploadTime,paramMonitorType,paramOpenGps,paramDurationTime,paramStartHour,paramStartMinute).subscribe(new RxSubscriber<BaseBean>(mContext) {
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
