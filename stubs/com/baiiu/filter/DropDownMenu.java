/** Stand-in for the filter library's DropDownMenu: a tab bar from a MenuAdapter over the layout's content; a tab opens its filter view above a dimmed mask, a second tap or the mask closes it. */
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final int TAB_COLOR = 0xFF333333;
    private static final int TAB_OPEN_COLOR = 0xFF1E88E5;

    private final LinearLayout tabBar;
    private final FrameLayout frame;
    private final View mask;
    private final FrameLayout popup;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> panels = new ArrayList<>();
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        frame = new FrameLayout(context);
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d();
            }
        });
        popup = new FrameLayout(context);
        popup.setVisibility(GONE);
    }

    /** Moves the views given in the layout under the tab bar, where the filter views open over them. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
        removeAllViews();
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        View divider = new View(getContext());
        divider.setBackgroundColor(0xFFE0E0E0);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        for (View v : content) {
            frame.addView(v);
        }
        frame.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per adapter position, and the view each tab opens. */
    public void setMenuAdapter(com.baiiu.filter.a.b adapter) {
        if (tabBar.getParent() == null) {
            onFinishInflate();
        }
        d();
        tabBar.removeAllViews();
        popup.removeAllViews();
        tabs.clear();
        panels.clear();
        int count = adapter.a();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TAB_COLOR);
            tab.setText(adapter.a(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openPosition == position) {
                        d();
                    } else {
                        open(position);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);

            View panel = adapter.a(i, popup);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.b(i);
            if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            panel.setVisibility(GONE);
            popup.addView(panel, lp);
            panels.add(panel);
        }
    }

    /** Sets the text of a tab (e.g. to the value picked in it). */
    public void a(int position, String text) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(text);
        }
    }

    /** Closes the open filter view. */
    public void d() {
        for (View panel : panels) {
            panel.setVisibility(GONE);
        }
        for (TextView tab : tabs) {
            tab.setTextColor(TAB_COLOR);
        }
        mask.setVisibility(GONE);
        popup.setVisibility(GONE);
        openPosition = -1;
    }

    /**
     * Switches the views at once; the library animates this, sliding the filter view in and fading
     * the mask.
     */
    private void open(int position) {
        d();
        panels.get(position).setVisibility(VISIBLE);
        tabs.get(position).setTextColor(TAB_OPEN_COLOR);
        mask.setVisibility(VISIBLE);
        popup.setVisibility(VISIBLE);
        openPosition = position;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
