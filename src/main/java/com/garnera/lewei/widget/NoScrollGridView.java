/*
 * Grid that measures tall enough to show every row, so it does not scroll on its own. It can also
 * report touches that land outside any item to a registered listener.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2, which is 536870911, lets GridView take the full
        // height of its rows. The shift keeps the size within the bits MeasureSpec leaves beside
        // the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchInvalidListener != null){
            if (!isEnabled()) {
                return isClickable() || isLongClickable();
            } else if (this.pointToPosition((int)ev.getX(), (int)ev.getY()) == -1) {
                super.onTouchEvent(ev);
                return touchInvalidListener.onTouchInvalidPosition(ev.getActionMasked());
            } else {
                return super.onTouchEvent(ev);
            }
        }else {
            return super.onTouchEvent(ev);
        }
    }

    OnTouchInvalidPositionListener touchInvalidListener;
    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener onTouchInvalidPositionListener) {
        this.touchInvalidListener = onTouchInvalidPositionListener;
    }
}
