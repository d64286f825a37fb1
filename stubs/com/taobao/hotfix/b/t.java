/** Stand-in for the hot-fix SDK's request builder. */
package com.taobao.hotfix.b;

public class t {
    private String url;
    private String secret;
    private String fileName;

    public t() {
    }

    public t a(String url) {
        this.url = url;
        return this;
    }

    /** Secret that signs a downloaded file. */
    public t b(String secret) {
        this.secret = secret;
        return this;
    }

    /** Name the downloaded file is saved under. */
    public t c(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public r a() {
        return new r(url, secret, fileName);
    }
}
