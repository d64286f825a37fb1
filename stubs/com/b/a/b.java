/** Stand-in for the analytics SDK's entry (obfuscated com.b.a.b): takes the scenario and debug switch and sends nothing. */
package com.b.a;

import android.content.Context;
import android.util.Log;

public class b {
    private static boolean debug;

    /** Scenario types. */
    public enum a {
        E_UM_NORMAL
    }

    public static void a(Context context, a scenario) {
        if (debug) {
            Log.d("Analytics", "scenario " + scenario + " for " + context.getPackageName());
        }
    }

    public static void a(boolean debugMode) {
        debug = debugMode;
    }
}
