/*
 * Connects an AdvOptionSMSActivity to its layout. It binds the title, list, confirm button and the
 * two tip views, and sends clicks on confirm and back to onClick. This layout binding has no error
 * view, and unbind clears the five fields.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionSMSActivity$$ViewBinder<T extends AdvOptionSMSActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.titleView = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
        target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
        // The confirm view also gets a debouncing listener, so a quick second tap does not check
        // the code twice.
        view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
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
        // The back view is only given a listener and has no field.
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
        // The click listeners stay on the views after the fields are cleared.
        target.titleView = null;
        target.itemList = null;
        target.confirmButton = null;
        target.tvTipTitle = null;
        target.tvTip = null;
    }
}
