/*
 * Binds the model, view and presenter roles of the equipment management screen. The presenter
 * forwards each request to a model Observable and answers the view with showEqpt for a page of
 * equipment, showGroups, showImeiBeans or onAssembleSuccess, and with onQueryFinished when a list
 * query ends. The presenter's list method takes an extra refreshMode that the model never sees.
 */
package com.garnera.lewei.ui.equmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;

import java.util.List;

import rx.Observable;

public interface EquMgrContract {
    public interface EquMgrModel extends BaseModel {
        Observable<BaseBean> assemble(String IMEI);

        Observable<QueryEqptListBean.DataBean> queryEqptList(String corpId, String groupId, String keyword, String alarmStatus, int pageIndex);

        Observable<List<QueryGroupBean.DataBean.GroupListBean>> queryGroup();

        /** The devices of each IMEI, in the order given, through one QUERY_IMEI_INFO request an IMEI. */
        Observable<List<ImeiBean.DataBean>> queryImeiInfo(List<String> imeis);

    }

    public interface EquMgrView extends BaseView {

        void onQueryFinished();

        void showEqpt(QueryEqptListBean.DataBean data, int refreshMode);

        void showGroups(List<QueryGroupBean.DataBean.GroupListBean> list);

        void onAssembleSuccess();

        void showImeiBeans(List<ImeiBean.DataBean> imeiBeans);

    }

    public abstract class EquMgrPresenter extends BasePresenter<EquMgrView, EquMgrModel> {
        public abstract void assemble(String IMEI);

        /**
         * refreshMode stays on the presenter side and is handed back with the page in showEqpt;
         * the model method above takes the same five filters without it.
         */
        public abstract void queryEqptList(String corpId, String groupId, String keyword, String alarmStatus, int pageIndex, int refreshMode);

        public abstract void queryGroup();

        public abstract void queryImeiInfo(List<String> imeis);
    }

}
