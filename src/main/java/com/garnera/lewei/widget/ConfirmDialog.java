/*
 * Shows a modal confirm/cancel dialog. The nested Builder gathers texts and a listener into one
 * DialogConfig, and the private create factory hands it to a new dialog. The layout is inflated
 * only when onCreate calls initView, which reads params, so the dialog must come from
 * Builder.build. The window is 90 percent of the screen width and ignores the back key and outside
 * touches.
 */
package com.garnera.lewei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;

public class ConfirmDialog extends Dialog {

    private DialogConfig params;

    private Context context;

    TextView confirmView;

    /**
     * Reads params.listener at click time, so whichever listener is set when a button is pressed
     * is used. With a listener set, the dialog stays open unless the listener closes it.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    if (null != params.listener) {
                        params.listener.onConfirm();
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.cancel:
                    if (null != params.listener) {
                        params.listener.onCancel();
                    } else {
                        dismiss();
                    }
                    break;
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Every setter writes into the one DialogConfig made in the constructor, and build hands over
     * that same object rather than a copy, so setter calls after build still change the built
     * dialog's config.
     */
    public static class Builder {
        DialogConfig params;

        public Builder(Context context) {
            this.params = new DialogConfig(context);
        }

        public Builder setListener(ConfirmListener listener) {
            this.params.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.params.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.params.content = content;
            return this;
        }

        public Builder setConfirmText(String txt) {
            this.params.confirmText = txt;
            return this;
        }

        public Builder setCancelText(String txt) {
            this.params.cancelText = txt;
            return this;
        }

        public ConfirmDialog build() {
            return ConfirmDialog.create(params);
        }
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    private static ConfirmDialog create(DialogConfig params) {
        ConfirmDialog dialog = new ConfirmDialog(params.context);
        dialog.setParams(params);
        return dialog;
    }

    private void setParams(DialogConfig params) {
        this.params = params;
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_view, null);
        setContentView(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        confirmView = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
        TextView txtContent = (TextView) dialogView.findViewById(R.id.txt_content);
        View line = dialogView.findViewById(R.id.line);
        txtContent.setText(params.content);
        // An empty confirm text keeps the label the layout gives the button.
        if (!TextUtils.isEmpty(params.confirmText)) {
            confirmView.setText(params.confirmText);
        }
        // Cancel text but no title hides the title and adds 20dp top padding to the content. Any
        // title is shown. With neither a title nor cancel text, the title is hidden and the
        // content gets 20dp padding above and below.
        if (!TextUtils.isEmpty(params.cancelText) && TextUtils.isEmpty(params.title)) {
            txtContent.setPadding(0, DisplayUtil.dip2px(20), 0, 0);
            title.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(params.title)) {
            title.setText(params.title);
            title.setVisibility(View.VISIBLE);
        } else {
            txtContent.setPadding(0, DisplayUtil.dip2px(20), 0, DisplayUtil.dip2px(20));
            title.setVisibility(View.GONE);
        }

        // Without cancel text the divider line goes with the cancel button, leaving confirm as the
        // only action.
        if (TextUtils.isEmpty(params.cancelText)) {
            cancelView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            cancelView.setText(params.cancelText);
            cancelView.setVisibility(View.VISIBLE);
        }


        ClickHandler clickHandler = new ClickHandler();
        confirmView.setOnClickListener(clickHandler);
        cancelView.setOnClickListener(clickHandler);


        Window dialogWindow = getWindow();
        // Back key and outside taps cannot close the dialog, so the buttons are the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a 1080 px wide screen gives a width of 972; the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
