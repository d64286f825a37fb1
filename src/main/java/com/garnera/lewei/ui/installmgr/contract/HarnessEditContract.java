/*
 * Declares the view, model and presenter roles for adding to or correcting a harness record. The
 * presenter takes calls from the activity and sends results back through the view's three
 * callbacks.
 */
package com.garnera.lewei.ui.installmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface HarnessEditContract {
    interface HarnessEditView extends BaseView{

        void onUpdateSuccess(BaseBean baseBean);

        /**
         * The activity adds a non-null url to its list and runs submit again; null ends the upload
         * chain.
         */
        void onImageUploaded(String url);

        void onInsertSuccess(BaseBean baseBean);
    }

    interface HarnessEditModel extends BaseModel{

        /**
         * Upload and compression are separate observables, each handing back a String.
         */
        Observable<String> uploadImage(String path);

        Observable<String> compressImage(String filepath);

        Observable<BaseBean> updateHarness(int id, String htext, String imgs);

        /**
         * The activity passes brand, series and model ids in this order, or "" for each when it
         * has no car type.
         */
        Observable<BaseBean> insertHarness(String brand, String series, String model, String htext, String img);
    }

    /**
     * updateHarness gets the existing record id. insertHarness gets car type ids. Both get the
     * images as one string with ";" after each url.
     */
    public abstract class HarnessEditPresenter extends BasePresenter<HarnessEditView,HarnessEditModel>{

        public abstract void uploadImage(String path);

        public abstract void compress2UploadImage(String filepath);

        public abstract void updateHarness(int id, String htext, String imgs);

        public abstract void insertHarness(String brand,String series, String model, String htext, String img);
    }

}
