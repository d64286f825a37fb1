/*
 * Backs the equipment install-position screen: it reads and reports an equipment's position
 * through ApiClient, and it prepares and uploads a photo. Every method builds an Observable
 * composed with RxSchedulers.io_main and uses the Context stored by setTag, so setTag must come
 * first. compressImage yields a base64 data URI that the presenter feeds back into uploadImage,
 * which emits only the returned URL. Unlike the harness-edit model, no scaling step follows
 * compression, and the extension comes from parseUrlExtension.
 */
package com.garnera.lewei.ui.installmgr.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.compressorutils.Compressor;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPositionBean;
import com.garnera.lewei.bean.gbean.UploadImageBean;
import com.garnera.lewei.ui.installmgr.contract.PositionContract;
import com.garnera.lewei.util.ImageIntentUtil;
import com.garnera.lewei.util.ImageUtils;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class InstallInfoAModel implements PositionContract.PositionModel {

    Context mContext;
    @Override
    public void setTag(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public Observable<QueryPositionBean.DataBean> queryPosition(int equipmentId) {
        // The wrapper bean is unwrapped so subscribers receive only its data part.
        return ApiClient.getInstance().getEquipmentPosition(mContext,equipmentId)
                .map(new Func1<QueryPositionBean, QueryPositionBean.DataBean>() {
                    @Override
                    public QueryPositionBean.DataBean call(QueryPositionBean bean) {
                        return bean.getData();
                    }
                }).compose(RxSchedulers.<QueryPositionBean.DataBean>io_main());
    }

    @Override
    public Observable<BaseBean> updatePosition(int equipmentId, String position, String positionUrl) {
        // The server reply is emitted as is; deciding what counts as success is left to the
        // presenter.
        return  ApiClient.getInstance().reportEquipmentPosition(mContext,equipmentId,position,positionUrl)
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<String> uploadImage(String imagePath) {
        return ApiClient.getInstance().uploadImage(mContext,imagePath)
                .map(new Func1<UploadImageBean, String>() {
                    @Override
                    public String call(UploadImageBean bean) {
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
                        // The compressor's bitmap is encoded directly, with line breaks removed so
                        // the data URI holds one continuous payload.
                        String base64 = ImageUtils.bitmapToBase64(bitmap).replaceAll("\n","");
                        String mimeType = "image/"+ImageIntentUtil.parseUrlExtension(filepath);
                        return "data:"+mimeType+";base64,"+base64;
                    }
                }).compose(RxSchedulers.<String>io_main());
    }


}
