/*
 * Supplies the splash data as RxJava Observables. The advert comes from ApiClient with its data
 * part unwrapped, and the bundled wx2.zip is unpacked from the assets. setTag must supply the
 * Context first: queryAdvert reads it when called, and initZip reads it only when subscribed. A
 * static flag lets later splashes in the same process skip the unpack.
 */
package com.garnera.lewei.ui.other.model;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.QueryAdvertBean;
import com.garnera.lewei.ui.other.contract.SplashContract;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.ZipUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

public class SplashAModel implements SplashContract.Model {

    private Context mContext;

    /**
     * Set once this process has unpacked the bundled pages. AppState's version change holds for
     * the whole process, so a splash started again by UpdateActivity would otherwise put the
     * bundled pages back over the update it has just installed.
     */
    private static boolean unpacked;

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }

    @Override
    public Observable<QueryAdvertBean.DataBean> queryAdvert() {
        return ApiClient.getInstance().getAdverts(mContext)
                .map(new Func1<QueryAdvertBean, QueryAdvertBean.DataBean>() {
                    @Override
                    public QueryAdvertBean.DataBean call(QueryAdvertBean queryAdvertBean) {
                        // getData may be null; the presenter then shows no advert.
                        return queryAdvertBean.getData();
                    }
                }).compose(RxSchedulers.<QueryAdvertBean.DataBean>io_main());
    }

    @Override
    public Observable<Boolean> initZip() {
        // fromCallable runs the unpack only on subscription. An exception from it reaches the
        // subscriber as an error, which leaves unpacked false and zipCode unchanged.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both must hold, so the first splash of a process always unpacks, even when pages
                // are already on disk.
                if (unpacked && AppState.getInstance().isWx2Downloaded()) {
                    return true;
                }
                // The zip holds wx2/..., so it is unpacked into the files folder itself.
                ZipUtils.unzipStream(mContext.getAssets().open("wx2.zip"), mContext.getFilesDir().getAbsolutePath());
                // The pages now are the bundled ones, older than any H5 update, so the stored
                // update version goes back to none.
                SPUtils.setSharedIntData(mContext, "zipCode", 0);
                unpacked = true;
                return true;
            }
        }).compose(RxSchedulers.<Boolean>io_main());
    }
}
