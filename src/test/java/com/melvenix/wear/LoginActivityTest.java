/*
 * Checks LoginActivity against StubServer. The account and password saved in the "account_info"
 * preferences fill the fields on start and are written back on destroy. A correct login stores the
 * user in MelveNixStatic and opens MainActivity. Each refusal, and each unreadable reply, shows
 * its own toast and starts nothing. Each test uses its own phone number, so the accounts it
 * registers stay apart from those of other tests.
 */
package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvenix.server.StubServer;
import com.melvenix.wear.common.MelveNixStatic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class LoginActivityTest extends StubServerTest {

    @Test
    public void fillsTheSavedAccountAndSavesItAgainOnDestroy() {
        SharedPreferences accountInfo = RuntimeEnvironment.getApplication()
                .getSharedPreferences("account_info", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are stored before setup lets the activity
        // read them.
        accountInfo.edit().putString("account", "13800000001").putString("password", "secret1").commit();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("13800000001", text(controller.get(), R.id.etAccount));
        assertEquals("secret1", text(controller.get(), R.id.etPassword));

        type(controller.get(), R.id.etAccount, "13800000002");
        // Only the account was retyped. The destroy path must save both fields, so the old
        // password comes back unchanged beside the new account.
        controller.pause().stop().destroy();
        assertEquals("13800000002", accountInfo.getString("account", null));
        assertEquals("secret1", accountInfo.getString("password", null));
    }

    @Test
    public void goodLoginStoresTheUserAndOpensTheMainScreen() throws Exception {
        register("13800000003", "secret3");
        assertEquals("登录成功", logIn("13800000003", "secret3"));
        assertEquals("13800000003@example.com", MelveNixStatic.currentLoginUser.email);
        started(MainActivity.class);
    }

    @Test
    public void refusedLoginsToastWhy() throws Exception {
        register("13800000004", "secret4");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Ten digits instead of the eleven used for registered phones, which draws the
        // phone-number toast.
        type(login, R.id.etAccount, "1380000000");
        type(login, R.id.etPassword, "secret4");
        assertEquals("请输入您注册的手机号码", click(login, R.id.btnLogin));

        type(login, R.id.etAccount, "13800000004");
        type(login, R.id.etPassword, "short");
        // "short" has five characters and draws the password toast.
        assertEquals("请输入密码", click(login, R.id.btnLogin));

        type(login, R.id.etPassword, "secret5");
        assertEquals("密码错误", click(login, R.id.btnLogin));

        // With StubServer stopped the request cannot connect. The network-failure toast shows, and
        // no screen is started.
        StubServer.stop();
        type(login, R.id.etPassword, "secret4");
        assertEquals("登录失敗，請檢查網絡", click(login, R.id.btnLogin));
        assertNull(nextStarted());
    }

    @Test
    public void anErrorPageIsToastedAndThePasswordStaysOutOfTheUrl() throws Exception {
        List<String> uris = answerWithAnErrorPage();
        assertEquals("登录失敗，請檢查網絡", logIn("13800000005", "secret5"));
        // Only the bare path was requested, with no query string, so the password did not travel
        // in the URL.
        assertEquals("[/melvenix/app!login.action]", uris.toString());
        assertNull(nextStarted());
    }
}
