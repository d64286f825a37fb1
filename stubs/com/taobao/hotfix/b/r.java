/** Stand-in for the hot-fix SDK's HTTP request: url, headers and, for downloads, the secret and file name. */
package com.taobao.hotfix.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class r {
    final String url;
    final String secret;
    final String fileName;
    final Map<String, String> headers = new LinkedHashMap<>();

    r(String url, String secret, String fileName) {
        this.url = url;
        this.secret = secret;
        this.fileName = fileName;
    }

    /** Adds a header. */
    public r a(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
        return this;
    }
}
