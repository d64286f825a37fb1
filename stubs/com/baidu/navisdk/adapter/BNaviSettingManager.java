/** Stand-in for the navigation SDK's BNaviSettingManager: keeps the navigation settings given. */
package com.baidu.navisdk.adapter;

import android.os.Bundle;

public class BNaviSettingManager {
    /**
     * Only stored; unlike the SDK's, these settings change nothing.
     */
    static int showTotalRoadConditionBar;
    static int voiceMode;
    static int realRoadCondition;
    static Bundle naviSdkParam;

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static void setNaviSdkParam(Bundle params) {
        naviSdkParam = params;
    }
}
