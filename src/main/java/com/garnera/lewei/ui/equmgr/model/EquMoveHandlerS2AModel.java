/*
 * Backs the move-and-assign screen with three ApiClient requests, each given the Context from
 * setTag: moving one device, loading a corp's groups, and activating a list of devices. Only the
 * group query unwraps its response with map. The two write calls hand the BaseBean through, since
 * the presenter only needs to know that the call succeeded.
 */
package com.garnera.lewei.ui.equmgr.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryGroupBeanV2;
import com.garnera.lewei.ui.equmgr.contract.EquMoveHandlerS2Contract;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class EquMoveHandlerS2AModel implements EquMoveHandlerS2Contract.EquMoveHandlerS2Model {
    private static final String TAG = "EquMoveHandlerS2AModel";

    Context mContext;

    @Override
    public Observable<BaseBean> moveEqptV2(String groupId, String eqptId, String versionId, String corpId) {
        // moveEqptV2 is sent as upgradeEquipment: the new group, the equipment, its version and the corp.
        return ApiClient.getInstance().upgradeEquipment(mContext, groupId, eqptId, versionId, corpId).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<List<QueryGroupBeanV2.DataBean>> queryGroupV2(String corpId) {
        return ApiClient.getInstance().getGroupsByCorp(mContext, corpId).map(new Func1<QueryGroupBeanV2, List<QueryGroupBeanV2.DataBean>>() {
            @Override
            public List<QueryGroupBeanV2.DataBean> call(QueryGroupBeanV2 groupBean) {
                return groupBean.getData();
            }
        }).compose(RxSchedulers.<List<QueryGroupBeanV2.DataBean>>io_main());
    }

    @Override
    public Observable<BaseBean> assetV2(String groupId, String corpId, int firstRenewalMonth, List<ImeiBean.DataBean> equipmentList) {
        // groupId, corpId, firstRenewalMonth and the whole device list go to activateEquipments
        // unchanged in one request, so the caller gets a single result for the batch rather than
        // one per device.
        return ApiClient.getInstance().activateEquipments(mContext, groupId, corpId, firstRenewalMonth, equipmentList).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
