/** Stand-in for the filter library's UI util: dp to px. */
package com.baiiu.filter.c;

import android.content.Context;

public class c {
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
