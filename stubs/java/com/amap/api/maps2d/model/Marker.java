// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.Marker: a marker kept by the map (nothing is drawn).
package com.amap.api.maps2d.model;

public class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
