/*
 * Declares the MVP contract for switching a car's defense on or off: a single Model call returns
 * an rx Observable of BaseBean, the Presenter mirrors it, and View2 receives that BaseBean through
 * showResult.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface DefenseContract {

    interface Model extends BaseModel {
        /**
         * onOff 1 arms the car and 0 disarms it.
         */
        Observable<BaseBean> setOnOffDefense(int carId, int onOff);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void setOnOffDefense(int carId, int onOff);
    }

    interface View2 extends BaseView {
        void showResult(BaseBean baseBean);
    }
}
