/*
 * Runs the harness list query for the given filters and passes the resulting entries to the view,
 * or the error message to showErrorTip.
 */
package com.garnera.lewei.ui.installmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.installmgr.contract.HarnessQueryContract;

import java.util.List;

public class LineLocationQueryAPresenter extends HarnessQueryContract.HarnessQueryPresenter {
    @Override
    public void queryHarness(String brandId, String seriesId
            , String modelId, String status, String id) {
        // The subscription is kept in mRxManage, and the five filter strings are forwarded to the
        // model unchanged.
        mRxManage.add(mModel.queryHarness(brandId,seriesId,modelId,status,id)
                .subscribe(new RxSubscriber<List<HarnessBean.DataBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<HarnessBean.DataBean> bean) {
                mView.onQueryResult(bean);
            }
        }));
    }
}
