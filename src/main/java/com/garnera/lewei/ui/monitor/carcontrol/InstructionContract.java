package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;

import rx.Observable;

public interface InstructionContract {

    interface Model extends BaseModel {

        Observable<CarInfoInstruction.DataBean> queryInstruction(int carId, String vehicleGuid);

        /**
         * Nine arguments, including adjacent Strings such as wifiSSID and wifiPW; the Presenter
         * declares the same order, so both sides must change together.
         */
        Observable<BaseBean> setInstruction(int type, int carId, String carNumber, int companyId, String groupGuid,
                                     boolean needVisual, int version, String wifiSSID, String wifiPW);

        /**
         * Sending the SMS code returns a BaseBean for showWifiSent, while checking returns a
         * Boolean for showUserCheck.
         */
        Observable<BaseBean> sendWifiSMSCode();
        Observable<Boolean> checkUserSMSCode(String code);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void queryInstruction(int carId, String vehicleGuid);

        public abstract void setInstruction(int type, int carId, String carNumber, int companyId, String groupGuid,
                                            boolean needVisual, int version, String wifiSSID, String wifiPW);

        public abstract void sendWifiSMSCode();
        public abstract void checkUserSMSCode(String code);
    }

    interface View2 extends BaseView {
        void showInstruction(CarInfoInstruction.DataBean dataBean);

        void showResult(BaseBean baseBean);
        /**
         * Kept apart from showResult so the SMS send result is not confused with the
         * setInstruction result.
         */
        void showWifiSent(BaseBean baseBean);
        void showUserCheck(boolean pass);
    }
}
