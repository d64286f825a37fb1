/** Stand-in for the map SDK's MapStatusUpdate: one change of the map status, applied by BaiduMap. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final int NEW_STATUS = 0;
    static final int NEW_TARGET = 1;
    static final int NEW_BOUNDS = 2;
    static final int ZOOM_BY = 3;

    final int kind;
    final MapStatus status;
    final LatLng target;
    final LatLngBounds bounds;
    final float zoomBy;

    MapStatusUpdate(int kind, MapStatus status, LatLng target, LatLngBounds bounds, float zoomBy) {
        this.kind = kind;
        this.status = status;
        this.target = target;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }
}
