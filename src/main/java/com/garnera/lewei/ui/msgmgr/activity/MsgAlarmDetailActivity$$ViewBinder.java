/*
 * Connects MsgAlarmDetailActivity's annotated fields to the views of its layout and routes the
 * confirm and back buttons to its onClick. bind looks up each view by id in the given source,
 * casts it to the field's type and stores it on the target. unbind clears the same fields. bind
 * needs a layout that is already inflated, because every lookup here is required.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class MsgAlarmDetailActivity$$ViewBinder<T extends com.garnera.lewei.ui.msgmgr.activity.MsgAlarmDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable is reused for every lookup; each view is stored on the target
		// before the next lookup replaces it.
		View view;
		// findRequiredView fails with the quoted description if the layout lacks this id; that
		// text only feeds the error message.
		view = finder.findRequiredView(source, R.id.head, "field 'head'");
		target.titleText = finder.castView(view, R.id.head, "field 'head'");
		view = finder.findRequiredView(source, R.id.iv_handlestatu, "field 'ivHandlestatu'");
		target.handleStatusIcon = finder.castView(view, R.id.iv_handlestatu, "field 'ivHandlestatu'");
		view = finder.findRequiredView(source, R.id.tv_alarmtype, "field 'tvAlarmtype'");
		target.alarmTypeText = finder.castView(view, R.id.tv_alarmtype, "field 'tvAlarmtype'");
		view = finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'");
		target.timeTitleText = finder.castView(view, R.id.tv_time_title, "field 'tvTimeTitle'");
		view = finder.findRequiredView(source, R.id.rcv_content, "field 'rcvContent'");
		target.contentRecycler = finder.castView(view, R.id.rcv_content, "field 'rcvContent'");
		view = finder.findRequiredView(source, R.id.tv_alarmLoc, "field 'tvAlarmLoc'");
		target.alarmLocationText = finder.castView(view, R.id.tv_alarmLoc, "field 'tvAlarmLoc'");
		view = finder.findRequiredView(source, R.id.rcv_handlemsg, "field 'rcvHandlemsg'");
		target.handleMsgRecycler = finder.castView(view, R.id.rcv_handlemsg, "field 'rcvHandlemsg'");
		view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
		target.dividerLine = finder.castView(view, R.id.line_1, "field 'line1'");
		view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
		target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirm'");
		// The debouncing listener drops rapid repeat taps before forwarding to the activity's
		// onClick, which tells the two buttons apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The back button has no field, so it is only wired to onClick and has nothing to clear in
		// unbind.
		view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.titleText = null;
		target.handleStatusIcon = null;
		target.alarmTypeText = null;
		target.timeTitleText = null;
		target.contentRecycler = null;
		target.alarmLocationText = null;
		target.handleMsgRecycler = null;
		target.dividerLine = null;
		target.confirmButton = null;
	}
}
