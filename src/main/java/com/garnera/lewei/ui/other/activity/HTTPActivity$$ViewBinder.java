/*
 * Connects HTTPActivity's header text, web view, right button, header bar and error layout to
 * their layout views, and sends clicks on the right button and the back button to onClick. The
 * back button gets only a listener and no field, so unbind has nothing of it to clear. unbind
 * nulls the five fields that bind filled.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;
import com.garnera.lewei.widget.ErrorLayout;

public class HTTPActivity$$ViewBinder<T extends HTTPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleView = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.webView, "field 'myWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'myWebView'");
    view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.but_right, "field 'butRight'");
    // Both listeners forward the clicked view itself, so onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
    target.headView = finder.castView(view, R.id.headview, "field 'headview'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    // findRequiredView fails when a view is missing, so every id here must be present in the
    // layout.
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
    target.titleView = null;
    target.webView = null;
    target.rightButton = null;
    target.headView = null;
    target.errorLayout = null;
  }
}
