/*
 * Gets a push registration id in a single synchronous call: it reads the stored id and registers
 * with the sender id only when that id is empty. The result goes to a handler on the caller's
 * thread, to onSuccess or to onFailure but never both.
 */
package com.fendano.loverx.controllers;

import android.app.Activity;

import com.fendano.loverx.comman.utils.Utility;
import com.google.android.gcm.GCMRegistrar;

/**
 * Gets the push registration id: the stored one, else a new registration.
 */
public class GCMClientManager {

    private final Activity activity;
    private final String senderId;

    public GCMClientManager(Activity activity, String senderId) {
        this.activity = activity;
        this.senderId = senderId;
    }

    public void registerIfNeeded(RegistrationCompletedHandler handler) {
        String registrationId;
        boolean isNewRegistration = false;
        try {
            registrationId = GCMRegistrar.getRegistrationId(activity);
            // An empty string means no id is stored yet; a stored id is returned with
            // isNewRegistration false.
            if (registrationId.isEmpty()) {
                GCMRegistrar.register(activity, senderId);
                registrationId = GCMRegistrar.getRegistrationId(activity);
                isNewRegistration = true;
            }
        } catch (Exception e) {
            handler.onFailure(e.getMessage());
            return;
        }
        handler.onSuccess(registrationId, isNewRegistration);
    }

    public static abstract class RegistrationCompletedHandler {

        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        /**
         * The default only logs the message, so subclasses override this if a failure must reach
         * the user.
         */
        public void onFailure(String ex) {
            Utility.debugger("jvs gcm registration failed..." + ex);
        }
    }
}
