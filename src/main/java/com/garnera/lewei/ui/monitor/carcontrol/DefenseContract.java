package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface DefenseContract {

    interface Model extends BaseModel {
        /**
         * Here vg is an int, while other contracts in this package take it as a String, so callers
         * must convert.
         */
        Observable<BaseBean> setOnOffDefense(int vg, int status);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void setOnOffDefense(int vg, int status);
    }

    interface View2 extends BaseView {
        void showResult(BaseBean baseBean);
    }
}
