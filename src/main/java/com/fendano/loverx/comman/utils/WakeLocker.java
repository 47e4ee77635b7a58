/*
 * Keeps at most one partial wake lock for the whole app in a static field.
 */
package com.fendano.loverx.comman.utils;

import android.content.Context;
import android.os.PowerManager;

public class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        // Dropping any earlier lock first means repeated acquire calls never stack up held locks.
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "loverx:WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
