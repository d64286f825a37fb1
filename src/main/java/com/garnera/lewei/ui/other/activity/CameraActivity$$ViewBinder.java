/*
 * Binds CameraActivity's preview surface, cancel image and confirm button from the layout by id,
 * and clears them again. bind finds each view with findRequiredView, which throws if the id is
 * absent, then casts it; unbind nulls the same three fields.
 */
package com.garnera.lewei.ui.other.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garnera.lewei.R;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.surfaceview, "field 'mSurfaceview'");
        // Assigns the field directly, so the target's fields must stay non-private and in this
        // package; the quoted text only names the field in error messages.
        target.surfaceView = (SurfaceView) finder.castView(view, R.id.surfaceview, "field 'mSurfaceview'");
        view = (View) finder.findRequiredView(source, R.id.but_cancel, "field 'but_cancel'");
        target.cancelButton = (ImageView) finder.castView(view, R.id.but_cancel, "field 'but_cancel'");
        view = (View) finder.findRequiredView(source, R.id.bt_ensure, "field 'mBtEnsure'");
        target.ensureButton = (Button) finder.castView(view, R.id.bt_ensure, "field 'mBtEnsure'");
    }

    @Override
    public void unbind(T target) {
        target.surfaceView = null;
        target.cancelButton = null;
        target.ensureButton = null;
    }
}
