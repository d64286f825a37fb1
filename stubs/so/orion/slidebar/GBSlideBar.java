/** Stand-in for the slide bar library's GBSlideBar: a row of icon-and-title items from its adapter; a tap selects one and tells the listener. */
package so.orion.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GBSlideBar extends View {
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] NORMAL = {};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a adapter;
    private b listener;
    private int position;

    public GBSlideBar(Context context) {
        this(context, null);
    }

    public GBSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /** Selects a position without telling the listener, and redraws from the adapter. */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setOnGbSlideBarListener(b listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.a() == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int count = adapter.a();
            int picked = (int) (event.getX() * count / Math.max(1, getWidth()));
            picked = Math.max(0, Math.min(count - 1, picked));
            position = picked;
            invalidate();
            performClick();
            if (listener != null) {
                listener.a(picked);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.a() == 0) {
            return;
        }
        int count = adapter.a();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float textHeight = textPaint.getTextSize() * 1.3f;
        int iconSize = (int) Math.max(0, Math.min(slot, height - textHeight) * 0.8f);
        for (int i = 0; i < count; i++) {
            float centerX = getPaddingLeft() + slot * i + slot / 2;
            StateListDrawable icon = adapter.b(i);
            if (icon != null && iconSize > 0) {
                icon.setState(i == position ? SELECTED : NORMAL);
                int left = (int) (centerX - iconSize / 2f);
                int top = getPaddingTop() + (int) ((height - textHeight - iconSize) / 2);
                icon.setBounds(left, top, left + iconSize, top + iconSize);
                icon.draw(canvas);
            }
            textPaint.setColor(adapter.c(i));
            textPaint.setFakeBoldText(i == position);
            String title = adapter.a(i);
            canvas.drawText(title == null ? "" : title, centerX,
                    getPaddingTop() + height - textPaint.descent(), textPaint);
        }
    }
}
