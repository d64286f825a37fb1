/** Stand-in for the map SDK's DistrictResult: the name of the place found and its outline as lists of points. */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private final String cityName;
    private final List<List<LatLng>> polylines;

    DistrictResult(ERRORNO error, String cityName, List<List<LatLng>> polylines) {
        super(error);
        this.cityName = cityName;
        this.polylines = polylines;
    }

    public String getCityName() {
        return cityName;
    }

    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
