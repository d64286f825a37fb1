/*
 * Binds LoanMgrSearchActivity's search box, search button, history panels, history list and result
 * list into its fields. It sends clicks on the search button, back button and clear-history text
 * to the activity's onClick through debouncing listeners. unbind nulls the seven bound fields.
 */
package com.garnera.lewei.ui.loanmgr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;

public class LoanMgrSearchActivity$$ViewBinder<T extends LoanMgrSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The field and the click source share one lookup, and a missing view makes the bind fail.
    view = finder.findRequiredView(source, R.id.et_search_cancle, "field 'etSearchCancle' and method 'onClick'");
    target.etSearchCancle = finder.castView(view, R.id.et_search_cancle, "field 'etSearchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.noHistory, "field 'noHistory'");
    target.noHistory = finder.castView(view, R.id.noHistory, "field 'noHistory'");
    view = finder.findRequiredView(source, R.id.rcv_item_list, "field 'rcvItemList'");
    target.rcvItemList = finder.castView(view, R.id.rcv_item_list, "field 'rcvItemList'");
    view = finder.findRequiredView(source, R.id.withHistory, "field 'withHistory'");
    target.withHistory = finder.castView(view, R.id.withHistory, "field 'withHistory'");
    // The layout id xrcv fills the field named contentView, so the name in the layout differs from
    // the name in code.
    view = finder.findRequiredView(source, R.id.xrcv, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.xrcv, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and clear-history text have no fields and only get listeners, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_clearHistory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind are not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.etSearchCancle = null;
    target.searchView = null;
    target.noHistory = null;
    target.rcvItemList = null;
    target.withHistory = null;
    target.contentView = null;
  }
}
