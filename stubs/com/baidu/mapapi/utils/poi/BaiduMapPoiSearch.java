/** Stand-in for the map SDK's BaiduMapPoiSearch: opens the panorama of a POI in the map app, or throws when that app is not installed. */
package com.baidu.mapapi.utils.poi;

import android.content.Context;
import android.content.Intent;

public class BaiduMapPoiSearch {

    public static void openBaiduMapPanoShow(String panoId, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.baidu.BaiduMap");
        if (intent == null) {
            throw new IllegalStateException("the map app is not installed");
        }
        intent.putExtra("panoId", panoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
