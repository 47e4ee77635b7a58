/*
 * Covers guest entry and a guest signing in on the way to the cart.
 */
package com.fendano.loverx.views;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.utils.Tags;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class GuestTest extends ShopTestCase {

    @Test
    public void continueAsGuestEntersTheApp() throws Exception {
        startApp();
        tap(R.id.fragment_signup_textview_guest);
        waitUntil(this::inApp);
    }

    @Test
    public void loginFromTheCartReturnsToTheCart() throws Exception {
        // The "shopify" setting shows the password field that logIn types into.
        shopSetting("shopify", "1");
        server.addAccount("ann@example.com", "secret123", true);
        startApp();
        tap(R.id.fragment_signup_textview_guest);
        waitUntil(this::inApp);
        // Opens the login screen as the cart would, with GUEST_INTENT "cart" and IS_FROM_MIDDLE,
        // and puts it on the back stack.
        FragmentLoginScreen fromCart = new FragmentLoginScreen();
        Bundle arguments = new Bundle();
        arguments.putString(Tags.GUEST_INTENT, "cart");
        arguments.putBoolean(Tags.IS_FROM_MIDDLE, true);
        fromCart.setArguments(arguments);
        activity.addFragment(fromCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
        ShadowLooper.idleMainLooper();
        logIn("ann@example.com", "secret123");
        // Success means the cart screen is in the container, not the plain app state.
        waitUntil(() -> screen() instanceof FragmentCart);
    }
}
