/** Stand-in for the map SDK's Polyline: a line drawn on the map through its points. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    Polyline(PolylineOptions options) {
        super(options);
    }

    public List<LatLng> getPoints() {
        return ((PolylineOptions) options).points;
    }
}
