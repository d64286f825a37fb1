/*
 * Binds LoanMgrActivity's title, action button, result list and drop-down menu from the layout
 * into its fields, and sends clicks on the action and back buttons to the activity's onClick
 * through debouncing listeners; unbind clears the fields again.
 */
package com.garnera.lewei.ui.loanmgr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baiiu.filter.DropDownMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;

public class LoanMgrActivity$$ViewBinder<T extends LoanMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // The action button is both a field and a click source, so one lookup serves the cast and the
    // listener; a missing view makes findRequiredView fail at bind time.
    view = finder.findRequiredView(source, R.id.but_action, "field 'butAction' and method 'onClick'");
    target.butAction = finder.castView(view, R.id.but_action, "field 'butAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mFilterContentView, "field 'mFilterContentView'");
    target.mFilterContentView = finder.castView(view, R.id.mFilterContentView, "field 'mFilterContentView'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
    // The back button is only wired for clicks and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.head = null;
    target.butAction = null;
    target.mFilterContentView = null;
    target.dropDownMenu = null;
  }
}
