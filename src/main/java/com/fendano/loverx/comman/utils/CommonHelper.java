/*
 * Gathers small UI and device helpers: showing and hiding the keyboard, checking the network and
 * email format, updating error labels and building screen size text.
 */
package com.fendano.loverx.comman.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class CommonHelper {

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token still lets the keyboard be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(Activity activity, EditText editText) {
        // Focus comes first so the input method has a focused view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public boolean check_Internet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    public boolean isValidEmail(String email) {
        // matches requires the whole string to fit the platform's EMAIL_ADDRESS pattern, not just
        // a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void showError(TextView view, int visibility, String text) {
        view.setVisibility(visibility);
        view.setText(text);
    }

    /** The screen size in pixels as "WIDTHxHEIGHT". */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080x1920 for a portrait screen 1080 pixels wide.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
