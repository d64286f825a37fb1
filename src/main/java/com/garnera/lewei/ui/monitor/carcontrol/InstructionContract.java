/*
 * Declares the MVP contract for a car's monitoring instruction together with an SMS code check:
 * the Model queries and saves the instruction and sends and checks a code, each as an rx
 * Observable, and the Presenter mirrors every call. View2 has a separate callback for each
 * outcome, so the instruction, the save result, the sent code and the check verdict arrive apart.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;

import rx.Observable;

public interface InstructionContract {

    interface Model extends BaseModel {

        Observable<CarInfoInstruction.DataBean> queryInstruction(int carId, String imei);

        /**
         * Nine arguments, including adjacent Strings such as startHour and startMinute; the Presenter
         * declares the same order, so both sides must change together.
         */
        Observable<BaseBean> setInstruction(int monitorId, int carId, String imei, int uploadTime, String monitorType,
                                     boolean openGps, int durationTime, String startHour, String startMinute);

        /**
         * Sending takes no arguments; its BaseBean goes to showWifiSent, separate from the
         * showResult used after setInstruction.
         */
        Observable<BaseBean> sendWifiSMSCode();
        Observable<Boolean> checkUserSMSCode(String code);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void queryInstruction(int carId, String imei);

        public abstract void setInstruction(int monitorId, int carId, String imei, int uploadTime, String monitorType,
                                            boolean openGps, int durationTime, String startHour, String startMinute);

        public abstract void sendWifiSMSCode();
        public abstract void checkUserSMSCode(String code);
    }

    interface View2 extends BaseView {
        void showInstruction(CarInfoInstruction.DataBean dataBean);

        void showResult(BaseBean baseBean);
        void showWifiSent(BaseBean baseBean);
        /**
         * Receives the verdict of checkUserSMSCode as a primitive boolean, unboxed from the
         * Model's Boolean.
         */
        void showUserCheck(boolean pass);
    }
}
