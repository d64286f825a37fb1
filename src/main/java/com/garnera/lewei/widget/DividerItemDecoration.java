/*
 * RecyclerView decoration that reserves space after each item and paints a drawable divider into
 * it, below items in vertical lists and to the right in horizontal ones. The orientation, set at
 * construction or later through setOrientation, selects both the offset in getItemOffsets and the
 * drawing pass in onDraw. The divider's intrinsic height or width sets the size of each gap.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * This value is added to the parent's left padding. For example, padding 16 plus leftPadding
     * 72 starts each line at x = 88.
     */
    private int leftPadding;

    private Drawable divider;

    private int orientation;

    /**
     * drawableId goes to getDrawable, so it must be a drawable resource id; leftPadding only affects
     * vertical lists.
     */
    public DividerItemDecoration(Context context, int orientation, int leftPadding, int drawableId) {
        divider = context.getResources().getDrawable(drawableId);
        //set orientation
        setOrientation(orientation);

        this.leftPadding = leftPadding;
    }

    public void setOrientation(int orientation) {
        // Only RecyclerView.HORIZONTAL or VERTICAL are accepted; any other value throws before the
        // field changes.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == RecyclerView.VERTICAL) {
            // Every item, including the last, gets bottom space equal to the divider height, even
            // though drawVertical leaves the last gap unpainted.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + leftPadding;
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // 最后一项下方不画分割线
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts right under the child's bottom margin. With a child bottom of 200, a
            // margin of 8 and a 2px divider, it spans y 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Unlike the vertical pass, this loop also draws after the last visible child.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
