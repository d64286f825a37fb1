/*
 * A stateless static lookup. Both failure paths give "", so callers can show or compare the result
 * without a null check.
 */
package com.garnera.lewei.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this installed app.
 */
public class AppInfo {

    /**
     * The versionName of this package, or "" when the package manager cannot tell it.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
