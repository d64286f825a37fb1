/*
 * Declares the roles for the install-position screen: load by equipment id, save a remark and
 * image, and upload a photo. The view gets the loaded data, the uploaded URL and the save result
 * through its three callbacks.
 */
package com.garnera.lewei.ui.installmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPositionBean;

import rx.Observable;

public interface PositionContract {
    interface PositionView extends BaseView{

        void onSaveSuccess();

        /**
         * InstallInfoActivity ignores null and otherwise stores the URL and shows the photo.
         */
        void onImageLoaded(String imgUrl);

        /**
         * The activity accepts a null remark and a null or empty url, and picks its view state
         * from them.
         */
        void showInstallInfo(String remark,String url);

    }

    interface PositionModel extends BaseModel{
        /**
         * The activity passes its positionId here, which is -1 when no id came with the intent.
         */
        Observable<QueryPositionBean.DataBean> queryPosition(int equipmentId);

        Observable<BaseBean> updatePosition(int equipmentId, String remark, String img);

        Observable<String> uploadImage(String path);

        Observable<String> compressImage(String filepath);

    }
    public abstract class PositionPresenter extends BasePresenter<PositionView,PositionModel>{
        public abstract void queryPosition(int equipmentId);

        public abstract void updatePosition(int equipmentId, String remark, String img);

        public abstract void uploadImage(String path);

        public abstract void compress2UploadImage(String filepath);
    }

}
