/*
 * Fetches the harness list for a brand, series, model, status and id filter through ApiClient, and
 * emits only the list of entries.
 */
package com.garnera.lewei.ui.installmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.installmgr.contract.HarnessQueryContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for the harness query screen. setTag must be called before queryHarness, which passes
 * mContext to ApiClient.
 */
public class LineLocationQueryAModel implements HarnessQueryContract.HarnessQueryModel {
    Context mContext;
    @Override
    public void setTag(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public Observable<List<HarnessBean.DataBean>> queryHarness(String brandId, String seriesId, String modelId, String status, String id) {
        // All five filters are forwarded as strings without checks, and the io_main transformer
        // sets the schedulers for the request and its result.
        return ApiClient.getInstance().getHarnessList(mContext,brandId,seriesId,modelId,status,id)
                .map(new Func1<HarnessBean, List<HarnessBean.DataBean>>() {
                    @Override
                    public List<HarnessBean.DataBean> call(HarnessBean bean) {
                        // Only the data list reaches the presenter; the wrapper bean is dropped.
                        return bean.getData();
                    }
                }).compose(RxSchedulers.<List<HarnessBean.DataBean>>io_main());
    }
}
