/*
 * Runs the car queries behind a BaiduMap view: cars of a group filtered by status and period,
 * group periods, followed cars, search by number or name, a car's equipment info, and a car's
 * location as a map marker. queryGroupMonth does not show its own result. Instead it picks a group
 * and period from that result and calls queryCorpCar, whose car-id list reaches showCorpCars. Each
 * call subscribes to an observable from mModel, registers it with mRxManage and sends error
 * messages to showErrorTip, except that queryCarLocation does so only when its toast flag is set.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.baidu.mapapi.map.BaiduMap;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.CarBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.QueryGroupMonthBean;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarQueryContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for CarQueryContract: the car queries of the monitor map page.
 */
public class MonitorAPresenter extends CarQueryContract.Presenter {
    @Override
    public void queryCorpCar(int groupId, String status, String years) {
        // The view receives the car ids as a List of Integer. Status and years pass through as
        // strings, and calls from queryGroupMonth always supply an empty status.
        mRxManage.add(mModel.queryCorpCar(groupId, status, years).subscribe(new RxSubscriber<List<Integer>>(mContext) {
            @Override
            protected void _onNext(List<Integer> integerList) {
                mView.showCorpCars(integerList);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void queryGroupMonth(String status) {
        // The status argument filters only this group lookup, because both follow-up queryCorpCar
        // calls pass an empty status.
        mRxManage.add(mModel.queryGroupMonth(status).subscribe(new RxSubscriber<List<QueryGroupMonthBean.DataBean.GroupListBean>>(mContext) {

            @Override
            protected void _onNext(List<QueryGroupMonthBean.DataBean.GroupListBean> groupListBeanList) {
                // Collects every group id so the -1 test below scans all groups, not just the
                // first. A group with id -1 at any position therefore wins over the first group. A
                // null list leaves intList empty, so no car query follows. When intList is not
                // empty, groupListBeanList is too, so get(0) below has an element.
                List<Integer> intList = new ArrayList<Integer>();
                if (groupListBeanList != null) {
                    for (QueryGroupMonthBean.DataBean.GroupListBean bean : groupListBeanList) {
                        intList.add(bean.getGroupId());
                    }
                }

                // contains(-1) boxes -1 to Integer and matches any group whose id is -1. In that
                // case the car query is sent with group -1 and empty status and years.
                if (intList.contains(-1)) {
                    queryCorpCar(-1, "", "");
                } else if (!intList.isEmpty()) {
                    // Otherwise only the first group is used; no group, no car query. Because the
                    // years parameter is a String, at least one operand is a String, so + joins
                    // years and months with no separator or padding.
                    queryCorpCar(groupListBeanList.get(0).getGroupId(), "",
                            groupListBeanList.get(0).getYears() + groupListBeanList.get(0).getMonths());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void queryAttentCarList() {
        mRxManage.add(mModel.queryAttentCarList().subscribe(new RxSubscriber<List<Integer>>(mContext) {
            @Override
            protected void _onNext(List<Integer> integerList) {
                mView.showAttentCars(integerList);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    @Override
    public void queryCarByNumName(String paramStr) {
        // Here the two-argument RxSubscriber constructor is used with false, as in
        // TrackAPresenter, and the search string is passed on unchanged.
        mRxManage.add(mModel.queryCarByNumName(paramStr).subscribe(new RxSubscriber<List<CarBean.DataBean>>(mContext, false) {
            @Override
            protected void _onNext(List<CarBean.DataBean> dataBeanList) {
                mView.showCarsByNumName(dataBeanList);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void queryCarInfoWithEqu(int paramCarId) {
        mRxManage.add(mModel.queryCarInfoWithEqu(paramCarId).subscribe(new RxSubscriber<CarInfoWithEquBean.DataBean>(mContext) {
            @Override
            protected void _onNext(CarInfoWithEquBean.DataBean dataBean) {
                mView.showCarInfoWithEqu(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    @Override
    public void queryCarLocation(final BaiduMap paramMap, int paramCarId, final int size, final boolean paramShowToast, final boolean paramCallMenu, String paramIMEI) {
        // A null map skips the query entirely: there is no model call, no view call and no error.
        if (paramMap != null) {
            // The map is handed to the model along with the car id and IMEI. The resulting
            // MarkerBean goes to showCarLocation, with size and paramCallMenu passed through
            // untouched.
            mRxManage.add(mModel.queryCarLocation(paramMap, paramCarId, paramIMEI).subscribe(new RxSubscriber<MarkerBean>(mContext) {
                @Override
                protected void _onNext(MarkerBean bean) {
                    mView.showCarLocation(bean, size, paramCallMenu);
                }

                @Override
                protected void _onError(String message) {
                    // With paramShowToast false, a failure makes no view call.
                    if (paramShowToast)
                        mView.showErrorTip(message);
                }
            }));
        }
    }


}
