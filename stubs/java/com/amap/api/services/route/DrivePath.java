// Stand-in for the AMap search SDK's com.amap.api.services.route.DrivePath: one driving route as a line of points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath {
    private final List<LatLonPoint> polyline;

    DrivePath(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** The route's points from start to target. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
