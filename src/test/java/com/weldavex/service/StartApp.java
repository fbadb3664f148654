/*
 * Runs the app once from its first screen against a local API server. The server address is
 * entered and submitted on the proxy settings screen, so Api.BASE_URL is set the way a user would
 * set it. Location and storage permissions are granted before the launcher starts. The launcher
 * then gets two seconds of main-looper time, and the screen it starts is built with its visible
 * texts printed.
 */
package com.weldavex.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavex.service.netUtls.Api;
import com.weldavex.service.ui.LancherActivity;
import com.weldavex.service.ui.SettingProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under its host here (README: mvn -B test -Dtest=StartApp): starts the API server stand-in,
 * sets the server address through SettingProxyActivity, grants the permissions, launches LancherActivity and
 * prints the texts of the screen it reaches. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // The port comes from the system property named port, or is a free one when that property
        // is not set.
        ApiServer server = ApiServer.start(Integer.getInteger("port", 0));
        Activity proxy = Robolectric.buildActivity(SettingProxyActivity.class).setup().get();
        ((EditText) proxy.findViewById(R.id.et_proxy)).setText(server.url());
        proxy.findViewById(R.id.bt_submit).performClick();
        System.out.println("Api.BASE_URL = " + Api.BASE_URL);
        // The permissions are granted before the launcher is created, so its permission step finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(LancherActivity.class).setup().get();
        // Advances the main looper's clock by two seconds, so tasks the launcher posted with a
        // delay inside that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The started intent is reused to build the next screen, so that screen receives the same
        // extras.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A view's own text comes first; an empty field falls back to its hint in brackets,
            // and with neither nothing is printed. Buttons and edit fields are TextViews, so they
            // print too.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) System.out.println("  " + shown);
        } else if (view instanceof ViewGroup) {
            // Containers are walked depth first, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
