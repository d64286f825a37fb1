package com.garnera.lewei.ui.installmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.installmgr.contract.HarnessQueryContract;

import java.util.List;

/**
 * Sends the five filter values straight to the model.
 */
public class LineLocationQueryAPresenter extends HarnessQueryContract.HarnessQueryPresenter {
    @Override
    public void queryharness(String licensenumber, String organgCode
            , String equipmentId, String engineModel, String engineNum) {
        mRxManage.add(mModel.queryharness(licensenumber,organgCode,equipmentId,engineModel,engineNum)
                .subscribe(new RxSubscriber<List<HarnessBean.DataBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<HarnessBean.DataBean> bean) {
                // The whole list reaches the view in one onQueryResult call.
                mView.onQueryResult(bean);
            }
        }));
    }
}
