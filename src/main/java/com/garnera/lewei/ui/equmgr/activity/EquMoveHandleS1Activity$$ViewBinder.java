/*
 * Wires the views of EquMoveHandleS1Activity from its inflated layout. bind looks up each required
 * view by id and casts it into the matching activity field. For the action, back and search-cancel
 * views it also installs a debouncing listener that forwards to the activity's onClick. unbind
 * nulls only the six fields.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baiiu.filter.typeview.SingleListView;
import com.garnera.lewei.R;

public class EquMoveHandleS1Activity$$ViewBinder<T extends EquMoveHandleS1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the description text when the id is
    // absent, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.headTitle = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
    target.itemList = finder.castView(view, R.id.item_list, "field 'itemList'");
    view = finder.findRequiredView(source, R.id.but_action, "field 'but_action' and method 'onClick'");
    target.butAction = finder.castView(view, R.id.but_action, "field 'but_action'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.headview, "field 'headview'");
    target.headView = finder.castView(view, R.id.headview, "field 'headview'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'search_view'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'search_view'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'et_search'");
    // but_back and et_search_cancle get listeners but no field; the activity reaches them only
    // through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.itemList = null;
    target.butAction = null;
    target.headView = null;
    target.searchView = null;
    target.etSearch = null;
  }
}
