/*
 * Wires the error-correction screen's views into its activity and sends clicks to the activity's
 * onClick. For each id, bind looks the view up with findRequiredView and casts it to the field's
 * type. Clicks on the right button and the back button go through a debouncing listener to the
 * same onClick. Unbind clears the fields that bind set.
 */
package com.garnera.lewei.ui.installmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class ErrorCorrectionActivity$$ViewBinder<T extends ErrorCorrectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        target.imageGrid = finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        // One lookup serves both the rightButton field and the click listener, so the view is
        // found once and reused.
        View view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
        target.rightButton = finder.castView(view, R.id.but_right, "field 'butRight'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled. A double tap on submit therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.remarkEdit = finder.castView(finder.findRequiredView(source, R.id.edit_msg, "field 'edit_msg'"), R.id.edit_msg, "field 'edit_msg'");
        target.brandText = finder.castView(finder.findRequiredView(source, R.id.txt_brand, "field 'txt_brand'"), R.id.txt_brand, "field 'txt_brand'");
        target.modelText = finder.castView(finder.findRequiredView(source, R.id.txt_model, "field 'txt_model'"), R.id.txt_model, "field 'txt_model'");
        target.seriesText = finder.castView(finder.findRequiredView(source, R.id.txt_series, "field 'txt_series'"), R.id.txt_series, "field 'txt_series'");
        target.tipsText = finder.castView(finder.findRequiredView(source, R.id.txt_tips, "field 'txt_tips'"), R.id.txt_tips, "field 'txt_tips'");
        // The back button has no field, only a click handler, so unbind has nothing to clear for
        // it.
        View view2 = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls the same eight fields that bind assigned, one for one.
        target.headTitle = null;
        target.imageGrid = null;
        target.rightButton = null;
        target.remarkEdit = null;
        target.brandText = null;
        target.modelText = null;
        target.seriesText = null;
        target.tipsText = null;
    }
}
