// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        // fixes come from the platform provider, mock or not
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        // the platform provider has no scene presets
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        // no geocoder here: fixes never carry an address
        return this;
    }

    public enum AMapLocationPurpose {
        Transport
    }
}
