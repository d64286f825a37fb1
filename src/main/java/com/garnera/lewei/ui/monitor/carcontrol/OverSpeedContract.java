/*
 * Declares the MVP contract for a car's over-speed setting: the Model saves or queries it as rx
 * Observables, the Presenter mirrors both calls, and View2 shows the save result or the queried
 * setting.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryOverSpeedBean;

import rx.Observable;

public interface OverSpeedContract {

    interface Model extends BaseModel {
        /**
         * The speed value is passed as a String while its option is an int; saving needs carId and
         * imei, but querying needs only imei.
         */
        Observable<BaseBean> saveOverSpeed(int carId, String imei, String overSpeed, int overSpeedOpt);

        Observable<QueryOverSpeedBean.DataBean> queryOverSpeed(String imei);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void saveOverSpeed(int carId, String imei, String overSpeed, int overSpeedOpt);

        public abstract void queryOverSpeed(String imei);
    }

    interface View2 extends BaseView {
        void showResult(BaseBean baseBean);

        void showOverSpeed(QueryOverSpeedBean.DataBean overSpeedBean);
    }
}
