package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryDefaultEquBean;

import rx.Observable;

public interface DefaultEquipContract {

    interface Model extends BaseModel {
        /**
         * Both calls are keyed by companyId; setting also passes vg, while querying needs only the
         * company.
         */
        Observable<BaseBean> setDefaultEqpt(int companyId, String vg);
        Observable<QueryDefaultEquBean.DataBean> queryDefaultEqpt(int companyId);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void setDefaultEqpt(int companyId, String vg);

        public abstract void queryDefaultEqpt(int companyId);
    }

    interface View2 extends BaseView {
        /**
         * Setting reports through showResult, and querying reports through showDefaultEqpt.
         */
        void showResult(BaseBean baseBean);

        void showDefaultEqpt(QueryDefaultEquBean.DataBean defaultEquBean);
    }
}
