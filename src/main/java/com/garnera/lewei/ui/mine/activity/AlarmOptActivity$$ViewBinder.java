/*
 * Connects AlarmOptActivity's four view fields and its two click handlers to the inflated layout.
 * bind looks up each view by its ID as a required view and casts it to the field's type. The
 * confirm and back buttons both forward clicks to target.onClick. unbind clears only the fields.
 */
package com.garnera.lewei.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class AlarmOptActivity$$ViewBinder<T extends AlarmOptActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used to name the field or method in the message if the
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.headView = (TextView) finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.item_title, "field 'phone_title'");
        target.phoneTitleView = (TextView) finder.castView(view, R.id.item_title, "field 'phone_title'");
        view = finder.findRequiredView(source, R.id.item_et, "field 'phone_et'");
        target.phoneEdit = (EditText) finder.castView(view, R.id.item_et, "field 'phone_et'");
        view = finder.findRequiredView(source, R.id.item_list, "field 'itemList'");
        target.itemListView = (RecyclerView) finder.castView(view, R.id.item_list, "field 'itemList'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach the
        // activity's onClick.
        view = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // Confirm shares the same onClick as the back button, and the activity tells the two apart
        // by view ID.
        view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are set to null; the click listeners set in bind stay on their
        // views.
        target.headView = null;
        target.phoneTitleView = null;
        target.phoneEdit = null;
        target.itemListView = null;
    }
}
