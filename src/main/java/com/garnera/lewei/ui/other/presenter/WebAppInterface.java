/*
 * Exposes native actions to JavaScript in a WebView; each public @JavascriptInterface method is
 * callable from the page. Calls arrive on the bridge's own thread, not the activity's. Most
 * methods therefore only post a Message to the Handler given by the owning activity, carrying one
 * of the HANDLER codes and any payload in obj; that Handler then does the work on its own thread.
 * The rest act on the activity directly: they start screens, return results and finish, or show
 * toasts and dialogs through runOnUiThread. Several take a JSON options string and fall back to
 * defaults for missing keys or unparsable input.
 */
package com.garnera.lewei.ui.other.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CarTypeBean;
import com.garnera.lewei.bean.nbean.SearchCallback;
import com.garnera.lewei.bean.nbean.TitleBarModel;
import com.garnera.lewei.ui.equmgr.activity.EquMgrActivity;
import com.garnera.lewei.ui.installmgr.activity.LineLocationQueryActivity;
import com.garnera.lewei.ui.loanmgr.activity.LoanMgrActivity;
import com.garnera.lewei.ui.mine.activity.AlarmOptActivity;
import com.garnera.lewei.ui.mine.activity.GetuiOptActivity;
import com.garnera.lewei.ui.mine.activity.SuggestActivity;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgMgrActivity;
import com.garnera.lewei.ui.other.activity.CameraActivity;
import com.garnera.lewei.ui.other.activity.CheckPwdActivity;
import com.garnera.lewei.ui.other.activity.HTTPActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.ui.other.activity.OtherEquScanActivity;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {

    /**
     * Activity hosting the page; it is used to start screens, set results, finish itself and reach
     * the UI thread.
     */
    private BaseAppActivity context;
    /**
     * Supplied by the owner; every what code posted below, named or literal, has to be handled
     * there to have any effect.
     */
    private Handler myHandler; //处理接收到的消息
    private static final String TAG = "WebAppInterface";

    //根据请求，向handler传递不同消息
    public static final int HANDLER_GO_BACK = 1;
    public static final int HANDLER_GO_HOME = 2;
    public static final int RESULT_CONTACTS = 3;
    public static final int HANDLER_LOGIN_CALL = 4;
    public static final int HANDLER_GETCITY_CALL = 5;
    public static final int HANDLER_HISTORY_BACK = 6;
    public static final int HANDLER_SHARE_SUCCESS = 7;
    public static final int HANDLER_UPDATE_RIGHT_BUT = 8;
    public static final int HANDLER_SET_TITLE = 9;
    public static final int HANDLER_IMAGE_CACHE = 10;
    public static final int HANDLER_LOG_OUT = 11;
    /**
     * Also used as the request code of startActivityForResult in openDeviceScan, so the scanner's
     * result comes back to the activity's onActivityResult under 12.
     */
    public static final int HANDLER_DEVICE_SCAN = 12;
    /**
     * Likewise the request code for openCarScan's camera screen, whose result returns under 13.
     */
    public static final int HANDLER_CAR_SCAN = 13;
    public static final int HANDLER_SEARCH = 14;
    public static final int HANDLER_GETVERNAMECALL = 15;
    public static final int HANDLER_GETUPDATECALL = 16;
    public static final int HANDLER_BROWSEPHOTO = 17;
    public static final int HANDLER_GETDATASIZE = 18;
    public static final int HANDLER_CLEARDATA = 19;
    public static final int HANDLER_GETADDRESS = 20;
    public static final int HANDLER_GOINSTALLINFO = 21;
    public static final int HANDLER_BACK = 22;

    /**
     * Stores the activity and Handler that every bridge call below relies on; neither is checked
     * for null.
     */
    public WebAppInterface(BaseAppActivity context, Handler handler) {
        this.context = context;
        this.myHandler = handler;
    }

    /**
     * Navigates from a JSON options string such as {"url":"a.html","isHome":false}. Missing keys
     * keep their defaults. On a JSONException, values read before the failure are kept and
     * navigation still runs. An empty url ends the call with no navigation, though phoneNum, if
     * present, has already been saved.
     */
    @JavascriptInterface
    public void goToHref(String options) {
        Log.i(TAG, "goToHref: options" + options);
        String url = "";                    //跳转链接
        boolean isHome = false;             //是否回到首页，默认false
        boolean backHide = false;
        int titleColor = Color.WHITE;
        String title = "";

        try {
            JSONObject jsonObject = new JSONObject(options);

            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }
            if (jsonObject.has("isHome")) {
                isHome = jsonObject.getBoolean("isHome");
            }
            if (jsonObject.has("backHide")) {
                backHide = jsonObject.getBoolean("backHide");
            }
            if (jsonObject.has("titleColor")) {
                String color = jsonObject.getString("titleColor");
                titleColor = Color.parseColor(color);
            }
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
                if ("".equals(title)) {
                    title = " ";
                }
            }
            if (jsonObject.has("phoneNum")) {
                String phoneNum = jsonObject.getString("phoneNum");
                // Saved to shared preferences under "phoneNum" before any routing, so it is kept
                // even when the url is empty.
                SPUtils.setSharedStringData(context, "phoneNum", phoneNum);
            }
        } catch (JSONException e) {
        }
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("file://")) {
                url = url.replaceAll("file://" + FileUtil.getFilesDirPath(context) + "/wx2/", "");
            }

            // The order of the tests decides the route. A url containing login.html goes to the
            // password-check screen even when isHome is set. Otherwise isHome wins over the http
            // test, and anything left opens in OtherActivity with the parsed colour and
            // back-button flag.
            if (url.contains("login.html")) {
                CheckPwdActivity.backOrStart(context);
            } else if (isHome) {
                HomeActivity.start(context);
                // After home is started, OtherActivity is finished. Arriving at index.html this
                // way also records the logged-in state in AppState.
                AppManager.getAppManager().finishActivity(OtherActivity.class);//关闭OtherActivity
                if (url.contains("index.html")) { //首页已登录
                    AppState.setLoggedIn(true);
                }
            } else if (url.startsWith("http")) {    //web页面
                // Remote pages open in HTTPActivity with the parsed title, which may be the single
                // space set above for an empty one.
                HTTPActivity.start(context, title, url);
            } else {    //其他页面, 用自定义的标题栏
                OtherActivity.start(context, titleColor, backHide, url, true, 111);
            }
        }
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    public void log(boolean b) {
        Log.i(TAG, "log: " + b);
        // setWebContentsDebuggingEnabled exists from API 19 (KitKat), so older devices skip it. It
        // is static, so the flag applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(b);
        }
    }

    //跳转监控页面
    @JavascriptInterface
    public void goMonitor(String data) {
        Intent intent = new Intent(context, MonitorActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing MonitorActivity in the task and drops the
        // activities above it rather than stacking a new copy. The go* screen methods below use
        // the same flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //传值给monitor页面
    @JavascriptInterface
    public void backMonitor(String token, String groupInfo) {
        // Hands token and groupInfo back as string extras to the activity that started this one
        // for a result, then closes this screen.
        Intent data = new Intent();
        data.putExtra("token", token);
        data.putExtra("groupInfo", groupInfo);
        context.setResult(Activity.RESULT_OK, data);
        context.finish();
    }

    @JavascriptInterface
    public void goBack(String data, boolean refresh) {
        Log.i(TAG, "goBack: " + data + "   " + refresh);
        Message message = myHandler.obtainMessage();
        if (!TextUtils.isEmpty(data)) {
            if (data.startsWith("file://")) {
                data = data.replaceAll("file://" + FileUtil.getFilesDirPath(context) + "/wx2/", "");
            }
            if (refresh) {
                HomeActivity.returnToHome();
            } else {
                message.what = HANDLER_HISTORY_BACK;
                message.obj = data;
                myHandler.sendMessage(message);
            }
        }
    }

    @JavascriptInterface
    public void goLoanCenter() {
        Intent intent = new Intent(context, LoanMgrActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goDeviceCenter() {
        Intent intent = new Intent(context, EquMgrActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goLineLocationQuery() {
        Intent intent = new Intent(context, LineLocationQueryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goMessageCenter() {
        Intent intent = new Intent(context, MsgMgrActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goSuggest() { //意见反馈
        Intent intent = new Intent(context, SuggestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goGetuiSetting() { //个推设置
        Intent intent = new Intent(context, GetuiOptActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goAlarmSetting() { //报警设置
        Intent intent = new Intent(context, AlarmOptActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void canGoBack(boolean goBack) {
        Log.i(TAG, "canGoBack: " + goBack);
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GO_BACK;
        // The boolean is boxed into obj as a Boolean for the handler to unpack.
        message.obj = goBack;
        myHandler.sendMessage(message);
    }

    //登录后回调
    @JavascriptInterface
    public void loginCall() {
        Log.i(TAG, "loginCall: ");
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_LOGIN_CALL;
        myHandler.sendMessage(message);
    }

    //获取城市
    @JavascriptInterface
     public void getCity() {
        Log.i(TAG, "getCity: ");
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GETCITY_CALL;
        myHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void getAddress(String address) {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GETADDRESS;
        // The raw string is forwarded unparsed. goInstallInfo does the same with its argument
        // under HANDLER_GOINSTALLINFO.
        message.obj = address;
        myHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void goInstallInfo(String address) {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GOINSTALLINFO;
        message.obj = address;
        myHandler.sendMessage(message);
    }

    //获取缓存Size
    @JavascriptInterface
    public void getDataSize() {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GETDATASIZE;
        myHandler.sendMessage(message);
    }

    //清除缓存
    @JavascriptInterface
    public void clearData() {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_CLEARDATA;
        myHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void wxLogin() {
        Message message = myHandler.obtainMessage();
        // This method and the qq, wb and upload calls below use literal what codes instead of the
        // named constants, so the handler must match these same literals.
        message.what = 101;
        myHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void qqLogin() {
        Message message = myHandler.obtainMessage();
        message.what = 99;
        myHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void wbLogin() {
        Message message = myHandler.obtainMessage();
        message.what = 98;
        myHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void uploadcall(String data) {
        Log.i(TAG, "uploadcall: " + data);
        Message message = myHandler.obtainMessage();
        // The page's string is forwarded as obj without being parsed.
        message.obj = data;
        message.what = 102;
        myHandler.sendMessage(message);
    }

    //弹吐司 (the page calls in on the bridge's own thread; the toast is made on the activity's)
    @JavascriptInterface
    public void toast(final String message) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.showShortToast(message);
            }
        });
    }

    //简单弹个窗 (made on the activity's thread, as the toast)
    @JavascriptInterface
    public void showDialog(final String options) {
        Log.i(TAG, "alertDialog: " + options);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Shows a single neutral OK button that only dismisses. The options string is
                // shown as the message exactly as given, not parsed as JSON.
                builder.setMessage(options).setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    //退出登录
    @JavascriptInterface
    public void signOutAndUnbind() {
        // Calls ApiClient's unbindClient and then clears the logged-in flag. Unlike logout, it
        // touches no cookie, posts nothing to the handler and opens no screen.
        ApiClient.getInstance().unbindClient(context);
        AppState.setLoggedIn(false);
    }

    //设置标题栏                  options: {backHide,title,rightTitle,icon}
    @JavascriptInterface
    public void setTitleBar(String options) {
        Log.i(TAG, "setTitleBar: " + options);
        boolean backHide = false;  //是否隐藏返回键
        String title = "";
        String rightTitle = "";
        String rightIcon = "";

        // Parse errors are printed and the defaults kept, so a TitleBarModel is always sent. For
        // example, {"title":"Orders"} yields backHide false, title "Orders", and an empty right
        // title and icon.
        try {
            JSONObject jsonObject = new JSONObject(options);
            if (jsonObject.has("backHide")) {
                backHide = jsonObject.getBoolean("backHide");
            }
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("rightTitle")) {
                rightTitle = jsonObject.getString("rightTitle");
            }
            if (jsonObject.has("icon")) {
                rightIcon = jsonObject.getString("icon");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message message = myHandler.obtainMessage();
        message.what = HANDLER_SET_TITLE;
        message.obj = new TitleBarModel(backHide, title, rightTitle, rightIcon);
        myHandler.sendMessage(message);
    }

    //检查更新
    @JavascriptInterface
    public void getUpdate() {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GETUPDATECALL;
        myHandler.sendMessage(message);
    }

    //获取版本号
    @JavascriptInterface
    public void getVersionName() {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_GETVERNAMECALL;
        myHandler.sendMessage(message);
    }

    //浏览图片
    @JavascriptInterface
    public void browsePhoto(String url) {
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_BROWSEPHOTO;
        message.obj = url;
        myHandler.sendMessage(message);
    }

    //搜索回调
    @JavascriptInterface
    public void search(String data) {
        Log.i(TAG, "search: " + data);
        String placeholder = "";
        String backCall = "";
        try {
            // An empty string skips parsing and sends a SearchCallback with an empty placeholder
            // and callback. Otherwise optString supplies "" for either missing key.
            if ("".equals(data)) {
            } else {
                JSONObject json = new JSONObject(data);
                placeholder = json.optString("placeholder", "");
                backCall = json.optString("callback", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message message = myHandler.obtainMessage();
        message.what = HANDLER_SEARCH;
        message.obj = new SearchCallback(placeholder, backCall);
        myHandler.sendMessage(message);
    }

    //logout
    @JavascriptInterface
    public void logout(String data) {
        Log.i(TAG, "logout: " + data);
        String callback = "";
        boolean isGoHome = false;
        try {
            // Empty data skips parsing, leaving isGoHome false and callback empty, so the user
            // ends on the password-check screen.
            if (!"".equals(data)) {
                JSONObject json = new JSONObject(data);
                isGoHome = json.optBoolean("isGoHome", false);
                callback = json.optString("callback", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clears the session by writing an empty session_token_dd cookie for AppConfig.SERVER and
        // syncing it. CookieSyncManager has to be created before its getInstance is called.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(AppConfig.SERVER, "session_token_dd=");
        CookieSyncManager.getInstance().sync();
        AppState.setLoggedIn(false);

        // The HANDLER_LOG_OUT message carries the page's callback name. It is posted before
        // navigation starts but runs whenever the handler's thread reaches it.
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_LOG_OUT;
        message.obj = callback;
        myHandler.sendMessage(message);

        if (isGoHome) {
            HomeActivity.returnToHome();
        } else {
            CheckPwdActivity.start(context);
        }
    }

    //开启设备扫码
    @JavascriptInterface
    public void openDeviceScan(String data) {
        Intent intent = new Intent(context, OtherEquScanActivity.class);  //先直接跳到扫描页面
        context.startActivityForResult(intent, HANDLER_DEVICE_SCAN);
    }

    //开启车架识别
    @JavascriptInterface
    public void openCarScan(String data) {
        Intent intent = new Intent(context, CameraActivity.class);
        context.startActivityForResult(intent, HANDLER_CAR_SCAN);
    }

    //跳原生线路定位页面待传入 Bean 对象
    @JavascriptInterface
    public void openLineLocation(String data) {
        // JsonUtils parses the JSON into a CarTypeBean, with the anonymous TypeToken subclass
        // supplying the target type. The bean then travels to LineLocationQueryActivity as the
        // "carTypeBean" extra.
        CarTypeBean carTypeBean = (CarTypeBean) JsonUtils.fromJson(data, new TypeToken<CarTypeBean>() {
        }.getType());

        Intent intent = new Intent(context, LineLocationQueryActivity.class);
        intent.putExtra("carTypeBean", carTypeBean);

        context.startActivity(intent);
        // Once the screen has been started, HANDLER_BACK is posted with an empty string as obj.
        Message message = myHandler.obtainMessage();
        message.what = HANDLER_BACK;
        message.obj = "";
        myHandler.sendMessage(message);
    }

    //回传线路定位数据并关闭页面
    @JavascriptInterface
    public void setLineLocationData(String data) {
        // Parses the same way as openLineLocation, but returns the bean under "carTypeBean" as
        // this activity's result and then finishes. The activity that started this one with
        // startActivityForResult therefore receives it.
        CarTypeBean carTypeBean = (CarTypeBean) JsonUtils.fromJson(data, new TypeToken<CarTypeBean>() {
        }.getType());

        Intent intent = new Intent();
        intent.putExtra("carTypeBean", carTypeBean);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

}
