/*
 * Runs the same loan query as LoanMgrModel.queryLoanList for the search screen. It calls
 * ApiClient.getLoanList with the stored Context, maps the response to its list of rows and
 * composes RxSchedulers.io_main.
 */
package com.garnera.lewei.ui.loanmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.ui.loanmgr.contract.SearchLoanContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LoanMgrSearchAModel implements SearchLoanContract.SearchLoanModel {
    /**
     * Set only through setTag, so the presenter's setup must call setTag before queryLoanList
     * runs.
     */
    Context mContext;

    @Override
    public Observable<List<QueryLoanListBean.DataBean.ListBean>> queryLoanList(String groupId, String loanType, String loanStatus, String sortOrder, String keyword, int page) {
        return ApiClient.getInstance().getLoanList(mContext,groupId,loanType,loanStatus,sortOrder,keyword,page)
                .map(new Func1<QueryLoanListBean, List<QueryLoanListBean.DataBean.ListBean>>() {
                    @Override
                    public List<QueryLoanListBean.DataBean.ListBean> call(QueryLoanListBean loanList) {
                        // A null getData() throws here, and the subscriber receives that as an
                        // error instead of a list.
                        return loanList.getData().getList();
                    }
                }).compose(RxSchedulers.<List<QueryLoanListBean.DataBean.ListBean>>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
