/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.fendano.loverx.comman.utils;

import android.util.Log;

public class Utility {

    public static void debugger(String message) {
        Log.d("loverx", message);
    }
}
