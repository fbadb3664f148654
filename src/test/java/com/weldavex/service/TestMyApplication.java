package com.weldavex.service;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's Application for the tests (it takes "Test" + the manifest's class): the host has no native
 * library folder, so SoLoader runs in test mode before the app's own onCreate.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
