// Stands in for the MVP library's LogUtils: debug logging.
package com.jaydenxiao.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
