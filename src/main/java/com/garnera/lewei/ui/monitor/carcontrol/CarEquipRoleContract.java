/*
 * Declares the MVP contract for loading role settings and a car's info together with its
 * equipment: settingRole takes no arguments, queryCarInfoWithEqu is keyed by carId, and each Model
 * Observable has a matching View2 show method that takes its DataBean.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.SettingRoleBean;

import rx.Observable;

public interface CarEquipRoleContract {

    interface Model extends BaseModel {
        Observable<SettingRoleBean.DataBean> settingRole();

        Observable<CarInfoWithEquBean.DataBean> queryCarInfoWithEqu(int carId);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void settingRole();

        public abstract void queryCarInfoWithEqu(int carId);
    }

    interface View2 extends BaseView {
        void showSettingRole(SettingRoleBean.DataBean dataBean);

        void showCarInfoWithEqu(CarInfoWithEquBean.DataBean dataBean);
    }
}
