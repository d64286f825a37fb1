/*
 * Fetches a car's track points for a time window and passes the list to showDayPoints. The request
 * takes the car id, IMEI, begin and end, a current-time string and the paramLbs flag. Failures go
 * to showErrorTip.
 */
package com.garnera.lewei.ui.monitor.presenter;

import android.util.Log;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.DayPointsBean;
import com.garnera.lewei.ui.monitor.carcontrol.DayPointsContract;

import java.util.List;

public class PlayBackAPresenter extends DayPointsContract.Presenter {
    @Override
    public void dayPoints(int paramCarId, String paramIMEI, String paramBegin, String paramEnd, String paramNowTime, boolean paramLbs) {

        // Writes the IMEI to the Android log at error level under the tag imei before the request
        // is made.
        Log.e("imei",paramIMEI);
        // All six arguments, including paramNowTime and paramLbs, are forwarded unchanged.
        mRxManage.add(mModel.dayPoints(paramCarId, paramIMEI, paramBegin, paramEnd, paramNowTime, paramLbs).subscribe(new RxSubscriber<List<DayPointsBean.DataBean>>(mContext) {
            @Override
            protected void _onNext(List<DayPointsBean.DataBean> dataBeanList) {
                mView.showDayPoints(dataBeanList);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
