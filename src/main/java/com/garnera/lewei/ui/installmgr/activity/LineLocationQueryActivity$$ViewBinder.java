/*
 * Binds the harness query screen's views and clicks. bind looks up the title, filter button and
 * list view by id and stores them on the target, then wires the filter, back and confirm views to
 * the target's single onClick through debouncing listeners. unbind clears the three stored fields.
 */
package com.garnera.lewei.ui.installmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class LineLocationQueryActivity$$ViewBinder<T extends LineLocationQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    // One lookup serves the filter view both as a stored field and as a click source, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
    target.filterButton = finder.castView(view, R.id.but_right, "field 'butRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineListView = finder.castView(finder.findRequiredView(source, R.id.line_listview, "field 'line_listview'"), R.id.line_listview, "field 'line_listview'");
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.filterButton = null;
    target.lineListView = null;
  }
}
