/*
 * Connects CheckPwdActivity's fields to the views of its layout and routes three kinds of click to
 * its onViewClicked handler. bind looks up each view by id in source, casts it to the field's type
 * and stores it on target. The login button, the clear icon and the show-password icon also get a
 * click listener that forwards the clicked view, so onViewClicked tells them apart by id. unbind
 * clears the same nine fields so target no longer holds the views; it leaves the listeners on the
 * views.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;
import com.garnera.lewei.widget.MyEditText;

public class CheckPwdActivity$$ViewBinder<T extends CheckPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every
    // view looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // A DebouncingOnClickListener ignores a second click delivered in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.statusbar, "field 'mStatusbar'");
    target.statusBar = finder.castView(view, R.id.statusbar, "field 'mStatusbar'");
    view = finder.findRequiredView(source, R.id.et_useraccount, "field 'mEtUseraccount'");
    target.etUserAccount = finder.castView(view, R.id.et_useraccount, "field 'mEtUseraccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.placeholder2, "field 'mPlaceholder2'");
    target.placeholder = finder.castView(view, R.id.placeholder2, "field 'mPlaceholder2'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.layout_bar, "field 'mLayoutBar'");
    target.layoutBar = finder.castView(view, R.id.layout_bar, "field 'mLayoutBar'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_show, "field 'mIvShow' and method 'onViewClicked'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'mIvShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnLogin = null;
    target.statusBar = null;
    target.etUserAccount = null;
    target.etPwd = null;
    target.placeholder = null;
    target.ivPic = null;
    target.layoutBar = null;
    target.ivClose = null;
    target.ivShow = null;
  }
}
