// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.MapView: an empty view holding the AMap (no tiles are drawn).
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        // no map state to restore
    }

    public void onResume() {
        // nothing drawn, nothing to resume
    }

    public void onPause() {
        // nothing drawn, nothing to pause
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }
}
