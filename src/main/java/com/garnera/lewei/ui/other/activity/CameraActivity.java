/*
 * Runs a capture screen on the legacy android.hardware.Camera API. initView registers
 * SurfaceCallback, which opens the camera when the surface appears, configures it through
 * updateCameraParams and starts the preview, then stops and releases it when the surface goes
 * away; the camera field is the state these callbacks and the confirm button share. Confirm calls
 * takePicture. Its PictureCallback runs processCapturedImage, which saves the JPEG, reads its EXIF
 * orientation, crops and rotates through ImageUtils, and sets the result before finish.
 */
package com.garnera.lewei.ui.other.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Full-screen capture screen. It crops the photo's centre to a 200x100 dp frame scaled to image
 * size, and returns the cropped path as "filepath" with RESULT_OK (RESULT_CANCELED when it could
 * not be saved).
 */
public class CameraActivity extends BaseAppActivity {
    @Bind(R.id.surfaceview)
    SurfaceView surfaceView;
    @Bind(R.id.but_cancel)
    ImageView cancelButton;
    @Bind(R.id.bt_ensure)
    Button ensureButton;
    private Camera.Parameters parameters = null;
    /**
     * Non-null only between a successful Camera.open in surfaceCreated and the release in
     * surfaceDestroyed.
     */
    private Camera camera;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Fixes the surface buffer at 1024x400 whatever the view's size, and the system scales it
        // to the view.
        surfaceView.getHolder().setFixedSize(1024, 400);
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Throws if camera is null or no preview is running; every such exception
                    // shows the same permission toast, and the screen stays open.
                    camera.takePicture(null, null, new PictureCallback());
                } catch (Exception e) {
                    Toast.makeText(CameraActivity.this, "请打开照相机权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gives the degrees used for both the preview orientation and the JPEG rotation. ROTATION_0
     * gives 90, ROTATION_90 gives 0, and any unlisted value also gives 0.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:return 90;
            case Surface.ROTATION_90:return 0;
            case Surface.ROTATION_180:return 270;
            case Surface.ROTATION_270:return 180;
        }
        return 0;
    }

    /**
     * Depending on the device, setRotation either turns the JPEG pixels or only records the turn
     * in this tag. Flipped orientations, a missing tag and a read error all give 0.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A camera still held from an earlier surface is released first, since Camera.open
            // fails while the device is in use.
            if (camera != null)
                camera.release();//释放照相机
            try {
                // Camera.open() returns null when there is no back camera; the next line then
                // throws into the catch below, and no preview starts.
                camera = Camera.open();//初始化
                camera.setDisplayOrientation(getDisplayRotation(CameraActivity.this));
                // Parameters are set before startPreview, since the preview size should not change
                // while a preview runs.
                updateCameraParams();
                camera.setPreviewDisplay(holder);//通过surfaceview显示取景画面
                camera.startPreview();//开始预览
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.release();
                } catch (Exception e) {
                    return;
                }
                camera = null;
            }
        }
    }

    /**
     * Needs an opened camera. The preview size is the taller of the third and second-to-last
     * supported sizes (for six sizes, indexes 2 and 4), so fewer than three sizes throws. The
     * picture size is the middle entry (for eight sizes, index 4).
     */
    private void updateCameraParams() {
        parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 连续对焦
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size s1 = sizes.get(2);
        Camera.Size s2 = sizes.get(sizes.size() - 2);
        if (s1.height < s2.height) {
            s1 = s2;
        }
        parameters.setPreviewSize(s1.width, s1.height);
        Log.i("CameraActivity", "updateCameraParams:w+h " + s1.width + "    " + s1.height);
        List<Camera.Size> size2 = parameters.getSupportedPictureSizes();
        Camera.Size s3 = size2.get(size2.size() / 2);
        Log.i("CameraActivity", "updateCameraParams: " + s3.width + "    " + s3.height);
        parameters.setPictureSize(s3.width, s3.height);
        parameters.setRotation(getDisplayRotation(this));
        parameters.setPictureFormat(PixelFormat.JPEG);
        parameters.setJpegQuality(60);
        // setParameters rejects the whole set if any value, such as the continuous-picture focus
        // mode, is unsupported; the exception lands in surfaceCreated's catch before the preview
        // starts.
        camera.setParameters(parameters);
    }

    private final class PictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Stays null if saving or cropping throws an IOException, so the result is then
            // cancelled with a null filepath extra.
            String filePath = null;
            try {
                filePath = processCapturedImage(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("filepath", filePath);
            intent.putExtras(bundle);
            // A picture that could not be saved or cropped (no path) comes back as cancelled.
            CameraActivity.this.setResult(filePath == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, intent);
            CameraActivity.this.finish();
        }
    }

    /**
     * Writes the raw JPEG to lewei/carScan.jpg on external storage, replacing the previous capture
     * each time. If the folder can't be made, FileOutputStream throws, and the result is
     * cancelled.
     */
    public static String saveImageToFile(byte[] data) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory() + "/lewei");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File imageFile = new File(dir, "carScan.jpg");
        FileOutputStream fos = new FileOutputStream(imageFile);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
        return imageFile.getAbsolutePath();
    }

    /**
     * The layout flags let content extend under the system bars; onResume reapplies them each
     * time.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public String processCapturedImage(byte[] data) throws IOException {
        // The bytes are written to a file first because ExifInterface reads the orientation from a
        // path.
        int rotationNeeded = getExifRotation(saveImageToFile(data));//保存图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options); // Decode image dimensions only
        int width = options.outWidth;
        int height = options.outHeight;
        int frameWidth = DisplayUtil.dip2px(200);
        int frameHeight = DisplayUtil.dip2px(100);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenwidth = dm.widthPixels;
        int screenheight = dm.heightPixels;
        // Scales the frame by image size over screen size on each axis, multiplying before the
        // integer division. A 600x300 px frame, a 4000x3000 image and a 1080x1920 screen give
        // 600*4000/1080 = 2222 and 300*3000/1920 = 468.
        frameWidth = frameWidth * width / screenwidth;
        frameHeight = frameHeight * height / screenheight;
        Bitmap clip_bitmap;
        // At 90 or 270 degrees the stored image is sideways, so the crop box swaps width and
        // height before the crop is rotated. At 180 the box stays and the crop is turned over.
        switch (rotationNeeded) {
            // With that image and box, the default case crops at left 2000-1111 = 889 and top
            // 1500-234 = 1266; the 90 and 270 cases crop 468x2222 at left 1766, top 389.
            case 90:
                clip_bitmap = ImageUtils.rotateBitmap(ImageUtils.cropBitmap(data, width / 2 - frameHeight / 2, height / 2 - frameWidth / 2, frameHeight, frameWidth), rotationNeeded);
                break;
            case 180:
                clip_bitmap = ImageUtils.rotateBitmap(ImageUtils.cropBitmap(data, width / 2 - frameWidth / 2, height / 2 - frameHeight / 2, frameWidth, frameHeight), rotationNeeded);
                break;
            case 270:
                clip_bitmap = ImageUtils.rotateBitmap(ImageUtils.cropBitmap(data, width / 2 - frameHeight / 2, height / 2 - frameWidth / 2, frameHeight, frameWidth), rotationNeeded);
                break;
            default:
                clip_bitmap = ImageUtils.cropBitmap(data, width / 2 - frameWidth / 2, height / 2 - frameHeight / 2, frameWidth, frameHeight);
                break;
        }
        return ImageUtils.saveBitmap(clip_bitmap, "corpCarScan");
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
    }
}
