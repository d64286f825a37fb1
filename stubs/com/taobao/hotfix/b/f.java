/** Stand-in for the hot-fix SDK's transport: GET requests and patch downloads through HttpURLConnection. */
package com.taobao.hotfix.b;

import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.c.d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class f {
    private static final int TIMEOUT_MS = 10000;
    private static final ThreadLocal<Object> LAST = new ThreadLocal<>();

    /** Sends the request; null when nothing answered (the error is kept for a()). */
    public static v a(r request, String tag) {
        LAST.remove();
        HttpURLConnection conn = null;
        try {
            conn = open(request);
            v response = new v();
            response.a = conn.getResponseCode();
            InputStream in = response.a >= 400 ? conn.getErrorStream() : conn.getInputStream();
            response.b = in == null ? null : readAll(in);
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    headers.put(entry.getKey(), entry.getValue());
                }
            }
            response.c = headers;
            d.b("HotFixTransport", tag, "status", response.a);
            LAST.set(response);
            return response;
        } catch (Exception e) {
            d.e("HotFixTransport", tag + " failed", request.url, e);
            LAST.set(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The outcome of this thread's last request: its response, or the error that stopped it. */
    public static Object a() {
        return LAST.get();
    }

    /** Downloads the patch into the patch folder and hands the file to the callback. */
    public static void a(r request, com.taobao.hotfix.h callback, String version) {
        if (request.fileName == null || request.url == null) {
            callback.a("no patch url");
            return;
        }
        d.b("HotFixTransport", "download", request.url, "app version", version);
        File dir = HotFixManager.getInstance().patchDir();
        File tmp = new File(dir, request.fileName + ".tmp");
        File target = new File(dir, request.fileName);
        HttpURLConnection conn = null;
        try {
            conn = open(request);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                callback.a("HTTP " + status);
                return;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                callback.a("cannot store " + target);
                return;
            }
        } catch (Exception e) {
            tmp.delete();
            callback.a(String.valueOf(e));
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        callback.a(target, request.secret);
    }

    private static HttpURLConnection open(r request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod("GET");
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        return conn;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
