/*
 * Holds app-wide session state behind a lazily created singleton. The login flag, session token
 * and phone number go to shared preferences through SPUtils. The last location, a string list and
 * the install/upgrade state stay in memory. init compares the stored version name with the running
 * one once, and hasVersionChange reports the result.
 */
package com.garnera.lewei.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.location.BDLocation;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.bean.gbean.LoginBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppState {
	
	private List<String> stringList;
	
	private static AppState instance;
	
	private static Context appContext;
	
	private boolean initialized = false;
	
	private BDLocation lastLocation;

	private SharedPreferences prefs;

	/**
	 * 1 means first install, 2 a changed version and 3 no change. It stays 3 until init runs, so
	 * hasVersionChange returns false before then.
	 */
	private int versionState = 3;

	private AppState() {
		// This static field is set only here, so the static setLoggedIn and isLoggedIn see a null
		// context until the first getInstance call.
		appContext = LwApplication.getAppContext();
	}
	
	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}
	
	public static void setLoggedIn(boolean loggedIn) {
		SPUtils.setSharedBooleanData(appContext, "logined", loggedIn);
	}
	
	public static boolean isLoggedIn() {
		return SPUtils.getSharedBooleanData(appContext, "logined");
	}

	/**
	 * 返回当前程序版本名
	 */
	public static String getVersionName() {
		Context context = LwApplication.getAppContext();
		// Any exception from the package lookup is printed, and the empty string is returned
		// instead.
		String version = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	private void initVersionState() {
		prefs = appContext.getSharedPreferences("mode", 0);
		String lastVersion = prefs.getString("lastVersion", "");
		String nowVersion = getVersionName();

		// An empty stored value marks the first run. In both storing branches the running version
		// is saved: stored "1.0" and running "1.1" gives state 2 and saves "1.1", so the next
		// launch gives state 3.
		if (TextUtils.isEmpty(lastVersion)) {
			versionState = 1;// 首次安装
			prefs.edit().putString("lastVersion", nowVersion).commit();

		} else if (!nowVersion.equals(lastVersion)) {
			versionState = 2;// 版本改变
			prefs.edit().putString("lastVersion", nowVersion).commit();
		} else {
			versionState = 3;// 无变化
		}
	}
	
	public void setLastLocation(BDLocation loc) {
		lastLocation = loc;
	}
	
	/**
	 * Puts the session token and account into WebView cookies of the platform's site
	 * (AppConfig.SERVER). It also persists them and then marks the user as logged in.
	 */
	public void saveLoginInfo(LoginBean.DataBean login) {
		final String sessionToken = login.getSessionToken();
		final String userAccount = login.getUserAccount();
		CookieSyncManager.createInstance(appContext);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(AppConfig.SERVER, "session_token_dd=" + sessionToken);
		cookieManager.setCookie(AppConfig.SERVER, "userAccount=" + userAccount);
		// The sync flushes the two cookies so a WebView loaded afterwards sends them to
		// AppConfig.SERVER.
		CookieSyncManager.getInstance().sync();
		SPUtils.setSharedStringData(appContext, "sessionToken", sessionToken);// 全局保存sessionToken
		SPUtils.setSharedStringData(appContext, "phoneNum", login.getTelephone());// 全局保存手机号
        AppState.setLoggedIn(true);
	}
	
	public void setStringList(List<String> stringList) {
		this.stringList = stringList;
	}
	
	public void init() {
		// The flag makes init run once: the version comparison and its preference write happen
		// only on the first call.
		if (!initialized) {
			initialized = true;
			initVersionState();
		}
	}
	
	public boolean isWx2Downloaded() {
		final String wx2Path = LwApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + "wx2";
		return FileUtil.fileIsExists(wx2Path);
	}

	public boolean hasVersionChange() {
		return versionState != 3;
	}

	public String getSessionToken() {
		return SPUtils.getSharedStringData(appContext, "sessionToken");
	}

	public List<String> getStringList() {
		return getStringListOrEmpty();
	}
	
	public BDLocation getLastLocation() {
		return lastLocation;
	}
	
	public List<String> getStringListOrEmpty() {
		// A null list yields a new empty list on each call, and that list is not stored, so items
		// added to it are not kept here.
		return stringList == null ? new ArrayList<String>() : stringList;
	}
	
}
