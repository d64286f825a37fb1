/*
 * Looks up the alarm screen's views by id inside its layout, stores them in the activity's fields,
 * and routes clicks on the action and back buttons to the activity's onClick. unbind later drops
 * those references. findRequiredView throws when an id is absent, and the quoted text names the
 * field or method in that error.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class MsgAlarmActivity$$ViewBinder<T extends com.garnera.lewei.ui.msgmgr.activity.MsgAlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.headText = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.but_action, "field 'butAction' and method 'onClick'");
    target.actionButton = finder.castView(view, R.id.but_action, "field 'butAction'");
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is still
    // being handled, so a fast double tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mFilterContentView, "field 'mFilterContentView'");
    target.listView = finder.castView(view, R.id.mFilterContentView, "field 'mFilterContentView'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The back button has no field, so nothing of it needs clearing here.
   */
  @Override
  public void unbind(T target) {
    target.headText = null;
    target.actionButton = null;
    target.listView = null;
    target.dropDownMenu = null;
  }
}
