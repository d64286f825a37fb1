package com.garnera.lewei.ui.monitor.carcontrol;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.CarBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.QueryGroupMonthBean;
import com.garnera.lewei.bean.nbean.MarkerBean;

import java.util.List;

import rx.Observable;

/**
 * queryCorpCar and queryAttentCarList both yield lists of Integer, which View2 takes unchanged in
 * type through showCorpCars and showAttentCars.
 */
public interface CarQueryContract {


    // 模型层实现接口
    interface Model extends BaseModel {

        // 返回集团多月数据
        Observable<List<QueryGroupMonthBean.DataBean.GroupListBean>> queryGroupMonth(String status);

        // 查询集团车辆
        Observable<List<Integer>> queryCorpCar(int groupId, String status, String years);

        // 查询关注车辆
        Observable<List<Integer>> queryAttentCarList();

        // 查询汽车定位信息
        Observable<MarkerBean> queryCarLocation(BaiduMap baiduMap, int carId, String imei);

        // 通过车牌号码查询车辆信息
        Observable<List<CarBean.DataBean>> queryCarByNumName(String carNumName);

        // 查询车辆基本信息以及设备信息
        Observable<CarInfoWithEquBean.DataBean> queryCarInfoWithEqu(int carId);
    }

    /**
     * queryCarLocation here adds carCount, showErrors and showMenu on top of the Model
     * arguments; the Model call receives only baiduMap, carId and imei.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {
        // 返回集团多月数据
        public abstract void queryGroupMonth(String status);

        // 查询集团车辆
        public abstract void queryCorpCar(int groupId, String status, String years);

        // 查询关注车辆
        public abstract void queryAttentCarList();

        // 查询汽车定位信息
        public abstract void queryCarLocation(BaiduMap baiduMap, int carId, int carCount,
                                              boolean showErrors, boolean showMenu, String imei);

        // 通过车牌号码查询车辆信息
        public abstract void queryCarByNumName(String carNumName);

        // 查询车辆基本信息以及设备信息
        public abstract void queryCarInfoWithEqu(int carId);
    }

    /**
     * showCarLocation needs carCount and showMenu, which no Model method returns, so the Presenter
     * must supply them alongside each MarkerBean.
     */
    interface View2 extends BaseView {

        // 显示查询到的汽车定位信息
        void showCarLocation(MarkerBean markerBean, int carCount, boolean showMenu);

        // 显示关注车辆
        void showAttentCars(List<Integer> vgList);

        // 显示集团车辆
        void showCorpCars(List<Integer> vgList);

        // 显示按车牌号码查询到的车辆
        void showCarsByNumName(List<CarBean.DataBean> carList);

        // 显示车辆基本信息以及设备信息
        void showCarInfoWithEqu(CarInfoWithEquBean.DataBean dataBean);
    }
}
