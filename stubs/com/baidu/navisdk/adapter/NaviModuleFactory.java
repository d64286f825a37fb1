/** Stand-in for the navigation SDK's NaviModuleFactory: its module manager makes the common navigation module. */
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {
    private static final NaviModuleFactory MANAGER = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return MANAGER;
    }

    public BaiduNaviCommonModule getNaviCommonModule(int moduleType, Activity activity, int naviType,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}
