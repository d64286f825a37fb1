/*
 * Runs the IMEI setup query through the inherited model and passes the outcome to the inherited
 * view: an error message goes to showErrorTip and a result list goes to showData.
 */
package com.garnera.lewei.ui.removeequ.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QuerySetupByImeiBean;
import com.garnera.lewei.ui.removeequ.contract.RemoveEquContract;

import java.util.List;

import rx.Subscription;

public class RemoveEquPresenter extends RemoveEquContract.RemoveEquBasePresenter {
    @Override
    public void querySetupByImei(String imei) {
        Subscription disposable = mModel.querySetupByImei(imei).subscribe(new RxSubscriber<List<QuerySetupByImeiBean.DataBean>>(mContext, false) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QuerySetupByImeiBean.DataBean> bean) {
                mView.showData(bean);
            }
        });
        // Keeps this subscription in mRxManage with the presenter's other subscriptions.
        mRxManage.add(disposable);
    }
}
