/*
 * Covers RegisterActivity opened from the login screen: a full registration using the code kept in
 * curCode, the order in which fields are validated, an HTML reply to the register request, the
 * sixty-second countdown on the code button, and the agreement page. fill rewrites all four text
 * fields on every call, so each check can break exactly one thing.
 */
package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class RegisterActivityTest extends StubServerTest {

    /**
     * Goes through LoginActivity's register button, so the activity starts from the intent that
     * the login screen builds.
     */
    private RegisterActivity openFromLogin() {
        click(Robolectric.setupActivity(LoginActivity.class), R.id.btnRegister);
        return started(RegisterActivity.class);
    }

    private static void fill(RegisterActivity register, String phone, String email, String password, String confirm) {
        type(register, R.id.etPhone, phone);
        type(register, R.id.etEmail, email);
        type(register, R.id.etPassword, password);
        type(register, R.id.etComfirePW, confirm);
    }

    @Test
    public void registersWithTheServersCodeAndTheAccountLogsIn() {
        RegisterActivity register = openFromLogin();
        fill(register, "13800000011", "user11@example.com", "secret11", "secret11");
        click(register, R.id.btnGetCode);
        // Uses the code the screen kept in curCode after btnGetCode was clicked.
        type(register, R.id.etCode, register.curCode);
        // The agreement box is ticked through the field directly, not by a click.
        register.checkBoxReadme.setChecked(true);

        assertEquals("注册成功", click(register, R.id.btnRegister));
        assertTrue(register.isFinishing());
        assertEquals("登录成功", logIn("13800000011", "secret11"));
    }

    @Test
    public void registrationChecksEachFieldInOrder() {
        RegisterActivity register = openFromLogin();
        // Validation order is phone, email, password length, confirmation, code, agreement. Each
        // fill corrects the previous fault and breaks the next one.
        fill(register, "1380000001", "user12@example.com", "secret12", "secret12");
        assertEquals("请正确输入手机号码", click(register, R.id.btnRegister));
        fill(register, "13800000012", "u@e.c", "secret12", "secret12");
        assertEquals("请正确输入邮箱", click(register, R.id.btnRegister));
        fill(register, "13800000012", "user12@example.com", "short", "short");
        assertEquals("请正确输入密码，不小于6个字", click(register, R.id.btnRegister));
        fill(register, "13800000012", "user12@example.com", "secret12", "secret13");
        assertEquals("两次输入的密码不一致", click(register, R.id.btnRegister));
        fill(register, "13800000012", "user12@example.com", "secret12", "secret12");
        // No code has been requested yet, so the entry fails the code check.
        assertEquals("验证码不对，请核对手机短信", click(register, R.id.btnRegister));

        click(register, R.id.btnGetCode);
        type(register, R.id.etCode, "x" + register.curCode);
        assertEquals("验证码不对，请核对手机短信", click(register, R.id.btnRegister));
        type(register, R.id.etCode, register.curCode);
        assertEquals("注册请先阅读并且同意用户协议", click(register, R.id.btnRegister));
        // Nothing was submitted, so StubServer still does not know the phone number.
        assertFalse(register.isFinishing());
        assertEquals("该手机号未注册", logIn("13800000012", "secret12"));
    }

    @Test
    public void anErrorPageIsToastedAndThePasswordStaysOutOfTheUrl() throws Exception {
        RegisterActivity register = openFromLogin();
        fill(register, "13800000014", "user14@example.com", "secret14", "secret14");
        click(register, R.id.btnGetCode);
        type(register, R.id.etCode, register.curCode);
        register.checkBoxReadme.setChecked(true);
        // The HTML server is swapped in after the code is fetched, so only the register request
        // meets the error page.
        List<String> uris = answerWithAnErrorPage();
        assertEquals("獲取數據失敗，請檢查網絡", click(register, R.id.btnRegister));
        assertFalse(register.isFinishing());
        assertEquals("[/melvenix/app!register.action]", uris.toString());
    }

    @Test
    public void theCodeButtonGreysAndCountsDownSixtySeconds() {
        RegisterActivity register = openFromLogin();
        type(register, R.id.etPhone, "1380000001");
        assertEquals("请正确输入手机号码", click(register, R.id.btnGetCode));

        type(register, R.id.etPhone, "13800000013");
        click(register, R.id.btnGetCode);
        Button btnGetCode = register.findViewById(R.id.btnGetCode);
        assertFalse(btnGetCode.isClickable());
        // Robolectric's paused main looper advances its clock only through idleFor, so the
        // countdown runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(60)", btnGetCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", btnGetCode.getText().toString());
        assertTrue(btnGetCode.isClickable());
    }

    @Test
    public void theAgreementOpensInTheWebView() {
        click(openFromLogin(), R.id.tvReadme);
        WebViewActivity readme = started(WebViewActivity.class);
        assertEquals("用户协议", text(readme, R.id.tv_top_title));
        // The agreement is a bundled asset, so the test reads the last URL the WebView was asked
        // to load.
        assertEquals("file:///android_asset/readme.html",
                shadowOf((WebView) readme.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(readme, R.id.btn_back);
        assertTrue(readme.isFinishing());
    }
}
