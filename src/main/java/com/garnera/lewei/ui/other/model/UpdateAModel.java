/*
 * Downloads a file from a given URL into the app's update download folder as wx2.zip and forwards
 * each download event to the caller's FileCallback. The inner callback is the one the client
 * drives: for progress, start and error it calls the superclass handler first, then relays the
 * same arguments to the listener. setTag must supply the Context before downZip, since context
 * starts as null.
 */
package com.garnera.lewei.ui.other.model;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.ui.other.contract.DownloadContract;
import com.garnera.lewei.util.FileUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateAModel implements DownloadContract.DownloadModel {
    private static final String TAG = "DownLoadAPK";
    Context context;

    /**
     * url is passed straight to the client as the download source.
     */
    @Override
    public void downZip(String url, final FileCallback listener) {
        // Every download writes the same file name into this folder, so each new download targets
        // the same path as the one before it.
        String path= FileUtil.getDownloadPath("/updateApplication");
        ApiClient.getInstance().downloadFile(context, url,
                new FileCallback(path, "wx2.zip") {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        Log.i(TAG, "upProgress: " + currentSize+"\n"+totalSize+"\n"+progress+"\n"+networkSpeed);
                        listener.upProgress(currentSize,totalSize,progress,networkSpeed);

                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        listener.onBefore(request);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.onError(call,response,e);
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // Unlike the other handlers, onSuccess does not call super before it
                        // relays the file to the listener.
                        listener.onSuccess(file,call,response);
                    }
                });
    }

    @Override
    public void setTag(Context tag) {
        context = tag;
    }
}
