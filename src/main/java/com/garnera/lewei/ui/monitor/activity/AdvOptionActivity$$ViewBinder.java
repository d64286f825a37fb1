/*
 * Binds the views of an AdvOptionActivity layout to its fields and sends back-button taps to its
 * onClick. bind finds each required view by id and casts it to the field's type, and unbind clears
 * the three view fields.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AdvOptionActivity$$ViewBinder<T extends AdvOptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleView = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
    target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    // The debouncing listener drops a tap that comes right after another, so a quick double tap on
    // back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the back view.
    target.titleView = null;
    target.itemList = null;
    target.errorLayout = null;
  }
}
