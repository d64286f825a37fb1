/** Stand-in for the location SDK's LocationClient: reports the fix of the location setting to its listeners on the main thread, every scan span (1000 ms or more) until stop(). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    /** Accuracy radius, in metres, of the fixes reported. */
    private static final float RADIUS_M = 30f;

    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            // Each fix here is the fixed location setting with a 30 m radius, while the real
            // client locates the device by GPS, Wi-Fi or cell towers.
            BDLocation location = new BDLocation(LocationSetting.latitude(), LocationSetting.longitude(), RADIUS_M,
                    LocationSetting.city());
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            // A scan span under 1000 ms means a single fix.
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
