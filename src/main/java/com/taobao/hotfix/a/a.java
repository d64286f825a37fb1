/*
 * Builds signed requests, parses and verifies the reply, and starts file downloads. b(e, String)
 * composes a path, signs it together with a date string and attaches headers. The public a(e) and
 * a(e, String) send that request, and the private parser checks the status, the x-hotfix-retcode
 * header and a body signature before reading the JSON fields. The date string in field a is shared
 * by every signed request; it is filled lazily from the GMT date and replaced by a 403 reply's
 * x-hotfix-cur-time.
 */
package com.taobao.hotfix.a;

import android.text.TextUtils;

import com.taobao.hotfix.aidl.IPatchStatusCallback;
import com.taobao.hotfix.b.f;
import com.taobao.hotfix.b.h;
import com.taobao.hotfix.b.r;
import com.taobao.hotfix.b.t;
import com.taobao.hotfix.b.v;
import com.taobao.hotfix.c.g;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 补丁管理业务服务，功能：查询远程补丁信息，下载远程补丁文件，发送远程补丁状态信息
 * @see e
 * @see d
 */
public class a {

    /**
     * Date string appended to each signed path and sent as cdate. It stays empty until b() fills
     * it, or until a(String) or a 403 reply sets it.
     */
    private String a;

    a() {}

    /**
     * Returns c.a; the constructor is package-private, so code outside this package obtains the
     * instance here.
     */
    public static a a() {
        return c.a;
    }

    /**
     * Starts from d(false) and every path returns a non-null result. i receives the retcode header
     * value, or -102 when the signature check fails or a 403 repeats the held time.
     */
    private d a(v response,
                                        String appSecret) {
        d appUpdateInfo = new d(false);
        if (response == null) {
            return appUpdateInfo;
        }
        if (HttpURLConnection.HTTP_OK != response.a) {
            // On a 403 reply, a new x-hotfix-cur-time replaces the cached date and sets h. A
            // repeated or empty time sets i to -102 instead. A missing header throws inside the
            // try and is only logged.
            if (HttpURLConnection.HTTP_FORBIDDEN == response.a) {
                try {
                    String date = response.c.get("x-hotfix-cur-time").get(0);
                    if (!TextUtils.isEmpty(date) && !date.equals(a)) {
                        a = date;
                        com.taobao.hotfix.c.d.c("HotFixBusiness", "parsePatchUpdateResponse",
                                "update clientTimestamp",
                                date);
                        appUpdateInfo.h = true;
                    } else {
                        appUpdateInfo.i = -102;
                    }
                } catch (Throwable t) {
                    com.taobao.hotfix.c.d.b("HotFixBusiness", "parsePatchUpdateResponse 403 handle exception",
                            t);
                }
            }
            return appUpdateInfo;
        }

        Map<String, List<String>> headers = response.c;
        int retCode = 0;
        try {
            // A missing or non-numeric header leaves retCode at 0, so parsing continues as if the
            // server had sent 0.
            retCode = Integer.parseInt(h.b(headers, "x-hotfix-retcode"));
        } catch (Exception e) {
            com.taobao.hotfix.c.d.d("HotFixBusiness",
                    "parsePatchUpdateResponse parseInt x-hotfix-retcode has exception");
        }
        appUpdateInfo.i = retCode;
        if (retCode != 0) {
            com.taobao.hotfix.c.d.e("HotFixBusiness", "parsePatchUpdateResponse x-hotfix-retcode!=0",
                    "code", retCode);
            return appUpdateInfo;
        }

        // With no body, the result keeps i at 0 and a at false.
        if (response.b != null) {
            try {
                String body = new String(response.b, "utf-8");
                // The value g.a derives from the body and appSecret must equal the x-hotfix-hmac
                // header. An empty local value also fails, giving -102.
                String serverHmac = g.a(body, appSecret);
                String underCodeHmac = h.b(headers,
                        "x-hotfix-hmac");
                if (TextUtils.isEmpty(serverHmac)
                        || !serverHmac.equals(underCodeHmac)) {
                    com.taobao.hotfix.c.d.e("HotFixBusiness", "parsePatchUpdateResponse "
                                    + "api response sign verify error, please check APPSECRET.",
                            "remoteHmac",
                            underCodeHmac, "localHmac", serverHmac);
                    appUpdateInfo.i = -102;
                    return appUpdateInfo;
                }
                JSONObject obj = new JSONObject(body);
                // file_size and patch_version are required and throw into the catch if absent; the
                // optString fields default to empty strings.
                appUpdateInfo.c = obj.getLong("file_size");
                appUpdateInfo.e = obj.optString("file_token");
                appUpdateInfo.b = obj.optString("file_url");
                appUpdateInfo.d = obj.getInt("patch_version");
                appUpdateInfo.f = obj.optString("file_hmac");
                if (!TextUtils.isEmpty(appUpdateInfo.e) && !TextUtils.isEmpty(appUpdateInfo.b)) {
                    appUpdateInfo.a = true;
                }
                com.taobao.hotfix.c.d.b(
                        "HotFixBusiness",
                        "parsePatchUpdateResponse", "api response detail", appUpdateInfo);
            } catch (Exception e) {
                com.taobao.hotfix.c.d.b(
                        "HotFixBusiness",
                        "parsePatchUpdateResponse parse api response body error", e);
                // Any parse failure discards the partly filled fields and the retcode.
                appUpdateInfo = new d(false);
            }
        }
        return appUpdateInfo;
    }

    /**
     * Inserts the version before the first extension of the URL's last segment. For example, with
     * version 3, .../fix.jar gives fix_3.jar, a.b.c gives a_3.b, and fix gives fix_3.patch. An
     * empty URL yields null.
     */
    private String a(String downloadUrl, int hotfixVersion) {
        try {
            if (!TextUtils.isEmpty(downloadUrl)) {
                String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                String[] array = fileName.split("\\.");
                if (array != null && array.length >= 2) {
                    return array[0] + "_" + hotfixVersion + "." + array[1];
                } else {
                    return fileName + "_" + hotfixVersion + ".patch";
                }
            }
        } catch (Exception e) {
            //default null;
        }
        return null;
    }

    private String a(String path, String cDate, String appSecret) {
        return g.a(TextUtils.isEmpty(cDate) ? path : path + cDate,
                appSecret);
    }

    /**
     * A non-empty version selects /r/A/B/7/C/D/ (version after appInfo.b); otherwise the path is
     * /u/A/B/C/D/. Returns null when signing yields no token.
     */
    private r b(e appInfo, String version) {
        StringBuilder pathBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(version)) {
            pathBuilder.append("/r/").append(appInfo.a).append("/").append(appInfo.b)
                    .append("/").append(version).append("/").append(appInfo.c).append("/").append(appInfo.d).append("/");
        } else {
            pathBuilder.append("/u/").append(appInfo.a).append("/").append(appInfo.b)
                    .append("/").append(appInfo.c).append("/").append(appInfo.d).append("/");
        }
        com.taobao.hotfix.c.d.b("HotFixBusiness", "getRequestObj", "sign path", pathBuilder);
        String cDate = b();
        String token = a(pathBuilder.toString(), cDate,
                appInfo.e);
        if (TextUtils.isEmpty(token)) {
            com.taobao.hotfix.c.d.d("HotFixBusiness", "getRequestObj", "token is null");
            return null;
        }
        // The URL is the two constants from com.taobao.hotfix.c.c followed by exactly the path
        // that was signed.
        String fullUrl = com.taobao.hotfix.c.c.c + com.taobao.hotfix.c.c.b + pathBuilder;
        com.taobao.hotfix.c.d.b("HotFixBusiness", "getRequestObj", "req url", fullUrl);
        r req = new t().a(fullUrl).a();
        req.a("x-hotfix-token", token);
        req.a("x-hotfix-sdk-version",
                "1.4.0");
        req.a("x-hotfix-os", "android");

        // Only the /u/ request carries x-hotfix-info and the cdate used in its signature.
        if (TextUtils.isEmpty(version)) {
            req.a("x-hotfix-info", appInfo.f);
            req.a("x-hotfix-ext", "cdate=" + cDate);
        }
        return req;
    }

    /**
     * If no token can be made, returns d(false) without sending anything; otherwise the reply is
     * verified with appInfo.e as the secret.
     */
    public d a(e appInfo) {
        com.taobao.hotfix.c.d.b("HotFixBusiness", "start doUpdate");
        r req = b(appInfo, null);
        if (req == null) {
            return new d(false);
        }
        v response = f.a(req, "doUpdate");
        return a(response, appInfo.e);
    }

    /**
     * Uses the caller's URL with no token or path signing, but still verifies the reply body with
     * appSecret.
     */
    public d a(String fullUrl, String appSecret) {
        com.taobao.hotfix.c.d.b("HotFixBusiness", "doTest", "full url", fullUrl);
        if (TextUtils.isEmpty(fullUrl)) {
            return new d(false);
        }
        r req = new t().a(fullUrl).a();
        req.a("x-hotfix-sdk-version",
                "1.4.0");
        req.a("x-hotfix-os", "android");
        v response = f.a(req, "doTest");
        return a(response, appSecret);
    }

    /**
     * Returns the raw response for the /r/ request, or null when no token could be made.
     */
    public v a(e appInfo, String version) {
        com.taobao.hotfix.c.d.b("HotFixBusiness", "start doReport");
        r req = b(appInfo, version);
        return req == null ? null : f.a(req, "doReport");
    }

    public void a(d appUpdateInfo, IPatchStatusCallback statusCallback,
                                     String appSecret, String version) {
        if (appUpdateInfo == null) {
            com.taobao.hotfix.c.d.e("HotFixBusiness", "downloadPatch patchInfo is null.");
            return;
        }
        com.taobao.hotfix.h downloadCallback = new com.taobao.hotfix.h(appUpdateInfo, statusCallback);
        // patchName is null when appUpdateInfo.b is empty.
        String patchName = a(appUpdateInfo.b,
                appUpdateInfo.d);
        t builder = new t();
        builder.a(appUpdateInfo.b);
        builder.b(appSecret);
        builder.c(patchName);
        f.a(builder.a(), downloadCallback, version);
    }

    /**
     * Replaces the cached signing date. An empty value makes b() recompute it.
     */
    public void a(String timestamp) {
        this.a = timestamp;
    }

    /**
     * Formats the date as yyyyMMdd in GMT only when nothing is cached. Once set, the value is
     * reused unchanged, even across midnight, until a(String) or a 403 reply replaces it.
     */
    public String b() {
        if (TextUtils.isEmpty(a)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            a = format.format(new Date());
        }
        return a;
    }
}
