/*
 * RelativeLayout that measures itself and its children as a square whose side is the width it is
 * given.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        w = getMeasuredWidth();
        h = getMeasuredHeight();
        // getDefaultSize yields the offered size, or 0 when the spec is unspecified. Passing the
        // width as an exact spec for both axes means a layout offered 300 wide by 500 tall
        // measures as 300 by 300.
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
