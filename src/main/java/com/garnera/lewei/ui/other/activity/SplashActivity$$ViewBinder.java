/*
 * Wires SplashActivity's layout views into its fields and routes clicks to its onClick, following
 * the ButterKnife ViewBinder contract. bind runs once the layout is inflated: it looks up each
 * required view by id and casts it to the field's type, and a missing id raises an error naming
 * the quoted field. unbind clears the same fields, so the activity stops holding views after it is
 * torn down.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
    view = finder.findRequiredView(source, R.id.iv_splash_r, "field 'ivSplashR'");
    target.ivSplashR = finder.castView(view, R.id.iv_splash_r, "field 'ivSplashR'");
    view = finder.findRequiredView(source, R.id.splash_view, "field 'splashView'");
    target.splashView = finder.castView(view, R.id.splash_view, "field 'splashView'");
    view = finder.findRequiredView(source, R.id.iv_adv, "field 'ivAdv'");
    target.ivAdv = finder.castView(view, R.id.iv_adv, "field 'ivAdv'");
    // tv_skip is stored in a field and also gets a click listener. The debouncing listener filters
    // rapid repeat taps, so one tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_adv, "field 'relAdv'");
    target.relAdv = finder.castView(view, R.id.rel_adv, "field 'relAdv'");
    // tv_enteradv is bound only for its click and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_enteradv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivSplash = null;
    target.ivSplashR = null;
    target.splashView = null;
    target.ivAdv = null;
    target.tvSkip = null;
    target.relAdv = null;
  }
}
