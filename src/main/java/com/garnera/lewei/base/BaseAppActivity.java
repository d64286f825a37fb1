/*
 * Base for app screens built on the inherited BaseActivity: it puts a connectivity check in front
 * of work and forwards error tips and loading calls to that class's toast and progress-dialog
 * helpers.
 */
package com.garnera.lewei.base;

import android.view.View;
import android.webkit.ValueCallback;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.PopupDialog;

public abstract class BaseAppActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> {

    /**
     * Public fields with no initial value; nothing in this class assigns or reads them, so other
     * code manages them.
     */
    public ValueCallback fileUploadCallback;
    public PopupDialog progressDialog;

    // Shows the error layout when offline, otherwise runs the action right away
    public void checkNetworkThen(ErrorLayout errorLayout, ErrorLayout.OnRetryListener listener) {
        // When offline, the listener does not run now; it runs only if the error layout later
        // fires its retry.
        if (!NetWorkUtils.isNetConnected(this)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnRetryListener(listener);
        } else {
            listener.retry();
        }
    }

    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    public void showLoading(String title) {
        startProgressDialog(title);
    }

    public void stopLoading() {
        stopProgressDialog();
    }
}
