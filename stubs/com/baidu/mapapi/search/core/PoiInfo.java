/** Stand-in for the map SDK's PoiInfo: one point of interest, named by its uid. */
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String uid;
}
