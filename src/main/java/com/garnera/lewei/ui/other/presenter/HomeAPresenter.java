/*
 * Loads the banner list and the menu list from the model into the home view, and runs a short
 * countdown that tells the view when to advance the banner. Each subscription is added to
 * mRxManage. Model errors go to the view's error tip, while errors from the countdown are dropped.
 */
package com.garnera.lewei.ui.other.presenter;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.QueryBannerBean;
import com.garnera.lewei.ui.other.contract.HomeContract;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Describe: 首页P层实现
 */

public class HomeAPresenter extends HomeContract.HomePresenter {

    @SuppressWarnings("unchecked")
    @Override
    public void queryBanner() {
        mRxManage.add(mModel.queryBanner().subscribe(new RxSubscriber<List<QueryBannerBean.DataBean>>(mContext) {
            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip(errorMsg);
            }

            @Override
            protected void _onNext(List<QueryBannerBean.DataBean> list) {
                mView.showBanners(list);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void queryMenu() {
        mRxManage.add(mModel.queryMenu().subscribe(new RxSubscriber<List<String>>(mContext) {
            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip(errorMsg);
            }

            @Override
            protected void _onNext(List<String> list) {
                mView.showMenus(list);
            }
        }));
    }

    /**
     * Holds the subscription of the countdown most recently started by startBannerTimer.
     */
    public Subscription bannerTimer;

    @Override
    public void startBannerTimer() {
        // Ticks once a second, three times. The map turns tick n into 3 - n - 1, so the values are
        // 2, 1, 0. Only the last value reaches showNextBanner, about three seconds after the call,
        // and it is always 0.
        mRxManage.add(bannerTimer = Observable.interval(1, TimeUnit.SECONDS).take(3)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 3 - aLong - 1;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Long>(mContext, false) {
                    @Override
                    protected void _onError(String errorMsg) {
                    }

                    @Override
                    protected void _onNext(Long aLong) {
                        if (aLong == 0) {  //倒计时结束
                            mView.showNextBanner(aLong);
                        }
                    }
                })
        );
    }
}
