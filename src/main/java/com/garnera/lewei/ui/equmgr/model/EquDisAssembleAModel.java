/*
 * Model for the dismantle screen: sends each request through ApiClient with the context from
 * setTag, doing the work off the main thread and delivering results on it through
 * RxSchedulers.io_main.
 */
package com.garnera.lewei.ui.equmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.equmgr.contract.DisAssembleContract;

import rx.Observable;

/**
 * mContext is null until setTag runs, and every request passes it to ApiClient as is.
 */
public class EquDisAssembleAModel implements DisAssembleContract.DisAssembleModel {
    Context mContext;

    @Override
    public Observable<BaseBean> disAssemble(String IMEI, String reason) {
        // disAssemble is sent as reportEquipmentFault, with the reason passed on as given.
        return ApiClient.getInstance().reportEquipmentFault(mContext, IMEI, reason).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context tag) {
        // Must run before disAssemble is used.
        this.mContext = tag;
    }
}
