/*
 * Connects a SuggestActivity to its layout views. bind looks up each required view by id, stores
 * it in the matching activity field, and gives each clickable view a debouncing listener that
 * forwards to the activity's single onClick, where the view id chooses the action. unbind clears
 * the stored fields.
 */
package com.garnera.lewei.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Description strings such as mEtRemark differ from the field names they fill; they serve
        // only as labels in lookup failure messages.
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.remarkEdit = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
        view = finder.findRequiredView(source, R.id.tv_remain, "field 'mTvRemain'");
        target.remainText = finder.castView(view, R.id.tv_remain, "field 'mTvRemain'");
        // The upload, picture and reupload views each get both a field and a listener from a
        // single lookup, and all three forward to the same onClick.
        view = finder.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onClick'");
        target.uploadText = finder.castView(view, R.id.tv_upload, "field 'mTvUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
        target.picImage = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reupload, "field 'mTvReupload' and method 'onClick'");
        target.reuploadText = finder.castView(view, R.id.tv_reupload, "field 'mTvReupload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title view is stored without a listener.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.title = finder.castView(view, R.id.head, "field 'head'");
        // The right-hand view gets a field and a listener, and onClick treats its id as submit.
        view = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
        target.rightButton = finder.castView(view, R.id.but_right, "field 'butRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back has no field; only its click is wired.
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
        target.remarkEdit = null;
        target.remainText = null;
        target.uploadText = null;
        target.picImage = null;
        target.reuploadText = null;
        target.title = null;
        target.rightButton = null;
    }
}
