/*
 * Checks how the launcher handles refused permissions, plus the login screen's local checks and
 * its server refusal. Local checks show their toast straight away, so only the server case waits.
 */
package com.weldavex.service.ui;

import android.content.pm.PackageManager;

import com.weldavex.service.AppTest;
import com.weldavex.service.R;
import com.weldavex.service.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginRulesTest extends AppTest {

    @Test
    public void startShowsAToastAndClosesWhenPermissionsAreDenied() {
        LancherActivity activity = start(LancherActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is answered as denied. The launcher then shows its toast and
        // finishes.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
        assertEquals("请在应用权限页面开启定位及数据获取权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksPhoneAndPasswordAndShowsTheServersRefusal() {
        LoginActivity activity = start(LoginActivity.class);
        // Each case is a phone, a password and the expected toast. An empty phone gives the phone
        // hint, ten digits give the wrong-number toast, and a three-character password gives the
        // password hint.
        String[][] cases = {{"", "testpass", activity.getString(R.string.hint_phone_login)},
                {"1380013800", "testpass", "请输入正确的手机号"},
                {server.phone(), "abc", activity.getString(R.string.hint_psdall_register)}};
        for (String[] c : cases) {
            type(activity, R.id.edt_phone_login, c[0]);
            type(activity, R.id.edt_pass_login, c[1]);
            click(activity, R.id.btn_login_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(activity, R.id.edt_phone_login, server.phone());
        type(activity, R.id.edt_pass_login, "wrongpass");
        click(activity, R.id.btn_login_login);
        awaitToast("密码错误");
        // After the refusal no id is saved and no next screen is started.
        assertEquals("", SharedPreferenceUtils.get(activity, "id", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
