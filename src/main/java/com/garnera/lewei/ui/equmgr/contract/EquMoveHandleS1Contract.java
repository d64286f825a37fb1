/*
 * Binds the roles for loading the corp list: the presenter's queryCorp subscribes to the model's
 * queryCorp and hands the resulting list to showCorpList, while failures go through the base view.
 */
package com.garnera.lewei.ui.equmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QueryCorpBean;

import java.util.List;

import rx.Observable;

public interface EquMoveHandleS1Contract {
    public interface EquMoveHandleS1Model extends BaseModel {
        Observable<List<QueryCorpBean.DataBean>> queryCorp();

    }

    public interface EquMoveHandleS1View extends BaseView {
        void showCorpList(List<QueryCorpBean.DataBean> queryCorpBean);
    }

    public abstract class EquMoveHandleS1Presenter extends BasePresenter<EquMoveHandleS1View, EquMoveHandleS1Model> {
        public abstract void queryCorp();
    }
}
