/** Stand-in for the map SDK's OnGetDistricSearchResultListener: receives a DistrictSearch's answer. */
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
