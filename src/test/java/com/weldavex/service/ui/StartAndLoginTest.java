/*
 * Robolectric tests for the first screens: the launcher moving on to login after a delay when no
 * user is saved, and a login that saves the courier id, sets the push alias and opens
 * MainActivity.
 */
package com.weldavex.service.ui;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;

import com.weldavex.service.AppTest;
import com.weldavex.service.R;
import com.weldavex.service.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndLoginTest extends AppTest {

    private void grantStart() {
        // With these three permissions granted up front, the launcher goes straight to its timed
        // wait.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startOpensLoginAfterTwoSecondsWhenNoUserIsSaved() {
        grantStart();
        LancherActivity activity = start(LancherActivity.class);
        // Nothing has started yet; only after the main looper advances by two seconds does login
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class, nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.edt_phone_login, server.phone());
        type(activity, R.id.edt_pass_login, "testpass");
        click(activity, R.id.btn_login_login);
        awaitToast("登录成功");
        assertEquals(String.valueOf(server.courierId()), SharedPreferenceUtils.get(activity, "id", ""));
        // The push alias is "b" followed by the courier id, read from JPushInterface's static
        // alias field.
        assertEquals("b" + server.courierId(), JPushInterface.alias);
        assertEquals(MainActivity.class, nextScreen(activity));
    }
}
