/*
 * Shows a modal dialog listing type, duration and upload values, plus an optional start time and
 * GPS value, with confirm and cancel buttons. All values come in through the constructor and are
 * written to the layout when onCreate calls initView. The two show flags decide whether the start
 * and GPS rows appear at all. Button presses go to the ZlCallback set with setCallback, or dismiss
 * the dialog when none is set.
 */
package com.garnera.lewei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnera.lewei.R;

public class ZlConfirmDialog extends Dialog {
    private boolean showStart = false;
    private boolean showGps = false;
    private String type;
    private String upload;
    private String duration;
    private String title;

    private Context context;

    private String content;

    private String startTime;

    private String gps;

    private ZlCallback callback;

    private TextView confirmView;

    public interface ZlCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * callback is read on each click, so setCallback takes effect even after the dialog is shown.
     * With a callback set, the dialog stays open unless the callback dismisses it.
     */
    private class ZlClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    if (null != callback) {
                        callback.onConfirm();
                    } else {
                        dismiss();
                    }
                    break;
                case R.id.cancel:
                    if (null != callback) {
                        callback.onCancel();
                    } else {
                        dismiss();
                    }
                    break;
            }
        }
    }

    public ZlConfirmDialog(Context context, String title, String content, String startTime, String type, String upload,
                           String duration, String gps, boolean showStart, boolean showGps) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.startTime = startTime;
        this.type = type;
        this.upload = upload;
        this.duration = duration;
        this.gps = gps;
        this.showStart = showStart;
        this.showGps = showGps;
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_zl_confirm, null);
        setContentView(dialogView);
        confirmView = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
        TextView txtStartTime = (TextView) dialogView.findViewById(R.id.txt_start_time);
        TextView txtType = (TextView) dialogView.findViewById(R.id.txt_type);
        TextView txtUpload = (TextView) dialogView.findViewById(R.id.txt_upload);
        TextView txtDuration = (TextView) dialogView.findViewById(R.id.txt_chixu);
        TextView txtGps = (TextView) dialogView.findViewById(R.id.txt_gps);
        View startView = dialogView.findViewById(R.id.start_view);
        View gpsView = dialogView.findViewById(R.id.gps_view);
        // When a flag is false, its whole row is removed with GONE and its text is never set.
        if (showStart) {
            startView.setVisibility(View.VISIBLE);
            txtStartTime.setText(startTime);
        } else {
            startView.setVisibility(View.GONE);
        }
        if (showGps) {
            gpsView.setVisibility(View.VISIBLE);
            txtGps.setText(gps);
        } else {
            gpsView.setVisibility(View.GONE);
        }
        // These three rows are always shown, and a null value shows as empty text.
        txtType.setText(type);
        txtDuration.setText(duration);
        txtUpload.setText(upload);

        // Each button gets its own handler instance. The handlers hold no state and both read the
        // dialog's callback.
        confirmView.setOnClickListener(new ZlClickHandler());
        cancelView.setOnClickListener(new ZlClickHandler());

        Window dialogWindow = getWindow();
        // Back key and outside taps are disabled, so only the buttons end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a 720 px wide screen gives a width of 648.
        lp.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    /**
     * May be called before or after show. A null callback returns both buttons to plain dismiss.
     */
    public void setCallback(ZlCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
