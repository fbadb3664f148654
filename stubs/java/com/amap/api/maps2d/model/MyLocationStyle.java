// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.MyLocationStyle: how the own position is followed.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private long interval = 1000;
    private int myLocationType;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean visible) {
        showMyLocation = visible;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
