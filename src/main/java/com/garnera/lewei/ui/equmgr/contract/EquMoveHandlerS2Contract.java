/*
 * Binds the roles for moving one device into a group and for assigning a batch of devices to a
 * group and corp. Groups are loaded per corp through queryGroupV2, and both write calls answer the
 * view through showMessage rather than a callback of their own.
 */
package com.garnera.lewei.ui.equmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryGroupBeanV2;

import java.util.List;

import rx.Observable;

public interface EquMoveHandlerS2Contract {
    public interface EquMoveHandlerS2Model extends BaseModel {
        Observable<BaseBean> moveEqptV2(String groupId, String eqptId, String versionId, String corpId);

        Observable<List<QueryGroupBeanV2.DataBean>> queryGroupV2(String corpId);

        /**
         * equipmentList uses the same ImeiBean.DataBean type that EquMgrModel.queryImeiInfo emits,
         * so devices looked up there can be passed in directly, together with the first renewal
         * month.
         */
        Observable<BaseBean> assetV2(String groupId, String corpId,int firstRenewalMonth, List<ImeiBean.DataBean> equipmentList);
    }

    public interface EquMoveHandlerS2View extends BaseView {
        void showMessage(String msg);

        void showGroupList(List<QueryGroupBeanV2.DataBean> dataBeans);
    }

    public abstract class EquMoveHandlerS2Presenter extends BasePresenter<EquMoveHandlerS2View, EquMoveHandlerS2Model> {
        public abstract void moveEqptV2(String groupId, String eqptId, String versionId, String corpId);

        public abstract void queryGroupV2(String corpId);

        public abstract void assetV2(String groupId, String corpId,int firstRenewalMonth, List<ImeiBean.DataBean> equipmentList);
    }
}
