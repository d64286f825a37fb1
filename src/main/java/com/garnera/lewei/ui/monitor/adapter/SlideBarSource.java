/*
 * Supplies per-index titles, drawables and text colours through the overrides of a. The count is
 * the number of drawables, which equals the number of ids. Titles are read from the titles array,
 * and colours come only from setTextColors. Every drawable is stored as a StateListDrawable:
 * resources already of that type are kept, and others are wrapped.
 */
package com.garnera.lewei.ui.monitor.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import so.orion.slidebar.a;

/**
 * 图文资源提供者
 */
public class SlideBarSource implements a {

    protected int[] textColors;

    protected String[] titles;

    protected StateListDrawable[] drawables;

    /**
     * The ids argument only loads drawables. The text colours are set only by setTextColors, which
     * c(int) needs. titles must have at least as many entries as ids.
     */
    public SlideBarSource(Resources res, int[] ids, String[] titles) {
        int iconCount = ids.length;
        this.titles = titles;
        this.drawables = new StateListDrawable[iconCount];
        Drawable drawable;
        for (int i = 0; i < iconCount; i++) {
            drawable = res.getDrawable(ids[i]);
            if (drawable instanceof StateListDrawable) {
                drawables[i] = (StateListDrawable) drawable;
            } else {
                drawables[i] = new StateListDrawable();
                // An empty state set matches every state, so the wrapped drawable shows whatever
                // the view's state is.
                drawables[i].addState(new int[] {}, drawable);
            }
        }
    }


    @Override
    public int a() {
        // The count comes from ids, not titles, so extra titles past this count are never indexed.
        return drawables.length;
    }

    @Override
    public String a(int index) {
        return titles[index];
    }

    @Override
    public StateListDrawable b(int index) {
        return drawables[index];
    }

    @Override
    public int c(int index) {
        return textColors[index];
    }

    public void setTextColors(int[] textColors) {
        this.textColors = textColors;
    }

    /**
     * Replacing titles does not change the count, so the new array needs at least a() entries.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
