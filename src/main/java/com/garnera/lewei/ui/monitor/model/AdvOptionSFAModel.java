/*
 * Sends an arm or disarm request for a car through ApiClient with the Context set by setTag, and
 * emits the raw BaseBean reply.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.monitor.carcontrol.DefenseContract;

import rx.Observable;

//SFA Model
public class AdvOptionSFAModel implements DefenseContract.Model {

    Context mContext;

    @Override
    public Observable<BaseBean> setOnOffDefense(int carId, int isArmed) {
        // isArmed goes through unchanged as an int; no value range is checked here.
        return ApiClient.getInstance().setCarOnOff(mContext, carId, isArmed)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
