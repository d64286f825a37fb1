/*
 * Connects ScreenIngActivity to its layout. bind casts the title view and the two check boxes into
 * their fields and routes debounced back-button clicks to onClick; unbind nulls the three fields.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class ScreenIngActivity$$ViewBinder<T extends ScreenIngActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from the layout.
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.addressCheck = finder.castView(finder.findRequiredView(source, R.id.check_address, "field 'check_address'"), R.id.check_address, "field 'check_address'");
    target.itemCheck = finder.castView(finder.findRequiredView(source, R.id.item_check, "field 'item_check'"), R.id.item_check, "field 'item_check'");
    ((View) finder.findRequiredView(source, R.id.but_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.addressCheck = null;
    target.itemCheck = null;
  }
}
