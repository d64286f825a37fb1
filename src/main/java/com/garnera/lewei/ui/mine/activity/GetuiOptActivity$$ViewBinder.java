/*
 * Connects a GetuiOptActivity to its layout views. bind looks up each required view by resource
 * id, casts it into the matching activity field, and gives the clickable views debouncing
 * listeners that forward to the activity's onClick. unbind clears those fields afterward.
 */
package com.garnera.lewei.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;
import com.garnera.lewei.widget.ErrorLayout;

public class GetuiOptActivity$$ViewBinder<T extends GetuiOptActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.title = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
        target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
        view = finder.findRequiredView(source, R.id.item_list2, "field 'itemList2'");
        target.itemList2 = finder.castView(view, R.id.item_list2, "field 'itemList2'");
        // The confirm view fills confirmButton and also gets a listener, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
        // The back view is wired only for its click, so it has no field and nothing to clear in
        // unbind.
        view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.itemList = null;
        target.itemList2 = null;
        target.confirmButton = null;
        target.errorLayout = null;
    }
}
