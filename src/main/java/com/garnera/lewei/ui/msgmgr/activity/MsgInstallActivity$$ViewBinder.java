/*
 * Connects MsgInstallActivity to its views. The title text, the right-hand button and the content
 * list are looked up by id and stored in target fields, and the right-hand button and back button
 * get debounced listeners that forward to target.onClick. unbind nulls the three stored fields.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;

public class MsgInstallActivity$$ViewBinder<T extends MsgInstallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    View view;
    // The right-hand button is stored in rightButton and made clickable from this single lookup.
    view = finder.findRequiredView(source, R.id.but_right, "field 'but_right' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.but_right, "field 'but_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentList = finder.castView(finder.findRequiredView(source, R.id.xrcv_content, "field 'xrcvContent'"), R.id.xrcv_content, "field 'xrcvContent'");
    // The back button has no field; onClick recognises it by its id.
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
    target.headTitle = null;
    target.rightButton = null;
    target.contentList = null;
  }
}
