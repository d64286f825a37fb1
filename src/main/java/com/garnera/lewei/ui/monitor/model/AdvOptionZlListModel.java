/*
 * Fetches one page of list entries for a car and device through ApiClient with the Context set by
 * setTag, and emits only the entry list from the reply.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.ZlInfoBean;
import com.garnera.lewei.ui.monitor.carcontrol.ZlContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

//Zl List Model
public class AdvOptionZlListModel implements ZlContract.Model {

    /**
     * Set by setTag and read when getZlList builds its request.
     */
    Context mContext;

    @Override
    public Observable<List<ZlInfoBean.DataBean>> getZlList(String pageIndex, String pageSize, String imei, String carId) {
        // The paging values and the ids go through as Strings, unchanged. Subscribers receive only
        // the entry list.
        return ApiClient.getInstance().getZlInfo(mContext, pageIndex, pageSize, imei, carId)
                .map(new Func1<ZlInfoBean, List<ZlInfoBean.DataBean>>() {
                    @Override
                    public List<ZlInfoBean.DataBean> call(ZlInfoBean zlInfoBean) {
                        // getData is emitted as is; no empty list is substituted.
                        return zlInfoBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<ZlInfoBean.DataBean>>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
