// Stands in for the utility library's ToastUtils: short toasts on the application context, from any thread.
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

public class ToastUtils {
    public static void showShortToast(final CharSequence text) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
