/*
 * Fetches groups and loan rows through ApiClient, using the Context stored by setTag. Each call
 * keeps only the payload list of the response bean, then composes RxSchedulers.io_main. The
 * presenter can subscribe directly, because the threading is already set here. Nothing is cached:
 * every call starts a new request.
 */
package com.garnera.lewei.ui.loanmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.ui.loanmgr.contract.LoanMgrContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class LoanMgrModel implements LoanMgrContract.LoanListModel {
    /**
     * Assigned only by setTag and passed to every ApiClient call, so setTag has to run before
     * either query.
     */
    Context mContext;

    @Override
    public Observable<List<QueryGroupBean.DataBean.GroupListBean>> queryGroup() {
        return ApiClient.getInstance().getGroups(mContext)
                .map(new Func1<QueryGroupBean, List<QueryGroupBean.DataBean.GroupListBean>>() {
                    @Override
                    public List<QueryGroupBean.DataBean.GroupListBean> call(QueryGroupBean queryGroupBean) {
                        // A response whose getData() is null throws inside map, and RxJava hands
                        // that exception to the subscriber's onError rather than emitting a list.
                        return queryGroupBean.getData().getGroupList();
                    }
                }).compose(RxSchedulers.<List<QueryGroupBean.DataBean.GroupListBean>>io_main());
    }
    @Override
    public Observable<List<QueryLoanListBean.DataBean.ListBean>> queryLoanList(String groupId,String loanType, String loanStatus, String sortOrder,String keyword,int page) {
        // All six filters, including page, go to getLoanList exactly as given; nothing is
        // defaulted or checked here.
        return ApiClient.getInstance().getLoanList(mContext,groupId,loanType,loanStatus,sortOrder,keyword,page)
                .map(new Func1<QueryLoanListBean, List<QueryLoanListBean.DataBean.ListBean>>() {
                    @Override
                    public List<QueryLoanListBean.DataBean.ListBean> call(QueryLoanListBean loanList) {
                        return loanList.getData().getList();
                    }
                }).compose(RxSchedulers.<List<QueryLoanListBean.DataBean.ListBean>>io_main());
    }
    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
