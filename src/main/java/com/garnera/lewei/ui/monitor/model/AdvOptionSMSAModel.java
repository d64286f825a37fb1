/*
 * Requests an SMS code and then checks the code the user enters, both through ApiClient with the
 * Context set by setTag. Sending emits the raw BaseBean, while checking reduces the reply to its
 * boolean data.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.SMSCheckBean;
import com.garnera.lewei.ui.monitor.carcontrol.OilSmsContract;

import rx.Observable;
import rx.functions.Func1;

//SMS Model
public class AdvOptionSMSAModel implements OilSmsContract.Model {

    Context mContext;

    @Override
    public Observable<BaseBean> sendOilSmsCode() {
        return ApiClient.getInstance().fetchWithoutParams(mContext)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<Boolean> checkOilSmsCode(String oilSms) {
        // The entered code is forwarded as typed, and subscribers get only the reply's isData
        // value.
        return ApiClient.getInstance().checkSmsCode(mContext, oilSms)
                .map(new Func1<SMSCheckBean, Boolean>() {
                    @Override
                    public Boolean call(SMSCheckBean smsCheckBean) {
                        return smsCheckBean.isData();
                    }
                })
                .compose(RxSchedulers.<Boolean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        // Must run before either call, since both pass this Context to ApiClient.
        this.mContext = mContext;
    }
}
