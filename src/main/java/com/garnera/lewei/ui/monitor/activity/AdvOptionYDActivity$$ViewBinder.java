/*
 * Binds AdvOptionYDActivity's four view fields to views in the given source through ButterKnife's
 * finder, and sends clicks on the confirm and back views to the activity's onClick, which picks
 * the action by view id. bind must run before the activity uses those fields, and unbind only
 * nulls the fields.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionYDActivity$$ViewBinder<T extends AdvOptionYDActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.headView = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        target.itemList = finder.castView(finder.findRequiredView(source, R.id.item_list, "field 'itemList'"), R.id.item_list, "field 'itemList'");
        target.errorLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'"), R.id.error_layout, "field 'errorLayout'");
        // One required lookup serves both the confirmButton field and its click listener, so the
        // confirm id must exist in the source or binding fails.
        View view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The back view gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headView = null;
        target.itemList = null;
        target.errorLayout = null;
        target.confirmButton = null;
    }
}
