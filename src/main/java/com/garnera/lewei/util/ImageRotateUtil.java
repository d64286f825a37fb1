/*
 * Reads the EXIF rotation, turns the decoded bitmap by it and writes a JPEG over the same path. It
 * runs synchronously on the caller's thread.
 */
package com.garnera.lewei.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.garnera.lewei.ui.other.activity.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a photo upright by its EXIF orientation.
 */
public class ImageRotateUtil {

    /**
     * Rewrites the JPEG at path turned by its EXIF orientation, so viewers that ignore EXIF show
     * it upright. A missing file or an upright photo is left alone.
     */
    public static void rotateImageFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // The angle comes from CameraActivity.getExifRotation; 0 means no rewrite.
        int degrees = CameraActivity.getExifRotation(path);
        if (degrees == 0) {
            return;
        }
        // The whole image is decoded before the output opens, because opening the FileOutputStream
        // truncates the original file.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the new bitmap has width and height swapped; filtering smooths the
        // turned pixels.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream out = null;
        try {
            // The rewritten file has no EXIF orientation, so it is not turned twice.
            out = new FileOutputStream(path);
            // Quality 95 on the re-encode.
            rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
