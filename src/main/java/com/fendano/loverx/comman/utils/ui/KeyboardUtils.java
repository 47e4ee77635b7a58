/*
 * Detects the soft keyboard by comparing the window's full height with its visible frame on every
 * global layout pass of the activity's content view. It reports only changes of state to the
 * listener, never repeats.
 */
package com.fendano.loverx.comman.utils.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes.
 */
public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        // 100 dp in pixels, e.g. 200 px at density 2.0; smaller gaps such as a status bar do not
        // count as a keyboard.
        final float threshold = 100 * activity.getResources().getDisplayMetrics().density;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean wasVisible;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // The keyboard shrinks the visible frame, so the difference to the full root
                // height is about the keyboard's height.
                boolean isVisible = root.getRootView().getHeight() - visible.height() > threshold;
                // wasVisible starts null, so the first layout always reports the initial state;
                // after that only a flip calls the listener.
                if (wasVisible == null || wasVisible != isVisible) {
                    wasVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
