// Stands in for the HTTP library's Converter: turns a raw response into the caller's object.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
