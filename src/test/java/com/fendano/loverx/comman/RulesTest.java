/*
 * Checks app-wide rules that cut across screens. It tests how the web service helper flags network
 * against server errors, and how the SIM country picks the phone code and currency label. It also
 * checks that ClickGuard drops double taps and that a push broadcast holds a wake lock only
 * briefly. The last three start the app against the local test server from ShopTestCase.
 */
package com.fendano.loverx.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.services.webservice.FetchViewProfileService;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.utils.ClickGuard;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.views.ShopTestCase;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;

public class RulesTest extends ShopTestCase {

    @Test
    public void postParseGetFlagsNetworkAndServerErrors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FetchViewProfileService service = new FetchViewProfileService();
        int closedPort;
        // The port of a socket that is already closed, so the request is refused and must count as
        // a network error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        service.fetchViewProfileInfo(context, "http://localhost:" + closedPort + "/viewuserprofile", "1");
        assertTrue(PostParseGet.isNetError);
        assertFalse(PostParseGet.isOtherError);

        // One server for two failures: /500 answers valid JSON with HTTP 500, and other paths
        // answer 200 with a body that is not JSON.
        HttpServer bad = HttpServer.create(new InetSocketAddress(0), 0);
        bad.createContext("/", exchange -> {
            boolean fail = exchange.getRequestURI().getPath().equals("/500");
            // The /500 body is well-formed with status "1", so only the HTTP code can make that
            // call an error.
            byte[] body = (fail ? "{\"status\":\"1\",\"msg\":\"ok\"}" : "<garbage>").getBytes("UTF-8");
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        try {
            for (String path : new String[] {"/500", "/garbage"}) {
                service.fetchViewProfileInfo(context, "http://localhost:" + bad.getAddress().getPort() + path, "1");
                assertFalse(PostParseGet.isNetError);
                assertTrue(path, PostParseGet.isOtherError);
            }
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            bad.stop(0);
        }

        // A good call must clear both flags, showing the flags are reset on every call and not
        // just set.
        String id = server.addAccount("cy@example.com", "secret123", true);
        assertEquals("1", service.fetchViewProfileInfo(context, "http://localhost:" + server.port() + "/viewuserprofile", id).getStatus());
        assertFalse(PostParseGet.isNetError);
        assertFalse(PostParseGet.isOtherError);
    }

    @Test
    public void simCountryPicksPhoneCodeAndCurrency() {
        ShadowTelephonyManager sim = Shadows.shadowOf((TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        // With no SIM the app falls back to "$" and "US Dollar".
        sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        startApp();
        assertEquals("$", Tags.LABEL_DOLLAR_SIGN);
        assertEquals("US Dollar", Tags.LABEL_DOLLAR_SIGN_NAME);

        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimCountryIso("ch");
        // Cleared before restarting so the assertion sees a value set by this start.
        Tags.LABEL_DOLLAR_SIGN = "";
        startApp();
        assertEquals("$", Tags.LABEL_DOLLAR_SIGN);

        // For "gb" the signup phone code becomes +44 and the currency sign becomes a pound sign.
        sim.setSimCountryIso("gb");
        startApp();
        assertEquals("+44", ((EditText) activity.findViewById(R.id.fragment_signup_edittext_phone_code)).getText().toString());
        assertEquals("\u00a3", Tags.LABEL_DOLLAR_SIGN);
    }

    @Test
    public void clickGuardIgnoresASecondTapWithinASecond() {
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(v -> clicks[0]++);
        ClickGuard.guard(view);
        view.performClick();
        // The second tap comes 900 ms after the first and is ignored.
        ShadowSystemClock.advanceBy(Duration.ofMillis(900));
        view.performClick();
        assertEquals(1, clicks[0]);
        // The third tap is 1100 ms after the first accepted one but only 200 ms after the ignored
        // one and still counts, so the interval runs from the last accepted click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void pushMessageWakesTheLoginScreenBriefly() {
        startApp();
        activity.sendBroadcast(new Intent(Tags.DISPLAY_MESSAGE_ACTION).putExtra("message", "Your order shipped"));
        ShadowLooper.idleMainLooper();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Acquired exactly once and already released by the time the looper is idle.
        assertEquals(1, Shadows.shadowOf(lock).getTimesHeld());
        assertFalse(lock.isHeld());
    }
}
