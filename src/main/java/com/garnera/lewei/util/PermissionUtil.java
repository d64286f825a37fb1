/*
 * Collects which of a fixed list of phone-state, location and storage permissions the activity
 * does not hold yet, and asks the system for only those, in one request under the code
 * REQUEST_ALL.
 */
package com.garnera.lewei.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app needs.
 */
public class PermissionUtil {

    /** The request code the answer comes back with in onRequestPermissionsResult. */
    public static final int REQUEST_ALL = 1;

    /**
     * Missing permissions are asked for in this order; the camera permission is not in the list.
     */
    private static final String[] ALL_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Asks for those of the phone, location and storage permissions not yet granted; the answer
     * goes to activity.onRequestPermissionsResult with REQUEST_ALL. Nothing is asked, and no
     * answer comes, when all are granted.
     */
    public static void requestAllPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : ALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // The result arrays that come back hold only the missing subset, in list order, so a
            // handler must match results by permission name, not by position in ALL_PERMISSIONS.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_ALL);
        }
    }
}
