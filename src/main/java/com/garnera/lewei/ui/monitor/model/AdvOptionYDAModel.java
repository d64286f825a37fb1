/*
 * Sends a cut-off on or off request for a car through ApiClient with the Context set by setTag,
 * and emits the raw BaseBean reply.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.monitor.carcontrol.OilSwitchContract;

import rx.Observable;

//YD Model
public class AdvOptionYDAModel implements OilSwitchContract.Model {

    Context mContext;

    @Override
    public Observable<BaseBean> setOnOffOil(int carId, int cutOff) {
        // cutOff is forwarded as an int without a range check.
        return ApiClient.getInstance().setCarCutoff(mContext, carId, cutOff)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
