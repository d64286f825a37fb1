/*
 * Static path helpers with no shared state. getPathFromUri tries three ways in turn: the Uri's own
 * path for file Uris, the provider's file column, then a copy into the cache folder. Copies build
 * up in the cache folder until CacheUtil.clearAllCache empties it.
 */
package com.garnera.lewei.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Paths of the app's files: the folder that holds the web bundle (wx2), the folders for
 * downloads, and a file path for a picked content Uri.
 */
public class FileUtil {

    /**
     * The app's internal files folder, the parent of the "wx2" web bundle.
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The absolute folder subDir (e.g. "/updateApplication") under the app's "lewei" folder on
     * external storage, made if missing. Downloads (the APK, wx2.zip) are saved there.
     */
    public static String getDownloadPath(String subDir) {
        // subDir is appended with no separator, so it must begin with "/"; "/updateApplication"
        // gives <external>/lewei/updateApplication.
        File dir = new File(Environment.getExternalStorageDirectory(), "lewei" + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A file path for uri: the path of a file Uri; for a content Uri the file the provider
     * names, else a copy of its content in the cache folder. null when it cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryDataColumn(context, uri);
        // A named file that does not exist, or an empty column, falls through to copying.
        if (path != null && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the file column is asked for, and its index is looked up again below, where -1
            // means the provider lacks it.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // The provider has no file column; the content is copied instead.
            e.printStackTrace();
        } finally {
            // Closed on every path, including the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The current time in the name gives each pick a new file. The name always ends in .jpg,
        // whatever the content.
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // A provider may return null instead of throwing; that also yields null.
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each stream is closed on its own, so a failure closing one still closes the other.
            close(in);
            close(os);
        }
    }

    /**
     * Close failures are swallowed; the result is already decided.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
