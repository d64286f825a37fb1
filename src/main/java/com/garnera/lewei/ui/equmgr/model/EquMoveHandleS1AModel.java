/*
 * Fetches the corp list through ApiClient with the Context set by setTag and unwraps its data list
 * with map, so the S1 presenter receives the corps directly. The class has no explicit
 * constructor, so mContext stays null until setTag is called.
 */
package com.garnera.lewei.ui.equmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryCorpBean;
import com.garnera.lewei.ui.equmgr.contract.EquMoveHandleS1Contract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class EquMoveHandleS1AModel implements EquMoveHandleS1Contract.EquMoveHandleS1Model {
    Context mContext;

    @Override
    public Observable<List<QueryCorpBean.DataBean>> queryCorp() {
        return ApiClient.getInstance().getCorpList(mContext).map(new Func1<QueryCorpBean, List<QueryCorpBean.DataBean>>() {
            @Override
            public List<QueryCorpBean.DataBean> call(QueryCorpBean queryCorpBean) {
                return queryCorpBean.getData();
            }
        }).compose(RxSchedulers.<List<QueryCorpBean.DataBean>>io_main());
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
