/** Stand-in for the map SDK's SDKInitializer: remembers the application context and loads nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context;
    }

    /** The context given to initialize, used by the stand-ins that read resources. */
    public static Context getContext() {
        return context;
    }
}
