/*
 * Turns messages posted with WebAppInterface codes into native actions for a WebView screen. It
 * loads local pages, answers the page by calling named global JavaScript functions through
 * javascript: URLs, drives the title bar and search box, shows photos, reports and clears the
 * cache, reverse-geocodes coordinates and opens the install-info screen. handleMessage is the
 * single entry point, and each case casts msg.obj to the type that code expects. Update checks
 * form a chain: checkAppUpdate asks about the app, and only a "false" needUpdate answer leads on
 * to checkH5Update for the web bundle. State kept across messages is the back-press timestamp, the
 * current search watcher and the ifToast flag.
 */
package com.garnera.lewei.ui.other.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.CacheUtil;
import com.garnera.lewei.util.DialogUtil;
import com.garnera.lewei.util.FileUtil;
import com.garnera.lewei.util.ImageUtils;
import com.garnera.lewei.util.MapUtils;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CheckAppUpdateBean;
import com.garnera.lewei.bean.gbean.CheckH5UpdateBean;
import com.garnera.lewei.bean.nbean.ImageCallback;
import com.garnera.lewei.bean.nbean.SearchCallback;
import com.garnera.lewei.bean.nbean.TitleBarModel;
import com.garnera.lewei.ui.installmgr.activity.InstallInfoActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The handler is built with Handler's no-argument constructor, so messages run on the looper of
 * the thread that created it. That thread must be the UI thread, because every case touches views
 * or the WebView.
 */
@SuppressLint("CutPasteId")
public class WebViewHandler extends Handler {

    private static final String TAG = "WebViewHandler";
    private static boolean isUpdate = true;
    private BaseAppActivity context;
    private WebView myWebView;
    private RelativeLayout headview;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime = 0;
    private int zipCode = 0;
    private String zipUrl = "";
    /**
     * Maps the icon names the page sends in a TitleBarModel to drawable resources; any name not in
     * this map hides the action icon.
     */
    private HashMap<String, Integer> rightIconMap = new HashMap<>();
    /**
     * Push client whose client id is sent to the page on login and logout.
     */
    private PushManager pm;
    /**
     * Set only by HANDLER_GETUPDATECALL so that a check the user started can report "already
     * latest"; checkH5Update clears it only on its no-update branch.
     */
    private boolean ifToast = false;
    /** The search box's watcher for the page's last search call; a new call replaces it. */
    private TextWatcher searchWatcher;

    /**
     * The activity must have a view with id headview, because the login-title case hides it
     * without a null check.
     */
    public WebViewHandler(BaseAppActivity context, WebView webView) {
        this.context = context;
        this.myWebView = webView;
        this.headview = (RelativeLayout) context.findViewById(R.id.headview);
        // Each icon has a plain key and a "_pressed" key, so the page can ask for either state by
        // name.
        rightIconMap.put("me", R.drawable.icon_me);
        rightIconMap.put("me_pressed", R.drawable.icon_me_pressed);
        rightIconMap.put("list", R.drawable.icon_list);
        rightIconMap.put("list_pressed", R.drawable.icon_list_pressed);
        rightIconMap.put("search", R.drawable.btn_sousuo_normal);
        rightIconMap.put("search_pressed", R.drawable.btn_sousuo_pressed);
        rightIconMap.put("filter", R.drawable.icon_filter);
        rightIconMap.put("filter_pressed", R.drawable.icon_filter_pressed);
        pm = PushManager.getInstance();
        Log.d(TAG, "WebViewHandler: cid =" + pm.getClientid(context));
    }

    @Override
    @SuppressLint("NewApi")
    public void handleMessage(Message msg) {
        // Cases that reply to the page quote their argument with JSONObject.quote, which yields a
        // double-quoted, escaped JavaScript string literal that can sit inside a javascript: URL.
        switch (msg.what) {
            case 999:
                // Chooses the start page by login state: index.html when logged in, the login page
                // otherwise. Both are read from the wx2 folder under the app's files directory.
                String url = AppState.isLoggedIn() ? "index.html" : "view/user/login.html";
                this.myWebView.loadUrl("file://" + FileUtil.getFilesDirPath(context) + "/wx2/" + url);
                break;
            case WebAppInterface.HANDLER_GO_BACK:
                // msg.obj is a Boolean; when it is false the back request is ignored.
                if ((boolean) msg.obj) {
                    // Double-press exit: a press at t=5000 with exitTime 0 shows the toast and
                    // sets exitTime to 5000. A second press at 6500 (1500 ms later) exits the app,
                    // while a press at 7500 (2500 ms later) only shows the toast again.
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        context.showShortToast(R.string.exit_info);
                        exitTime = System.currentTimeMillis();
                    } else {
                        AppManager.getAppManager().AppExit(context, false);
                    }
                }
                break;
            case WebAppInterface.HANDLER_LOGIN_CALL:
                // Hands the push client id to the page's bindClientId function after login.
                this.myWebView.loadUrl("javascript:bindClientId(" + JSONObject.quote(pm.getClientid(context)) + ")");
                break;
            case WebAppInterface.HANDLER_GETCITY_CALL:
                // Replies with the city of the last stored location from AppState.
                String city = AppState.getInstance().getLastLocation().getCity();
                myWebView.loadUrl("javascript:getCityCallBack(" + JSONObject.quote(city) + ")");
                break;
            case WebAppInterface.HANDLER_HISTORY_BACK:
                String backurl = (String) msg.obj;
                String oldUrl = myWebView.getUrl();
                // Closes this activity unless the current URL starts with the given prefix. For
                // example, a current URL of ".../index.html?tab=1" with prefix ".../index.html"
                // keeps the screen open.
                if (!oldUrl.startsWith(backurl)) {
                    AppManager.getAppManager().finishActivity(context);
                }
                break;
            case WebAppInterface.HANDLER_SHARE_SUCCESS:
                String shareUrl = (String) msg.obj;
                myWebView.loadUrl("javascript:shareCallback(" + JSONObject.quote(shareUrl) + ")");
                break;
            case WebAppInterface.HANDLER_UPDATE_RIGHT_BUT:
                // Changes only the right button's text and icon. Unlike HANDLER_SET_TITLE, it does
                // not force the button visible.
                TitleBarModel model = (TitleBarModel) msg.obj;
                TextView tv_but_right = (TextView) context.findViewById(R.id.but_right);
                if (tv_but_right != null) {
                    tv_but_right.setText(model.rightButText);
                }
                ImageView iv_action = (ImageView) context.findViewById(R.id.but_action);
                // The action icon is shown only when the page names a key present in rightIconMap;
                // otherwise it is hidden with GONE.
                if (iv_action != null && model.icon != null && "" != model.icon && rightIconMap.containsKey(model.icon)) {
                    iv_action.setImageResource(rightIconMap.get(model.icon));
                    iv_action.setVisibility(View.VISIBLE);
                } else {
                    if (iv_action != null) {
                        iv_action.setVisibility(View.GONE);
                    }
                }
                break;
            case WebAppInterface.HANDLER_SET_TITLE:
                TitleBarModel titleBar = (TitleBarModel) msg.obj;
                View imageView = context.findViewById(R.id.but_back);
                if (imageView != null) {
                    // INVISIBLE keeps the back button's space in the layout, so the title does not
                    // shift when it is hidden.
                    imageView.setVisibility(titleBar.backHide ? View.INVISIBLE : View.VISIBLE);
                }
                TextView tv_head2 = (TextView) context.findViewById(R.id.head);
                if (tv_head2 != null) {
                    tv_head2.setText(titleBar.title);
                }
                TextView tv_but_right2 = (TextView) context.findViewById(R.id.but_right);
                if (tv_but_right2 != null) {
                    tv_but_right2.setText(titleBar.rightButText);
                    tv_but_right2.setVisibility(View.VISIBLE);
                }
                // A page titled with the login title hides the whole header bar.
                if ("用户登录".equals(titleBar.title)) {
                    headview.setVisibility(View.GONE);
                }
                ImageView iv_action1 = (ImageView) context.findViewById(R.id.but_action);
                if (iv_action1 != null && titleBar.icon != null && "" != titleBar.icon && rightIconMap.containsKey(titleBar.icon)) {
                    iv_action1.setImageResource(rightIconMap.get(titleBar.icon));
                    iv_action1.setVisibility(View.VISIBLE);
                } else {
                    if (iv_action1 != null) {
                        iv_action1.setVisibility(View.GONE);
                    }
                }
                break;
            case WebAppInterface.HANDLER_IMAGE_CACHE:
                ImageCallback imageCallback = (ImageCallback) msg.obj;
                // callBackJs is inserted into the script as given and only the file path is
                // quoted, so the page decides which function receives the cached image path.
                this.myWebView.loadUrl("javascript:" + imageCallback.callBackJs + "(" + JSONObject.quote(imageCallback.filePath) + ");");
                Log.i(TAG, "handleMessage: " + imageCallback.callBackJs + "('" + imageCallback.filePath + "');");
                break;
            case WebAppInterface.HANDLER_LOG_OUT:
                String logoutCallback = (String) msg.obj;
                // msg.obj names the logout callback function, which receives the push client id.
                this.myWebView.loadUrl("javascript:" + logoutCallback + "(" + JSONObject.quote(pm.getClientid(context)) + ");");
                break;
            case WebAppInterface.HANDLER_SEARCH:
                final SearchCallback search = (SearchCallback) msg.obj;
                String placeholder = search.placeholder;
                final String searchCallback = search.callback;
                Log.i(TAG, "handleMessage: " + placeholder + searchCallback);
                final RelativeLayout search_view = (RelativeLayout) context.findViewById(R.id.search_view);
                final EditText et_search = (EditText) context.findViewById(R.id.et_search);
                TextView cancel = (TextView) context.findViewById(R.id.et_search_cancle);
                // Every search message reuses the same EditText and replaces its listeners, so
                // only the latest placeholder and callback take effect.
                search_view.setVisibility(View.VISIBLE);
                // Losing focus hides the soft keyboard for this field.
                et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {//失去焦点
                            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0); //强制隐藏键盘
                        }
                    }
                });
                et_search.setHint(placeholder);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!"".equals(et_search.getText())) {
                            et_search.setText("");
                        }
                        search_view.setVisibility(View.INVISIBLE);
                        // On cancel the page's search is called with an empty string instead of
                        // the text/callback object that typing sends.
                        myWebView.loadUrl("javascript:worf.web.search(\"" + "" + "\");");
                    }
                });
                // Drops the watcher from the previous search message before adding a new one.
                // Without this, watchers would pile up and each keystroke would call the page once
                // per earlier message.
                et_search.removeTextChangedListener(searchWatcher);
                et_search.addTextChangedListener(searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing "ab" with callback "onSearch" sends
                        // worf.web.search({"text":"ab","callback":"onSearch"}), one call per text
                        // change.
                        String str = "{\"text\":" + JSONObject.quote(String.valueOf(s)) + ",\"callback\":" + JSONObject.quote(searchCallback) + "}";
                        Log.i(TAG, "onTextChanged: str" + str);
                        myWebView.loadUrl("javascript:worf.web.search(" + str + ");");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action sends the current text; other editor
                        // actions do nothing here.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String str = "{\"text\":" + JSONObject.quote(String.valueOf(v.getText())) + ",\"callback\":" + JSONObject.quote(searchCallback) + "}";
                            myWebView.loadUrl("javascript:worf.web.search(" + str + ");");
                        }
                        // Returning false leaves the editor action to the default IME handling as
                        // well.
                        return false;
                    }
                });
                break;
            case WebAppInterface.HANDLER_GETVERNAMECALL:
                //获取app版本信息
                HashMap<String, Object> map = new HashMap<>();
                // The map holds whatever common request parameters ApiClient adds; it is
                // serialized to JSON and then quoted, so the page receives a JSON string it must
                // parse itself.
                ApiClient.getInstance().addCommonParams(map);
                String info = new Gson().toJson(map);
                this.myWebView.loadUrl("javascript:getVerNameCallBack(" + JSONObject.quote(info) + ")");
                break;
            case WebAppInterface.HANDLER_GETUPDATECALL:
                // Marks this check as user-started before the chain runs, so a no-update result
                // from checkH5Update shows a toast.
                ifToast = true;
                checkAppUpdate();
                break;
            case WebAppInterface.HANDLER_BROWSEPHOTO:
                String path = (String) msg.obj;
                // URLs starting with "http" load through the image loader; anything else is read
                // as a local file path. Both branches require the hosting activity to be an
                // OtherActivity, because its photoView is used.
                if (path.startsWith("http")) {
                    ImageLoaderUtils.display(context, ((OtherActivity) context).photoView, path);
                } else {
                    Drawable d = ImageUtils.getDrawable(path);
                    ((OtherActivity) context).photoView.setImageDrawable(d);
                }
                ((OtherActivity) context).photoView.setVisibility(View.VISIBLE);
                break;
            case WebAppInterface.HANDLER_GETDATASIZE:
                // The page's getDataSizeCallBack receives the total cache size as the string
                // CacheUtil returns.
                String size = CacheUtil.getTotalCacheSize(context.getApplicationContext());
                myWebView.loadUrl("javascript:getDataSizeCallBack(" + JSONObject.quote(size) + ")");
                break;
            case WebAppInterface.HANDLER_CLEARDATA:
                CacheUtil.clearAllCache(context.getApplicationContext());
                // The size is read again after clearing and sent through the same callback, so the
                // page shows the new figure.
                String size1 = CacheUtil.getTotalCacheSize(context.getApplicationContext());
                myWebView.loadUrl("javascript:getDataSizeCallBack(" + JSONObject.quote(size1) + ")");
                Toast.makeText(context, "清除成功！", Toast.LENGTH_SHORT).show();
                break;
            case WebAppInterface.HANDLER_GETADDRESS:
                String loc = (String) msg.obj;
                try {
                    // msg.obj is a JSON string with "longitude" and "latitude". A missing key
                    // leaves "" and Double.parseDouble("") throws, so bad input always ends in the
                    // fallback reply below.
                    JSONObject jobj = new JSONObject(loc);
                    String longitude = "";
                    if (jobj.has("longitude")) {
                        longitude = jobj.getString("longitude");
                    }
                    String latitude = "";
                    if (jobj.has("latitude")) {
                        latitude = jobj.getString("latitude");
                    }
                    LatLng ll = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    // Reverse geocoding is asynchronous; the address reaches the page later, in
                    // onGetReverseGeoCodeResult.
                    MapUtils.reverseGeocode(ll, new OnGetGeoCoderResultListener() {
                        public void onGetGeoCodeResult(GeoCodeResult result) {
                        }

                        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                            myWebView.loadUrl("javascript:getAddressCallback(" + JSONObject.quote(result.getAddress()) + ")");
                        }
                    });
                } catch (Exception e) {
                    // Replies with a fixed "unknown" address when parsing fails.
                    myWebView.loadUrl("javascript:getAddressCallback('" + "未知" + "')");
                }
                break;
            case WebAppInterface.HANDLER_GOINSTALLINFO:
                //设备信息
                String deviceInfo = (String) msg.obj;
                // Defaults apply when a key is absent: eqId -1 and canupdate false are passed on
                // as they are.
                int eqId = -1;
                boolean canupdate = false;
                try {
                    JSONObject jobj = new JSONObject(deviceInfo);
                    if (jobj.has("eqId")) {
                        eqId = jobj.getInt("eqId");
                    }
                    if (jobj.has("canupdate")) {
                        canupdate = jobj.getBoolean("canupdate");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "获取信息失败", Toast.LENGTH_SHORT).show();
                    // A parse failure shows a toast and returns, which also skips
                    // super.handleMessage below.
                    return;
                }
                InstallInfoActivity.start(context, eqId, canupdate);
                break;
            case WebAppInterface.HANDLER_BACK:
                //返回
                myWebView.loadUrl("javascript:worf.app.goBack();");
                break;
        }
        // Handler's base handleMessage does nothing, so this call adds no behaviour.
        super.handleMessage(msg);
    }


    /**
     * Sends the web bundle version stored under the shared-preferences key "zipCode" and shows the
     * update dialog when the server reports a newer bundle.
     */
    private void checkH5Update() {
        final int versionCode = SPUtils.getSharedIntData(context, "zipCode");
        ApiClient.getInstance().checkH5Update(context, versionCode)
                .compose(RxSchedulers.<CheckH5UpdateBean>io_main())
                .subscribe(new RxSubscriber<CheckH5UpdateBean>(context, false) {
                    @Override
                    protected void _onError(String message) {
                        //拿到错误状态
                        Log.i("CheckAppUpdateInfo", "onCallBack: " + message);
                    }

                    @Override
                    protected void _onNext(CheckH5UpdateBean checkH5UpdateBean) {
                        // A reply counts only when status is 1 and data is present; anything else
                        // is logged.
                        if (checkH5UpdateBean.getStatus() == 1 && checkH5UpdateBean.getData() != null) {
                            CheckH5UpdateBean.DataBean data = checkH5UpdateBean.getData();
                            // needUpdate is a string: "true" offers the update, "false" may toast,
                            // and any other value does nothing.
                            if (data.getNeedUpdate() != null && "true".equals(data.getNeedUpdate())) {
                                if (data.getCurrentVersion() != null) {
                                    CheckH5UpdateBean.DataBean.CurrentVersionBean currentVersion = data.getCurrentVersion();
                                    String downLoadUrl = currentVersion.getUpgradeURL();
                                    // The version code arrives as a string and is parsed to an int
                                    // for the dialog.
                                    DialogUtil.showUpdateDialog(context, Integer.parseInt(currentVersion.getVersionCode()), downLoadUrl);
                                } else {
                                    Log.i("CheckAppUpdateInfo", "onCallBack:h5暂无升级版本！");
                                }
                            } else if (data.getNeedUpdate() != null && "false".equals(data.getNeedUpdate())) {
                                // The toast appears only for a user-started check, and clearing
                                // the flag keeps later checks silent.
                                if (ifToast) {
                                    Log.i("CheckAppUpdateInfo", "onCallBack: h5暂无升级版本！");
                                    context.showShortToast("当前已是最新版本");
                                    ifToast = false;
                                }
                            }
                        } else {
                            //拿到错误状态
                            Log.i("CheckAppUpdateInfo", "onCallBack: " + checkH5UpdateBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Public entry point of the update chain; besides HANDLER_GETUPDATECALL, other code may call
     * it directly with ifToast left false.
     */
    public void checkAppUpdate() {
        ApiClient.getInstance().checkAppUpdate(context)
                .compose(RxSchedulers.<CheckAppUpdateBean>io_main())
                .subscribe(new RxSubscriber<CheckAppUpdateBean>(context, false) {
                    @Override
                    protected void _onError(String message) {
                        //拿到错误状态
                        Log.i("CheckAppUpdateInfo", "onCallBack: " + message);
                    }

                    @Override
                    protected void _onNext(CheckAppUpdateBean checkAppUpdateBean) {
                        // Same reply shape as the bundle check: status 1 with non-null data,
                        // otherwise the server message is logged.
                        if (checkAppUpdateBean.getStatus() == 1 && checkAppUpdateBean.getData() != null) {
                            CheckAppUpdateBean.DataBean data = checkAppUpdateBean.getData();
                            if (data.getNeedUpdate() != null && "true".equals(data.getNeedUpdate())) {
                                if (data.getCurrentVersion() != null) {
                                    CheckAppUpdateBean.DataBean.CurrentVersionBean currentVersion = data.getCurrentVersion();
                                    String downLoadUrl = currentVersion.getUpgradeUrl();
                                    // forceUpdate is read as the string "true"; any other value
                                    // gives an optional upgrade.
                                    DialogUtil.showUpgradeDialog(context, Integer.parseInt(currentVersion.getVersionCode()), downLoadUrl, "true".equals(data.getForceUpdate()));
                                } else {
                                    Log.i("CheckAppUpdateInfo", "onCallBack: 更新版本数据空！");
                                }
                            } else if (data.getNeedUpdate() != null && "false".equals(data.getNeedUpdate())) {
                                //判断是否升级h5
                                checkH5Update();
                            } else {
                                // Reached when needUpdate is null or neither "true" nor "false".
                                Log.i("CheckAppUpdateInfo", "onCallBack: 无更新apk文件！");
                            }
                        } else {
                            //拿到错误状态
                            Log.i("CheckAppUpdateInfo", "onCallBack: " + checkAppUpdateBean.getMessage());
                        }
                    }
                });
    }
}
