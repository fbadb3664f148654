/*
 * Sets up Fresco when the process starts, before any screen can show a Drawee image.
 */
package com.weldavex.service;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
