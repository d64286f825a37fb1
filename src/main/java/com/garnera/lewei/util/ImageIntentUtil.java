/*
 * Two static functions: parseUrlExtension tries MimeTypeMap first and falls back to
 * getFileExtension, which reads the name directly.
 */
package com.garnera.lewei.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File name extensions of image paths, for "image/&lt;ext&gt;" MIME types.
 */
public class ImageIntentUtil {

    /**
     * The extension of a path or URL as MimeTypeMap reads it (query and fragment ignored), in
     * lower case; falls back to getFileExtension for names MimeTypeMap cannot parse.
     */
    public static String parseUrlExtension(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        // MimeTypeMap gives "" for names it cannot parse, such as ones with spaces. "/sdcard/my
        // photo.JPG" therefore falls back and gives "jpg".
        if (TextUtils.isEmpty(ext)) {
            return getFileExtension(path);
        }
        return ext.toLowerCase(Locale.US);
    }

    /**
     * The text after the last dot of the file name, in lower case; "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment counts, so "a.b/c" has no extension.
        String name = new java.io.File(path).getName();
        int dot = name.lastIndexOf('.');
        // "x.tar.gz" gives "gz"; "photo." gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
