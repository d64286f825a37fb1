/*
 * Declares the MVP contract for setting a car's cutoff flag: one Model call returns an rx
 * Observable of BaseBean, the Presenter mirrors it, and View2 is told only that the switch
 * happened, with no BaseBean passed on.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface OilSwitchContract {

    interface Model extends BaseModel {
        Observable<BaseBean> setOnOffOil(int carId, int cutoffFlag);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void setOnOffOil(int carId, int cutoffFlag);
    }

    interface View2 extends BaseView {
        void showOilSwitched();
    }
}
