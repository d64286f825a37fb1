/*
 * Binds the model, view and presenter roles of the equipment search screen: the same assemble and
 * paged queryEqptList as the equipment management contract, without groups or IMEI lookup, and
 * with onSearchFinished marking the end of a list query.
 */
package com.garnera.lewei.ui.equmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;

import rx.Observable;

public interface EquMgrSearchContract {
    public interface EquMgrSearchModel extends BaseModel {
        Observable<BaseBean> assemble(String IMEI);

        Observable<QueryEqptListBean.DataBean> queryEqptList(String corpId, String groupId, String keyword, String alarmStatus, int pageIndex);
    }

    public interface EquMgrSearchView extends BaseView {
        void showEqpt(QueryEqptListBean.DataBean data, int refreshMode);

        void onSearchFinished();

        void onAssembleSuccess();
    }

    public abstract class EquMgrSearchPresenter extends BasePresenter<EquMgrSearchView, EquMgrSearchModel> {
        public abstract void assemble(String IMEI);

        /**
         * refreshMode is not sent to the model; it only travels back to the view with the page.
         */
        public abstract void queryEqptList(String corpId, String groupId, String keyword, String alarmStatus, int pageIndex, int refreshMode);
    }

}
