/*
 * Turns a photo on disk into a licence number. The file is decoded to a Bitmap and Base64-encoded,
 * then sent to ApiClient.scanImage, and the reply is reduced to its licence number string. A
 * missing file short-circuits to an error Observable from the client, and no request is made.
 */
package com.garnera.lewei.ui.other.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.ScanBean;
import com.garnera.lewei.ui.other.contract.CarScanContract;
import com.garnera.lewei.util.ImageUtils;

import rx.Observable;
import rx.functions.Func1;

public class OtherAModel implements CarScanContract.CarScanModel {
    private static final String TAG = "OtherAModel";
    Context mContext;

    @Override
    public Observable<String> handleCarScan(String path) {
        Observable<String> observable;
        // The existence check, decoding and Base64 encoding all run on the caller's thread before
        // the Observable is returned; only the network stream gets the io_main transformer.
        if (!FileUtil.fileIsExists(path)) {
            observable = ApiClient.getInstance().createErrorObservable("取图失败");
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String imgBase64 = ImageUtils.bitmapToBase64(bitmap);
            Log.i(TAG, "handleCarScan: " + path + "   " + imgBase64);

            observable = ApiClient.getInstance().scanImage(mContext, imgBase64)
                    .map(new Func1<ScanBean, String>() {
                        @Override
                        public String call(ScanBean scanBean) {
                            return scanBean.getData().getLicenseNum();
                        }
                    }).compose(RxSchedulers.<String>io_main());
        }
        return observable;
    }

    @Override
    public void setTag(Context tag) {
        mContext = tag;
    }
}
