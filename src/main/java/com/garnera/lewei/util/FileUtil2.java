package com.garnera.lewei.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders for the web bundle and for downloads.
 */
public class FileUtil2 {

    /**
     * The app's internal files folder, the parent of the "wx2" web bundle; the same folder as
     * FileUtil.getFilesDirPath.
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * The absolute folder subDir (e.g. "/updateApplication") under the app's "lewei" folder on
     * external storage, made if missing. Downloads (the APK, wx2.zip) are saved there.
     */
    public static String getDownloadPath(String subDir) {
        File dir = new File(Environment.getExternalStorageDirectory(), "lewei" + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
