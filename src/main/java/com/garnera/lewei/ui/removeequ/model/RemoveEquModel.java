/*
 * Fetches the setup records for one device IMEI through the shared API client and returns only
 * their data list, with the io_main transformer applied. The request uses whatever context setTag
 * stored last.
 */
package com.garnera.lewei.ui.removeequ.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QuerySetupByImeiBean;
import com.garnera.lewei.ui.removeequ.contract.RemoveEquContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RemoveEquModel implements RemoveEquContract.RemoveEquBaseModel {
    private Context mContext;
    @Override
    public Observable<List<QuerySetupByImeiBean.DataBean>> querySetupByImei(String imei) {
        // The map drops the response wrapper, so subscribers get only getData(). setTag must run
        // first, or the request is made with a null context.
        return ApiClient.getInstance().getSetupByImei(mContext,imei).map(new Func1<QuerySetupByImeiBean, List<QuerySetupByImeiBean.DataBean>>() {
            @Override
            public List<QuerySetupByImeiBean.DataBean> call(QuerySetupByImeiBean querySetupByImeiBean) {
                return querySetupByImeiBean.getData();
            }
        }).compose(RxSchedulers.<List<QuerySetupByImeiBean.DataBean>>io_main());
    }

    @Override
    public void setTag(Context context) {
        this.mContext=context;
    }
}
