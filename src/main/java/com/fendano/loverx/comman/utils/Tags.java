/*
 * Central constants for intent extras, bundle keys, SharedPreferences file names and keys, and web
 * service path segments. It also keeps a few static fields that hold the current user and the
 * currency label, which every screen can read. Those fields are plain public globals, so any
 * screen may read or overwrite them, and the tests reset User_Id and LABEL_DOLLAR_SIGN by hand
 * between app starts.
 */
package com.fendano.loverx.comman.utils;

import android.os.Build;

/**
 * Shared keys, names and web service paths; the mutable fields hold the signed-in user for the whole app.
 */
public class Tags {

    /**
     * Start empty and are filled at runtime; being static they outlive an activity, so a later
     * start sees the earlier values unless something resets them, as ShopTestCase does for
     * User_Id.
     */
    public static String mStringGCMID = "", User_Id = "", Email_Id = "", User_name = "", LABEL_DOLLAR_SIGN = "", LABEL_DOLLAR_SIGN_NAME = "";

    /**
     * Read once, from the device model, when the class is first loaded.
     */
    public static final String ANDROID_DEVICE_NAME = Build.MODEL;
    public static final String ANDROID_ID = "android";
    public static final String BACK_FLAG_NEW = "back_flag_new";
    public static final String GROUP_ID = "group_id";
    public static final String GUEST_ACTIVE = "guest_active";
    public static final String GUEST_INTENT = "guest_intent";
    public static final String GUEST_USER_NAME = "Guest";
    public static final String IS_FROM_MIDDLE = "is_from_middle";
    public static final String KEY = "email";
    public static final String PHONE_CODE = "phone_code";
    public static final String REG_ID = "registration_id";
    public static final String SENDER_ID = "shop-push";
    public static final String SOCIAL_FACEBOOK = "facebook";
    public static final String SOCIAL_GOOGLE = "google";
    public static final String SUPPLIER_ID = "1";
    public static final String TAG_DEVICE_ID_PREF = "device_id_pref";
    public static final String TAG_EMAIL_ID = "email_id";
    public static final String TAG_GUEST_LOGIN = "guest_login";
    public static final String TAG_PASSWORD = "password";
    public static final String TAG_SHARED_LOGIN_PREF = "loginPrefs";
    /**
     * The tests open these values as SharedPreferences file names; the spelling PREFRENCE is part
     * of the stored name, so changing it would leave data already saved under the old name
     * unreachable.
     */
    public static final String TAG_SHARED_PREFERENCE_APP_THEME = "SHARED_PREFRENCE_APP_THEME";
    public static final String TAG_SHARED_PREFERENCE_EMAIL = "SHARED_PREFRENCE_EMAIL";
    public static final String TAG_SHARED_PREFERENCE_GROUP_ID = "SHARED_PREFRENCE_GROUP_ID";
    public static final String TAG_SHARED_PREFERENCE_INTRO = "SHARED_PREFRENCE_INTRO";
    public static final String TAG_SHARED_PREFERENCE_LOGIN = "SHARED_PREFRENCE_LOGIN";
    public static final String TAG_SHARED_PREFERENCE_SUPPLIER_ID = "SHARED_PREFRENCE_SUPPLIER_ID";
    public static final String TAG_SHARED_PREFERENCE_ZOPIM_KEY = "SHARED_PREFRENCE_ZOPIM_KEY";
    public static final String TAG_SUP_ID = "sup_id";
    public static final String TAG_SUP_NAME = "sup_name";
    public static final String TAG_USER_ID = "user_id";
    public static final String THEME = "theme";
    /**
     * Broadcast action for an incoming push message; RulesTest sends it with a "message" extra
     * while the login screen is shown.
     */
    public static final String DISPLAY_MESSAGE_ACTION = "com.fendano.loverx.DISPLAY_MESSAGE";

    // Web service paths, appended to AllURL.NEW_CRM1_URL
    public static final String CheckEmailPasswordWebservice = "checkemailpassword";
    public static final String SigninWebservice = "signin";
    public static final String SignupWebservice = "signup";
    public static final String GuestUserWebservice = "guestuser";
    public static final String SendCodePasswordWebservice = "sendcodepassword";
    public static final String VerifyCodeWebservice = "verifycode";
    public static final String ViewUserProfileWebservice = "viewuserprofile";
    public static final String SocialLoginWebservice = "sociallogin";
    public static final String GetHelpUSSalesRepsWebservice = "gethelpussalesreps";
}
