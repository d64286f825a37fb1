/*
 * Gathers the data for tracking one car: its info, current location, family location and long-park
 * address. Every query subscribes through the two-argument RxSubscriber constructor with false,
 * adds the subscription to mRxManage and hands the data bean to the matching show method. Only
 * queryCarLocation reports failures, through showErrorTip. The four queries share no state in this
 * class, so each can be issued on its own.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.CarInfoBean;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.HomeCarBean;
import com.garnera.lewei.bean.gbean.LongParkAddressBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarLocationContract;

public class TrackAPresenter extends CarLocationContract.Presenter {
    @Override
    public void queryCarInfo(int paramCarId, String paramIMEI) {
        mRxManage.add(mModel.queryCarInfo(paramCarId, paramIMEI).subscribe(new RxSubscriber<CarInfoBean.DataBean>(mContext,false) {
            @Override
            protected void _onNext(CarInfoBean.DataBean dataBean) {
                mView.showCarInfo(dataBean);
            }

            // A failed info query produces no view call.
            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void queryCarLocation(int paramCarId, String paramIMEI) {
        mRxManage.add(mModel.queryCarLocation(paramCarId, paramIMEI).subscribe(new RxSubscriber<CarLocationBean.DataBean>(mContext,false) {
            @Override
            protected void _onNext(CarLocationBean.DataBean dataBean) {
                mView.showCarLocation(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);

            }
        }));
    }

    @Override
    public void queryFamilyLocation(int paramCarId) {
        // This query takes only the car id, while the other three also take an IMEI.
        mRxManage.add(mModel.queryFamilyLocation(paramCarId).subscribe(new RxSubscriber<HomeCarBean.DataBean>(mContext,false) {
            @Override
            protected void _onNext(HomeCarBean.DataBean dataBean) {
                mView.showFamilyLocation(dataBean);
            }

            // Errors from the family-location query are not forwarded to the view.
            @Override
            protected void _onError(String message) {

            }
        }));

    }

    @Override
    public void queryLongParkAddress(int paramCarId, String paramIMEI, int paramType) {
        mRxManage.add(mModel.queryLongParkAddress(paramCarId,paramIMEI,paramType).subscribe(new RxSubscriber<LongParkAddressBean.DataBean>(mContext,false) {
            @Override
            protected void _onNext(LongParkAddressBean.DataBean dataBean) {
                mView.showLongParkAddress(dataBean);
            }

            // A failure is dropped with no message. paramType is forwarded as given.
            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
