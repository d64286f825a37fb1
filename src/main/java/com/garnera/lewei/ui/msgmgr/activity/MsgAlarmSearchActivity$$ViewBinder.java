/*
 * Connects MsgAlarmSearchActivity to its layout views. bind looks up each required view by id in
 * source, casts it into the matching target field, and attaches debounced click listeners that
 * forward to target.onClick for the cancel text, the back button and the clear-history text.
 * unbind sets the seven view fields back to null.
 */
package com.garnera.lewei.ui.msgmgr.activity;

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

/**
 * T is bounded by MsgAlarmSearchActivity so that bind can write the activity's package-private
 * view fields and call its onClick directly.
 */
public class MsgAlarmSearchActivity$$ViewBinder<T extends MsgAlarmSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout without et_search stops binding at this line.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    View view;
    // One lookup serves two uses: the view is stored in etSearchCancle and also gets a click
    // listener, which is why the description names both.
    view = finder.findRequiredView(source, R.id.et_search_cancle, "field 'etSearchCancle' and method 'onClick'");
    target.etSearchCancle = finder.castView(view, R.id.et_search_cancle, "field 'etSearchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchView = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
    target.rcvItemList = finder.castView(finder.findRequiredView(source, R.id.rcv_item_list, "field 'rcvItemList'"), R.id.rcv_item_list, "field 'rcvItemList'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.xrcv, "field 'contentView'"), R.id.xrcv, "field 'contentView'");
    target.withHistory = finder.castView(finder.findRequiredView(source, R.id.withHistory, "field 'withHistory'"), R.id.withHistory, "field 'withHistory'");
    target.noHistory = finder.castView(finder.findRequiredView(source, R.id.noHistory, "field 'noHistory'"), R.id.noHistory, "field 'noHistory'");
    // but_back and tv_clearHistory get listeners only. No field holds them, and onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clearHistory, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.etSearchCancle = null;
    target.searchView = null;
    target.rcvItemList = null;
    target.contentView = null;
    target.withHistory = null;
    target.noHistory = null;
  }
}
