package com.garnera.lewei.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnera.lewei.base.BaseAppActivity;

import java.io.File;

/**
 * Sets up the WebViews that show the app's H5 pages.
 */
public class WebViewConfig {

    /** The request code under which the host activity gets the picked file. */
    public static final int REQUEST_FILE_CHOOSER = 102;

    /**
     * Enables JavaScript, DOM storage and file access (the local pages under files/wx2 call the
     * server from file:// URLs), keeps page links inside the WebView, and lets a page's file
     * input pick a picture: from the gallery, or from the camera into lewei/cameraScan.jpg. The
     * pick goes to a BaseAppActivity host's fileUploadCallback and comes back to the host's
     * onActivityResult with request code 102.
     */
    public static void configure(final Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (!(activity instanceof BaseAppActivity)) {
                    return false;
                }
                BaseAppActivity host = (BaseAppActivity) activity;
                // A page can open the chooser only once at a time; an unanswered earlier pick is
                // answered empty so that page is not left waiting.
                if (host.fileUploadCallback != null) {
                    host.fileUploadCallback.onReceiveValue(null);
                }
                host.fileUploadCallback = callback;
                activity.startActivityForResult(pictureChooser(), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    /**
     * The same set-up as configure, for pages loaded from the web.
     */
    public static void configureWebView(Activity activity, WebView webView) {
        configure(activity, webView);
    }

    private static Intent pictureChooser() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.setType("image/*");
        File dir = new File(Environment.getExternalStorageDirectory(), "lewei");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The camera writes here and returns no data; the host reads this file then.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "cameraScan.jpg")));
        Intent chooser = Intent.createChooser(gallery, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }
}
