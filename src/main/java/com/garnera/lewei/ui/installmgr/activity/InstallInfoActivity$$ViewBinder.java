/*
 * Wires the install-info screen's views into its activity and sends clicks to its onClick. Each
 * view is looked up by id with findRequiredView; views bound to a widget type are cast with
 * castView. The three picture rows stay plain View. Five views get debounced click listeners:
 * upload, picture, re-upload, save and back. Unbind clears the fields bind assigned.
 */
package com.garnera.lewei.ui.installmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.R;

public class InstallInfoActivity$$ViewBinder<T extends InstallInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.remarkEdit = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'"), R.id.et_remark, "field 'mEtRemark'");
        target.remainCount = finder.castView(finder.findRequiredView(source, R.id.tv_remain, "field 'mTvRemain'"), R.id.tv_remain, "field 'mTvRemain'");
        // The upload view is stored in uploadButton and also forwards clicks to onClick.
        View view = finder.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onClick'");
        target.uploadButton = finder.castView(view, R.id.tv_upload, "field 'mTvUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The picture view is stored in picImage, and a tap on it also goes to onClick.
        View view2 = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
        target.picImage = finder.castView(view2, R.id.iv_pic, "field 'mIvPic'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The re-upload view is both a field and a click source.
        View view3 = finder.findRequiredView(source, R.id.tv_reupload, "field 'mTvReupload' and method 'onClick'");
        target.reuploadButton = finder.castView(view3, R.id.tv_reupload, "field 'mTvReupload'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headTitle = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        // The right button is the save action, handled by onClick like the others.
        View view4 = finder.findRequiredView(source, R.id.but_right, "field 'butRight' and method 'onClick'");
        target.rightButton = finder.castView(view4, R.id.but_right, "field 'butRight'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noInstallInfoLayout = finder.castView(finder.findRequiredView(source, R.id.noinstallinfo, "field 'noinstallinfo'"), R.id.noinstallinfo, "field 'noinstallinfo'");
        // These three rows are stored as plain View with no cast; the activity only changes their
        // visibility.
        target.picViewLayout = finder.findRequiredView(source, R.id.pic_view, "field 'pic_view'");
        target.picViewTop = finder.findRequiredView(source, R.id.pic_view_top, "field 'pic_view_top'");
        target.picViewBottom = finder.findRequiredView(source, R.id.pic_view_bottom, "field 'pic_view_bottom'");
        // Back is bound only for clicks and has no field.
        View view5 = finder.findRequiredView(source, R.id.but_back, "method 'onClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls the same eleven fields that bind assigned.
        target.remarkEdit = null;
        target.remainCount = null;
        target.uploadButton = null;
        target.picImage = null;
        target.reuploadButton = null;
        target.headTitle = null;
        target.rightButton = null;
        target.noInstallInfoLayout = null;
        target.picViewLayout = null;
        target.picViewTop = null;
        target.picViewBottom = null;
    }
}
