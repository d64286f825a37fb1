/*
 * Declares the MVP contract behind a car location screen: four Model queries return rx Observables
 * of DataBean types for the car's point, its basic info, family locations and long-parking
 * addresses, and View2 has one show method for each. The Presenter mirrors every query as a void
 * method, so results reach the screen through those callbacks.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.CarInfoBean;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.HomeCarBean;
import com.garnera.lewei.bean.gbean.LongParkAddressBean;

import rx.Observable;

public interface CarLocationContract {
    interface Model extends BaseModel {
        //查询车辆点位信息
        Observable<CarLocationBean.DataBean> queryCarLocation(int carId, String imei);
        //查询车辆基本信息
        Observable<CarInfoBean.DataBean> queryCarInfo(int carId, String imei);
        //查询家人所在的位置
        Observable<HomeCarBean.DataBean> queryFamilyLocation(int carId);

        //查询车辆长时间停放地址
        Observable<LongParkAddressBean.DataBean> queryLongParkAddress(int carId,String imei, int type);
    }
    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void queryCarLocation(int carId, String imei);

        public abstract void queryCarInfo(int carId, String imei);
        /**
         * The family query is the only one without an imei, so it is looked up by carId alone.
         */
        public abstract void queryFamilyLocation(int carId);
        /**
         * carId and type are both ints on either side of a String, so swapping them still
         * compiles.
         */
        public abstract void queryLongParkAddress(int carId, String imei, int type);
    }
    interface View2 extends BaseView {
        //显示车辆点位信息
        void showCarLocation(CarLocationBean.DataBean dataBean);

        void showCarInfo(CarInfoBean.DataBean dataBean);

        //实时家人所在的位置
        void showFamilyLocation(HomeCarBean.DataBean dataBean);

        /**
         * Takes the same DataBean type that the Model's queryLongParkAddress emits, so changing
         * one type means changing the other.
         */
        void showLongParkAddress(LongParkAddressBean.DataBean dataBean);

    }
}
