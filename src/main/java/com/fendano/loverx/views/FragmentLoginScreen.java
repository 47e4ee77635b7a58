package com.fendano.loverx.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fendano.loverx.comman.db.helpers.DBService;
import com.fendano.loverx.comman.services.gsonvo.GetCurrencyData;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.comman.utils.WakeLocker;
import com.fendano.loverx.controllers.GCMClientManager;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.AppVersionVO;
import com.fendano.loverx.vos.HelpUsServe;
import com.fendano.loverx.vos.SalesRepreHelpUS;
import com.fendano.loverx.vos.SalesRepres;
import com.fendano.loverx.vos.ServerResponseVO;
import java.util.ArrayList;
import org.json.JSONObject;

public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {

    public static final String FRAGMENT_ID = "5";


    /**
     * Static, so the last created instance sets it for every instance and it keeps the activity
     * referenced after the fragment is destroyed.
     */
    public static MainActivity mainActivity;
    public ServerResponseVO serverResponseVO;

    public static RelativeLayout mLinearLayoutEmail;
    public static LinearLayout mLinearLayoutSignup;
    public static int REQUEST_CODE_ASK_PERMISSIONS;
    static ProgressDialog progressDialog;
    static ViewFlipper viewFlipper;
    static CallbackManager callbackManager;
    public static String mStringSocialEmail = "";
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    Bundle arguments, bundleValues;
    TextInputLayout emailLoginLayout, inputLayoutPasswordLogin, firstNameLayout, lastNameLayout,
            inputLayoutConfirmPasswordSignup, companyNameLayout, inputLayoutLastName,
            inputLayoutCompanyName,
            helpUsLayout, inputLayoutPasswordSignup, inputLayoutResaleId, phoneCodeLayout, confirmPasswordLayout;
    ScrollView scrollView;
    View rootView;
    ArrayList<SalesRepreHelpUS> salesRepreHelpUsList;
    ArrayList<HelpUsServe> helpUsServeList;
    CheckBox checkBoxRemember;
    ProfileTracker profileTracker;
    View loginView;

    public ServerResponseVO serverResponseVOAppVersion, serverResponseVOHelpUs, serverResponseVOSocial, serverResponseVOSocialFB, serverResponseVOUserProfile;

    AppVersionVO appVersion;

    public static final int RC_SIGN_IN = 0;
    static GoogleApiClient googleApiClient;
    public SharedPreferences mSharedPreferencesAppTheme;

    /**
     * Static, so the count is shared by all instances and survives recreation of the fragment.
     */
    static long certificateUploadCount = 0L;

    public boolean mBooleanVerification = false;


    public View fragmentView = null;
    public SharedPreferences mSharedPreferencesLogin, mSharedPreferencesLoginEmail, mSharedPreferenceLogin;
    public SharedPreferences.Editor loginPrefsEditor;

    // Login Page

    public String mStringPasswordDialog = "";
    public String mStringNotificationKey = "";
    public String mStringCartInfoData = "";
    GCMClientManager gcmClientManager;
    public String mStringEmailIDLogin = "";
    public String mStringPasswordLogin = "";
    public String mStringEmailIDLoginPref = "";
    public String mStringPasswordLoginPref = "";
    public String mStringDeviceIdPref = "";
    DBService dbService;
    DBService currencyDbService;
    DBService dbServiceSettings;
    String groupId = "";

    GetLanguageData.GetLanguage language;
    ArrayList<GetCurrencyData.CurrencyDetail> currencyDetails;
    ArrayList<String> countryNameList;
    ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeList;
    ArrayList<String> phoneCodeNameList;

    // Signup Page

    public String mStringFirstName = "";
    public String mStringLastName = "";
    public String mStringEmailIDSignup = "";
    public String mStringPasswordSignup = "";
    public String mStringConfirmPasswordSignup = "";
    public String mStringSocialFirstName = "";
    public String mStringSocialLastName = "";
    public String mStringSocialId = "";
    public TextView mTextViewForgotPasswordLogin, mTextViewForgotPasswordSignup, mTextViewLoginButton, mTextViewSignupButton, mTextViewSubmitButton,
            mTextViewFilename, mTextViewChooseFile, mTextViewLoginBottom,mTextViewSignupBottom,mTextViewLoginGuest,
            mTextViewErrorPasswordSignup, mTextViewErrorConfirmPasswordSignup;

    public EditText mEditTextEmailIDLogin, mEditTextPasswordLogin, mEditTextFirstName, mEditTextLastName, mEditTextEmailIDSignup,
            mEditTextHelpUsServe, mEditTextSalesrepresentative, mEditTextPasswordSignup, mEditTextConfirmPasswordSignup, mEditTextResaleID,
            mEditTextPhoneCode, mEditTextPhoneNumber, mEditTextCompanyName;

    public LinearLayout mLinearLayoutChooseFile;
    public RelativeLayout mRelativeLayoutPwdField, mRelativeLayoutSignupPwdField;
    public ImageView mTextViewFacebookSignup, mTextViewGooglePlusSignup, mImageViewDelete, mImageViewBack;
    public CheckBox mImageViewEyes, mImageViewEyesLogin;

    String facebookFirstName = "", facebookLastName = "", facebookEmail = "", facebookId = "";
    JSONObject facebookJson;
    public Profile currentProfile;


    public SharedPreferences mSharedPreferencesLoginID, mSharedPreferencesGuestLogin,mSharedPreferencesIntro,
            mSharedPreferencesSupplierId, mSharedPreferencesZopimKey, mSharedPreferencesGroupID,mSharedPreferencesLoginEmailValue;
    public SharedPreferences.Editor mEditorLoginId, mEditorSupplierId,mEditorEmail,mEditorGroupID,mEditorPasswordAvailable,mEditorIntro;

    EditText countrySearchEditText;
    ListView countryListView;
    Dialog countryDialog;
    public SharedPreferences.Editor mEditorSlecetedItem;

    ListView listViewSalesRep;
    MyBaseAdapterSalesRepre adapterSalesRep;
    String guestLoginValue = "",appTheme = "",androidId = "";

    Dialog dialogLanguage,dialogCurrency;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity or this cast throws ClassCastException. It must also run
        // before the PostParseGet construction below, which receives it.
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        commonHelper = new CommonHelper();
        appVersion = new AppVersionVO();
        loginData = new GetLoginData();
        language= new GetLanguageData.GetLanguage();
        dbService = new DBService();
        currencyDbService = new DBService();
        dbServiceSettings = new DBService();
        phoneCodeList = new ArrayList<>();
        phoneCodeNameList = new ArrayList<>();
        salesRepreHelpUsList = new ArrayList<>();
        salesRepresList = new ArrayList<>();
        helpUsServeList = new ArrayList<>();
        currencyDetails = new ArrayList<>();
        countryNameList = new ArrayList<>();

        arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null for a missing key, so these two fields can be null
            // after this block even though their initializers are "".
            mStringNotificationKey = getArguments().getString("notificationkey");
            mStringCartInfoData = getArguments().getString(Tags.GUEST_INTENT);
            // getBoolean defaults to false, so a missing flag means not opened from the middle of
            // a flow.
            mBooleanVerification = getArguments().getBoolean(Tags.IS_FROM_MIDDLE);
            // The key is the localized app_name string, so the sender must build its Bundle with
            // the same resource. A missing key yields null, which the check below turns into "".
            guestId = getArguments().getString(getString(com.fendano.loverx.R.string.app_name));
        }

        // This runs before the null check, so it can log "null" when no guest id was passed.
        Utility.debugger("jvs get guest id..."+guestId);

        // The fields below are initialized at construction, before onCreate. This check restores
        // "" only when the arguments overwrote guestId with null.
        if(guestId == null){
            guestId = "";
        }
        buidNewGoogleApiClient();

        // The dialog is built with the activity context and stored in a static field, so a new
        // fragment replaces the previous instance's dialog.
        progressDialog = new ProgressDialog(mainActivity);
        progressDialog.setMessage(getString(com.fendano.loverx.R.string.wait));
        // This lifts every StrictMode thread check for whichever thread runs onCreate, normally
        // the main thread, so network and disk calls made there are no longer flagged. The policy
        // is process-wide for that thread and stays in force after this fragment is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Returns the IS_FROM_MIDDLE argument, or false when the fragment was created without
     * arguments.
     */
    public boolean getInnerFlag() {
        return mBooleanVerification;
    }

    private MyBaseAdapter mBaseAdapter;

    ArrayList<SalesRepres> salesRepresList;

    GetLoginData loginData;
    String guestId = "";
    String notificationToken = "",shopifyFlag = "",resaleIdEnabled = "",phoneNumber = "";
    String companyNameEnabled = "", companyNameText = "", cityName = "", countryCode = "";
    String helpUsServeText = "", salesRepresentativeText = "", resaleIdText = "", phoneCodeText = "";
    String languageCode = "", currencyCode = "", currencySymbol = "", supplierId = "", loginId = "";
    String zopimKey = "", emailValue = "", selectedItem = "", passwordAvailable = "", introFlag = "";


    MyBaseAdapterHelp adapterHelp;
    Dialog dialogOne, dialogTwo;

    int pendingRequestCount = 0;
    String appVersionCode = "";
    String appVersionName = "", deviceId = "";

    private int PICK_IMAGE_REQUEST = 1, PICK_PDF_REQUEST = 2;

    String crmUserName = "";

    public SharedPreferences sharedPreferencesSlectedItem;


    private BroadcastReceiver mBroadcastMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras() returns null when the broadcast carries no extras, so senders must
            // attach at least one extra or this line throws.
            intent.getExtras().getString("message");
            // Briefly wake the device when a message arrives
            WakeLocker.acquire(FragmentLoginScreen.this.getActivity());
            // The lock is released immediately after it is acquired, so the wake lasts only as
            // long as the acquire call itself.
            WakeLocker.release();
        }
    };


}
