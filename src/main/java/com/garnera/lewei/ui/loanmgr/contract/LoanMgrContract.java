/*
 * Declares the loan list screen's three roles. The presenter takes the model's six filter
 * arguments plus refreshmode. The model never sees refreshmode, and it goes back to the view with
 * the rows in showLoanList. The model returns Observables of loan rows and of groups, and the view
 * receives them through showLoanList and showGroupList.
 */
package com.garnera.lewei.ui.loanmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;

import java.util.List;

import rx.Observable;

public interface LoanMgrContract {
    interface LoanListView extends BaseView {
        void showLoanList(List<QueryLoanListBean.DataBean.ListBean>  list,int refreshmode);
        void hideLoading();
        void showGroupList(List<QueryGroupBean.DataBean.GroupListBean> list);
    }
    interface LoanListModel extends BaseModel {
        Observable<List<QueryLoanListBean.DataBean.ListBean>> queryLoanList(String groupId,String loanType,String loanStatus,String sortOrder,String keyword,int page);
        Observable<List<QueryGroupBean.DataBean.GroupListBean>> queryGroup();
    }
    abstract class LoanListPresenter extends BasePresenter<LoanListView, LoanListModel> {
        public abstract void queryLoanList(String groupId,String loanType,String loanStatus,String sortOrder,String keyword,int page,int refreshmode);
        public abstract void queryGroup();
    }
}
