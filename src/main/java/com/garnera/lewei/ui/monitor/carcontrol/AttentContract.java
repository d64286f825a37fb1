/*
 * Declares the MVP contract for a car's attention options: the Model saves or queries them as rx
 * Observables, the Presenter mirrors both calls with void methods bound to View2 and Model, and
 * View2 receives either the save result or the queried settings.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryAttentBean;

import rx.Observable;

public interface AttentContract {

    interface Model extends BaseModel {
        Observable<BaseBean> setAttent(String attentId, int carId, String imei, String driverOpt, String onlineOpt
                , String stopOpt);

        /**
         * Querying is keyed by imei alone, while saving also takes attentId and carId.
         */
        Observable<QueryAttentBean.DataBean> queryAttent(String imei);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void setAttent(String attentId, int carId, String imei, String driverOpt, String onlineOpt
                , String stopOpt);

        public abstract void queryAttent(String imei);
    }

    interface View2 extends BaseView {
        void showResult(BaseBean baseBean);

        void showAttent(QueryAttentBean.DataBean attentionBean);
    }
}
