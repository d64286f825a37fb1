/*
 * Wires DialogToast's title and message TextView fields to views found by id in the given source,
 * and clears both fields on unbind.
 */
package com.garnera.lewei.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnera.lewei.R;

public class DialogToast$$ViewBinder<T extends com.garnera.lewei.widget.DialogToast> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView are given the field name, so a missing or wrongly typed view
    // is reported against mTvTitle or mTvMsg.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMsg = null;
  }
}
