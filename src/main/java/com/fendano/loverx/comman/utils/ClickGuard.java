/*
 * Debounces taps by replacing a view's click listener with a wrapper. The wrapper forwards a tap
 * only when at least INTERVAL milliseconds have passed since the last forwarded one.
 */
package com.fendano.loverx.comman.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Ignores a second tap on a view within a second of the first one.
 */
public class ClickGuard {

    private static final long INTERVAL = 1000;

    /** Wraps the view's current click listener; call it after setOnClickListener. */
    public static void guard(View view) {
        final View.OnClickListener listener;
        try {
            // The listener sits in a private ListenerInfo object reached by reflection. If any
            // step fails, the view keeps its original listener without the guard.
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            Field field = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            listener = (View.OnClickListener) field.get(listenerInfo);
        } catch (Exception e) {
            Utility.debugger("jvs click guard failed..." + e);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Starts at minus one second so the first tap always passes: elapsedRealtime is never
            // negative, so now minus lastClick is at least 1000. A tap at 1500 after one forwarded
            // at 1000 gives 500, which is below 1000, so it is dropped.
            private long lastClick = -INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < INTERVAL) {
                    return;
                }
                lastClick = now;
                listener.onClick(v);
            }
        });
    }
}
