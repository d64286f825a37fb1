/*
 * Builds the search screen's Observables over ApiClient with the Context given to setTag. assemble
 * passes the unbindEquipment response through as it is, and queryEqptList unwraps getData from the
 * equipment list response, so subscribers receive only the page data. Until setTag runs, mContext
 * is null and is passed on as null.
 */
package com.garnera.lewei.ui.equmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.ui.equmgr.contract.EquMgrSearchContract;

import rx.Observable;
import rx.functions.Func1;

public class EquMgrSearchAModel implements EquMgrSearchContract.EquMgrSearchModel {
    private static final String TAG = "EquMgrSearchAModel";

    Context mContext;

    public EquMgrSearchAModel() {
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }

    @Override
    public Observable<BaseBean> assemble(String IMEI) {
        return ApiClient.getInstance().unbindEquipment(mContext, IMEI).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<QueryEqptListBean.DataBean> queryEqptList(String corpId, String groupId, String keyword, String alarmStatus, int pageIndex) {
        // The five filters go to getEquipmentList in the order received; the presenter's
        // refreshMode is not part of the request.
        return ApiClient.getInstance().getEquipmentList(mContext, corpId, groupId, keyword, alarmStatus, pageIndex).map(new Func1<QueryEqptListBean, QueryEqptListBean.DataBean>() {
            @Override
            public QueryEqptListBean.DataBean call(QueryEqptListBean queryEqptListBean) {
                return queryEqptListBean.getData();
            }
        }).compose(RxSchedulers.<QueryEqptListBean.DataBean>io_main());
    }

}
