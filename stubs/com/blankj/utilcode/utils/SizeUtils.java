// Stands in for the utility library's SizeUtils: dp to px with the system display density.
package com.blankj.utilcode.utils;

import android.content.res.Resources;

public class SizeUtils {
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
