/** Stand-in for the navigation SDK's BaiduNaviCommonModule: the guide screen as a module, run by BNRouteGuideManager; it handles no keys itself. */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class BaiduNaviCommonModule {
    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        view = BNRouteGuideManager.getInstance().onCreate(activity, listener);
    }

    public View getView() {
        return view;
    }

    /** Answers "module.ret" false: the caller's own key handling goes on. */
    public void setModuleParams(int type, Bundle params) {
        params.putBoolean("module.ret", false);
    }

    public void onBackPressed(boolean fromUser) {
        BNRouteGuideManager.getInstance().onBackPressed(fromUser);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
    }

    public void onStart() {
        BNRouteGuideManager.getInstance().onStart();
    }

    public void onResume() {
        BNRouteGuideManager.getInstance().onResume();
    }

    public void onPause() {
        BNRouteGuideManager.getInstance().onPause();
    }

    public void onStop() {
        BNRouteGuideManager.getInstance().onStop();
    }

    public void onDestroy() {
        BNRouteGuideManager.getInstance().onDestroy();
    }
}
