package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvenix.server.StubServer;
import com.melvenix.wear.common.constant.UrlConstant;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** Runs the screens against the stand-in server, with each AsyncTask run where it is started. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    @Before
    public void startServer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StubServer.start();
    }

    /** Registers an account on the stand-in server, as the register screen would. */
    static void register(String phone, String password) throws Exception {
        try (InputStream in = new URL(UrlConstant.API_SERVER + "/melvenix/app!register.action?phone=" + phone
                + "&email=" + phone + "@example.com&password=" + DigestUtils.md5Hex(password)).openStream()) {
            in.readAllBytes();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the main thread handle what follows; returns the latest toast. */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that the last screen started the given activity, and runs it as the system would. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in on a new login screen; returns the toast that answers. */
    static String logIn(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPassword, password);
        return click(login, R.id.btnLogin);
    }
}
