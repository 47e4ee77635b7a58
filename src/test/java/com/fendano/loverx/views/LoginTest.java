/*
 * Covers full email-and-password login against the local test server. An active account enters the
 * app with only the email saved, and an inactive one goes to the code screen. A wrong password
 * shows the server's message, going offline shows a connection hint, and a forgot-password code
 * signs the user in.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.content.SharedPreferences;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.utils.Tags;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

public class LoginTest extends ShopTestCase {

    @Before
    public void showPasswordField() {
        // Runs before each test's startApp, so the password field is shown from the first screen.
        shopSetting("shopify", "1");
    }

    @Test
    public void activeAccountEntersTheApp() throws Exception {
        server.addAccount("ann@example.com", "secret123", true);
        startApp();
        logIn("ann@example.com", "secret123");
        waitUntil(this::inApp);
        // The email is remembered in its own preferences file, but the password is never stored.
        SharedPreferences saved = activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
        assertEquals("ann@example.com", saved.getString(Tags.TAG_EMAIL_ID, null));
        assertFalse(saved.contains(Tags.TAG_PASSWORD));
    }

    @Test
    public void inactiveAccountOpensTheCodeScreen() throws Exception {
        server.addAccount("ina@example.com", "secret123", false);
        startApp();
        logIn("ina@example.com", "secret123");
        waitUntil(() -> screen() instanceof FragmentVerification);
        // The exact class, so this is the sign-up verification path and not forgot-password.
        assertEquals(FragmentVerification.class, screen().getClass());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.addAccount("ann@example.com", "secret123", true);
        startApp();
        logIn("ann@example.com", "wrong-pass");
        waitForSnackbar("Invalid email or password");
        // A failed login stays on the login screen.
        assertEquals(FragmentLoginScreen.class, screen().getClass());
    }

    @Test
    public void offlineAsksToCheckTheConnection() throws Exception {
        server.addAccount("ann@example.com", "secret123", true);
        startApp();
        // No active network, which the app reads as being offline.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        logIn("ann@example.com", "secret123");
        waitForSnackbar("Please check your internet connection");
    }

    @Test
    public void forgotPasswordCodeSignsIn() throws Exception {
        server.addAccount("ann@example.com", "secret123", true);
        startApp();
        type(R.id.fragment_login_temp_edittext_username, "ann@example.com");
        tap(R.id.fragment_login_temp_textview_forgotpassword);
        waitUntil(() -> screen() instanceof FragmentVerificationForgotPassword);
        assertNotNull(server.lastCode("ann@example.com"));
        // The code comes straight from the server's record, so no mail is needed.
        type(R.id.fragment_verification_edittext_verification_code, server.lastCode("ann@example.com"));
        tap(R.id.fragment_verification_textview_submit);
        waitUntil(this::inApp);
    }
}
