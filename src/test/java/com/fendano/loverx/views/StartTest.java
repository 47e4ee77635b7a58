/*
 * Opens MainActivity on its own and checks that the login fragment fills the container, with the
 * e-mail hint and the submit label shown.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.TextView;
import com.fendano.loverx.R;
import com.fendano.loverx.controllers.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Unlike the other view tests, this class does not extend ShopTestCase and builds the activity
 * itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityShowsTheLoginScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the looper runs pending fragment transactions, so the container holds the login
        // fragment before it is looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLoginScreen);
        assertEquals("Email", ((TextInputLayout) activity.findViewById(R.id.input_layout_name)).getHint().toString());
        assertEquals("Submit", ((TextView) activity.findViewById(R.id.fragment_login_temp_textview_submit)).getText().toString());
    }
}
