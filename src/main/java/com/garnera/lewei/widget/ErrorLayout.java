/*
 * Inflates an error panel into this FrameLayout. Tapping the panel calls the retry callback only
 * while the network is connected; otherwise it shows a short toast.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.garnera.lewei.R;

public class ErrorLayout extends FrameLayout {
    private LayoutInflater inflater;
    private Context context;
    private FrameLayout errorView;
    private LinearLayout errorLinearLayout;

    /**
     * This constructor neither stores the context nor inflates the panel, so setOnRetryListener
     * relies on the two-argument constructor used when inflating from XML.
     */
    public ErrorLayout(Context context) {

        super(context, null);
    }


    public ErrorLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.context = context;

        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView adds the panel as a child of
        // this layout; errorLinearLayout is the area that reacts to taps.
        errorView = (FrameLayout) inflater.inflate(R.layout.activity_error, this, false);
        errorLinearLayout = (LinearLayout) errorView.findViewById(R.id.error_linearlayout);
        addView(errorView);
    }


    public void setOnRetryListener(final OnRetryListener listener) {
        errorLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetConnected(context)) {
                    listener.retry();
                } else {
                    Toast.makeText(context, "网络出错,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public interface OnRetryListener {
        void retry();
    }
}
