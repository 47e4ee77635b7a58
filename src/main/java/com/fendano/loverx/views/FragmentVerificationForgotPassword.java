/*
 * Reuses the verification screen for a password-reset code that, per LoginTest, signs the user in.
 */
package com.fendano.loverx.views;

import android.os.Bundle;

/**
 * The code screen of the forgot-password flow.
 */
public class FragmentVerificationForgotPassword extends FragmentVerification {

    /**
     * The forgot-password flow puts the email under the app_name key, which is not a cart return target.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this value replaces anything set there.
        returnTarget = "";
    }
}
