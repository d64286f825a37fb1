/*
 * Intercepts WebView loads to route plain-http GET requests by IP address. shouldInterceptRequest
 * asks the application's HttpDns service for the host's address and opens an HttpURLConnection to
 * the URL with the host swapped for that address. It wraps the reply in a WebResourceResponse, and
 * returning null at any step hands the load back to the WebView.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.garnera.lewei.app.LwApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Loads a web page's plain-http GET requests through the address HttpDns gives for their host,
 * sending the host name, the page's headers and its cookies along. Anything else, or a host that
 * HttpDns does not resolve, is left to the WebView.
 */
public class HttpDnsWebViewClient extends WebViewClient {
    private final HttpDnsService httpDns;

    public HttpDnsWebViewClient(Context context) {
        // The application must be an LwApplication or this cast throws; its HttpDns service may be
        // null, which turns interception off.
        httpDns = ((LwApplication) context.getApplicationContext()).getHttpDnsService();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String host = uri.getHost();
        // Only GET is handled because a WebResourceRequest carries no request body to forward.
        if (httpDns == null || host == null || !"GET".equals(request.getMethod()) || !"http".equals(uri.getScheme())) {
            return null;
        }
        String ip = httpDns.getIpByHostAsync(host);
        // An IP equal to the host means the host was already an address, so there is nothing to
        // swap.
        if (ip == null || ip.equals(host)) {
            return null;
        }
        try {
            String url = uri.toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url.replaceFirst(host, ip)).openConnection();
            // The Host header keeps the server's virtual-host routing on the original name even
            // though the connection targets an IP.
            connection.setRequestProperty("Host", host);
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            // e.g. "text/html; charset=utf-8" gives the mime type and the encoding.
            String type = connection.getContentType() == null ? "text/html" : connection.getContentType();
            String[] parts = type.split(";");
            // With no charset part in the type, the body is read as utf-8; with no Content-Type at
            // all, it is taken as text/html.
            String encoding = "utf-8";
            for (String part : parts) {
                if (part.trim().startsWith("charset=")) {
                    encoding = part.trim().substring("charset=".length());
                }
            }
            return new WebResourceResponse(parts[0].trim(), encoding, connection.getInputStream());
        } catch (IOException e) {
            return null;
        }
    }
}
