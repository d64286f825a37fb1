/*
 * An OkHttp interceptor that times each call on the wall clock and logs the outcome, passing the
 * response or the failure through unchanged.
 */
package com.garnera.lewei.widget;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL, reply code and time taken.
 */
public class NetworkInterceptor implements Interceptor {
    private static final String TAG = "NetworkInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e.getMessage());
            // The exception is rethrown after logging, so callers see the same failure as without
            // the interceptor; the failure line carries no elapsed time.
            throw e;
        }
    }
}
