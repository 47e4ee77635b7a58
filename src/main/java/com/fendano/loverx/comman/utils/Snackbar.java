/*
 * Collects a message and shows it as a long design-library Snackbar on the activity's content
 * view.
 */
package com.fendano.loverx.comman.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Small builder over the design library's Snackbar; show() may be called from any thread.
 */
public class Snackbar {

    private String text = "";

    public static Snackbar with(Context context) {
        return new Snackbar();
    }

    public Snackbar text(String text) {
        this.text = text;
        return this;
    }

    public void show(final Activity activity) {
        // Copied before posting, so a text call after show does not change what is displayed.
        final String message = text;
        // Views may only be touched on the main thread, so the Snackbar is built and shown there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                android.support.design.widget.Snackbar.make(activity.findViewById(android.R.id.content), message,
                        android.support.design.widget.Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
