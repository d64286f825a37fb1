/*
 * Attaches HomeActivity's layout views to its fields and its click handler. bind looks up each
 * view by id under source, casts it to the field's type and stores it in target. The six menu
 * items and the action button also get a click listener that forwards to target.onViewClicked,
 * which picks the action by view id. unbind sets the same twelve fields back to null, so it must
 * list every field that bind fills.
 */
package com.garnera.lewei.ui.other.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if any id is absent from source, the lookup fails and bind stops
   * there, leaving the later fields unset. The quoted text only describes the view in that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onViewClicked'");
    target.itemMonitor = finder.castView(view, R.id.item_monitor, "field 'mItemMonitor'");
    // DebouncingOnClickListener shares one enabled flag among all its instances and turns it back
    // on from a posted callback. A second tap on any bound item before that callback runs is
    // therefore dropped instead of opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_installmgr, "field 'mItemInstallmgr' and method 'onViewClicked'");
    target.itemInstallmgr = finder.castView(view, R.id.item_installmgr, "field 'mItemInstallmgr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_msgmgr, "field 'mItemMsgmgr' and method 'onViewClicked'");
    target.itemMsgmgr = finder.castView(view, R.id.item_msgmgr, "field 'mItemMsgmgr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_equmgr, "field 'mItemEqumgr' and method 'onViewClicked'");
    target.itemEqumgr = finder.castView(view, R.id.item_equmgr, "field 'mItemEqumgr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_loanmgr, "field 'mItemLoanmgr' and method 'onViewClicked'");
    target.itemLoanmgr = finder.castView(view, R.id.item_loanmgr, "field 'mItemLoanmgr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_removeequ, "field 'mItemRemoveequ' and method 'onViewClicked'");
    target.itemRemoveequ = finder.castView(view, R.id.item_removeequ, "field 'mItemRemoveequ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title text and the back button are bound without listeners; HomeActivity only sets their
    // text and visibility.
    view = finder.findRequiredView(source, R.id.head, "field 'mTitle'");
    target.title = finder.castView(view, R.id.head, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.but_action, "field 'mBt_me' and method 'onViewClicked'");
    target.actionButton = finder.castView(view, R.id.but_action, "field 'mBt_me'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.but_back, "field 'mButBack'");
    target.backButton = finder.castView(view, R.id.but_back, "field 'mButBack'");
    // The radio group gets no listener here; the activity fills it with one dot per banner and
    // checks dots from its page listener.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.banner = finder.castView(view, R.id.banner, "field 'mBanner'");
  }

  /**
   * Called when the views are released; afterwards the activity no longer references them, and any
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.itemMonitor = null;
    target.itemInstallmgr = null;
    target.itemMsgmgr = null;
    target.itemEqumgr = null;
    target.itemLoanmgr = null;
    target.itemRemoveequ = null;
    target.title = null;
    target.actionButton = null;
    target.backButton = null;
    target.radioGroup = null;
    target.banner = null;
  }
}
