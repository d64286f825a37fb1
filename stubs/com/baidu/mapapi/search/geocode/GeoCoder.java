/** Stand-in for the map SDK's GeoCoder: answers a reverse geocode on the main thread with "<city><district> (lat,lng)", the city and district taken from the location setting. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The listener in place when the answer is delivered gets it, so it may be set after the request. */
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        if (point == null) {
            return false;
        }
        // The SDK asks the map service for the address; this stub joins the setting's city and
        // district with the coordinates.
        String address = LocationSetting.city() + LocationSetting.district()
                + String.format(Locale.US, " (%.6f,%.6f)", point.latitude, point.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
