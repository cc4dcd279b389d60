/*
 * Drives the login screen against a local HTTP server that answers every request with a JSON
 * refusal carrying a chosen code, and checks which message the screen shows for each code.
 * loginAnsweredWith starts the server once, points the app at it through the fotor.api.baseUrl
 * system property, sets the code, builds a fresh activity and logs in through SignInTest.logIn.
 * await pumps the main looper until a condition holds, and alertMessage reads the text of the
 * alert fragment.
 */
package com.caldebex.fotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen's answer to each refusal code of the login server (a local server in the test
 * answers the code): wrong email or password, a blacklisted account, too many attempts, any other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SignInErrorCodesTest {

    private HttpServer server;
    /**
     * Read by the server's handler on each request, so setting it before a login changes the next
     * answer without restarting the server.
     */
    private String answerCode;

    @After
    public void stop() {
        // Clearing the property keeps later tests in the same JVM from using this server's address
        // after it stops.
        System.clearProperty("fotor.api.baseUrl");
        if (server != null) server.stop(0);
    }

    private AccountEntranceActivity loginAnsweredWith(String code) throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port; the chosen one is read back from
            // getAddress when the base URL is built.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                // The answer is always HTTP 200, so the refusal lives only in the JSON code field:
                // for "127" the body is {"code":"127","msg":"refused"}.
                byte[] body = ("{\"code\":\"" + answerCode + "\",\"msg\":\"refused\"}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The length given is the UTF-8 byte count, which matches what is written next.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.setProperty("fotor.api.baseUrl", "http://localhost:" + server.getAddress().getPort() + "/");
        }
        answerCode = code;
        AccountEntranceActivity activity = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        // Reset before each login's taps, since one test logs in several times in quick
        // succession.
        FastClickUtils.reset();
        SignInTest.logIn(activity, "someone@mail.example", "secret-pass");
        return activity;
    }

    private static void await(BooleanSupplier done) {
        // Polls for up to 20 seconds. Each round idles the main looper so posted callbacks run,
        // then sleeps 50 ms so the network thread can answer. On timeout it returns without
        // failing, and the caller's assertion reports the problem.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
    }

    private static CharSequence alertMessage(AccountEntranceActivity activity) {
        // The alert is a child of the fragment tagged "entrance_page_tag", so it is looked up in
        // that fragment's child manager, not the activity's.
        FragmentManager fm = activity.getSupportFragmentManager().findFragmentByTag("entrance_page_tag").getChildFragmentManager();
        await(() -> fm.findFragmentByTag("dlg_tag_alert") != null);
        Fragment alert = fm.findFragmentByTag("dlg_tag_alert");
        assertNotNull("no alert shown", alert);
        return alert.requireArguments().getCharSequence("MESSAGE");
    }

    @Test
    public void eachRefusalCodeShowsItsOwnMessage() throws Exception {
        AccountEntranceActivity wrongPassword = loginAnsweredWith("052");
        assertEquals(wrongPassword.getString(R.string.response_error_code_051), alertMessage(wrongPassword).toString());

        AccountEntranceActivity tooMany = loginAnsweredWith("127");
        assertEquals(tooMany.getString(R.string.login_more_times), alertMessage(tooMany).toString());

        // This code does not use the alert. A dialog tagged "exit" appears in the activity's own
        // fragment manager, with its text under "content".
        AccountEntranceActivity blacklisted = loginAnsweredWith("750");
        FragmentManager fm = blacklisted.getSupportFragmentManager();
        await(() -> fm.findFragmentByTag("exit") != null);
        assertEquals(blacklisted.getString(R.string.dialog_content_login_black_list),
                fm.findFragmentByTag("exit").requireArguments().getString("content"));

        // Clears earlier toasts so the wait below only ends on a toast from this login.
        ShadowToast.reset();
        AccountEntranceActivity other = loginAnsweredWith("110");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(other.getString(R.string.response_error_code_110), ShadowToast.getTextOfLatestToast());
    }
}
