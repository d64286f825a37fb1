/*
 * Attaches LoginActivity's SMS button, code input, toolbar and voice-code link to its fields by
 * id. Both clickable views get a debouncing listener that calls target.onViewClicked, which tells
 * them apart by view id; unbind nulls all four fields that bind sets.
 */
package com.garnera.lewei.ui.other.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;
import com.garnera.lewei.widget.VerificationCodeInput;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the four ids makes bind fail before the
   * remaining fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_sendsms, "field 'mBtnSendsms' and method 'onViewClicked'");
    target.sendSmsButton = finder.castView(view, R.id.btn_sendsms, "field 'mBtnSendsms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code input and the toolbar get no click listener here; the activity sets their own
    // listeners in initView.
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'mEtSmscode'");
    target.smsCodeInput = finder.castView(view, R.id.et_smscode, "field 'mEtSmscode'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_sendVoiceSmsCode, "field 'mTvSendVoiceSmsCode' and method 'onViewClicked'");
    target.voiceSmsButton = finder.castView(view, R.id.tv_sendVoiceSmsCode, "field 'mTvSendVoiceSmsCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sendSmsButton = null;
    target.smsCodeInput = null;
    target.toolbar = null;
    target.voiceSmsButton = null;
  }
}
