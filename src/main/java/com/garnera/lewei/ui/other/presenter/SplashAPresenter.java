/*
 * Runs the splash flow on the main looper. queryAdvert may lengthen the advert time, initZip marks
 * an unpack as running, and jump2Main posts a delayed jump. A jump that comes due mid-unpack is
 * held in jumpWhenUnpacked and carried out when the unpack ends. initZip must be called before the
 * jump comes due, or the jump does not wait.
 */
package com.garnera.lewei.ui.other.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.QueryAdvertBean;
import com.garnera.lewei.ui.other.contract.SplashContract;

/**
 * The splash's advert, H5 bundle and timed jump. The jump waits for the bundle to be unpacked,
 * since the next screens open its pages.
 */
public class SplashAPresenter extends SplashContract.Presenter {

    /**
     * How long an advert shows when the platform gives no showTime, in seconds.
     */
    private static final int ADVERT_SECONDS = 3;

    /**
     * Bound to the main looper, so the jump touches the view on its thread even when posted from
     * elsewhere.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable jump = new Runnable() {
        @Override
        public void run() {
            if (unpacking) {
                jumpWhenUnpacked = true;
            } else {
                mView.navigateNext();
            }
        }
    };
    private int advertSeconds = ADVERT_SECONDS;
    private boolean unpacking;
    private boolean jumpWhenUnpacked;

    @Override
    public void queryAdvert() {
        mRxManage.add(mModel.queryAdvert().subscribe(new RxSubscriber<QueryAdvertBean.DataBean>(mContext, false) {
            @Override
            protected void _onError(String message) {
                // No advert: the splash goes on without one.
            }

            @Override
            protected void _onNext(QueryAdvertBean.DataBean dataBean) {
                if (dataBean != null) {
                    // A showTime of 0 or less keeps the current value, which starts at the default
                    // of 3.
                    if (dataBean.getShowTime() > 0) {
                        advertSeconds = dataBean.getShowTime();
                    }
                    mView.showAdvert(dataBean);
                    mView.setAdvId(dataBean.getKey());
                }
            }
        }));
    }

    @Override
    public void initZip() {
        unpacking = true;
        mRxManage.add(mModel.initZip().subscribe(new RxSubscriber<Boolean>(mContext, false) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(Boolean done) {
            }

            @Override
            protected void _onAfter() {
                super._onAfter();
                unpacking = false;
                // Only a jump that already came due during the unpack navigates here; otherwise
                // the timer still does it.
                if (jumpWhenUnpacked) {
                    mView.navigateNext();
                }
            }
        }));
    }

    @Override
    public void jump2Main(boolean hasAdvert) {
        // Removing first keeps a single pending jump, so a second call restarts the wait. With
        // showTime 5 the delay is 5 * 1000L = 5000 ms. Without an advert it is 0, which still runs
        // later through the queue.
        handler.removeCallbacks(jump);
        handler.postDelayed(jump, hasAdvert ? advertSeconds * 1000L : 0);
    }

    @Override
    public void removeTimer() {
        handler.removeCallbacks(jump);
    }

    @Override
    public void onDestroy() {
        // The handler outlives this presenter, so the pending jump is dropped before the view
        // goes.
        removeTimer();
        super.onDestroy();
    }
}
