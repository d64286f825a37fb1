/*
 * Binds AdvOptionZlListActivity's list and header fields to views in the given source via
 * ButterKnife and sends clicks on the back view to the activity's onClick; unbind nulls the two
 * fields.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionZlListActivity$$ViewBinder<T extends AdvOptionZlListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Binding fails if the mFilterContentView id is missing from the source, since the lookup
        // is required.
        target.filterContentView = finder.castView(finder.findRequiredView(source, R.id.mFilterContentView, "field 'mFilterContentView'"), R.id.mFilterContentView, "field 'mFilterContentView'");
        target.headView = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        // The back view has no field, only this listener, so unbind leaves it untouched.
        View view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.filterContentView = null;
        target.headView = null;
    }
}
