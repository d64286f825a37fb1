/** Stand-in for the map SDK's OverlayOptions: the description of an overlay that BaiduMap.addOverlay turns into one. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    Overlay newOverlay() {
        return new Overlay(this);
    }
}
