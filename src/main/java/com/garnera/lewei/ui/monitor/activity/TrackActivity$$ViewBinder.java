/*
 * Connects TrackActivity's layout to its fields and click handler. bind looks up seven views by
 * id, casts each into the matching activity field, and attaches DebouncingOnClickListener
 * instances to the right, back and track buttons, all of which forward to target.onClick. unbind
 * nulls the same seven fields, so views must not be read through them after that.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class TrackActivity$$ViewBinder<T extends com.garnera.lewei.ui.monitor.activity.TrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.titleView = finder.castView(view, R.id.head, "field 'head'");
    // but_right is both a bound field and a click source, so the same found view gets the listener
    // attached just below.
    view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.but_right, "field 'butRight'");
    // The debouncing listener filters rapid repeated clicks before calling doClick, so onClick
    // sees at most one of a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.getloc, "field 'getLoc'");
    target.locateButton = finder.castView(view, R.id.getloc, "field 'getLoc'");
    view = finder.findRequiredView(source, R.id.qiehuan, "field 'qiehuan'");
    target.switchButton = finder.castView(view, R.id.qiehuan, "field 'qiehuan'");
    view = finder.findRequiredView(source, R.id.zoomctrl, "field 'zoomctrl'");
    target.zoomControl = finder.castView(view, R.id.zoomctrl, "field 'zoomctrl'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.timerView = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    // The back and track buttons have no fields; they are looked up only to receive listeners.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_track, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.rightButton = null;
    target.mapView = null;
    target.locateButton = null;
    target.switchButton = null;
    target.zoomControl = null;
    target.timerView = null;
  }
}
