/*
 * A service with no work of its own; onBind returns null, so no client can bind to it.
 */
package com.fendano.loverx.comman.utils.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Floating view service; the login screen only stops it.
 */
public class FloatingViewService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
