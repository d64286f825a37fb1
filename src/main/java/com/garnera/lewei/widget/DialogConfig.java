/*
 * Holds the texts, listener and context that ConfirmDialog.Builder fills in and ConfirmDialog
 * reads when it builds its view.
 */
package com.garnera.lewei.widget;

import android.content.Context;

public class DialogConfig {
    public String title;
    public String content;
    public String confirmText;
    public String cancelText;
    public ConfirmDialog.ConfirmListener listener;
    public Context context;

    public DialogConfig(Context context) {
        this.context = context;
    }

}
