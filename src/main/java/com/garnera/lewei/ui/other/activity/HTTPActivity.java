/*
 * Shows a web page in a WebView under a header bar, taking the title and the address from the
 * intent that start builds. initView sets up cookies, the web view's clients and an "app"
 * JavaScript bridge. It then tags the address with requestfrom=app and loads it, or loads a local
 * login page when no address was given. Back presses walk the page history for http pages and
 * otherwise close the screen, and the web view is destroyed together with the activity.
 */
package com.garnera.lewei.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garnera.lewei.R;
import com.garnera.lewei.util.WebViewConfig;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.presenter.WebHttpAppInterface;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.HttpDnsWebViewClient;

public class HTTPActivity extends BaseAppActivity implements View.OnClickListener {
    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.but_right)
    TextView rightButton;
    @Bind(R.id.headview)
    RelativeLayout headView;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;

    /**
     * initView reads back the title and url extras, and either may be null.
     */
    public static void start(Context context,String title,String url){
        Intent intent = new Intent(context,HTTPActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override public void initView(){
         headView.setVisibility(View.VISIBLE);
         String title = getIntent().getStringExtra("title");
         if (title != null)
             titleView.setText(title);
         rightButton.setText("完成");
         // CookieSyncManager is created here before getInstance is used further down to sync the
         // bindFlag cookie.
         CookieSyncManager.createInstance(this);
         // 同步cookie
         CookieManager cookieManager = CookieManager.getInstance();
         // setAcceptThirdPartyCookies exists only from Lollipop, so older versions skip it.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             cookieManager.setAcceptThirdPartyCookies(webView, true);
         }

         WebViewConfig.configureWebView(this,webView);
         webView.setWebChromeClient(new WebChromeClient() {
             @Override
             public void onReceivedTitle(WebView view, String title) {
                 super.onReceivedTitle(view, title);
                 // Uses the page's own title only when the header text equals an empty string, so
                 // a title passed in the intent is kept.
                 if ("".equals(titleView.getText())) {
                     titleView.setText(title);
                 }
             }
         });
         webView.addJavascriptInterface(new WebHttpAppInterface(this), "app");
         webView.setWebViewClient(new HttpDnsWebViewClient(this));

        String url = getIntent().getStringExtra("url");
        if (url != null){
            final String newUrl;
            // Adds requestfrom=app only once: page becomes page?requestfrom=app, page?a=1 becomes
            // page?a=1&requestfrom=app, and an address that already holds the marker is used
            // unchanged.
            if (url.indexOf("requestfrom=app") == -1) {
                if (url.indexOf("?") == -1) {
                    newUrl = url + "?requestfrom=app";
                } else {
                    newUrl = url + "&requestfrom=app";
                }
            } else {
                newUrl = url;
            }

            // The bindFlag check looks at the original address, but the cookie is set on the
            // tagged one. It is synced before loading so that the first request can carry it.
            if (url.indexOf("bindFlag") != -1) {
                cookieManager.setCookie(newUrl, "thirdType=1");
                CookieSyncManager.getInstance().sync();
            }
            webView.loadUrl(newUrl);
        }
        else
            webView.loadUrl("file://" + getFilesDir() + "/wx2/view/user/login.html");

    }

    @Override
    public void onBackPressed() {
        // Only pages whose address starts with http use the history; the local login page and a
        // null address close the screen directly.
        if (webView.getUrl() != null && webView.getUrl().startsWith("http")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    @OnClick({R.id.but_back, R.id.but_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                onBackPressed();
                break;
            case R.id.but_right:
                // Finishes only when the button still shows the label set in initView.
                if (((TextView)v).getText().equals("完成"))
                    finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

}
