/*
 * Wraps harness-edit server calls and image compression as Observables, each composed with
 * RxSchedulers.io_main. setTag stores the Context that every other method hands to ApiClient or
 * Compressor, so it has to run first. compressImage turns a local file into a base64 data URI
 * string, which the presenter then passes to uploadImage. uploadImage reduces the upload response
 * to a single URL, while insertHarness and updateHarness emit the server's BaseBean unchanged.
 */
package com.garnera.lewei.ui.installmgr.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.UploadImageBean;
import com.garnera.lewei.ui.installmgr.contract.HarnessEditContract;
import com.garnera.lewei.util.ImageIntentUtil;
import com.garnera.lewei.util.ImageUtils;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class ErrorCorrectionAModel implements HarnessEditContract.HarnessEditModel {

    /**
     * Null until setTag is called; the methods below pass it on without checking it.
     */
    Context mContext;
    @Override
    public void setTag(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public Observable<String> uploadImage(String imagePath) {
        return ApiClient.getInstance().uploadImage(mContext,imagePath)
                .map(new Func1<UploadImageBean, String>() {
                    @Override
                    public String call(UploadImageBean bean) {
                        // Only the URL is emitted; if getData() returned null, the exception
                        // thrown inside map would reach the subscriber as an error.
                        return bean.getData().getPositionUrl();
                    }
                }).compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<String> compressImage(final String filepath) {
        return Compressor.getDefault(mContext)
                .compressToBitmapAsObservable(new File(filepath))
                .map(new Func1<Bitmap, String>() {
                    @Override
                    public String call(Bitmap bitmap) {
                        //简单长宽，分辨率压缩
                        bitmap = ImageUtils.scaleBitmap(bitmap,1024.0F);
                        // Line breaks are stripped so the payload stays one unbroken string inside
                        // the data URI.
                        String base64 = ImageUtils.bitmapToBase64(bitmap).replaceAll("\n","");
                        String mimeType = "image/"+ImageIntentUtil.getFileExtension(filepath);
                        // If getFileExtension returns png, this yields data:image/png;base64,
                        // followed by the payload.
                        return "data:"+mimeType+";base64,"+base64;
                    }
                }).compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<BaseBean> insertHarness(String brand, String series, String model, String htext, String img) {
        return  ApiClient.getInstance().saveHarnessInfo(mContext,brand,series,model,htext,img)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> updateHarness(int id, String htext, String imgs) {
        return  ApiClient.getInstance().updateHarnessInfo(mContext,id,htext,imgs)
                .compose(RxSchedulers.<BaseBean>io_main());
    }
}
