/*
 * Map zoom widget, inflated from XML, with two image buttons that apply MapStatusUpdateFactory
 * zoomIn or zoomOut to a BaiduMap. setMapView must be called before either button is tapped,
 * otherwise the click handler throws.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.garnera.lewei.R;

/**
 * 地图 自定义缩放
 */
public class ZoomControl extends RelativeLayout implements View.OnClickListener {

    private ImageView zoomInButton, zoomOutButton;

    private float maxZoom, minZoom;

    private BaiduMap map;

    public ZoomControl(Context context, AttributeSet attrs) {
        // Only the attribute-set constructors exist, so this view cannot be created from code with
        // just a Context.
        this(context, attrs, 0);
    }

    public ZoomControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent, so layout_ attributes on the root of
        // zoom_controls_layout are not applied, and addView uses RelativeLayout's default params.
        View layout = LayoutInflater.from(getContext()).inflate(
                R.layout.zoom_controls_layout, null);
        zoomInButton = (ImageView) layout.findViewById(R.id.zoomin);
        zoomOutButton = (ImageView) layout.findViewById(R.id.zoomout);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        addView(layout);
    }

    @Override
    public void onClick(View v) {
        // Taps made before setMapView throw rather than being ignored.
        if (null == map) {
            throw new NullPointerException(
                    "you can call setMapView(MapView mapView) at first");
        }
        // One listener serves both buttons, so the action is chosen by view id.
        switch (v.getId()) {
            case R.id.zoomin:
                map.setMapStatus(MapStatusUpdateFactory.zoomIn());
                break;
            case R.id.zoomout:
                map.setMapStatus(MapStatusUpdateFactory.zoomOut());
                break;
            default:
                break;
        }

    }


    /**
     * 设置ZoomControls显示的MapView，必须要调用，否则无法使用
     */
    public void setMapView(BaiduMap map) {
        this.map = map;
        // Passing a null map throws here, from getMaxZoomLevel.
        maxZoom
                = map.getMaxZoomLevel();
        minZoom
                = map.getMinZoomLevel();

    }
}
