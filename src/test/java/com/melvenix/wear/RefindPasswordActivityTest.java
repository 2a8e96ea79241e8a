/*
 * Walks the forgotten-password flow from the login screen. It requests a code for a registered
 * phone, rejects a wrong code and accepts curCode. It then resets the password through the length
 * and match checks. Afterwards only the new password logs in.
 */
package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RefindPasswordActivityTest extends StubServerTest {

    @Test
    public void theEmailedCodeResetsThePassword() throws Exception {
        register("13800000021", "oldpass21");
        click(Robolectric.setupActivity(LoginActivity.class), R.id.btnRefindPassword);
        RefindPasswordActivity refind = started(RefindPasswordActivity.class);
        type(refind, R.id.etPhone, "13800000021");
        assertEquals("验证码已发送到您的邮箱，请查收!", click(refind, R.id.btnGetCode));
        // Prefixing "x" guarantees a mismatch, whatever curCode holds.
        type(refind, R.id.etCode, "x" + refind.curCode);
        assertEquals("输入验证码不正确", click(refind, R.id.btnNext));
        type(refind, R.id.etCode, refind.curCode);
        click(refind, R.id.btnNext);

        ResetPasswordActivity reset = started(ResetPasswordActivity.class);
        type(reset, R.id.etNewPW, "short");
        // Five characters are below the six-character minimum.
        assertEquals("新密码不能少于6个字符", click(reset, R.id.btnSure));
        type(reset, R.id.etNewPW, "newpass21");
        type(reset, R.id.etComfireNewPW, "newpass22");
        assertEquals("两次输入的新密码不一致", click(reset, R.id.btnSure));
        type(reset, R.id.etComfireNewPW, "newpass21");
        assertEquals("密码已重置", click(reset, R.id.btnSure));
        assertTrue(reset.isFinishing());

        assertEquals("登录成功", logIn("13800000021", "newpass21"));
        // The old password must now fail, which shows that the reset replaced it.
        assertEquals("密码错误", logIn("13800000021", "oldpass21"));
    }
}
