/*
 * Declares the MVP contract for a car's default device: the Model saves or queries it as rx
 * Observables, the Presenter mirrors both calls with the same parameters, and View2 shows either
 * the save result or the queried default device.
 */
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
         * Both calls are keyed by carId; setting also passes the device's imei, while querying needs
         * only the car.
         */
        Observable<BaseBean> setDefaultEqpt(int carId, String imei);
        Observable<QueryDefaultEquBean.DataBean> queryDefaultEqpt(int carId);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void setDefaultEqpt(int carId, String imei);

        public abstract void queryDefaultEqpt(int carId);
    }

    interface View2 extends BaseView {
        void showResult(BaseBean baseBean);

        /**
         * Receives the query result; a save reports through showResult instead, with the shared
         * BaseBean.
         */
        void showDefaultEqpt(QueryDefaultEquBean.DataBean defaultEquBean);
    }
}
