/*
 * Connects the equipment-removal screen's fields to its inflated layout. bind looks up the header
 * text, the right button and the list by id, failing if any is absent, and casts each into the
 * target's fields. It sends clicks on the right button and the back button through a debouncing
 * listener to the target's single onClick. unbind clears the three fields so the target no longer
 * holds those views.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class EquDisAssembleActivity$$ViewBinder<T extends EquDisAssembleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleText = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.but_right, "field 'butRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
    target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.rightButton = null;
    target.itemList = null;
  }
}
