/** Stand-in for the map SDK's Overlay: a thing drawn on a BaiduMap, kept by it until removed or cleared. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    /** The options it was made from (e.g. a line's points, width and colour). */
    final OverlayOptions options;
    /** The map that holds it; null once removed. */
    BaiduMap map;
    boolean visible = true;
    private Bundle extraInfo;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
