/** Stand-in for the map SDK's MapView: a plain FrameLayout that owns a BaiduMap and shows its info window; draws no map. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private LogoPosition logoPosition;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    /**
     * Empty in this stub, while the real view resumes and pauses its map drawing with the
     * activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops the map's overlays and info window. */
    public void onDestroy() {
        map.clear();
    }
}
