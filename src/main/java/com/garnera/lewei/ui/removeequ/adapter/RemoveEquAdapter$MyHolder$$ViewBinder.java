/*
 * ButterKnife binder for a row of the removal list. bind finds the IMEI, version and model-type
 * TextViews in the row and stores them in MyHolder's fields. It throws if any of those ids is
 * missing. unbind sets the three fields back to null.
 */
package com.garnera.lewei.ui.removeequ.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garnera.lewei.R;

public class RemoveEquAdapter$MyHolder$$ViewBinder<T extends RemoveEquAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_imei, "field 'mTvImei'");
    target.mTvImei = finder.castView(view, R.id.tv_imei, "field 'mTvImei'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tv_modelType, "field 'mTvModelType'");
    target.mTvModelType = finder.castView(view, R.id.tv_modelType, "field 'mTvModelType'");
  }

  @Override
  public void unbind(T target) {
    target.mTvImei = null;
    target.mTvVersion = null;
    target.mTvModelType = null;
  }
}
