/*
 * Declares the download contract. The model's downZip reports through an OkGo FileCallback, not an
 * Observable, and the presenter's downZip takes only the path. A presenter subclass must therefore
 * build the callback and relay its events to the view's four methods.
 */
package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lzy.okgo.callback.FileCallback;

public interface DownloadContract {
    interface DownloadView extends BaseView {
        // 开始下载
        void onDownloadStart();

        // 下载中
        void updateProgress(float progress);

        // 下载成功
        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }

    interface DownloadModel extends BaseModel {
        void downZip(String path, FileCallback callback);
    }

    abstract class DownloadPresenter extends BasePresenter<DownloadView, DownloadModel> {
        public abstract void downZip(String path);
    }
}
