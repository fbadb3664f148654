/*
 * Launches the AMap or Baidu map app at a point through a view Intent limited to that app's
 * package. Both launches throw ActivityNotFoundException when the app is not installed.
 */
package com.weldavex.service.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a point in the AMap or Baidu map app; converts GCJ-02 to BD-09 for Baidu.
 */
public class MapUtils {
    private static final MapUtils mapUtils = new MapUtils();
    /**
     * π·3000/180, about 52.36; it scales the coordinates inside the sine and cosine terms below.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static MapUtils getInstans() {
        return mapUtils;
    }

    public void gaodeMap(Context context, double lat, double lng) {
        // sourceApplication carries this app's package name; lat and lon are written as plain
        // decimal text.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://viewMap?sourceApplication=" + context.getPackageName()
                        + "&lat=" + lat + "&lon=" + lng + "&dev=0")).setPackage("com.autonavi.minimap"));
    }

    public void baiduMap(Context context, double lat, double lng) {
        // Baidu's URI takes "lat,lng" in one location value and expects BD-09, which bd_encrypt
        // produces.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/marker?location=" + lat + "," + lng + "&title=&src=" + context.getPackageName()))
                .setPackage("com.baidu.BaiduMap"));
    }

    public LngLat bd_encrypt(LngLat lngLat) {
        double x = lngLat.getLongitude(), y = lngLat.getLantitude();
        // Puts the point in polar form. z is its distance from the origin, plus a small term
        // driven by the sine of the latitude.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        // theta is the point's angle, plus a small term driven by the cosine of the longitude.
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // Goes back to Cartesian form and shifts. The sine part becomes the latitude, the first
        // constructor argument, and the cosine part becomes the longitude.
        return new LngLat(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static class LngLat {
        private final double lantitude;
        private final double longitude;

        public LngLat(double lantitude, double longitude) {
            this.lantitude = lantitude;
            this.longitude = longitude;
        }

        public double getLantitude() {
            return lantitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
