/*
 * Reads and saves a device's over-speed setting. queryOverSpeed looks the setting up by IMEI and
 * hands the data bean to showOverSpeed. saveOverSpeed sends the car id, IMEI, speed and option to
 * the model and hands the returned BaseBean to showResult. Both calls route failure messages to
 * showErrorTip, and each subscription is added to mRxManage.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryOverSpeedBean;
import com.garnera.lewei.ui.monitor.carcontrol.OverSpeedContract;

public class AdvOptionCSAPresenter extends OverSpeedContract.Presenter {
    @Override public void queryOverSpeed(String paramIMEI) {
        // The lookup is keyed by IMEI alone, while saveOverSpeed also takes the car id.
        mRxManage.add(mModel.queryOverSpeed(paramIMEI).subscribe(new RxSubscriber<QueryOverSpeedBean.DataBean>(mContext) {
            @Override
            protected void _onNext(QueryOverSpeedBean.DataBean dataBean) {
                mView.showOverSpeed(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * paramSpeed is a String and paramOverSpeedOpt an int. Both reach the model as given, so any
     * parsing or range check is left to the caller or the model.
     */
    @Override public void saveOverSpeed(int paramCarId, String paramIMEI, String paramSpeed, int paramOverSpeedOpt) {
        mRxManage.add(mModel.saveOverSpeed(paramCarId, paramIMEI,paramSpeed ,paramOverSpeedOpt).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean dataBean) {
                // The BaseBean is passed whole, so deciding whether it reports success is left to
                // the view.
                mView.showResult(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
