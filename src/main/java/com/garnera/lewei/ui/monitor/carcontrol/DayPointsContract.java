package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.DayPointsBean;

import java.util.List;

import rx.Observable;

public interface DayPointsContract {


    // 模型层实现的接口
    interface Model extends BaseModel {

        /**
         * The Presenter declares the same six parameters in the same order; imei, startTime,
         * endTime and nowTime are all Strings, so a reorder still compiles.
         */
        public Observable<List<DayPointsBean.DataBean>> dayPoints(int carId,
                                                           String imei, String startTime, String endTime,
                                                           String nowTime, boolean lbs);
    }

    // 桥阶层实现的接口
    abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void dayPoints(int carId,
                                       String imei, String startTime, String endTime,
                                       String nowTime, boolean lbs);
    }

    // 视图层实现的接口
    interface View2 extends BaseView {
        void showDayPoints(List<DayPointsBean.DataBean> carList);
    }
}
