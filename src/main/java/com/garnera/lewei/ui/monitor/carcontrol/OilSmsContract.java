/*
 * Declares the MVP contract for sending an SMS code and checking a code string: the Model returns
 * rx Observables, the Presenter mirrors both calls, and View2 learns only that a code was sent and
 * whether the check passed.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface OilSmsContract {

    interface Model extends BaseModel {
        Observable<BaseBean> sendOilSmsCode();
        Observable<Boolean> checkOilSmsCode(String smsCode);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void sendOilSmsCode();

        public abstract void checkOilSmsCode(String smsCode);
    }

    interface View2 extends BaseView {
        void showSmsSent();
        void showSmsCheck(boolean pass);
    }
}
