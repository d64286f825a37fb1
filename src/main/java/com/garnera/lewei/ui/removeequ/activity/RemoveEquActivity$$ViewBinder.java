/*
 * ButterKnife binder for RemoveEquActivity. bind finds each required view in source by id and
 * casts it into the activity's field. ButterKnife throws if a required id is missing, and the
 * quoted strings name the field or method in that error. The cancel and back views also get click
 * listeners that forward to onViewClicked. unbind only nulls the seven fields; the listeners stay
 * on the views.
 */
package com.garnera.lewei.ui.removeequ.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class RemoveEquActivity$$ViewBinder<T extends com.garnera.lewei.ui.removeequ.activity.RemoveEquActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_imei, "field 'mEtImei'");
    target.etImei = finder.castView(view, R.id.et_imei, "field 'mEtImei'");
    view = finder.findRequiredView(source, R.id.iv_noSearch, "field 'noSearch'");
    target.noSearchLayout = finder.castView(view, R.id.iv_noSearch, "field 'noSearch'");
    // This view is used twice: it is stored as cancelButton, and it also gets a click handler.
    view = finder.findRequiredView(source, R.id.cancle, "field 'mCancle' and method 'onViewClicked'");
    target.cancelButton = finder.castView(view, R.id.cancle, "field 'mCancle'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.head, "field 'mTitle'");
    target.titleView = finder.castView(view, R.id.head, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.layout_default, "field 'mLayoutDefault'");
    target.defaultLayout = finder.castView(view, R.id.layout_default, "field 'mLayoutDefault'");
    view = finder.findRequiredView(source, R.id.tv_noSearch, "field 'mTvNoSearch'");
    target.noSearchText = finder.castView(view, R.id.tv_noSearch, "field 'mTvNoSearch'");
    // The back button gets a click handler only; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etImei = null;
    target.noSearchLayout = null;
    target.cancelButton = null;
    target.recyclerView = null;
    target.titleView = null;
    target.defaultLayout = null;
    target.noSearchText = null;
  }
}
