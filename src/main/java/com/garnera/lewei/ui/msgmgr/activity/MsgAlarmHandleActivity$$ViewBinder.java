/*
 * Connects MsgAlarmHandleActivity's title, option grid and remark field to its layout and sends
 * taps on back and confirm to its onClick. bind looks up each required view by id and casts it to
 * the field type; unbind clears the three fields again.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baiiu.filter.typeview.SingleGridView;
import com.garnera.lewei.R;

public class MsgAlarmHandleActivity$$ViewBinder<T extends com.garnera.lewei.ui.msgmgr.activity.MsgAlarmHandleActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.head, "field 'head'");
		target.titleText = finder.castView(view, R.id.head, "field 'head'");
		view = finder.findRequiredView(source, R.id.gv_choice, "field 'gvChoice'");
		target.choiceGrid = finder.castView(view, R.id.gv_choice, "field 'gvChoice'");
		view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
		target.remarkEdit = finder.castView(view, R.id.et_remark, "field 'etRemark'");
		view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
		// Both listeners drop rapid repeat taps and forward to the same onClick, which branches on
		// view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listeners stay set on the views.
		target.titleText = null;
		target.choiceGrid = null;
		target.remarkEdit = null;
	}
}
