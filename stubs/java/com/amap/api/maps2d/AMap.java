// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.AMap: keeps the overlays and camera (no renderer), own position from the platform GPS.
package com.amap.api.maps2d;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, lines and camera values in memory and draws nothing, unlike the AMap SDK's map,
 * which renders them.
 */
public class AMap {
    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private float zoom = 10;
    private LatLngBounds cameraBounds;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * A bounds update only records the box and leaves the zoom level as it was, where the AMap SDK
     * would change the zoom so the box fits.
     */
    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.bounds != null) {
            cameraBounds = update.bounds;
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * While enabled, each fix of the platform's GPS provider reaches the OnMyLocationChangeListener.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // Own position comes from the platform GPS provider as raw platform locations, and no
        // position dot is drawn, unlike the AMap SDK's own positioning layer.
        locationManager.removeUpdates(gpsListener);
        if (enabled) {
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        myLocationStyle.getInterval(), 0, gpsListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                Log.e("AMap", "no location permission", e);
            }
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public float getZoom() {
        return zoom;
    }

    /** The box the camera last moved to cover, or null. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
