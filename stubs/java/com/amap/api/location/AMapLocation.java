// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: a platform fix plus AMap's error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    /** A fix: error code 0. */
    public AMapLocation(Location location) {
        super(location);
        errorCode = 0;
        errorInfo = "success";
    }

    /** No fix, with the reason. */
    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
