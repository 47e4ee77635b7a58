/*
 * Covers the first step of the login screen, where only an email is submitted. A known account
 * with a password gets the password field in place of the submit button. An unknown email goes to
 * the code screen, and the server records a code for it.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.fendano.loverx.R;
import org.junit.Test;

public class CheckEmailTest extends ShopTestCase {

    @Test
    public void anAccountWithAPasswordIsAskedForIt() throws Exception {
        server.addAccount("ann@example.com", "secret123", true);
        startApp();
        type(R.id.fragment_login_temp_edittext_username, "ann@example.com");
        tap(R.id.fragment_login_temp_textview_submit);
        // The check-email reply arrives from a background thread, so the test waits for the login
        // button to appear.
        waitUntil(() -> activity.findViewById(R.id.fragment_login_temp_textview_login).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_login_temp_relative_passwordfield).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_login_temp_textview_submit).getVisibility());
    }

    @Test
    public void anUnknownEmailOpensTheCodeScreen() throws Exception {
        startApp();
        type(R.id.fragment_login_temp_edittext_username, "new@example.com");
        tap(R.id.fragment_login_temp_textview_submit);
        waitUntil(() -> screen() instanceof FragmentVerification);
        // The exact class, not the forgot-password subclass.
        assertEquals(FragmentVerification.class, screen().getClass());
        assertNotNull(server.lastCode("new@example.com"));
    }
}
