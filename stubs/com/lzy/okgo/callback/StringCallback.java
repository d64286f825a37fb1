// Stands in for the HTTP library's StringCallback: delivers the reply body as text (typed Object, as its callers override it).
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<Object> {
    @Override
    public Object convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
