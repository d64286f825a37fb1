/*
 * Declares the same loan query as LoanMgrContract but without the group list. SearchLoanModel
 * takes six filter arguments and returns an Observable of loan rows. SearchLoanPresenter adds
 * refreshmode, which the model never receives and which goes back to the view in showLoanList.
 */
package com.garnera.lewei.ui.loanmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;

import java.util.List;

import rx.Observable;

public interface SearchLoanContract {
    interface SearchLoanView extends BaseView {
        void showLoanList(List<QueryLoanListBean.DataBean.ListBean>  list,int refreshmode);
        void hideLoading();
    }
    interface SearchLoanModel extends BaseModel {
        Observable<List<QueryLoanListBean.DataBean.ListBean>> queryLoanList(String groupId,String loanType, String loanStatus, String sortOrder,String keyword,int page);
    }
    abstract class SearchLoanPresenter extends BasePresenter<SearchLoanView, SearchLoanModel> {
        public abstract void queryLoanList(String groupId,String loanType, String loanStatus, String sortOrder,String keyword,int page,int refreshmode);
    }
}
