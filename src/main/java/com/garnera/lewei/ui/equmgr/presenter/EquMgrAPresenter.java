/*
 * Connects the equipment management view to its model. Each method subscribes to one model
 * Observable, registers the subscription with mRxManage, and routes _onNext to a view callback and
 * _onError to showErrorTip. The list query also tells the view through _onAfter that it is over.
 * mView, mModel, mContext and mRxManage come from BasePresenter and must be set before any method
 * here runs.
 */
package com.garnera.lewei.ui.equmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.ui.equmgr.contract.EquMgrContract;

import java.util.List;

public class EquMgrAPresenter extends EquMgrContract.EquMgrPresenter {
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
        // refreshMode must be final for the anonymous subscriber to read it in _onNext. Only
        // refreshMode 0 passes true as RxSubscriber's second argument; other modes build it with
        // false.
        mRxManage.add(mModel.queryEqptList(corpId, groupId, keyword, alarmStatus, pageIndex).subscribe(new RxSubscriber<QueryEqptListBean.DataBean>(mContext, refreshMode == 0) {
            @Override
            protected void _onAfter() {
                // The base _onAfter runs first, then the view hears that the query ended.
                super._onAfter();
                mView.onQueryFinished();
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

    @Override
    public void queryGroup() {
        mRxManage.add(mModel.queryGroup().subscribe(new RxSubscriber<List<QueryGroupBean.DataBean.GroupListBean>>(mContext, true) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryGroupBean.DataBean.GroupListBean> list) {
                mView.showGroups(list);
            }
        }));
    }

    @Override
    public void queryImeiInfo(List<String> imeis) {
        // All devices arrive in one showImeiBeans call, since the model collects them into a
        // single list before emitting.
        mRxManage.add(mModel.queryImeiInfo(imeis).subscribe(new RxSubscriber<List<ImeiBean.DataBean>>(mContext, true) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<ImeiBean.DataBean> imeiBeans) {
                mView.showImeiBeans(imeiBeans);
            }
        }));
    }
}
