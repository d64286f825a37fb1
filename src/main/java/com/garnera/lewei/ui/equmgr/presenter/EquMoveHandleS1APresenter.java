/*
 * Loads the corp list from the model, hands it to showCorpList, and turns any failure into
 * showErrorTip. The subscription is kept in mRxManage, and the RxSubscriber is built with the
 * Context only.
 */
package com.garnera.lewei.ui.equmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryCorpBean;
import com.garnera.lewei.ui.equmgr.contract.EquMoveHandleS1Contract;

import java.util.List;

public class EquMoveHandleS1APresenter extends EquMoveHandleS1Contract.EquMoveHandleS1Presenter {
    @Override
    public void queryCorp() {
        mRxManage.add(mModel.queryCorp().subscribe(new RxSubscriber<List<QueryCorpBean.DataBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryCorpBean.DataBean> queryCorpBean) {
                mView.showCorpList(queryCorpBean);
            }
        }));
    }
}
