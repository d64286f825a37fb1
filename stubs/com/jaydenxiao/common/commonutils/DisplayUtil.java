// Stands in for the MVP library's DisplayUtil: dp conversion and screen size.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
