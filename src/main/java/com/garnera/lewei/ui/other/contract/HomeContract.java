package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QueryBannerBean;

import java.util.List;

import rx.Observable;

public interface HomeContract {
    interface HomeView extends BaseView {
        void showMenus(List<String> menus);

        void showBanners(List<QueryBannerBean.DataBean> bannerItems);

        /**
         * Called when the banner's countdown ends; the value passed, a Long, is then 0.
         */
        void showNextBanner(Long time);
    }

    interface HomeModel extends BaseModel {
        Observable<List<String>> queryMenu();

        Observable<List<QueryBannerBean.DataBean>> queryBanner();
    }

    /**
     * startBannerTimer has no model call. showNextBanner is the only view method not fed by a
     * model query.
     */
    abstract class HomePresenter extends BasePresenter<HomeView, HomeModel> {
        public abstract void queryMenu();

        public abstract void queryBanner();

        public abstract void startBannerTimer();
    }
}
