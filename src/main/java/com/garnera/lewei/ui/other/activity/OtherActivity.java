/*
 * Shows one local web page in a WebView and acts as the car-scan view for its presenter. It is
 * opened through start with a title color, a back-button flag, a page path and a jump flag.
 * initView styles the header, sets cookies, configures the WebView with its app bridge, and loads
 * the page from the app's files directory. Native results flow back to page script: device scans
 * and car-plate scans as javascript: calls, and file-chooser picks through the upload callback.
 * The network error layout is checked when the activity is launched with isJump, and again in
 * onResume.
 */
package com.garnera.lewei.ui.other.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.garnera.lewei.R;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.nbean.TitleBarModel;
import com.garnera.lewei.ui.other.contract.CarScanContract;
import com.garnera.lewei.ui.other.model.OtherAModel;
import com.garnera.lewei.ui.other.model.WebViewHandler;
import com.garnera.lewei.ui.other.presenter.OtherAPresenter;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.util.FileUtil;
import com.garnera.lewei.util.ImageRotateUtil;
import com.garnera.lewei.util.WebViewConfig;
import com.garnera.lewei.widget.ErrorLayout;

import java.io.File;

public class OtherActivity extends BaseAppActivity<OtherAPresenter, OtherAModel>
        implements View.OnClickListener, CarScanContract.CarScanView {


    @Bind(R.id.but_back)
    ImageView butBack;
    @Bind(R.id.head)
    TextView head;
    @Bind(R.id.rect_head)
    ImageView rectHead;
    @Bind(R.id.but_right)
    TextView butRight;
    @Bind(R.id.but_action)
    ImageView butAction;
    @Bind(R.id.headview)
    RelativeLayout headView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.et_search_cancle)
    TextView etSearchCancel;
    @Bind(R.id.search_view)
    RelativeLayout searchView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;
    @Bind(R.id.photoview)
    public PhotoView photoView;
    @Bind(R.id.root)
    RelativeLayout root;
    private WebViewHandler webViewHandler;

    private String url;

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void showCarScanResult(String result) {
        // Escaping keeps a quote or line break in the result from ending the JavaScript string
        // early.
        webView.loadUrl("javascript:carScanCallBack('" + escapeJs(result) + "')");
    }

    /**
     * Does nothing while connected. Otherwise it swaps the WebView for the error layout and sends
     * HANDLER_SET_TITLE with an empty, hidden TitleBarModel to the handler. Retry restores the
     * WebView and reloads.
     */
    private void showNetworkError() {
        if (!NetWorkUtils.isNetConnected(this)) {
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            Message msg = webViewHandler.obtainMessage();
            msg.what = WebAppInterface.HANDLER_SET_TITLE;
            msg.obj = new TitleBarModel(false, "", "", "");
            webViewHandler.sendMessage(msg);

            errorLayout.setOnRetryListener(new ErrorLayout.OnRetryListener() {
                @Override
                public void retry() {
                    errorLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                }
            });
        }
    }

    /**
     * reqCode 111 starts the activity without expecting a result. Any other code needs context to
     * be an Activity because of the cast. isJump is always put, so initView's hasExtra check
     * passes even when isJump is false.
     */
    public static void start(Context context, int color, boolean isHideBack, String url, boolean isJump, int reqCode) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("titleColor", color);
        intent.putExtra("backHide", isHideBack);
        intent.putExtra("url", url);
        intent.putExtra("isJump", isJump);
        if (reqCode == 111) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, reqCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the CarScanView, so the presenter can call showCarScanResult.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        int color = getIntent().getIntExtra("titleColor", -1);
        // -1 stands for no color given, so opaque white, which is also -1 as an int, falls back to
        // R.color.head as well.
        color = color == -1 ? getResources().getColor(R.color.head) : color;
        headView.setBackgroundColor(color);
        boolean isHideBack = getIntent().getBooleanExtra("backHide", false);
        // INVISIBLE rather than GONE keeps the button's space in the header.
        butBack.setVisibility(isHideBack ? View.INVISIBLE : View.VISIBLE);
        photoView.a();

        //initWebView
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        // CookieSyncManager.getInstance below requires createInstance to have run earlier in the
        // process; this method does not call it.
        cookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);// 允许接受 cookies
        cookieManager.setCookie(AppConfig.SERVER, "source=android");

        CookieSyncManager.getInstance().sync(); // To set/ change cookies & may be wan to retrieve cookies
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.setBackgroundColor(getResources().getColor(android.R.color.white));
        WebViewConfig.configure(this, webView);
        webViewHandler = new WebViewHandler(this, webView);
        // webViewHandler is created before the bridge because WebAppInterface receives it; page
        // script reaches the interface under the name app.
        webView.addJavascriptInterface(new WebAppInterface(this, webViewHandler), "app");


        url = getIntent().getStringExtra("url");
        // The url extra must be present, since startsWith is called on it directly. The add-car
        // page opens with the soft keyboard hidden.
        if (url.startsWith("view/car/add_car.html")) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        webView.loadUrl("file://" + FileUtil.getFilesDirPath(this) + "/wx2/" + url);


        if (getIntent().hasExtra("isJump")) {
            showNetworkError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // HANDLER_DEVICE_SCAN is the device scan. It strips the "S/N:" and "ID:" labels, e.g.
        // "S/N: 8812" becomes "8812". It then toasts the value and hands it to deviceScanCallBack.
        if (requestCode == WebAppInterface.HANDLER_DEVICE_SCAN && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            if (result != null && (result.contains("S/N:") || result.contains("ID:"))) {
                result = result.replace("S/N:", "").trim().replace("ID:", "").trim();
            }
            showShortToast(result);
            webView.loadUrl("javascript:deviceScanCallBack('" + escapeJs(result) + "')");

        } else if (requestCode == WebAppInterface.HANDLER_CAR_SCAN) {
            //car plate scan
            if (resultCode == RESULT_OK) {
                String imagePath = data.getExtras().getString("filepath");
                mPresenter.handleCarScan(imagePath);
            } else {
                // Any non-OK result, a cancel included, shows a toast asking for a new photo of
                // the plate.
                showShortToast("请对准车牌重新拍照");
            }
        } else if (requestCode == WebViewConfig.REQUEST_FILE_CHOOSER) {
            // REQUEST_FILE_CHOOSER is the web file chooser. The callback is always answered and
            // nulled on every exit, and a cancel answers null so the page can open the chooser again.
            if (fileUploadCallback == null) return;
            if (Activity.RESULT_OK != resultCode) {//RESULT_CANCELED == resultCode
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
                return;
            }
            String path;
            Uri uriPath = (data == null) ? null : data.getData();
            if (uriPath == null) {
                //使用相机拍摄,data为null
                path = Environment.getExternalStorageDirectory() + "/lewei/" + "cameraScan.jpg";
            } else {
                //使用图库选取的图片uri
                path = FileUtil.getPathFromUri(this, uriPath);
            }
            ImageRotateUtil.rotateImageFile(path);
            // A path that could not be resolved answers null, the same as a cancel.
            if (TextUtils.isEmpty(path)) {
                fileUploadCallback.onReceiveValue(null);
                fileUploadCallback = null;
                return;
            }
            File file = new File(path);
            Uri result = Uri.fromFile(file);
            // From API 21 the callback gets a Uri array; older versions get a single Uri.
            if (Build.VERSION.SDK_INT >= 21) {
                fileUploadCallback.onReceiveValue(new Uri[]{result});
            } else {
                fileUploadCallback.onReceiveValue(result);
            }

            fileUploadCallback = null;

        }
        // Every branch reaches this call except the file chooser's early returns.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (webView.getUrl() != null && webView.getUrl().startsWith("file:///")) {
            webView.loadUrl("javascript:worf.app.goBack()");
        } else if (webView.getUrl() != null && webView.getUrl().startsWith("http") && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @OnClick({R.id.but_back, R.id.but_right, R.id.but_action, R.id.photoview})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // but_back here goes back inside the page, and tapping the photo viewer just hides it.
            case R.id.but_back:
                webView.loadUrl("javascript:worf.app.goBack()");
                break;
            case R.id.but_right:
                webView.loadUrl("javascript:worf.app.rightClick()");
                break;
            case R.id.but_action:
                webView.loadUrl("javascript:worf.app.rightClick()");
                break;
            case R.id.photoview:
                photoView.setVisibility(View.GONE);
                break;
            default:
        }
    }


    @Override
    protected void onDestroy() {
        // Only the WebView is released, since this activity registers no receivers.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Fires the page's pause handlers on document before the activity pauses.
        webView.loadUrl("javascript:$(document).triggerHandler('pause')");
        super.onPause();
    }

    @Override
    public void onResume() {
        // While the error layout is showing, the connection is rechecked on return. If it has come
        // back, showNetworkError does nothing and the layout stays until Retry is tapped.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            showNetworkError();
        }
        webView.loadUrl("javascript:$(document).triggerHandler('resume')");
        super.onResume();
    }

}
