/*
 * Lets the user take or pick a photo, then decodes any barcode in it with ZXing and hands back the
 * text. The camera writes to the fixed photo file, so onActivityResult reads that file for
 * REQUEST_CAMERA and the returned Uri for REQUEST_ALBUM. decode loads the picture twice, first for
 * its size and then scaled down, before scanning. A failed decode keeps the screen open for
 * another try.
 */
package com.garnera.lewei.ui.other.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a device's bar or QR code from a photo taken with the camera or picked from the album, and
 * returns its text as the extra "result" with RESULT_OK.
 */
public class OtherEquScanActivity extends BaseAppActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Pictures are scaled down to about this many pixels a side before decoding.
     */
    private static final int MAX_SIDE = 1600;

    /**
     * One fixed file in the lewei folder of external storage, written over by each camera shot.
     */
    private final File photo = new File(Environment.getExternalStorageDirectory() + "/lewei/", "deviceScan.jpg");

    @Override
    public int getLayoutId() {
        return R.layout.activity_equ_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head)).setText("扫描设备号");
        findViewById(R.id.but_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera app writes to the given path, so its folder must exist first; mkdirs
                // does nothing when it already exists.
                photo.getParentFile().mkdirs();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                try {
                    startActivityForResult(intent, REQUEST_CAMERA);
                } catch (SecurityException | ActivityNotFoundException e) {
                    // The camera permission was refused, or there is no camera app.
                    showShortToast("请打开照相机权限");
                }
            }
        });
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album returns here without a toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera wrote to photo, so that file is read. For the album, a null intent gives no
        // picture and the failure toast.
        Uri picture = requestCode == REQUEST_CAMERA ? Uri.fromFile(photo) : data == null ? null : data.getData();
        String code = picture == null ? null : decode(picture);
        if (code == null) {
            showShortToast("未识别到设备码，请重新拍摄");
        } else {
            // The caller reads the text from the "result" extra.
            setResult(RESULT_OK, new Intent().putExtra("result", code));
            finish();
        }
    }

    /**
     * The text of the first code found in the picture, or null.
     */
    private String decode(Uri picture) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(picture);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Example: a 4000×3000 photo gives 4000 / 1600 = 2, halving each side, while a
            // 1200-pixel picture gives 0, which is raised to 1 for full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(picture);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // RGBLuminanceSource takes packed ARGB ints, one per pixel, row by row.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER lets ZXing spend more time looking for a code in a skewed or blurred
            // photo.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            // No code found, an unreadable picture and a stream error all end here as null, which
            // shows the retry toast.
            return null;
        }
    }
}
