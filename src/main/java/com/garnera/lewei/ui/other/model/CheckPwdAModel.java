/*
 * Checks a user's password through ApiClient.verifyPassword and returns the response as an
 * Observable composed with the io_main transformer. setTag supplies the Context sent with each
 * request and needs to be called first, since mContext starts as null.
 */
package com.garnera.lewei.ui.other.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.other.contract.CheckPwdContract;

import rx.Observable;

public class CheckPwdAModel implements CheckPwdContract.CheckPwdModel {

    private Context mContext;

    @Override
    public Observable<BaseBean> checkPwd(String user, String pwd) {
        return ApiClient.getInstance().verifyPassword(mContext,user,pwd)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
