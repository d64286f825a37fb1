/*
 * Loads a car's monitoring instruction settings, runs an SMS code round trip, and saves new
 * monitoring settings. All of these go through ApiClient with the Context set by setTag. The query
 * emits only the data part and the code check only the boolean data. The send and save calls emit
 * the raw BaseBean.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;
import com.garnera.lewei.bean.gbean.SMSCheckBean;
import com.garnera.lewei.ui.monitor.carcontrol.InstructionContract;

import rx.Observable;
import rx.functions.Func1;

//ZL Model
public class AdvOptionZLAModel implements InstructionContract.Model {

    /**
     * Null until setTag runs; each method reads it when building its request.
     */
    Context mContext;


    @Override
    public Observable<CarInfoInstruction.DataBean> queryInstruction(int carId, String imei) {
        return ApiClient.getInstance().getCarInstruction(mContext, carId, imei)
                .map(new Func1<CarInfoInstruction, CarInfoInstruction.DataBean>() {
                    @Override
                    public CarInfoInstruction.DataBean call(CarInfoInstruction carInfoInstruction) {
                        return carInfoInstruction.getData();
                    }
                })
                .compose(RxSchedulers.<CarInfoInstruction.DataBean>io_main());
    }


    @Override
    public Observable<BaseBean> sendWifiSMSCode() {
        // Only the Context is sent for this request.
        return ApiClient.getInstance().requestStatus(mContext)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<Boolean> checkUserSMSCode(String sms) {
        // The code is passed as typed, and the reply's isData value becomes the emitted Boolean.
        return ApiClient.getInstance().verifySms(mContext, sms)
                .map(new Func1<SMSCheckBean, Boolean>() {
                    @Override
                    public Boolean call(SMSCheckBean smsCheckBean) {
                        return smsCheckBean.isData();
                    }
                })
                .compose(RxSchedulers.<Boolean>io_main());
    }

    @Override
    public Observable<BaseBean> setInstruction(int monitorId, int carId, String imei, int uploadTime, String monitorType, boolean openGps, int durationTime, String startHour, String startMinute) {
        // All nine settings go to saveMonitorSetting in the same order and unconverted. startHour
        // and startMinute stay Strings, and openGps stays a boolean.
        return ApiClient.getInstance().saveMonitorSetting(mContext, monitorId, carId, imei, uploadTime, monitorType, openGps, durationTime, startHour, startMinute)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
