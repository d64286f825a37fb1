/*
 * Fetches the home screen's banners and menu through ApiClient and reduces each response to the
 * part the screen uses: the banner DataBean list as it arrives, and the menu as a list of menu
 * codes. Both streams are composed with the io_main transformer. Both also pass the Context given
 * to setTag, so setTag must be called before either query because mContext is null until then.
 */
package com.garnera.lewei.ui.other.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.MenuBean;
import com.garnera.lewei.bean.gbean.QueryBannerBean;
import com.garnera.lewei.ui.other.contract.HomeContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HomeAModel implements HomeContract.HomeModel {

    private Context mContext;

    @Override
    public Observable<List<QueryBannerBean.DataBean>> queryBanner() {
        return ApiClient.getInstance().getBanners(mContext)
                .map(new Func1<QueryBannerBean, List<QueryBannerBean.DataBean>>() {
                    @Override
                    public List<QueryBannerBean.DataBean> call(QueryBannerBean queryBannerBean) {
                        return queryBannerBean.getData();
                    }
                }).compose(RxSchedulers.<List<QueryBannerBean.DataBean>>io_main());

    }

    @Override
    public Observable<List<String>> queryMenu() {
        return ApiClient.getInstance().getMenu(mContext)
                .map(new Func1<MenuBean, List<String>>() {
                    @Override
                    public List<String> call(MenuBean menuBean) {
                        // Keeps the server's order with one code per entry, duplicates included;
                        // for example, entries with codes A, B, A give [A, B, A].
                        List<String> list = new ArrayList<String>();
                        for (MenuBean.DataBean dataBean:menuBean.getData()){
                            list.add(dataBean.getMenuCode());
                        }
                        return list;
                    }
                })
                .compose(RxSchedulers.<List<String>>io_main());
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
