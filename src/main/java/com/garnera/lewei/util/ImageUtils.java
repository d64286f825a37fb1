/*
 * Stateless static helpers. Bitmaps go to JPEG bytes and then to Base64 text in two line styles.
 * Encoded bytes can be cropped to a box clamped inside the image. Bitmaps can be turned, scaled
 * down to a longest side, or written to external storage.
 */
package com.garnera.lewei.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: encoding to Base64 text, cropping, rotating, scaling and saving.
 */
public class ImageUtils {

    /**
     * The bitmap as JPEG in Base64 with line breaks every 76 characters (callers that need one
     * line remove them).
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // DEFAULT Base64 ends lines every 76 characters.
        return Base64.encodeToString(toJpeg(bitmap), Base64.DEFAULT);
    }

    /**
     * The bitmap as JPEG in Base64 on one line, ready to be sent as a request value.
     */
    public static String bitmapToString(Bitmap bitmap) {
        // NO_WRAP gives one unbroken line.
        return Base64.encodeToString(toJpeg(bitmap), Base64.NO_WRAP);
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90, used for both encodings.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * A drawable of the image file at path, or null when it cannot be decoded.
     */
    public static Drawable getDrawable(String path) {
        // Drawable.createFromPath returns null for an undecodable or missing file.
        return Drawable.createFromPath(path);
    }

    /**
     * The part (x, y, w, h) of the encoded image, with the box kept inside the image.
     */
    public static Bitmap cropBitmap(byte[] data, int x, int y, int w, int h) {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Clamps the box. For a 100x80 image, x=90 y=-5 w=50 h=100 become x=90 y=0 w=10 h=80.
        // Width and height never drop below 1.
        x = Math.max(0, Math.min(x, source.getWidth() - 1));
        y = Math.max(0, Math.min(y, source.getHeight() - 1));
        w = Math.max(1, Math.min(w, source.getWidth() - x));
        h = Math.max(1, Math.min(h, source.getHeight() - y));
        Bitmap cropped = Bitmap.createBitmap(source, x, y, w, h);
        // createBitmap can return the source itself when the box covers the whole image, so the
        // source is recycled only when it differs.
        if (cropped != source) {
            source.recycle();
        }
        return cropped;
    }

    /**
     * The bitmap turned clockwise by degrees; the same bitmap for 0.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // 360, -360 and 720 leave the bitmap as it is; negative degrees turn counterclockwise.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap scaled down so that its longer side is at most maxSide; smaller bitmaps are
     * returned as they are.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        // A 4000x3000 bitmap with maxSide 1000 gets scale 0.25, giving 1000x750.
        float scale = maxSide / longer;
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * Saves the bitmap as JPEG to lewei/&lt;name&gt;.jpg on external storage, replacing any earlier
     * file, and returns its path; null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // There is no subfolder here, unlike FileUtil.getDownloadPath.
        File dir = new File(Environment.getExternalStorageDirectory(), "lewei");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any earlier file of that name.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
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
