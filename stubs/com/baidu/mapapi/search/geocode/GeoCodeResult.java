/** Stand-in for the map SDK's GeoCodeResult: the answer to an address look-up, which the app never asks for. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
