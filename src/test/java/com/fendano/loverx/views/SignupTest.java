/*
 * Tests of sign-up submission. When a field check fails, the form stops before anything reaches
 * the server. A valid form opens the verification screen after the server has issued a code, and
 * the e-mail is saved to preferences while the password is not.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.utils.Tags;
import org.junit.Test;

public class SignupTest extends ShopTestCase {

    /**
     * Every field except the first name and the phone number gets a valid value, and the password
     * has eight characters and is typed twice identically, so a test fails only on the values it
     * passes in.
     */
    private void fillSignup(String firstName, String phone) {
        startApp();
        tap(R.id.fragment_login_temp_textview_signup);
        type(R.id.fragment_signup_edittext_firstname, firstName);
        type(R.id.fragment_signup_edittext_lastname, "Lee");
        type(R.id.fragment_signup_edittext_email_id, "sue@example.com");
        type(R.id.fragment_signup_edittext_phone_code, "+44");
        type(R.id.fragment_signup_edittext_phone_number, phone);
        type(R.id.fragment_signup_edittext_password, "secret123");
        type(R.id.fragment_signup_edittext_re_type_password, "secret123");
    }

    @Test
    public void failedFieldChecksStopTheSignup() throws Exception {
        fillSignup("", "12345");
        // An empty first name is reported on its TextInputLayout rather than in a snackbar.
        tap(R.id.fragment_signup_textview_signup);
        assertEquals("Please enter your first name",
                ((TextInputLayout) activity.findViewById(R.id.fragment_signup_input_first_name)).getError().toString());
        type(R.id.fragment_signup_edittext_firstname, "Sue");
        tap(R.id.fragment_signup_textview_signup);
        // A five-digit number is rejected with a snackbar. The server still has no code for the
        // e-mail, which shows that no sign-up reached it.
        waitForSnackbar("Please enter a valid mobile number");
        assertNull(server.lastCode("sue@example.com"));
    }

    @Test
    public void validSignupOpensTheCodeScreen() throws Exception {
        fillSignup("Sue", "7700900123");
        tap(R.id.fragment_signup_textview_signup);
        // A ten-digit number passes the checks, and the sign-up reply leads to the verification
        // fragment.
        waitUntil(() -> screen() instanceof FragmentVerification);
        assertEquals(FragmentVerification.class, screen().getClass());
        assertNotNull(server.lastCode("sue@example.com"));
        SharedPreferences saved = activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
        assertEquals("sue@example.com", saved.getString(Tags.TAG_EMAIL_ID, null));
        assertFalse(saved.contains(Tags.TAG_PASSWORD));
    }
}
