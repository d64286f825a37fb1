/*
 * Declares the splash screen's roles. The model fetches the advert and unpacks the bundled pages.
 * The presenter drives both and times the exit. The view shows the advert, keeps its id and moves
 * on.
 */
package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.QueryAdvertBean;

import rx.Observable;

public interface SplashContract {
    interface View2 extends BaseView {
        void showAdvert(QueryAdvertBean.DataBean dataBean);

        void setAdvId(String advId);

        void navigateNext();
    }

    interface Model extends BaseModel {
        Observable<QueryAdvertBean.DataBean> queryAdvert();

        /**
         * Unpacks the H5 bundle shipped in the assets into the files folder (files/wx2).
         */
        Observable<Boolean> initZip();
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void queryAdvert();

        public abstract void initZip();

        /**
         * Leaves the splash after a wait: at once without an advert, or once the advert has been
         * shown for its time.
         */
        public abstract void jump2Main(boolean hasAdvert);

        /**
         * Cancels a pending jump2Main, so the splash stays until jump2Main is called again.
         */
        public abstract void removeTimer();
    }
}
