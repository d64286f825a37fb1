/*
 * Supplies two counters for the message manager: the number of unhandled alarms and the unread
 * count for one message type. Both calls go through ApiClient with the context from setTag, which
 * must be called first. Both reduce a GetIntBean to its data value before applying the shared
 * io_main transformer.
 */
package com.garnera.lewei.ui.msgmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.GetIntBean;
import com.garnera.lewei.ui.msgmgr.contract.UnreadCountContract;

import rx.Observable;
import rx.functions.Func1;

public class MsgMgrAModel implements UnreadCountContract.UnreadCountModel {
    private Context mContext;
    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }

    @Override
    public Observable<Integer> unHandleAlarm() {
        return ApiClient.getInstance()
                .getIntData(mContext)
                .map(new Func1<GetIntBean, Integer>() {
                    @Override
                    public Integer call(GetIntBean getIntBean) {
                        // The bean's data is returned as an Integer; any exception thrown here
                        // reaches the subscriber as onError.
                        return getIntBean.getData();
                    }
                })
                .compose(RxSchedulers.<Integer>io_main());
    }

    @Override
    public Observable<Integer> unRead(String type) {
        return ApiClient.getInstance()
                .getIntDataByType(mContext,type)
                .map(new Func1<GetIntBean, Integer>() {
                    @Override
                    public Integer call(GetIntBean getIntBean) {
                        return getIntBean.getData();
                    }
                })
                .compose(RxSchedulers.<Integer>io_main());
    }
}
