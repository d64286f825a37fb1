// Stands in for the HTTP library's AbsCallback: the hooks of an asynchronous request, run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {
    /** Called on the caller's thread before the request starts. */
    public void onBefore(BaseRequest request) {
    }

    /**
     * There is no onCacheSuccess; a cached reply comes to onSuccess, unlike OkGo.
     */
    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
