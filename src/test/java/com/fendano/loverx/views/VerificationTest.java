/*
 * Tests of the verification screen. One test runs the whole code flow against the server: empty
 * and short input, a wrong code, a resend and then the correct code. The other shows that, with no
 * stored user, a submitted code fails with a snackbar and the screen stays open.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.utils.Tags;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class VerificationTest extends ShopTestCase {

    private static final String EMAIL = "bea@example.com";

    @Test
    public void codeIsCheckedResentAndAccepted() throws Exception {
        shopSetting("shopify", "1");
        // An inactive seeded account already has a code, and signing in with it sends a fresh code
        // and routes to verification.
        server.addAccount(EMAIL, "secret123", false);
        startApp();
        logIn(EMAIL, "secret123");
        waitUntil(() -> screen() instanceof FragmentVerification);

        // The empty field and the three-digit code are rejected on the screen itself with
        // different messages.
        tap(R.id.fragment_verification_textview_submit);
        assertEquals("Please enter a valid code", error());
        type(R.id.fragment_verification_edittext_verification_code, "123");
        tap(R.id.fragment_verification_textview_submit);
        assertEquals("Please enter the 4 digit code", error());

        String code = server.lastCode(EMAIL);
        // Adding one and wrapping at 10000 always gives a different four-digit code: "0042"
        // becomes "0043", and "9999" becomes 10000 % 10000 = 0, written as "0000".
        type(R.id.fragment_verification_edittext_verification_code, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        tap(R.id.fragment_verification_textview_submit);
        waitForSnackbar("Invalid verification code");
        assertEquals("Invalid verification code", error());

        // Resending replaces the code, so the code is read again after the snackbar instead of
        // reusing the earlier one.
        tap(R.id.fragment_verification_textview_resend_code);
        waitForSnackbar("Verification code sent");
        type(R.id.fragment_verification_edittext_verification_code, server.lastCode(EMAIL));
        tap(R.id.fragment_verification_textview_submit);
        waitUntil(this::inApp);
    }

    @Test
    public void withoutAStoredUserTheScreenOpensAndACodeFailsVisibly() throws Exception {
        startApp();
        FragmentVerification verification = new FragmentVerification();
        Bundle arguments = new Bundle();
        // The fragment is added by hand with an empty GUEST_ACTIVE argument and no signed-in user,
        // unlike the route taken after a login.
        arguments.putString(Tags.GUEST_ACTIVE, "");
        verification.setArguments(arguments);
        activity.addFragment(verification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentVerification.class.getName());
        ShadowLooper.idleMainLooper();
        type(R.id.fragment_verification_edittext_verification_code, "1234");
        tap(R.id.fragment_verification_textview_submit);
        waitForSnackbar("Not able to communicate with the server");
        assertEquals(FragmentVerification.class, screen().getClass());
    }

    /**
     * error() returns null when the layout shows no error, so the assertions can tell "no error"
     * apart from an empty message.
     */
    private String error() {
        CharSequence error = ((TextInputLayout) activity.findViewById(R.id.input_layout_verification)).getError();
        return error == null ? null : error.toString();
    }
}
