/*
 * Sends an alarm's disposal (its id, remark and chosen option) through ApiClient and returns the
 * raw BaseBean response unchanged, composed with the shared io_main transformer. setTag must come
 * first, since handle passes the context held at call time.
 */
package com.garnera.lewei.ui.msgmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.msgmgr.contract.HandleContract;

import rx.Observable;

public class MsgAlarmHandleAModel implements HandleContract.HandleModel {
    Context mContext;

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Observable<BaseBean> handle(String id, String remark,String disposeOption) {
        return ApiClient.getInstance()
                .disposeAlarm(mContext,id,remark,disposeOption)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
