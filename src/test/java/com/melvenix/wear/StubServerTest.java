package com.melvenix.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvenix.server.StubServer;
import com.melvenix.wear.common.constant.UrlConstant;
import com.melvenix.wear.entity.JsonGetCode;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Runs the screens against the stand-in server, with each AsyncTask run where it is started. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    private HttpServer errorPages;

    @Before
    public void startServer() throws Exception {
        // AsyncTasks run on the calling thread, so a click's request is done before click idles
        // the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StubServer.start();
    }

    @After
    public void stopErrorPages() {
        if (errorPages != null) {
            // stop(0) closes at once, freeing port 8080 for the next test.
            errorPages.stop(0);
        }
    }

    /** Puts a server in the stand-in's place that answers every request with an HTML error page; returns the URIs asked. */
    List<String> answerWithAnErrorPage() throws Exception {
        StubServer.stop();
        List<String> uris = new ArrayList<>();
        // Bound after the other server stops, on the address the app's URLs reach, as the recorded
        // paths show.
        errorPages = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        errorPages.createContext("/", exchange -> {
            // Records path and query only, never the body.
            uris.add(exchange.getRequestURI().toString());
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes();
            // Status 200 with HTML: the connection succeeds and the failure shows only when the
            // reply is parsed.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        errorPages.start();
        return uris;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Registers an account on the stand-in server with the code that it sends, as the register screen would. */
    static void register(String phone, String password) throws Exception {
        // Asks for a code, then registers by GET with it and the MD5 hex of the password.
        String code = new Gson().fromJson(get(UrlConstant.GET_CODE + "phone=" + phone), JsonGetCode.class).getCode();
        get(UrlConstant.API_SERVER + "/melvenix/app!register.action?phone=" + phone + "&email=" + phone
                + "@example.com&password=" + DigestUtils.md5Hex(password) + "&checkCode=" + code);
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
        // Runs posted main-thread work such as onPostExecute and toasts.
        shadowOf(Looper.getMainLooper()).idle();
        // If this click showed no toast, the text of an earlier toast is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that the last screen started the given activity, and runs it as the system would. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = nextStarted();
        // Throws NullPointerException when nothing was started.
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
