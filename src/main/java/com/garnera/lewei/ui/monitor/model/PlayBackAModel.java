/*
 * Fetches a car's track points for a time range through ApiClient with the Context set by setTag.
 * It emits only the point list, after RxSchedulers.io_main is applied.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.DayPointsBean;
import com.garnera.lewei.ui.monitor.carcontrol.DayPointsContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

//DayPoints Model
public class PlayBackAModel implements DayPointsContract.Model {

    /**
     * Null until setTag runs; it is read when dayPoints builds its request.
     */
    Context mContext;

    @Override
    public Observable<List<DayPointsBean.DataBean>> dayPoints(int carId, String imei, String startTime, String endTime, String nowTime, boolean lbs) {
        // All six query values are passed through unchanged, and subscribers receive only the
        // point list. nowTime and lbs are not interpreted here.
        return ApiClient.getInstance().getDayPoints(mContext, carId, imei, startTime, endTime, nowTime, lbs)
                .map(new Func1<DayPointsBean, List<DayPointsBean.DataBean>>() {
                    @Override
                    public List<DayPointsBean.DataBean> call(DayPointsBean dayPointsBean) {
                        // The list is emitted as returned, with no sorting or filtering of points
                        // here.
                        return dayPointsBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<DayPointsBean.DataBean>>io_main());
    }

    /**
     * Must run before dayPoints, since the stored Context is what the request receives.
     */
    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
