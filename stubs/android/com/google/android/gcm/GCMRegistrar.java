/*
 * register() ignores the sender ids and saves a random UUID at once; the real class gets its id
 * asynchronously from Google.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's client class, which no package registry serves. Push
 * registration with Google's servers can't be done here: register() stores a locally made id in
 * place of the id Google's servers would hand out.
 */
public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /**
     * The stored registration id, "" when there is none.
     */
    public static String getRegistrationId(Context context) {
        return preferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        preferences(context).edit().putString(PROPERTY_REG_ID, UUID.randomUUID().toString()).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
