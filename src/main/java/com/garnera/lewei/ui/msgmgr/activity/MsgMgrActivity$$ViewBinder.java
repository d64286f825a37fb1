package com.garnera.lewei.ui.msgmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class MsgMgrActivity$$ViewBinder<T extends com.garnera.lewei.ui.msgmgr.activity.MsgMgrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws if the id is absent from the layout, and
   * the quoted strings only feed that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_1, "field 'baojing_item' and method 'onClick'");
    target.alarmItem = finder.castView(view, R.id.item_1, "field 'baojing_item'");
    // All three clickable views route to the same onClick, which dispatches by view id. The
    // debouncing listener drops rapid repeat clicks, so one double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_2, "field 'anzhuang_item' and method 'onClick'");
    target.installItem = finder.castView(view, R.id.item_2, "field 'anzhuang_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.but_back, "field 'butBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.errorLayout = finder.castView(finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'"), R.id.error_layout, "field 'errorLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared here. The row child views looked up in initView stay
    // referenced by the activity.
    target.alarmItem = null;
    target.installItem = null;
    target.backButton = null;
    target.headTitle = null;
    target.errorLayout = null;
  }
}
