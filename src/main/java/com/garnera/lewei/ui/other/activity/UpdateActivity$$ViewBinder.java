/*
 * Binds UpdateActivity's views by id to fields whose names differ from the ids, such as pb_update
 * to progressBar and but_back to backButton, and sends btn_experience clicks to onClick. Every
 * lookup is required, so bind must run after the layout is set, and it fails when an id is absent.
 * unbind nulls the same eight fields.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    // The quoted labels appear only in the error raised when a view is missing. That is why they
    // keep id-style names such as 'head' rather than the field names.
    target.headTitle = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.img_update_state, "field 'imgUpdateState'");
    target.updateStateImage = finder.castView(view, R.id.img_update_state, "field 'imgUpdateState'");
    view = finder.findRequiredView(source, R.id.txt_down_progress, "field 'txtDownProgress'");
    target.downProgressText = finder.castView(view, R.id.txt_down_progress, "field 'txtDownProgress'");
    view = finder.findRequiredView(source, R.id.pb_update, "field 'pbUpdate'");
    target.progressBar = finder.castView(view, R.id.pb_update, "field 'pbUpdate'");
    view = finder.findRequiredView(source, R.id.txt_updateing, "field 'txtUpdateing'");
    target.updatingText = finder.castView(view, R.id.txt_updateing, "field 'txtUpdateing'");
    view = finder.findRequiredView(source, R.id.txt_down_speed, "field 'txtDownSpeed'");
    target.downSpeedText = finder.castView(view, R.id.txt_down_speed, "field 'txtDownSpeed'");
    // btn_experience is stored and given a debouncing listener. Its clicks reach
    // UpdateActivity.onClick, which reads the button's label to choose between launching the
    // splash and retrying.
    view = finder.findRequiredView(source, R.id.btn_experience, "field 'btnExperience' and method 'onClick'");
    target.experienceButton = finder.castView(view, R.id.btn_experience, "field 'btnExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // but_back only fills a field and gets no listener. UpdateActivity hides it in initView.
    view = finder.findRequiredView(source, R.id.but_back, "field 'butBack'");
    target.backButton = finder.castView(view, R.id.but_back, "field 'butBack'");
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
    target.updateStateImage = null;
    target.downProgressText = null;
    target.progressBar = null;
    target.updatingText = null;
    target.downSpeedText = null;
    target.experienceButton = null;
    target.backButton = null;
  }
}
