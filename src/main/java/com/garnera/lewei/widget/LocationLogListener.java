/*
 * Wraps the location callback: each fix's coordinates go to the debug log, then the subclass
 * receives the fix in handleLocation.
 */
package com.garnera.lewei.widget;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * A location listener that logs each fix and hands it to handleLocation.
 */
public abstract class LocationLogListener implements BDLocationListener {
    private static final String TAG = "LocationLogListener";

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            Log.d(TAG, "fix " + location.getLatitude() + "," + location.getLongitude());
        }
        // Called even when the location is null, so implementations must handle null.
        handleLocation(location);
    }

    public abstract void handleLocation(BDLocation location);
}
