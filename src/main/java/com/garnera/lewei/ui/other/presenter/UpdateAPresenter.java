/*
 * Downloads a file from a URL through the model with an OkGo FileCallback and maps each callback
 * onto the view. The view gets a start notice before the request goes out, fractional progress as
 * it arrives, a failure notice on any error, and the saved file's absolute path on success. Unlike
 * the Rx presenters, nothing here is added to mRxManage.
 */
package com.garnera.lewei.ui.other.presenter;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.garnera.lewei.ui.other.contract.DownloadContract;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe: 更新版本P层实现
 */

public class UpdateAPresenter extends DownloadContract.DownloadPresenter {

    @Override
    public void downZip(final String url) {
        mModel.downZip(url, new FileCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                mView.onDownloadStart();
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                mView.updateProgress(progress);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.onDownloadFailed();
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                mView.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
