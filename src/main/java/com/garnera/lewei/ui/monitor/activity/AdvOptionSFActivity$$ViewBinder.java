/*
 * Connects an AdvOptionSFActivity to its layout. bind looks up each required view by id, casts it
 * into the matching field, and sends clicks on confirm and back to the activity's onClick. unbind
 * clears the fields. bind must run after the layout exists and before any of these fields are
 * used.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionSFActivity$$ViewBinder<T extends AdvOptionSFActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted description if the id is missing, so the layout must
        // contain every view listed here.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.titleView = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
        target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // cannot send the command twice.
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
        // The back view is only given a listener; it has no field.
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
        // The listeners attached in bind are left on the views; only the field references are
        // dropped.
        target.titleView = null;
        target.itemList = null;
        target.confirmButton = null;
        target.tvTipTitle = null;
        target.tvTip = null;
        target.errorLayout = null;
    }
}
