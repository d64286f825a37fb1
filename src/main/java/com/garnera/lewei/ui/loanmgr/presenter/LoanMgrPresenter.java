/*
 * Connects LoanMgrModel results to the loan list view. Each query's subscription is registered
 * with mRxManage from BasePresenter. Rows go to showLoanList together with the caller's
 * refreshmode, groups go to showGroupList, and any error message goes to showErrorTip.
 */
package com.garnera.lewei.ui.loanmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.ui.loanmgr.contract.LoanMgrContract;

import java.util.List;

public class LoanMgrPresenter extends LoanMgrContract.LoanListPresenter {

    @Override
    public void queryGroup() {
        mRxManage.add(mModel.queryGroup().subscribe(new RxSubscriber<List<QueryGroupBean.DataBean.GroupListBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryGroupBean.DataBean.GroupListBean> groupListBeen) {
                mView.showGroupList(groupListBeen);
            }
        }));
    }

    @Override
    public void queryLoanList(String groupId,String loanType,String loanStatus, String sortOrder, String keyword, int page,int refreshmode) {

        // The second RxSubscriber argument is true only when refreshmode is 0. For example,
        // refreshmode 1 passes false, while 0 passes true. refreshmode is also captured unchanged
        // for showLoanList.
        mRxManage.add(mModel.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, page).subscribe(new RxSubscriber<List<QueryLoanListBean.DataBean.ListBean>>(mContext,refreshmode==0) {
            @Override
            protected void _onAfter() {
                super._onAfter();
                // Runs the base _onAfter first, then lets the view stop its loading indicator.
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
