/*
 * Exercises the profile screen, reached from MainActivity's menu after a fresh registration and
 * login. It checks that read and edit modes swap their views, and that saved fields survive a new
 * login. It also checks that imgUrl ends up as the photo after an asynchronous load. The password
 * change is run through its checks in order, through to logout. A change request answered by an
 * HTML page must only toast, with both passwords kept out of the URL.
 */
package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.melvenix.wear.common.MelveNixStatic;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PersonInfoActivityTest extends StubServerTest {

    /** Logs in as a new user and opens the profile from the main screen. */
    private static PersonInfoActivity openProfile(String phone, String password) throws Exception {
        // Registration goes straight to StubServer, so only the login and the two screens run
        // through the UI.
        register(phone, password);
        assertEquals("登录成功", logIn(phone, password));
        click(started(MainActivity.class), R.id.btnMenu);
        return started(PersonInfoActivity.class);
    }

    private static boolean shows(PersonInfoActivity profile, int id) {
        return profile.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheUserAndSavesTheModifiedFields() throws Exception {
        PersonInfoActivity profile = openProfile("13800000031", "secret31");
        assertEquals("暂无昵称", text(profile, R.id.tvNickName));
        assertEquals("13800000031@example.com", text(profile, R.id.tvEmail));
        // In read mode the nickname edit field and the save button are hidden while the button row
        // shows. A new account has no nickname, so the placeholder text appears.
        assertTrue(!shows(profile, R.id.etNickName) && !shows(profile, R.id.btnSave) && shows(profile, R.id.llinearButton));

        click(profile, R.id.btnModify);
        assertTrue(shows(profile, R.id.etNickName) && shows(profile, R.id.btnSave) && !shows(profile, R.id.llinearButton));
        type(profile, R.id.etNickName, "明");
        type(profile, R.id.etGender, "男");
        type(profile, R.id.etAge, "30");
        type(profile, R.id.etWeight, "60");
        type(profile, R.id.etEmail, "ming@example.com");
        assertEquals("保存成功", click(profile, R.id.btnSave));
        assertEquals("明", text(profile, R.id.tvNickName));
        assertEquals("男 30 60 ming@example.com", text(profile, R.id.tvGender) + " " + text(profile, R.id.tvAge)
                + " " + text(profile, R.id.tvWeight) + " " + text(profile, R.id.tvEmail));
        // After a save the screen returns to read mode, with the typed values now in the text
        // views.
        assertTrue(shows(profile, R.id.tvNickName) && !shows(profile, R.id.btnSave) && shows(profile, R.id.btnModify));

        // A fresh login fetches the user again, so the stored name proves the save reached
        // StubServer and not just the screen.
        logIn("13800000031", "secret31");
        assertEquals("明", MelveNixStatic.currentLoginUser.name);
    }

    @Test
    public void showsThePhotoOfImgUrl() throws Exception {
        register("13800000032", "secret32");
        logIn("13800000032", "secret32");
        MelveNixStatic.currentLoginUser.imgUrl = "drawable://" + R.drawable.ic_modify;
        click(started(MainActivity.class), R.id.btnMenu);
        ImageView photo = started(PersonInfoActivity.class).findViewById(R.id.ivPhoto);
        // The bitmap arrives asynchronously, so the loop waits up to 100 rounds of 50 ms, about 5
        // seconds. Each round idles the main looper so the result is delivered.
        for (int i = 0; i < 100 && ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() != 48; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(48, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void changesThePasswordAndLogsOut() throws Exception {
        PersonInfoActivity profile = openProfile("13800000033", "secret33");
        click(profile, R.id.btnChangePassword);
        ChangePasswordActivity change = started(ChangePasswordActivity.class);
        // The checks run in a fixed order: old password length, new password length, the two new
        // entries matching, then the old password on the server. Each step corrects only the field
        // that just failed.
        type(change, R.id.etOldPW, "short");
        assertEquals("请正确输入旧密码", click(change, R.id.btnSure));
        // secret30 passes the length check but is not this account's password, so only the
        // server's answer rejects it, four steps later.
        type(change, R.id.etOldPW, "secret30");
        type(change, R.id.etNewPW, "short");
        assertEquals("新密码不能少于6个字符", click(change, R.id.btnSure));
        type(change, R.id.etNewPW, "newpass33");
        type(change, R.id.etComfireNewPW, "newpass34");
        assertEquals("两次输入的新密码不一致", click(change, R.id.btnSure));
        type(change, R.id.etComfireNewPW, "newpass33");
        assertEquals("旧密码错误", click(change, R.id.btnSure));
        type(change, R.id.etOldPW, "secret33");
        assertEquals("密码已修改", click(change, R.id.btnSure));
        assertTrue(change.isFinishing());

        // Logout starts LoginActivity and finishes the profile, and the new password then logs in.
        click(profile, R.id.btnLogout);
        started(LoginActivity.class);
        assertTrue(profile.isFinishing());
        assertEquals("登录成功", logIn("13800000033", "newpass33"));
    }

    @Test
    public void anErrorPageIsToastedAndThePasswordsStayOutOfTheUrl() throws Exception {
        // This screen is opened without a login, so the account is set directly in MelveNixStatic.
        MelveNixStatic.currentAccount = "13800000034";
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.etOldPW, "secret34");
        type(change, R.id.etNewPW, "newpass34");
        type(change, R.id.etComfireNewPW, "newpass34");
        List<String> uris = answerWithAnErrorPage();
        assertEquals("獲取數據失敗，請檢查網絡", click(change, R.id.btnSure));
        // Only the bare path was requested, so neither password appeared in the URL.
        assertEquals("[/melvenix/app!editPwd.action]", uris.toString());
    }
}
