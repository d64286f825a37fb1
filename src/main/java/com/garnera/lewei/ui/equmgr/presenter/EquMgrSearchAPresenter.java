/*
 * Drives the equipment search view from its model. assemble reports onAssembleSuccess, and the
 * paged query delivers each page to showEqpt with the caller's refreshMode and signals
 * onSearchFinished from _onAfter. Errors from either request reach the view only as a message
 * through showErrorTip.
 */
package com.garnera.lewei.ui.equmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.ui.equmgr.contract.EquMgrSearchContract;

public class EquMgrSearchAPresenter extends EquMgrSearchContract.EquMgrSearchPresenter {
    @Override
    public void assemble(String IMEI) {
        mRxManage.add(mModel.assemble(IMEI).subscribe(new RxSubscriber<BaseBean>(mContext, true) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean baseBean) {
                mView.onAssembleSuccess();
            }
        }));
    }

    @Override
    public void queryEqptList(String corpId, String groupId, String keyword, String alarmStatus, int pageIndex, final int refreshMode) {
        // refreshMode 0 is the only value that passes true as RxSubscriber's second argument;
        // refreshMode is final so the anonymous subscriber can capture it.
        mRxManage.add(mModel.queryEqptList(corpId, groupId, keyword, alarmStatus, pageIndex).subscribe(new RxSubscriber<QueryEqptListBean.DataBean>(mContext, refreshMode == 0) {
            @Override
            protected void _onAfter() {
                super._onAfter();
                mView.onSearchFinished();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(QueryEqptListBean.DataBean dataBean) {
                mView.showEqpt(dataBean, refreshMode);
            }
        }));
    }
}
