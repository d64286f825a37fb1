/*
 * Wires OtherActivity's layout into its thirteen view fields and routes taps on but_back,
 * but_right, but_action and photoview to target.onClick; unbind clears every field again. Each
 * lookup goes through findRequiredView, which fails with the quoted description if the id is
 * missing from the layout. castView then assigns the view to the field type declared on target.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.library.PhotoView;
import com.garnera.lewei.R;
import com.garnera.lewei.widget.ErrorLayout;

public class OtherActivity$$ViewBinder<T extends com.garnera.lewei.ui.other.activity.OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener. The view is fetched once, stored, and
    // given a debouncing listener that drops a repeat tap arriving before the first has been
    // handled.
    view = finder.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onClick'");
    target.butBack = finder.castView(view, R.id.but_back, "field 'butBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // head is bound only as a field here, and unlike in MainActivity's binder it gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.rect_head, "field 'rectHead'");
    target.rectHead = finder.castView(view, R.id.rect_head, "field 'rectHead'");
    view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
    target.butRight = finder.castView(view, R.id.but_right, "field 'butRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.but_action, "field 'butAction' and method 'onClick'");
    target.butAction = finder.castView(view, R.id.but_action, "field 'butAction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
    target.headView = finder.castView(view, R.id.headview, "field 'headview'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.et_search_cancle, "field 'etSearchCancel'");
    target.etSearchCancel = finder.castView(view, R.id.et_search_cancle, "field 'etSearchCancel'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'myWebView'");
    target.webView = finder.castView(view, R.id.webView, "field 'myWebView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    // photoview is the fourth clickable view; OtherActivity.onClick hides it when tapped.
    view = finder.findRequiredView(source, R.id.photoview, "field 'photoview' and method 'onClick'");
    target.photoView = finder.castView(view, R.id.photoview, "field 'photoview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Nulls all thirteen fields set in bind, while the four click listeners remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.butBack = null;
    target.head = null;
    target.rectHead = null;
    target.butRight = null;
    target.butAction = null;
    target.headView = null;
    target.etSearch = null;
    target.etSearchCancel = null;
    target.searchView = null;
    target.webView = null;
    target.errorLayout = null;
    target.photoView = null;
    target.root = null;
  }
}
