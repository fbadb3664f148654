// Stand-in for the AMap search SDK's com.amap.api.services.route.RouteSearch: plans straight segments locally, no route server.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** AMap's success code. */
    private static final int CODE_SUCCESS = 1000;
    /** AMap's code for a query missing a parameter. */
    private static final int CODE_INVALID_PARAMETER = 1901;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread: code 1000 with one path from the start through every passed-by
     * point in order to the target, or 1901 when the start or the target is missing.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final LatLonPoint from = query.fromAndTo.from;
        final LatLonPoint to = query.fromAndTo.to;
        final List<LatLonPoint> points = new ArrayList<>();
        points.add(from);
        if (query.passedByPoints != null) {
            points.addAll(query.passedByPoints);
        }
        points.add(to);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (from == null || to == null) {
                    listener.onDriveRouteSearched(null, CODE_INVALID_PARAMETER);
                    return;
                }
                DrivePath path = new DrivePath(points);
                listener.onDriveRouteSearched(
                        new DriveRouteResult(Collections.singletonList(path), from, to), CODE_SUCCESS);
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        /**
         * mode, avoidPolygons and avoidRoad shape a real road search; straight segments ignore them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints == null ? null : new ArrayList<>(passedByPoints);
        }
    }
}
