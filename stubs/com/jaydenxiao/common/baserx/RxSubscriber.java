// Stands in for the MVP library's RxSubscriber: shows a loading dialog and hands results, error messages and the end to its subclass.
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context) {
        this(context, true);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an open activity on its own thread can show the dialog; the dialog also goes
        // away when the subscription is dropped before the request ends.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()
                && Looper.myLooper() == Looper.getMainLooper()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    dismissDialog();
                }
            }));
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        _onAfter();
    }

    /** The exception's own message is passed on (the converter carries the server's message in it). */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String message = e.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = "网络异常，请稍后重试";
        }
        _onError(message);
        _onAfter();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    /** Runs once when the request ends, after completion or after an error. */
    protected void _onAfter() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
