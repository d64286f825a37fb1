/** Stand-in for the map SDK's PolylineOptions: the points, width, colour and textures of a line to add. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    int width;
    int color;
    List<LatLng> points;
    List<BitmapDescriptor> textures;
    List<Integer> textureIndex;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Keeps any list as given; the SDK's points() throws IllegalArgumentException on a null list,
     * fewer than two points or a null point.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        this.textures = textures;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        this.textureIndex = textureIndex;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(this);
    }
}
