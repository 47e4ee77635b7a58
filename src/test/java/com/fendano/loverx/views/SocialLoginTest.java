/*
 * Tests that Google and Facebook logins both end in the password popup: the popup shows the
 * account's e-mail locked and takes a password, and its submit leads into the app. Neither test
 * talks to the real provider; each feeds the profile in directly.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import com.fendano.loverx.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class SocialLoginTest extends ShopTestCase {

    @Test
    public void googleAccountSetsAPasswordAndEntersTheApp() throws Exception {
        startApp();
        // The account is built from JSON through zaa, so no real Google sign-in takes place.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"email\":\"gus@example.com\","
                + "\"givenName\":\"Gus\",\"familyName\":\"Grey\",\"expirationTime\":\"9999999999\","
                + "\"grantedScopes\":[\"email\"],\"obfuscatedIdentifier\":\"g1\"}");
        tap(R.id.fragment_signup_imageview_google_plus);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Tapping the Google icon starts an activity for a result. The test answers that start
        // itself with the account under the "googleSignInAccount" extra.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        setPasswordInPopup("gus@example.com");
        waitUntil(this::inApp);
    }

    @Test
    public void facebookProfileSetsAPasswordAndEntersTheApp() throws Exception {
        startApp();
        // The Facebook profile fields are set on the fragment directly, and
        // passwordDialogFacebook() opens the popup the Facebook callback would otherwise lead to.
        FragmentLoginScreen screen = login();
        screen.facebookId = "fb1";
        screen.facebookFirstName = "Fay";
        screen.facebookLastName = "Fox";
        screen.facebookEmail = "fay@example.com";
        screen.passwordDialogFacebook();
        setPasswordInPopup("fay@example.com");
        waitUntil(this::inApp);
    }

    /**
     * The popup must show the profile's e-mail in a disabled field. The password "secret123" has
     * eight characters, which ShopServer's social login requires as a minimum.
     */
    private void setPasswordInPopup(String email) {
        Dialog popup = shownDialogWith(R.id.popup_password_edittext_email);
        assertNotNull("password popup", popup);
        EditText emailField = popup.findViewById(R.id.popup_password_edittext_email);
        assertEquals(email, emailField.getText().toString());
        assertFalse(emailField.isEnabled());
        ((EditText) popup.findViewById(R.id.popup_password_edittext_password)).setText("secret123");
        tap(popup.findViewById(R.id.popup_password_textview_submit));
    }
}
