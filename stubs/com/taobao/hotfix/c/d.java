/** Stand-in for the hot-fix SDK's logger: debug and info only when debug is on; a Throwable argument is logged with its trace. */
package com.taobao.hotfix.c;

import android.util.Log;

public class d {
    private static volatile boolean debug;

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static void b(String tag, String message, Object... args) {
        if (debug) {
            Log.d(tag, text(message, args), error(args));
        }
    }

    public static void c(String tag, String message, Object... args) {
        if (debug) {
            Log.i(tag, text(message, args), error(args));
        }
    }

    public static void d(String tag, String message, Object... args) {
        Log.w(tag, text(message, args), error(args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, text(message, args), error(args));
    }

    private static String text(String message, Object[] args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        if (args != null) {
            for (Object arg : args) {
                if (!(arg instanceof Throwable)) {
                    sb.append(' ').append(arg);
                }
            }
        }
        return sb.toString();
    }

    private static Throwable error(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }
}
