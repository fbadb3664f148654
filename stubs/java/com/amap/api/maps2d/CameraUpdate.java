// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.CameraUpdate: a zoom level or a box to show.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public class CameraUpdate {
    final Float zoom;
    final LatLngBounds bounds;

    CameraUpdate(Float zoom, LatLngBounds bounds) {
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
