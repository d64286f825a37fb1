/** Stand-in for the map SDK's BaiduMap: keeps the overlays added, the map status, type and my-location layer, the info window shown and the marker click listener; draws nothing. */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    /** Guarded by itself, should an overlay be added off the main thread. */
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private volatile MapStatus mapStatus = new MapStatus(new LatLng(39.9087, 116.3975), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        synchronized (overlays) {
            overlay.map = this;
            overlays.add(overlay);
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
            overlay.map = null;
        }
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        synchronized (overlays) {
            for (Overlay overlay : overlays) {
                overlay.map = null;
            }
            overlays.clear();
        }
        hideInfoWindow();
    }

    /** Shows the window's view over the map view, in place of the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        View view = window.view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The window's LatLng is ignored and the view is centred in the map view, while the real
        // map places the window at that point.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.bottomMargin = -window.yOffset;
        mapView.addView(view, params);
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * A tap on a marker: the map has no drawing to hit-test, so a tap reaches the click listener
     * through here. Only a visible marker still on this map is tapped; returns the listener's answer.
     */
    public boolean performMarkerClick(Marker marker) {
        synchronized (overlays) {
            if (!overlays.contains(marker) || !marker.visible) {
                return false;
            }
        }
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus current = mapStatus;
        LatLng target = current.target;
        float zoom = current.zoom;
        switch (update.kind) {
            case MapStatusUpdate.NEW_STATUS:
                if (update.status.target != null) {
                    target = update.status.target;
                }
                if (!Float.isNaN(update.status.zoom)) {
                    zoom = update.status.zoom;
                }
                break;
            case MapStatusUpdate.NEW_TARGET:
                target = update.target;
                break;
            case MapStatusUpdate.NEW_BOUNDS:
                target = update.bounds.getCenter();
                // Only the view's width counts and a degree of latitude is taken as wide as one of
                // longitude, so the zoom only roughly matches the real map, which fits the whole
                // bounds into the view.
                double span = Math.max(update.bounds.northeast.latitude - update.bounds.southwest.latitude,
                        update.bounds.northeast.longitude - update.bounds.southwest.longitude);
                if (span > 0) {
                    // the zoom at which the span fills the view's width (256 px tiles, 360 degrees at zoom 0)
                    int width = mapView.getWidth() > 0 ? mapView.getWidth() : 256;
                    zoom = (float) (Math.log(360.0 * width / (256.0 * span)) / Math.log(2));
                }
                break;
            case MapStatusUpdate.ZOOM_BY:
                zoom += update.zoomBy;
                break;
        }
        mapStatus = new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
    }

    /** Sets the status at once: there is no drawing to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    /** Not an SDK member: the overlays on the map in the order added, for a test to read what a screen drew. */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<Overlay>(overlays);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }
}
