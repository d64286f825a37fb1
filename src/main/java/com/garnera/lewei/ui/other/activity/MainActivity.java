/*
 * Hosts the app's local web pages in a WebView and bridges them to native code. initView sets up
 * cookies and the WebView, loads the page chosen by the launch intent, checks for an app update,
 * and registers two broadcast receivers that onDestroy unregisters. Native events reach the page
 * as javascript: URLs for back, header buttons, pause and resume. The page reaches native code
 * through the object exposed as app. onNewIntent reruns handleIntent, so a reused activity can
 * switch pages.
 */
package com.garnera.lewei.ui.other.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.baseapp.AppManager;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.model.WebViewHandler;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.DialogUtil;
import com.garnera.lewei.util.FileUtil;
import com.garnera.lewei.util.WebViewConfig;
import com.garnera.lewei.widget.BaiduSDKReceiver;
import com.garnera.lewei.widget.ErrorLayout;

public class MainActivity extends BaseAppActivity implements View.OnClickListener {
	@Bind(R.id.headview)
	RelativeLayout headView;
	@Bind(R.id.webView)
	WebView webView;
	@Bind(R.id.error_layout)
	ErrorLayout errorLayout;
	WebViewHandler webViewHandler;
	private BaiduSDKReceiver baiduReceiver;

	/**
	 * Shows the login-error dialog on whichever activity is on top, which need not be this one.
	 * status defaults to 1001 when the broadcast carries none, and nothing is shown if the top
	 * activity is not a BaseAppActivity.
	 */
	BroadcastReceiver reloginReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.garnera.lewei.RECEIVER_ERROR_RELOGIN".equals(intent.getAction())) {
				int status = intent.getIntExtra("status", 1001);
				Activity aty = AppManager.getAppManager().currentActivity();
				if(aty instanceof BaseAppActivity){
					DialogUtil.showLoginErrorDialog((BaseAppActivity)aty, status);
				}
			}
		}
	};


	private void handleIntent(Intent intent) {
		if (intent == null) {
			intent = getIntent();
		}
		if (intent != null) {
			String path = intent.getStringExtra("url");
			boolean isLoad = intent.getBooleanExtra("isLoad", true);
			boolean isClearcache = intent.getBooleanExtra("clearcache", false);
			boolean isHideBack = intent.getBooleanExtra("backHide", false);
			if(path == null || "".equals(path)){
				path = AppState.isLoggedIn()?"index.html":"view/user/login.html";
			}
			if (isLoad) {
				webView.loadUrl("file://"+ FileUtil.getFilesDirPath(this) +"/wx2/"+path);
			}
			if (isClearcache) {
				// The true argument makes clearCache remove disk cache files as well as the
				// in-memory cache.
				webView.clearCache(true);
				webView.reload();
			}

			headView.setVisibility(path.contains("login.html")?View.GONE:View.VISIBLE);
			headView.findViewById(R.id.but_back).setVisibility(isHideBack?View.INVISIBLE:View.VISIBLE);

		}
	}

	@SuppressLint("NewApi")
	private void initWebView() {
		// createInstance must come before the CookieSyncManager.getInstance call below, which
		// fails without it.
		CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
		CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
		cookieManager.setAcceptFileSchemeCookies(true);
		cookieManager.setAcceptCookie(true);// 允许接受 cookies
		cookieManager.setCookie(AppConfig.SERVER, "source=android");
		cookieManager.setCookie(AppConfig.SERVER, "domain="+AppConfig.DOMAIN+";source=android");

		CookieSyncManager.getInstance().sync(); // To set/ change cookies & may be wan to retrieve cookies
		// setAcceptThirdPartyCookies exists only from API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
		webView.setBackgroundColor(getResources().getColor(android.R.color.white));
		WebViewConfig.configure(this,webView);
		// webViewHandler must exist before the bridge is added, since WebAppInterface receives it.
		// Page script then reaches that interface under the name app.
		webViewHandler = new WebViewHandler(this, webView);
		webView.addJavascriptInterface(new WebAppInterface(this, webViewHandler), "app");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {

		initWebView();

		// Must follow initWebView, which creates webViewHandler and configures the WebView that
		// handleIntent loads into and checkAppUpdate uses.
		handleIntent(null);

		webViewHandler.checkAppUpdate();

		if(AppState.isLoggedIn())
			ApiClient.getInstance().bindClient(this);

		//动态注册广播
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.garnera.lewei.RECEIVER_ERROR_RELOGIN");
		registerReceiver(reloginReceiver, iFilter);

		// 注册 SDK 广播监听者
		IntentFilter iFilter2 = new IntentFilter();
		iFilter2.addAction("permission check ok");
		iFilter2.addAction("permission check error");
		iFilter2.addAction("network error");
		baiduReceiver = new BaiduSDKReceiver();
		registerReceiver(baiduReceiver, iFilter2);

		// Only the presence of isJump is checked, not its value. The retry hides the error layout
		// and reloads the page.
		if(getIntent().hasExtra("isJump")){
			checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
				@Override
				public void retry() {
					errorLayout.setVisibility(View.GONE);
					webView.reload();
				}
			});
		}
	}



	@Override
	public void onBackPressed(){
		if (webView.getUrl() != null && webView.getUrl().startsWith("file:///")) {
			webView.loadUrl("javascript:worf.app.goBack()");
		}
		else if(webView.getUrl() != null && webView.getUrl().startsWith("http") && webView.canGoBack()){
			 webView.goBack();
		}else{
			finish();
		}
	}


	@OnClick({R.id.but_back, R.id.head, R.id.but_right, R.id.but_action})
	@Override
	public void onClick(View v) {
		// but_back goes back as the system's back does; head is bound to this method but falls to
		// default, so a tap on it does nothing here.
		switch (v.getId()) {
			case R.id.but_back:
				onBackPressed();
				break;
			case R.id.but_right:
				webView.loadUrl("javascript:worf.app.rightClick()");
				break;
			// but_action runs the same page script as but_right.
			case R.id.but_action:
				webView.loadUrl("javascript:worf.app.rightClick()");
				break;
			default:
				break;
		}
	}





	@Override
	protected void onDestroy() {
		// Destroys the WebView, then unregisters both receivers that initView registered.
		webView.destroy();
		unregisterReceiver(reloginReceiver);
		unregisterReceiver(baiduReceiver);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// handleIntent gets the new intent directly, because getIntent() still returns the launch
		// intent when setIntent is not called.
		handleIntent(intent);
	}
	@Override
	public void onPause() {
		// Fires the page's pause handlers on document before the activity pauses; onResume fires
		// resume the same way.
		webView.loadUrl("javascript:$(document).triggerHandler('pause')");
		super.onPause();
	}

	@Override
	public void onResume() {
		webView.loadUrl("javascript:$(document).triggerHandler('resume')");
		super.onResume();
	}

}
