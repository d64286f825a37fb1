/*
 * Binds the views of an AdvOptionCSActivity layout to its seven view fields and routes taps on the
 * confirm and back views to its onClick. bind finds each required view by id and casts it to the
 * field's type. unbind clears the fields again.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionCSActivity$$ViewBinder<T extends AdvOptionCSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleView = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
    target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
    view = finder.findRequiredView(source, R.id.item_list2, "field 'itemList2'");
    // The layout id item_list2 fills the field secondItemList, not a field named after the id.
    target.secondItemList = finder.castView(view, R.id.item_list2, "field 'itemList2'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    // The confirm view is both kept in a field and given a click listener, so the same view found
    // here serves both.
    target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
    // The debouncing listener drops a tap that comes right after another, so a quick double tap on
    // confirm sends only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_t, "field 'tvTipT'");
    target.tipTitleView = finder.castView(view, R.id.tv_tip_t, "field 'tvTipT'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tipView = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    // The back view gets a click handler but no field, so unbind has nothing to clear for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on their views.
    target.titleView = null;
    target.itemList = null;
    target.secondItemList = null;
    target.confirmButton = null;
    target.tipTitleView = null;
    target.tipView = null;
    target.errorLayout = null;
  }
}
