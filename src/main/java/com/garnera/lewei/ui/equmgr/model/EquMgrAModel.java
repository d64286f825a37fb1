/*
 * Turns equipment-management requests into Observables over ApiClient, each built with the Context
 * stored by setTag. The list and group queries unwrap the response with map, so callers get the
 * inner data rather than the wrapper. The IMEI lookup fans out into one request per IMEI and
 * gathers the devices into a single list. setTag has to run before any request, because until then
 * mContext is null and that null is passed to every ApiClient call.
 */
package com.garnera.lewei.ui.equmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.ui.equmgr.contract.EquMgrContract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class EquMgrAModel implements EquMgrContract.EquMgrModel {
    private static final String TAG = "EquMgrAModel";

    Context mContext;

    public EquMgrAModel() {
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
        return ApiClient.getInstance().getEquipmentList(mContext, corpId, groupId, keyword, alarmStatus, pageIndex).map(new Func1<QueryEqptListBean, QueryEqptListBean.DataBean>() {
            @Override
            public QueryEqptListBean.DataBean call(QueryEqptListBean queryEqptListBean) {
                return queryEqptListBean.getData();
            }
        }).compose(RxSchedulers.<QueryEqptListBean.DataBean>io_main());
    }

    @Override
    public Observable<List<QueryGroupBean.DataBean.GroupListBean>> queryGroup() {
        // A response whose getData is null makes getGroupList throw inside map, and RxJava turns
        // that into an error for the subscriber instead of a list.
        return ApiClient.getInstance().getGroups(mContext).map(new Func1<QueryGroupBean, List<QueryGroupBean.DataBean.GroupListBean>>() {
            @Override
            public List<QueryGroupBean.DataBean.GroupListBean> call(QueryGroupBean queryGroupBean) {
                return queryGroupBean.getData().getGroupList();
            }
        }).compose(RxSchedulers.<List<QueryGroupBean.DataBean.GroupListBean>>io_main());
    }

    @Override
    public Observable<List<ImeiBean.DataBean>> queryImeiInfo(List<String> imeis) {
        // One request an IMEI, one after another; the first IMEI the platform refuses ends in _onError.
        return Observable.from(imeis).concatMap(new Func1<String, Observable<ImeiBean>>() {
            @Override
            public Observable<ImeiBean> call(String imei) {
                return ApiClient.getInstance().getImeiInfo(mContext, imei);
            }
        }).concatMapIterable(new Func1<ImeiBean, List<ImeiBean.DataBean>>() {
            @Override
            public List<ImeiBean.DataBean> call(ImeiBean imeiBean) {
                // Each ImeiBean can hold several devices. concatMapIterable flattens them in
                // order, and toList emits one list once every request has completed. For example,
                // if IMEIs A and B answer with two devices and one device, the result is [A1, A2,
                // B1]. An empty imeis list completes at once and yields an empty list.
                return imeiBean.getData();
            }
        }).toList().compose(RxSchedulers.<List<ImeiBean.DataBean>>io_main());
    }
}
