// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.UiSettings: which controls the map would draw (none is drawn).
package com.amap.api.maps2d;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
