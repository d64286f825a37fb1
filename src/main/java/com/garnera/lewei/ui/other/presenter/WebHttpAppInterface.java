/*
 * Gives a page shown in a WebView a set of methods, marked with @JavascriptInterface, that it can
 * call. The page can show a dialog or a toast, close the hosting activity, or go back to the home
 * screen, optionally after storing a new session cookie. Every method acts on the activity passed
 * to the constructor. The dialog and the toast are built inside runOnUiThread; the finish and
 * goHome methods call the activity and HomeActivity directly from the calling thread.
 */
package com.garnera.lewei.ui.other.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.AppManager;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;

/**
 * 与h5交互工具类
 */
public class WebHttpAppInterface {
    /**
     * The activity every bridge method acts on. It is set once in the constructor and never
     * replaced.
     */
    BaseAppActivity context;
    public static final int HANDLER_GO_BACK = 1;
    public static final int RESULT_CONTACTS = 2;

    public WebHttpAppInterface(BaseAppActivity c) {
        context = c;
    }
    /**
     * The page calls in on the bridge's own thread, so the dialog is made on the activity's.
     */
    @JavascriptInterface
    public void showDialog(final String content) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(content).setNeutralButton(
                        "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int raw) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    @JavascriptInterface
    public void toast(final String content){
        // Posted to the UI thread in the same way as showDialog, so the toast is created on the
        // activity's thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,content,Toast.LENGTH_SHORT).show();
            }
        });
    }


    @JavascriptInterface
    public void finish(){
        // Closes only the hosting activity. Other activities in the task stay open.
        context.finish();
    }

    @JavascriptInterface
    public void finsh(){
        context.finish();
    }

    @JavascriptInterface
    public void finishApp(String path) {
        context.finish();
    }


    @JavascriptInterface
    public void goHome() {
        // AppManager is asked to finish OtherActivity before HomeActivity.returnToHome() runs.
        AppManager.getAppManager().finishActivity(OtherActivity.class);
        HomeActivity.returnToHome();
    }

    /**
     * Stores the token as the site's session_token_dd cookie and syncs it before returning home, so
     * later requests carry the new token.
     */
    @JavascriptInterface
    public void goHome(String token) {
        //刷新token
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(AppConfig.SERVER, "session_token_dd=" + token);
        CookieSyncManager.getInstance().sync();
        HomeActivity.returnToHome();
    }
}
