/*
 * Drives the account screens through their full flows against the local server. The flows covered
 * are password reset and change, phone rebinding, the profile page with avatar upload, photo
 * picking and square cropping, feedback, and the server address setting. Each form is also checked
 * for its local and server-side refusals. Tests check what the screen shows and also what the
 * server or SharedPreferences hold afterwards. SMS codes are read from the server's record rather
 * than typed from a fixed value.
 */
package com.weldavex.service.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.service.AppTest;
import com.weldavex.service.R;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.utils.SharedPreferenceUtils;
import com.weldavex.service.view.MyServiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import cn.sinata.xldutils.utils.Md5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The address the avatar's Fresco controller loads. */
    private static String avatar(Activity activity) {
        // The controller's string form contains the address among other fields, so callers test it
        // with contains.
        return String.valueOf(((SimpleDraweeView) activity.findViewById(R.id.iv_header_personal)).getController());
    }

    private static Intent forResult(Activity activity, Class<?> cls) {
        // Pops the next screen started for a result and fails unless it targets the given class.
        // The intent is returned so a result can be fed back with receiveResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private File png(int width, int height) throws Exception {
        // Every call overwrites the same cache file, so a path from an earlier call then holds the
        // new picture.
        File file = new File(context.getCacheDir(), "picture.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The picture is blank; the tests only depend on its size and bytes.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        FindPassActivity activity = start(FindPassActivity.class);
        type(activity, R.id.edt_phone_findpass, server.phone());
        // The phone step is checked locally, so it hides without waiting for the server.
        click(activity, R.id.btn_next_findpass);
        assertFalse(shown(activity.findViewById(R.id.ll_find_findpass)));
        click(activity, R.id.tv_get_code);
        awaitToast("验证码已发送");
        // The code typed is the one the server generated for this phone.
        type(activity, R.id.edt_code_findpass, server.smsCode(server.phone()));
        type(activity, R.id.edt_newpass_findpass, "newpass1");
        click(activity, R.id.btn_sure_findpass);
        awaitToast("密码重置成功");
        // The server keeps the MD5 of the password, so the new password is compared in that form.
        assertEquals(Md5.getMd5Value("newpass1"), server.passwordMd5());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordKeepsTheNewOneAndLinksToFindPass() {
        logIn();
        ChangePassActivity activity = start(ChangePassActivity.class);
        // The link starts the reset screen, and nextScreen consumes that intent before the
        // password change begins.
        click(activity, R.id.tv_find_loginpass);
        assertEquals(FindPassActivity.class, nextScreen(activity));
        type(activity, R.id.edt_oldpass_loginpass, "testpass");
        type(activity, R.id.edt_newpass_loginpass, "newpass2");
        click(activity, R.id.btn_sure_loginpass);
        // The screen finishing is the sign of success here, since there is no toast to wait for.
        await(activity::isFinishing);
        assertEquals(Md5.getMd5Value("newpass2"), server.passwordMd5());
        // The app saves the MD5 of the new password, not the typed text.
        assertEquals(server.passwordMd5(), SharedPreferenceUtils.get(context, "password", ""));
    }

    @Test
    public void changePhoneChecksBothCodesAndBindsTheNewPhone() {
        logIn();
        String old = server.phone(), phone = "13912345678";
        ChangePhoneActivity activity = start(ChangePhoneActivity.class);
        // The bound phone is masked to its first three and last four digits.
        assertEquals("138****8000", text(activity, R.id.tv_phone_changephone));
        click(activity, R.id.tv_get_code);
        awaitToast("验证码已发送");
        type(activity, R.id.edt_code_changephone, server.smsCode(old));
        // Step one proves the old phone. The new-phone field appears only after the server accepts
        // the code.
        click(activity, R.id.btn_next_changephone);
        await(() -> shown(activity.findViewById(R.id.edt_newphone_changephone)));
        // Rebinding to the number that is already bound is refused by the server with its
        // registered-number toast.
        type(activity, R.id.edt_newphone_changephone, old);
        type(activity, R.id.edt_code_changephone, server.smsCode(old));
        click(activity, R.id.btn_next_changephone);
        awaitToast("该手机号已被注册");
        // After the refusal the success text stays hidden and the saved phone is unchanged.
        assertFalse(shown(activity.findViewById(R.id.tv_changeover_changephone)));
        assertEquals(old, SharedPreferenceUtils.get(context, "phone", ""));
        type(activity, R.id.edt_newphone_changephone, phone);
        click(activity, R.id.tv_get_code);
        // Waits until the server holds a code for the new number, instead of watching for a toast.
        await(() -> server.smsCode(phone) != null);
        type(activity, R.id.edt_code_changephone, server.smsCode(phone));
        click(activity, R.id.btn_next_changephone);
        await(() -> shown(activity.findViewById(R.id.tv_changeover_changephone)));
        // The result is the new number masked the same way, followed by the bound message.
        assertEquals("139****5678手机号已绑定成功", text(activity, R.id.tv_changeover_changephone));
        assertEquals(phone, server.phone());
        assertEquals(phone, SharedPreferenceUtils.get(context, "phone", ""));
    }

    @Test
    public void mineShowsTheUserOpensItsScreensAndDialsService() {
        logIn();
        // The name and avatar are read from saved preferences, so they are put there before the
        // screen starts.
        SharedPreferenceUtils.put(context, "name", server.name());
        SharedPreferenceUtils.put(context, "img", server.img());
        MineActivity activity = start(MineActivity.class);
        assertEquals(server.name(), text(activity, R.id.tv_name_personal));
        assertEquals("138****8000", text(activity, R.id.tv_phone_mine));
        assertTrue(avatar(activity).contains(server.img()));
        click(activity, R.id.rl_phone_mine);
        assertEquals(ChangePhoneActivity.class, nextScreen(activity));
        click(activity, R.id.rl_pass_mine);
        assertEquals(ChangePassActivity.class, nextScreen(activity));
        click(activity, R.id.rl_system_mine);
        assertEquals(SystemActivity.class, nextScreen(activity));
        click(activity, R.id.iv_header_personal);
        // The header opens the profile screen for a result. A RESULT_OK return makes this screen
        // reread the saved name, which the changed preference shows.
        Intent personal = forResult(activity, PersonalActivity.class);
        SharedPreferenceUtils.put(context, "name", "王师傅");
        shadowOf(activity).receiveResult(personal, Activity.RESULT_OK, null);
        assertEquals("王师傅", text(activity, R.id.tv_name_personal));

        click(activity, R.id.rl_service_mine);
        // The numbers come from the server, so the dialog appears only after the reply.
        await(() -> ShadowDialog.getLatestDialog() instanceof MyServiceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_service_dialog);
        // The list rows are laid out on the next idle pass; before it the list has no children.
        idle();
        assertEquals(2, rows.getChildCount());
        assertEquals("400-800-1234", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_phone_service)).getText().toString());
        // Tapping a row closes the dialog and then starts an ACTION_DIAL intent with a tel:
        // address.
        rows.getChildAt(0).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editProfileUploadsTheCroppedAvatarAndSaves() throws Exception {
        logIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        PersonalActivity activity = start(PersonalActivity.class);
        click(activity, R.id.iv_header_personal);
        Intent pick = forResult(activity, SelectPhotoActivity.class);
        // The path the picker returns is passed on to the crop screen as its uri extra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/picked.jpg"));
        Intent crop = forResult(activity, MyCropImageActivity.class);
        assertEquals("/sdcard/picked.jpg", crop.getStringExtra("uri"));
        // The crop result is an 8 by 8 PNG. The screen uploads it, and the avatar switches to an
        // address under the server's files path.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", png(8, 8).getPath()));
        await(() -> avatar(activity).contains(server.url() + "files/"));
        type(activity, R.id.edt_nickname_personal, "王师傅");
        // Saving uses the title bar's right control. The server then holds both the nickname and
        // the uploaded address.
        titleBar(activity, "title_right").performClick();
        awaitToast("修改成功");
        assertEquals("王师傅", server.name());
        assertTrue(server.img().startsWith(server.url() + "files/") && avatar(activity).contains(server.img()));
        assertEquals("王师傅", SharedPreferenceUtils.get(context, "name", ""));
        assertEquals(server.img(), SharedPreferenceUtils.get(context, "img", ""));
        // The profile screen finishes with RESULT_OK, the result the profile page uses to refresh
        // its name.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryPickIsCachedAndCroppedToASquare() throws Exception {
        SelectPhotoActivity select = start(SelectPhotoActivity.class);
        click(select, R.id.tv_album_photo);
        Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
        // The album row opens the system picker with ACTION_PICK, for a result.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = Files.readAllBytes(png(40, 20).toPath());
        // The content resolver is set to serve the PNG bytes for this uri, as a gallery would.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked stream is copied into the cache folder byte for byte, and its path is
        // returned.
        String path = shadowOf(select).getResultIntent().getStringExtra("path");
        assertTrue(path.startsWith(context.getCacheDir().getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
        MyCropImageActivity crop = Robolectric.buildActivity(MyCropImageActivity.class,
                new Intent(context, MyCropImageActivity.class).putExtra("uri", path)).setup().get();
        click(crop, R.id.tv_sure_crop);
        Bitmap square = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("path"));
        // Cropping a 40 by 20 picture gives a 20 by 20 square, because the side is the shorter
        // edge.
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void feedbackIsSentFromSystemSettings() {
        logIn();
        SystemActivity system = start(SystemActivity.class);
        click(system, R.id.rl_opinion_system);
        assertEquals(OpinionActivity.class, nextScreen(system));
        OpinionActivity activity = start(OpinionActivity.class);
        type(activity, R.id.edt_opinion, "送货很快");
        // The counter shows the characters typed out of a 100 limit, so four characters give
        // 4/100.
        assertEquals("4/100", text(activity, R.id.tv_hai_opinion));
        titleBar(activity, "title_right").performClick();
        awaitToast("反馈成功");
        assertTrue(shown(activity.findViewById(R.id.tv_over_opinion)));
        // After a successful send, the right control shows the submitted label.
        assertEquals("已提交", titleBar(activity, "title_right").getText().toString());
        // The app adds the logged-in courier's id and role 3 itself; only the content comes from
        // the field.
        assertEquals("[{uid=" + server.courierId() + ", content=送货很快, role=3}]", server.feedback().toString());
    }

    @Test
    public void serverAddressIsSetFromMainAndEmptyKeepsIt() {
        logIn();
        MainActivity main = start(MainActivity.class);
        // The main screen's title control opens the address setting screen.
        click(main, R.id.tv_setting_proxy_title);
        assertEquals(SettingProxyActivity.class, nextScreen(main));
        String old = Api.BASE_URL, next = server.url() + "proxy/";
        SettingProxyActivity activity = start(SettingProxyActivity.class);
        // The field starts out holding the current base address.
        assertEquals(old, text(activity, R.id.et_proxy));
        type(activity, R.id.et_proxy, "");
        // An empty entry leaves the base address as it was but still closes the screen.
        click(activity, R.id.bt_submit);
        assertEquals(old, Api.BASE_URL);
        assertTrue(activity.isFinishing());
        activity = start(SettingProxyActivity.class);
        type(activity, R.id.et_proxy, next);
        click(activity, R.id.bt_submit);
        // A non-empty entry becomes the new base address exactly as typed.
        assertEquals(next, Api.BASE_URL);
    }

    @Test
    public void findPassChecksThePhoneCountsDownAndShowsTheServersRefusal() {
        String before = server.passwordMd5();
        FindPassActivity activity = start(FindPassActivity.class);
        // Ten digits are refused before any request, so the toast is read at once without waiting.
        type(activity, R.id.edt_phone_findpass, "1380013800");
        click(activity, R.id.btn_next_findpass);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        logIn();
        FindPassActivity saved = start(FindPassActivity.class);
        // With a saved login, only the saved phone may reset the password. Another number is
        // refused, and the phone step stays shown.
        type(saved, R.id.edt_phone_findpass, "13900000001");
        click(saved, R.id.btn_next_findpass);
        assertEquals("请输入当前账号的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(saved.findViewById(R.id.ll_find_findpass)));
        type(saved, R.id.edt_phone_findpass, server.phone());
        click(saved, R.id.btn_next_findpass);
        click(saved, R.id.tv_get_code);
        awaitToast("验证码已发送");
        TextView code = saved.findViewById(R.id.tv_get_code);
        // The code button counts down from 60 seconds and cannot be tapped meanwhile.
        assertEquals("60 S", code.getText().toString());
        assertFalse(code.isClickable());
        // Sixty seconds of looper time end the countdown and restore the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isClickable());
        // Appending a digit makes the code wrong. The server refuses it, and the password stays
        // unchanged.
        type(saved, R.id.edt_code_findpass, server.smsCode(server.phone()) + "0");
        type(saved, R.id.edt_newpass_findpass, "newpass1");
        click(saved, R.id.btn_sure_findpass);
        awaitToast("验证码错误");
        assertEquals(before, server.passwordMd5());
        assertFalse(saved.isFinishing());
    }

    @Test
    public void changePassRefusesAShortNewAndAWrongOldPassword() {
        logIn();
        String before = server.passwordMd5();
        ChangePassActivity activity = start(ChangePassActivity.class);
        type(activity, R.id.edt_oldpass_loginpass, "testpass");
        // A three-character new password is refused locally before any request, since six or more
        // characters are needed.
        type(activity, R.id.edt_newpass_loginpass, "abc");
        click(activity, R.id.btn_sure_loginpass);
        assertEquals("请输入6位以上的密码", ShadowToast.getTextOfLatestToast());
        // A wrong old password reaches the server, which refuses it, and the screen stays open.
        type(activity, R.id.edt_oldpass_loginpass, "wrongpass");
        type(activity, R.id.edt_newpass_loginpass, "newpass2");
        click(activity, R.id.btn_sure_loginpass);
        awaitToast("原密码错误");
        assertEquals(before, server.passwordMd5());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPhoneCodeEmptyNicknameAndFeedbackLimits() {
        logIn();
        ChangePhoneActivity phone = start(ChangePhoneActivity.class);
        // A one-digit code is refused by the server, so the new-phone step stays hidden.
        type(phone, R.id.edt_code_changephone, "1");
        click(phone, R.id.btn_next_changephone);
        awaitToast("验证码错误");
        assertFalse(shown(phone.findViewById(R.id.edt_newphone_changephone)));
        PersonalActivity personal = start(PersonalActivity.class);
        // An empty nickname is refused before anything is saved, and the screen stays open.
        type(personal, R.id.edt_nickname_personal, "");
        titleBar(personal, "title_right").performClick();
        awaitToast("请输入昵称");
        assertFalse(personal.isFinishing());
        OpinionActivity opinion = start(OpinionActivity.class);
        // Sending with an empty field is refused locally, so the toast is read without waiting.
        titleBar(opinion, "title_right").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // 120 characters are cut to the 100-character limit, so the counter shows 100/100.
        type(opinion, R.id.edt_opinion, new String(new char[120]).replace('\0', '好'));
        assertEquals("100/100", text(opinion, R.id.tv_hai_opinion));
        EditText edt = opinion.findViewById(R.id.edt_opinion);
        // Inserting at the cursor while the field is full is rejected, so the text stays at 100
        // characters.
        edt.getText().insert(edt.getSelectionStart(), "XYZ");
        assertEquals(new String(new char[100]).replace('\0', '好'), edt.getText().toString());
    }
}
