/** Stand-in for the map SDK's DistrictSearch: knows only the city and district of the location setting, whose outline is their centre, the setting's point; answers on the main thread. */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** Looks up the district if one is named, else the city. */
    public boolean searchDistrict(DistrictSearchOption option) {
        String name = TextUtils.isEmpty(option.districtName) ? option.cityName : option.districtName;
        final DistrictResult result;
        // Unlike the SDK, which asks the map service, only the setting's city and district are
        // found, with a one-point outline.
        if (name != null && (name.equals(LocationSetting.city()) || name.equals(LocationSetting.district()))) {
            List<LatLng> outline = Collections.singletonList(new LatLng(LocationSetting.latitude(), LocationSetting.longitude()));
            result = new DistrictResult(SearchResult.ERRORNO.NO_ERROR, name, Collections.singletonList(outline));
        } else {
            result = new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDistrictResult(result);
                }
            }
        });
        return true;
    }

    /** Answers still pending are dropped. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
