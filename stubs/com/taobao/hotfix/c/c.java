/** Stand-in for the hot-fix SDK's address config: origin (c) and path (b) of the hot-fix address, from setting "lewei.hotfix". */
package com.taobao.hotfix.c;

import java.net.URL;

public class c {
    /** path part, e.g. /hotfix */
    public static String b;
    /** origin part, e.g. http://127.0.0.1:18080 */
    public static String c;

    static {
        a();
    }

    /** Reads the setting again. */
    public static void a() {
        String address = System.getProperty("lewei.hotfix",
                "http://127.0.0.1:" + Integer.getInteger("lewei.port", 18080) + "/hotfix");
        try {
            URL url = new URL(address);
            c = url.getProtocol() + "://" + url.getAuthority();
            b = url.getPath().endsWith("/") ? url.getPath().substring(0, url.getPath().length() - 1) : url.getPath();
        } catch (Exception e) {
            c = address;
            b = "";
        }
    }
}
