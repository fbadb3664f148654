/*
 * Shared base for the Robolectric tests. Each test gets a fresh local API server on a free port,
 * with the app's base address pointed at it. Afterwards the server is stopped and the app's
 * broadcast and activity registries are emptied, so no state carries into the next test.
 * Subclasses start screens with start and drive them with type and click. They use await or
 * awaitToast to wait for replies, which come from the server's thread and are delivered through
 * the main looper.
 */
package com.weldavex.service;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavex.service.netUtls.Api;
import com.weldavex.service.utils.ActivityCollector;
import com.weldavex.service.utils.BroadcastManager;
import com.weldavex.service.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh API server stand-in per test, Api.BASE_URL pointed at it, and helpers that wait
 * for the app's HTTP replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected Context context;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so the address is only known from url().
        server = ApiServer.start(0);
        Api.BASE_URL = server.url();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Receivers registered under these three actions would otherwise survive into the next
        // test and react to its broadcasts.
        for (String action : new String[]{"delSend", "newOrder", "orderSure"}) {
            BroadcastManager.getInstance(context).destroy(action);
        }
        // The collector keeps its list in a private field, so it is cleared by reflection.
        // Otherwise activities from this test would stay listed.
        Field field = ActivityCollector.class.getDeclaredField("activities");
        field.setAccessible(true);
        ((List<?>) field.get(ActivityCollector.getActivityCollector())).clear();
    }

    /** Saves the seed courier as logged in, as LoginActivity does. */
    protected void logIn() {
        // Only the id and phone are saved. Tests that need the name or avatar put them in
        // themselves.
        SharedPreferenceUtils.put(context, "id", String.valueOf(server.courierId()));
        SharedPreferenceUtils.put(context, "phone", server.phone());
    }

    protected <T extends Activity> T start(Class<T> cls) {
        // setup() takes the screen through create, start, resume and visible. The idle afterwards
        // runs whatever those steps posted to the main looper.
        T activity = Robolectric.buildActivity(cls).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server thread. */
    protected static void await(Callable<Boolean> condition) {
        // Ten-second deadline. Each round runs the looper, checks the condition, then sleeps 10
        // ms, so replies posted from the server thread get their turn.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition ends the wait as a test failure rather than a
            // retry.
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    protected static void awaitToast(String text) {
        // Only the latest toast counts, so a matching toast that was later replaced by another
        // does not end the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the listener synchronously, and idle then runs what it posted. Network
        // replies can still arrive later and need await.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The base screen's title bar control with this tag ("title_right", "title_text", "title_back"). */
    protected static TextView titleBar(Activity activity, String tag) {
        // Searches the whole window by tag and returns null when no view carries it.
        return ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(tag);
    }

    protected static Class<?> nextScreen(Activity activity) {
        try {
            // getNextStartedActivity removes the intent from the queue, so each call reports the
            // next screen started since the previous call.
            return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
