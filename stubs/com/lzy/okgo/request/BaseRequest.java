// Stands in for the HTTP library's BaseRequest: a tagged request run on the shared client, synchronously or with a callback.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only the url and tag reach the built request; OkGo's per-request headers, params and cache
 * options are absent here.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract Request buildRequest();

    /** A new call on the shared client; the request's tag is the key for OkGo.cancelTag. */
    public Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
    }

    /** Runs the call on this thread; a reply without a 2xx code counts as a failure. */
    public Response execute(Call call) throws IOException {
        return OkGo.getInstance().execute(call);
    }

    public <T, E> E getCall(Converter<T> converter, CallAdapter<E> adapter) {
        return adapter.adapt(this, converter);
    }

    /** Runs in the background; onBefore runs here first, the other callbacks on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Call call = newCall();
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = execute(call);
                    final T t = callback.convertSuccess(response);
                    final Response done = response;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, done);
                        }
                    });
                } catch (final Exception e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    final Response failed = response;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, failed, e);
                        }
                    });
                }
            }
        });
    }
}
