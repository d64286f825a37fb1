/*
 * Listens to global layout of the content view's first child and sets that child's height to the
 * part of the window above the keyboard, or back to MATCH_PARENT. attach must be called after
 * setContentView so that child exists.
 */
package com.garnera.lewei.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard. Screens drawn under a translucent status bar
 * are not resized by the window when the keyboard opens, so the content view is given the visible
 * height while the keyboard covers part of the screen, and its full height again when it closes.
 */
public class WindowResizeHelper {

    public static void attach(Activity activity) {
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                int[] origin = new int[2];
                content.getLocationOnScreen(origin);
                // Example: a root 1920 high, a visible-frame bottom of 1100 and a content top of 0
                // give 820, which exceeds 480, so the child becomes 1100 high. A 130-pixel bar
                // leaves 130, below 480, so the height stays MATCH_PARENT.
                int fullHeight = child.getRootView().getHeight();
                // A keyboard takes more than a quarter of the screen; smaller changes are bars.
                int height = fullHeight - visible.bottom > fullHeight / 4
                        ? visible.bottom - origin[1] : ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // Setting the height only when it changes matters because requestLayout fires this
                // listener again, so an unconditional set would loop.
                if (params.height != height) {
                    params.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
