/*
 * Serves four car lookups: current location, car info, the family location and a long-parked
 * address. Each goes through ApiClient with the Context set by setTag. Every method follows one
 * shape: build the request, unwrap the reply to its data part in map, then apply
 * RxSchedulers.io_main, so subscribers never see the wrapper bean. Unlike the location query in
 * MonitorAModel, nothing here touches a map, and callers get the raw location data.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.CarInfoBean;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.HomeCarBean;
import com.garnera.lewei.bean.gbean.LongParkAddressBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarLocationContract;

import rx.Observable;
import rx.functions.Func1;

public class TrackAModel implements CarLocationContract.Model {

    /**
     * One Context is shared by all four queries and stays null until setTag runs.
     */
    Context mContext;

    @Override
    public Observable<CarLocationBean.DataBean> queryCarLocation(int carId, String imei) {
        // carId and imei are both sent, and the data part is emitted without a null check.
        return ApiClient.getInstance().getCarLocation(mContext, carId, imei)
                .map(new Func1<CarLocationBean, CarLocationBean.DataBean>() {
                    @Override
                    public CarLocationBean.DataBean call(CarLocationBean carLocationBean) {
                        return carLocationBean.getData();
                    }
                })
                .compose(RxSchedulers.<CarLocationBean.DataBean>io_main());
    }

    @Override
    public Observable<CarInfoBean.DataBean> queryCarInfo(int carId, String imei) {
        return ApiClient.getInstance().getCarInfo(mContext, carId, imei)
                .map(new Func1<CarInfoBean, CarInfoBean.DataBean>() {
                    @Override
                    public CarInfoBean.DataBean call(CarInfoBean carInfoBean) {
                        return carInfoBean.getData();
                    }
                })
                .compose(RxSchedulers.<CarInfoBean.DataBean>io_main());
    }

    @Override
    public Observable<HomeCarBean.DataBean> queryFamilyLocation(int carId) {
        // Only carId is sent for this lookup, with no imei.
        return ApiClient.getInstance().getHomeCar(mContext, carId)
                .map(new Func1<HomeCarBean, HomeCarBean.DataBean>() {
                    @Override
                    public HomeCarBean.DataBean call(HomeCarBean homeCarBean) {
                        return homeCarBean.getData();
                    }
                })
                .compose(RxSchedulers.<HomeCarBean.DataBean>io_main());
    }

    @Override
    public Observable<LongParkAddressBean.DataBean> queryLongParkAddress(int carId, String imei, int type) {
        // imei and type are forwarded unchanged, and only the data part is emitted.
        return ApiClient.getInstance().getLongParkAddress(mContext, carId, imei, type)
                .map(new Func1<LongParkAddressBean, LongParkAddressBean.DataBean>() {
                    @Override
                    public LongParkAddressBean.DataBean call(LongParkAddressBean longParkAddressBean) {
                        return longParkAddressBean.getData();
                    }
                })
                .compose(RxSchedulers.<LongParkAddressBean.DataBean>io_main());
    }

    /**
     * Call this before any query, because each one reads mContext when it builds its request.
     */
    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
