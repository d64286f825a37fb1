/*
 * Submits feedback text together with an image encoded as a string. compressPic builds that string
 * by compressing the image file to a Bitmap and converting it with ImageUtils.bitmapToString. The
 * presenter chains compressPic's output into suggest. mContext from setTag is needed by both
 * Compressor and ApiClient, so setTag must come first.
 */
package com.garnera.lewei.ui.mine.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.mine.contract.SuggestContract;
import com.garnera.lewei.util.ImageUtils;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class SuggestAModel implements SuggestContract.SuggestModel {

    private Context mContext;

    @Override
    public Observable<BaseBean> suggest(String pic, String suggestion) {
        return ApiClient.getInstance().submitFeedback(mContext, pic, suggestion)//网络请求
                .compose(RxSchedulers.io_main());//线程调度
    }

    /**
     * 压缩图片
     */
    @Override
    public Observable<String> compressPic(String absPath) {
        // Compressor.getDefault takes mContext, so a null context reaches the compressor if setTag
        // was skipped.
        final Observable<String> imageString = Compressor.getDefault(mContext).compressToBitmapAsObservable(new File(absPath))
                .map(new Func1<Bitmap, String>() {
                    @Override
                    public String call(Bitmap bitmap) {
                        return ImageUtils.bitmapToString(bitmap);
                    }
                })
                .compose(RxSchedulers.<String>io_main());
        return imageString;
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }

}
