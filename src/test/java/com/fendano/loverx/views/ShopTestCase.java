/*
 * Base for the screen tests. Before each test it starts a local ShopServer on a free port, points
 * the app's static base URLs at it and clears static state left by earlier tests. startApp then
 * launches MainActivity. The helpers type into fields, tap through ClickGuard and wait on the main
 * looper until replies from background threads arrive. Screen state is read from the container
 * fragment, the toolbar, dialogs and snackbar texts.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.controllers.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import shopserver.ShopServer;

/** Starts the shop server stand-in on a free port and the app against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

    protected ShopServer server;
    protected MainActivity activity;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, read back through server.port().
        server = ShopServer.start(0);
        // These URLs are static and read by the app, so they must be set before startApp.
        AllURL.BASE_URL = AllURL.NEW_CRM1_URL = "http://localhost:" + server.port() + "/";
        // Static user state can carry over from a previous test, so it is cleared here.
        Tags.User_Id = "";
        FragmentLoginScreen.certificateSizeInMB = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A shop setting the app keeps in SHARED_PREFRENCE_ZOPIM_KEY; set it before startApp. */
    protected void shopSetting(String key, String value) {
        // commit writes synchronously, so the value is there when the activity starts and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the fragment transaction that commit queued, so the first screen exists when
        // startApp returns.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected FragmentLoginScreen login() {
        return (FragmentLoginScreen) screen();
    }

    protected boolean inApp() {
        // The state MainActivity.enterApplication leaves: an empty container and a visible
        // toolbar.
        return screen() == null && activity.toolbar.getVisibility() == View.VISIBLE;
    }

    protected void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the clock first moves past ClickGuard's interval. */
    protected void tap(View view) {
        // 1500 ms is more than the one-second guard interval, so taps in a row all count.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        // Work that became due when the clock moved runs before the click.
        ShadowLooper.idleMainLooper();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected void tap(int id) {
        tap(activity.findViewById(id));
    }

    /** Logs in through the login page (its password field shows with the "shopify" setting). */
    protected void logIn(String email, String password) {
        type(R.id.fragment_login_temp_edittext_username, email);
        type(R.id.fragment_login_temp_edittext_password, password);
        tap(R.id.fragment_login_temp_textview_login);
    }

    /** The last shown dialog holding the view (Google Play services may have shown its own at start). */
    protected static Dialog shownDialogWith(int viewId) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A later match overwrites an earlier one, so the last shown matching dialog wins, or
            // null when none matches.
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (loaders answer from a background thread). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // A ten-second limit on real time, because the replies come from real threads and not from
        // the shadow clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                // Lists the snackbars so a failure shows what the app reported.
                fail("condition not met in time; snackbars: " + snackbars());
            }
            ShadowLooper.idleMainLooper();
            // The sleep gives background threads time to post their results before the next idle.
            Thread.sleep(10);
        }
    }

    /** The texts of the snackbars shown on the activity, oldest first. */
    protected List<String> snackbars() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    protected void waitForSnackbar(final String text) throws Exception {
        waitUntil(() -> snackbars().contains(text));
    }

    private static void collect(View view, List<String> texts) {
        // Snackbar text is found by the design library's id, wherever it sits in the tree.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
