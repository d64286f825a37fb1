/*
 * Connects an AdvOptionMRActivity to its layout. bind looks up each required view by id, casts it
 * into the matching activity field, and sends clicks on the confirm and back views to the
 * activity's onClick. unbind clears the view fields again. bind must run after the layout exists
 * and before any of these fields are read.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionMRActivity$$ViewBinder<T extends AdvOptionMRActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not in the layout, so
        // every listed view must exist there.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.titleView = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
        target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
        // The confirm view both fills confirmButton and gets a debouncing listener. That listener
        // drops a click that comes too soon after another, so one tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip_t, "field 'tvTipT'");
        target.tvTipTitle = finder.castView(view, R.id.tv_tip_t, "field 'tvTipT'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
        // The back view has no field; it is looked up only so the click listener can be attached.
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
        // Only the fields are cleared here; the click listeners set in bind stay on the views.
        target.titleView = null;
        target.itemList = null;
        target.confirmButton = null;
        target.tvTipTitle = null;
        target.tvTip = null;
        target.errorLayout = null;
    }
}
