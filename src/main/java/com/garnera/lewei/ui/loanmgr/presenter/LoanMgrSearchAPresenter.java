/*
 * Connects the search model to the search view in the same way as LoanMgrPresenter.queryLoanList.
 * The subscription is registered with mRxManage, rows and refreshmode go to showLoanList, and
 * errors go to showErrorTip.
 */
package com.garnera.lewei.ui.loanmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.ui.loanmgr.contract.SearchLoanContract;

import java.util.List;

public class LoanMgrSearchAPresenter extends SearchLoanContract.SearchLoanPresenter {
    @Override
    public void queryLoanList(String groupId, String loanType, String loanStatus, String sortOrder, String keyword, int page,final int refreshmode) {

        // Unlike LoanMgrPresenter, this uses the single-argument RxSubscriber constructor, so
        // refreshmode only reaches the view and never the subscriber.
        mRxManage.add(mModel.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, page).subscribe(new RxSubscriber<List<QueryLoanListBean.DataBean.ListBean>>(mContext) {
            @Override
            protected void _onAfter() {
                super._onAfter();
                mView.hideLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);

            }

            @Override
            protected void _onNext(List<QueryLoanListBean.DataBean.ListBean> loanList) {
                mView.showLoanList(loanList,refreshmode);

            }
        }));
    }
}
