/*
 * Popup view for a car track entry that inflates its layout into itself and wires the location
 * text and the navigation button to a single callback. Both clicks check connectivity first, so
 * taps while offline are silently ignored. Neither view responds until setActionListener has been
 * called.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.garnera.lewei.R;

/**
 * 车辆轨迹详情弹框
 */
public class CarTrackPopup extends FrameLayout {
    private LinearLayout layout;
    private Button navButton;
    private TextView locationView;

    private Context context;
    private LayoutInflater inflater;

    public CarTrackPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot false and added explicitly below, so its root
        // becomes this FrameLayout's only child.
        layout = (LinearLayout) inflater.inflate(R.layout.popup_carinfo_track, this, false);

        navButton = (Button) layout.findViewById(R.id.btn_startNavi);
        locationView = (TextView) layout.findViewById(R.id.menu_location);

        addView(layout);
    }


    /**
     * 操作回调，仅在有网络时触发
     */
    public interface Callback {
        void onAction();
    }

    /**
     * Both views share the one callback, so it cannot tell which view was tapped. Calling this
     * again replaces both listeners.
     */
    public void setActionListener(final Callback callback) {
        locationView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetConnected(context)) {
                    callback.onAction();
                }
            }
        });
        navButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetConnected(context)) {
                    callback.onAction();
                }
            }
        });
    }
}
