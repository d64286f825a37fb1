/*
 * Connects MsgDataActivity to its layout. bind casts the head view into headTitle and gives the
 * back, alarm and option rows debouncing listeners that all call the activity's single onClick,
 * which switches on the view id. unbind clears only headTitle, since the listeners stay on the
 * views.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class MsgDataActivity$$ViewBinder<T extends MsgDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if an id is absent from the layout, so each of these ids must exist
    // in it.
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    ((View) finder.findRequiredView(source, R.id.but_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_baojing, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_zhilin, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
  }
}
