/*
 * Wraps a caller-chosen layout in a FrameLayout, inflating it once in the constructor and keeping
 * references to its start button and location text.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnera.lewei.R;

public class NaviMenuView extends FrameLayout {
    private LayoutInflater inflater;
    private LinearLayout container;

    private TextView locationView;

    private Context context;

    private Button startNaviButton;

    public NaviMenuView(Context context, int viewId) {
        super(context);
        this.init(context, viewId);
    }

    private void init(Context context, int viewId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The layout is inflated against this view for its layout params but not attached, then
        // added below. The root of viewId must be a LinearLayout, or the cast throws.
        container = (LinearLayout) inflater.inflate(viewId, this, false);
        startNaviButton = (Button) container.findViewById(R.id.btn_startNavi);
        locationView = (TextView) container.findViewById(R.id.menu_location);
        this.addView(container);
    }
}
