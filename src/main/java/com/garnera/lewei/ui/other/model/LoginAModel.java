/*
 * Wraps three ApiClient account calls for the login screen, each returning the client's Observable
 * composed with the io_main transformer. Every call passes mContext, which stays null until setTag
 * is called, so setTag needs to be called first.
 */
package com.garnera.lewei.ui.other.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.ui.other.contract.LoginContract;

import rx.Observable;

public class LoginAModel implements LoginContract.LoginModel {

    private Context mContext;

    @Override
    public Observable<LoginBean> login(String username, String password, String codeKey) {
        // username, password and codeKey go to ApiClient.login in that order, and the LoginBean
        // response is emitted unchanged.
        return ApiClient.getInstance().login(mContext, username, password, codeKey)
                .compose(RxSchedulers.<LoginBean>io_main());
    }

    @Override
    public Observable<BaseBean> sendSmsCode(String account, String password) {
        // account and password are passed unchanged to the client call.
        return ApiClient.getInstance().loginWithPassword(mContext, account, password)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> sendVoiceSmsCode(String account, String password) {
        return ApiClient.getInstance().authenticateAccount(mContext, account, password)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
