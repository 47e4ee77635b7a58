/*
 * Launches the real MainActivity under Robolectric at a 360 by 740 dp screen size and lets queued
 * work run for about half a second. It then walks the window's view tree to print the visible
 * texts and renders the decor view into a PNG file. It asserts nothing, so its use is to see what
 * the app shows against the configured server.
 */
package com.fendano.loverx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.controllers.MainActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): runs MainActivity in Robolectric against the shop server that
 * AllURL points at (-Dshop.url), prints the screen's visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("shop server: " + AllURL.NEW_CRM1_URL);
        // setup() drives the activity through create, start and resume, so its first screen is
        // added.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 50 rounds of idling with 10 ms sleeps, about 0.5 s, let replies from background threads
        // get posted back and handled.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // Uses the decor view's laid-out size, so the image matches the configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void print(View view) {
        // A hidden view cancels its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // An input field prints as "hint: [text]"; EditTexts are skipped in the next branch, so
        // each field's content prints only once.
        if (view instanceof TextInputLayout) {
            System.out.println(((TextInputLayout) view).getHint() + ": [" + ((TextInputLayout) view).getEditText().getText() + "]");
        } else if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
