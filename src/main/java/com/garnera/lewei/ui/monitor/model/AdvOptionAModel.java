/*
 * Fetches a car's details with its equipment, and the role settings, from ApiClient. Each reply is
 * unwrapped to its data part and then passed through RxSchedulers.io_main. Both requests use the
 * Context stored by setTag, so setTag has to be called before either query. The context is read
 * when a query method runs, not when its Observable is subscribed.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.SettingRoleBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarEquipRoleContract;

import rx.Observable;
import rx.functions.Func1;

//CarEquipRole Model
public class AdvOptionAModel implements CarEquipRoleContract.Model {

    Context mContext;

    @Override
    public Observable<CarInfoWithEquBean.DataBean> queryCarInfoWithEqu(final int carId) {
        // Unwrapping happens in map before compose, so subscribers see only the data part and
        // never the wrapper bean.
        return ApiClient.getInstance().getCarInfoWithEquipment(mContext, carId)
                .map(new Func1<CarInfoWithEquBean, CarInfoWithEquBean.DataBean>() {
                    @Override
                    public CarInfoWithEquBean.DataBean call(CarInfoWithEquBean carInfoWithEquBean) {
                        return carInfoWithEquBean.getData();
                    }
                })
                .compose(RxSchedulers.<CarInfoWithEquBean.DataBean>io_main());
    }

    @Override
    public Observable<SettingRoleBean.DataBean> settingRole() {
        return ApiClient.getInstance().getSettingRole(mContext)
                .map(new Func1<SettingRoleBean, SettingRoleBean.DataBean>() {
                    @Override
                    public SettingRoleBean.DataBean call(SettingRoleBean settingRoleBean) {
                        return settingRoleBean.getData();
                    }
                })
                .compose(RxSchedulers.<SettingRoleBean.DataBean>io_main());
    }

    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
