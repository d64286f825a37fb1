/*
 * Connects MainActivity's layout to its fields and click handler. bind looks up each view by id in
 * source and casts it into the matching field of target. It also routes taps on four ids to
 * target.onClick, and unbind clears the three fields again.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;
import com.garnera.lewei.widget.ErrorLayout;

public class MainActivity$$ViewBinder<T extends com.garnera.lewei.ui.other.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
    target.headView = finder.castView(view, R.id.headview, "field 'headview'");
    view = finder.findRequiredView(source, R.id.webView, "field 'myWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'myWebView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    // These four ids get no field. Each one receives a debouncing listener, which drops a repeat
    // tap that arrives before the first click has been handled, then passes the tapped view to
    // onClick.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.but_right, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.but_action, "method 'onClick'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.headView = null;
    target.webView = null;
    target.errorLayout = null;
  }
}
