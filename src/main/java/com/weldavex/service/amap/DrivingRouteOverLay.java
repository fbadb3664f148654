/*
 * Draws one driving route on an AMap. The constructor converts the start and end points once, and
 * keeps the through-point list and the DrivePath by reference. addToMap then adds the start, end
 * and through markers, the optional node markers and one polyline. The two setters must run before
 * addToMap for their values to take effect. zoomToSpan fits the camera around the start, end and
 * through points only, not around the polyline's points.
 */
package com.weldavex.service.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、终点、途经点各一个marker，路线一条polyline
 */
public class DrivingRouteOverLay {
    private AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint, endPoint;
    /**
     * Stored by reference, so later changes to this list appear in the next addToMap or zoomToSpan
     * call; it may be null.
     */
    private List<LatLonPoint> throughPointList;
    private boolean nodeIconVisible = true;
    //路线不带路况信息，是否彩色都画成一种颜色
    private boolean isColorfulline = true;
    private float routeWidth = 18f;
    /**
     * Parsed once for each overlay, and used together with routeWidth for the one polyline.
     */
    private int routeColor = Color.parseColor("#537edc");

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        // toLatLng dereferences its argument, so start and end must not be null.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * 是否显示路线中间的节点marker
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean iscolorful) {
        this.isColorfulline = iscolorful;
    }

    /**
     * 添加起点、终点、途经点marker和路线到地图上
     */
    public void addToMap() {
        mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点"));
        mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点"));
        // A null list adds no through markers and does not stop the route from being drawn.
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点"));
            }
        }
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : drivePath.getPolyline()) {
            line.add(toLatLng(point));
        }
        if (nodeIconVisible) {
            // Skips the first and last polyline points. With 5 points, markers go at indexes 1, 2
            // and 3; with 2 points or fewer, the loop adds none.
            for (int i = 1; i < line.size() - 1; i++) {
                mAMap.addMarker(new MarkerOptions().position(line.get(i)).title("节点"));
            }
        }
        // The same converted list drawn as markers above is drawn here as one line.
        mAMap.addPolyline(new PolylineOptions().addAll(line).color(routeColor).width(routeWidth));
    }

    /**
     * 移动镜头到能看到整条路线的范围
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                builder.include(toLatLng(point));
            }
        }
        // Builds bounds that cover every included point, with 50 of padding around them. The
        // camera moves at once, without animation.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
