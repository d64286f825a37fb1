/*
 * Every public method funnels into show, which builds the ConfirmDialog, wires its two buttons to
 * optional listeners and shows it at once. Each public method picks the texts and listeners: an
 * upgrade hands off to UpdateService, a page update to UpdateActivity, and a lost login to cookie
 * clearing and CheckPwdActivity. loginErrorDialog is the only shared state; it keeps parallel
 * failures from stacking dialogs.
 */
package com.garnera.lewei.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.activity.CheckPwdActivity;
import com.garnera.lewei.ui.other.activity.UpdateActivity;
import com.garnera.lewei.ui.other.activity.UpdateService;
import com.garnera.lewei.widget.ConfirmDialog;
import com.garnera.lewei.widget.PopupDialog;

/**
 * The app's prompts, all shown as ConfirmDialog. A button closes its dialog before the action
 * given for it runs.
 */
public class DialogUtil {

    /** The login-error dialog on screen, so that several failed replies show it only once. */
    private static ConfirmDialog loginErrorDialog;

    /**
     * Asks to confirm msg; 确定 runs onOk, 取消 only closes.
     */
    public static void showConfirmDialog(Context context, String msg, final DialogInterface.OnClickListener onOk) {
        // No title is passed, and the cancel listener is null, so 取消 only closes.
        show(context, null, msg, "确定", "取消", onOk, null);
    }

    /**
     * Offers the new app version. 立即更新 downloads the APK at url in UpdateService, which
     * installs it when done; the file is named after the app and versionCode, so an older
     * download is never taken for it. With force there is no way to decline.
     */
    public static void showUpgradeDialog(final Activity activity, int versionCode, final String url, boolean force) {
        // The app's label and versionCode joined by "_". For example, a label X and versionCode 12
        // give "X_12".
        final String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "_" + versionCode;
        // When forced, cancelText is null, so the dialog has only the update button.
        show(activity, "发现新版本", force ? "发现新版本，请更新后使用" : "发现新版本，是否立即更新？",
                "立即更新", force ? null : "以后再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is already dismissed when this runs.
                        UpdateService.startUpdate(activity, appName, url);
                    }
                }, null);
    }

    /**
     * Offers a new version of the H5 pages. 立即更新 opens UpdateActivity, which downloads the
     * zip at url and stores versionCode as the installed page version.
     */
    public static void showUpdateDialog(final Activity activity, final int versionCode, final String url) {
        show(activity, "发现新版本", "页面资源有更新，是否立即更新？", "立即更新", "以后再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateActivity.start(activity, url, versionCode);
                    }
                }, null);
    }

    /**
     * A question with two answers: okText runs ok, cancelText runs cancel.
     */
    public static void showTwoButtonDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                           DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        show(activity, title, msg, okText, cancelText, ok, cancel);
    }

    /**
     * Asks to confirm msg and reports the answer to listener.
     */
    public static void showCallbackDialog(Activity activity, String title, String msg, PopupDialog.PopupDialogListener listener) {
        // The button texts are fixed here; listener gets onConfirm or onCancel.
        showCustomDialog(activity, title, msg, "确定", "取消", listener);
    }

    /**
     * Like showCallbackDialog with own button texts. An empty okText keeps the dialog's own
     * label; an empty cancelText leaves only the confirm button.
     */
    public static void showCustomDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                        final PopupDialog.PopupDialogListener listener) {
        // listener must not be null: both wrappers call it without a check.
        show(activity, title, msg, okText, cancelText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                });
    }

    /**
     * Tells that the login is no longer valid (reply status 1000, 1001 or 1002). 重新登录 clears
     * the login, as logging out does, and opens CheckPwdActivity.
     */
    public static void showLoginErrorDialog(final BaseAppActivity activity, int status) {
        // status is only logged; every status gets the same dialog.
        Log.i("DialogUtil", "login error, status " + status);
        // While a login-error dialog is showing, later calls return without replacing it.
        if (loginErrorDialog != null && loginErrorDialog.isShowing()) {
            return;
        }
        // A null cancelText leaves 重新登录 as the only way out.
        loginErrorDialog = show(activity, "提示", "登录信息已失效，请重新登录", "重新登录", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared first, so the next failed reply can show the dialog again.
                        loginErrorDialog = null;
                        // createInstance must come before CookieSyncManager.getInstance, which
                        // fails when no instance exists.
                        CookieSyncManager.createInstance(activity);
                        // Overwrites the stored session cookie for the server with an empty value.
                        CookieManager.getInstance().setCookie(AppConfig.SERVER, "session_token_dd=");
                        // Flushes the cookie change to storage before the next screen opens.
                        CookieSyncManager.getInstance().sync();
                        AppState.setLoggedIn(false);
                        CheckPwdActivity.start(activity);
                    }
                }, null);
    }

    /**
     * Shows a ConfirmDialog. A null or empty cancelText leaves only the confirm button; the
     * dialog cannot be closed by Back or by touching outside.
     */
    private static ConfirmDialog show(Context context, String title, String msg, String okText, String cancelText,
                                      final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
        // The listener must reach a dialog that build() has not made yet. A final one-element
        // array is filled after build, and the callbacks read it later.
        final ConfirmDialog[] holder = new ConfirmDialog[1];
        holder[0] = new ConfirmDialog.Builder(context)
                .setTitle(title)
                .setContent(msg)
                .setConfirmText(okText)
                .setCancelText(cancelText)
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Dismissing before the callback means a dialog or screen the callback
                        // opens is not left under this one. The callback gets an already dismissed
                        // dialog.
                        holder[0].dismiss();
                        if (ok != null) {
                            ok.onClick(holder[0], DialogInterface.BUTTON_POSITIVE);
                        }
                    }

                    @Override
                    public void onCancel() {
                        holder[0].dismiss();
                        if (cancel != null) {
                            cancel.onClick(holder[0], DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                }).build();
        // Returned so that showLoginErrorDialog can track the dialog on screen.
        holder[0].show();
        return holder[0];
    }
}
