/*
 * Pages through messages of a given type and marks a single message read, both via ApiClient with
 * the context stored by setTag. Neither call maps its response, so presenters receive the whole
 * QueryListBean or BaseBean, composed with the shared io_main transformer.
 */
package com.garnera.lewei.ui.msgmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryListBean;
import com.garnera.lewei.ui.msgmgr.contract.MessageContract;

import rx.Observable;

public class MsgInstallModel implements MessageContract.MessageModel {
    private Context mContext;
    @Override
    public void setTag(Context tag) {
        this.mContext = tag;
    }

    @Override
    public Observable<QueryListBean> queryList(int page, String type) {
        return ApiClient.getInstance()
                .getQueryList(mContext,page,type)
                .compose(RxSchedulers.<QueryListBean>io_main());
    }

    @Override
    public Observable<BaseBean> read(int id) {
        return ApiClient.getInstance()
                .markMessageRead(mContext,id)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
