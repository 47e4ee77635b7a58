/*
 * Runs the account entry screen: a ViewFlipper switches between a login page and a sign-up page,
 * with further paths for email verification, forgot-password, guest entry, and Facebook or Google
 * sign-in completed through a password dialog. Each server call is a TaskExecutor subclass run by
 * a LoaderTask, mostly on loader id 0. The executor leaves its response in a field such as
 * serverResponseVO, and the matching onLoadFinished reads that field after checking postParseGet's
 * error flags. Login and social responses go through loadVersionData to loginProcess, while
 * sign-up first fetches the profile and ends in signupProcess. Results are kept in
 * SharedPreferences files and static Tags fields.
 */
package com.fendano.loverx.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.db.helpers.DBService;
import com.fendano.loverx.comman.loaders.LoaderTask;
import com.fendano.loverx.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.loverx.comman.loaders.TaskExecutor;
import com.fendano.loverx.comman.services.gsonvo.GetCurrencyData;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.loverx.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.loverx.comman.services.webservice.FetchGuestUserInfoService;
import com.fendano.loverx.comman.services.webservice.FetchLoginUserInfoService;
import com.fendano.loverx.comman.services.webservice.FetchSignupUserInfoService;
import com.fendano.loverx.comman.services.webservice.FetchSocialLoginInfoService;
import com.fendano.loverx.comman.services.webservice.FetchUserVerifyService;
import com.fendano.loverx.comman.services.webservice.FetchVersionInfoService;
import com.fendano.loverx.comman.services.webservice.FetchViewProfileService;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.services.webservice.SalesRespHelpUsServe;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.ClickGuard;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.comman.utils.WakeLocker;
import com.fendano.loverx.comman.utils.ui.FloatingViewService;
import com.fendano.loverx.comman.utils.ui.KeyboardUtils;
import com.fendano.loverx.controllers.GCMClientManager;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.AppVersionVO;
import com.fendano.loverx.vos.HelpUsServe;
import com.fendano.loverx.vos.SalesRepreHelpUS;
import com.fendano.loverx.vos.SalesRepres;
import com.fendano.loverx.vos.ServerResponseVO;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login, sign-up and guest entry screen, with Facebook and Google sign-in; its background tasks call
 * the CRM web services.
 */
public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {

    public static final String FRAGMENT_ID = "5";


    /**
     * Assigned in onCreate from getActivity(). Because it is static, every instance of this screen
     * and every static helper uses the activity of whichever instance was created most recently.
     */
    public static MainActivity mainActivity;
    /**
     * Shared response slot for the guest, verify, login, sign-up and forgot-password executors.
     * Each flow's onLoadFinished reads it right after its own task finishes, and loadVersionData's
     * sign-up branch reads it again for the user id and email.
     */
    public ServerResponseVO serverResponseVO;

    /**
     * Static so that the static showLogin can switch pages without an instance. onCreateView
     * reassigns both layouts each time the view is inflated.
     */
    public static RelativeLayout mLinearLayoutEmail;
    public static LinearLayout mLinearLayoutSignup;
    /**
     * Compared with the request code in onRequestPermissionsResult. This class never assigns it,
     * so it holds Java's default 0 until something sets it.
     */
    public static int REQUEST_CODE_ASK_PERMISSIONS;
    /**
     * Built in onCreate and dismissed in onRequestPermissionsResult. It is static, so a newer
     * instance replaces the dialog that an older one would dismiss.
     */
    static ProgressDialog progressDialog;
    static ViewFlipper viewFlipper;
    /**
     * Static so that the static fbActivityResult can hand activity results to it. facebookLogin
     * creates a fresh manager on every call.
     */
    static CallbackManager callbackManager;
    /**
     * Holds the Google account email from HandleGooglePlusLogin. The Google password dialog
     * overwrites it with whatever its email field holds when Submit is tapped, and
     * GoogleLoginExecutor sends it.
     */
    public static String mStringSocialEmail = "";
    /**
     * Created in onCreate. Its isNetError and isOtherError flags are set by the executors' catch
     * blocks and read first in every onLoadFinished, and it stores and reloads the user data
     * object.
     */
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    Bundle arguments, bundleValues;
    TextInputLayout emailLoginLayout, inputLayoutPasswordLogin, firstNameLayout, lastNameLayout,
            emailSignupLayout, companyNameLayout, resaleIdLayout,
            salesRepresentativeLayout,
            helpUsLayout, inputLayoutPasswordSignup, phoneNumberLayout, phoneCodeLayout, confirmPasswordLayout;
    ScrollView scrollView;
    View signupDivider;
    ArrayList<SalesRepreHelpUS> salesRepreHelpUsList;
    ArrayList<HelpUsServe> helpUsServeList;
    CheckBox checkBoxRemember;
    /**
     * Tracks the Facebook profile after a successful login. onSuccess stops any earlier tracker
     * before it starts a new one.
     */
    ProfileTracker profileTracker;
    View keyboardSpacer;

    /**
     * Flows that must not overwrite serverResponseVO each keep their own slot: app version,
     * help-us data, Google login, Facebook login and the user profile fetched after sign-up.
     */
    public ServerResponseVO serverResponseVOAppVersion, serverResponseVOHelpUs, serverResponseVOSocial, serverResponseVOSocialFB, serverResponseVOUserProfile;

    AppVersionVO appVersion;

    public static final int RC_SIGN_IN = 0;
    /**
     * Static, so one Google client is shared across instances. buidNewGoogleApiClient builds it,
     * and gPlusSignOut, onPause and onStop sign it out or disconnect it.
     */
    static GoogleApiClient googleApiClient;
    public SharedPreferences mSharedPreferencesAppTheme;

    /**
     * Holds the size in whole megabytes of the last file passed to getBase64FromPath. This is
     * static, so every instance of this screen shares it and it survives recreation. Signup is
     * refused once it goes above 5.
     */
    static long certificateSizeInMB = 0L;

    /**
     * Read from the IS_FROM_MIDDLE argument. When true it hides the guest link. It is passed on in
     * every FragmentVerification bundle, and getInnerFlag returns it.
     */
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
    /**
     * Email, password and push id saved in the email preferences. onCreateView reads them, and the
     * Login tap rereads the device id before it compares them with the typed values.
     */
    public String mStringEmailIDLoginPref = "";
    public String mStringPasswordLoginPref = "";
    public String mStringDeviceIdPref = "";
    DBService dbService;
    DBService currencyDbService;
    DBService dbServiceSettings;
    /**
     * Set from the verify response's passwordavailable. ForgotPasswordLoginExecutor sends it, and
     * the forgot-password screen receives it, so it stays "" until a verify call succeeds.
     */
    String verifyPasswordAvailable = "";

    GetLanguageData.GetLanguage language;
    ArrayList<GetCurrencyData.CurrencyDetail> currencyDetails;
    ArrayList<String> countryNameList;
    /**
     * Filled from the local database in onCreateView. The phone-code dialog and the SIM country
     * lookup both read this list.
     */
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
    public ImageView mImageViewFacebookSignup, mImageViewGooglePlusSignup, mImageViewDelete, mImageViewBack;
    public CheckBox mImageViewEyes, mImageViewEyesLogin;

    /**
     * Filled from the Graph "me" response in facebookLogin. The Facebook password dialog may
     * overwrite facebookEmail with the typed address before FacebookLoginExecutor sends all four.
     */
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

    Dialog helpUsDialog,salesRepresDialog;

    /**
     * Creates the helpers, value objects and empty lists that the later callbacks assume are
     * non-null. It also reads the navigation arguments, builds the shared Google client and
     * progress dialog, and relaxes the thread policy.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is MainActivity; addFragment, enterApplication and toolbar are
        // all called on it later.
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

        // The notification key, cart info, verification flag and guest id come only from
        // arguments. Without arguments they keep their "" or false defaults.
        arguments = getArguments();
        if (arguments != null) {
            mStringNotificationKey = getArguments().getString("notificationkey");
            mStringCartInfoData = getArguments().getString(Tags.GUEST_INTENT);
            mBooleanVerification = getArguments().getBoolean(Tags.IS_FROM_MIDDLE);
            // The guest id is stored in the bundle under the app_name string resource as its key,
            // the same key the forgot-password and verification bundles use for other values.
            guestId = getArguments().getString(getString(com.fendano.loverx.R.string.app_name));
        }

        Utility.debugger("jvs get guest id..."+guestId);

        // A missing argument gives null here. Resetting it to "" lets the executors'
        // equalsIgnoreCase("") checks choose the request without a guest id.
        if(guestId == null){
            guestId = "";
        }
        // Runs before the view exists, because enableAutoManage binds the client to the activity
        // as soon as the fragment is created.
        buidNewGoogleApiClient();

        progressDialog = new ProgressDialog(mainActivity);
        progressDialog.setMessage(getString(com.fendano.loverx.R.string.wait));
        // permitAll replaces the current thread's StrictMode policy, so disk or network access on
        // this thread no longer triggers StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Lets the host ask whether this screen was opened in the middle of another flow, from the
     * IS_FROM_MIDDLE argument.
     */
    public boolean getInnerFlag() {
        return mBooleanVerification;
    }

    /**
     * Rebuilt each time DialogPhoneCode opens. onTextChanged filters it when the dialog's search
     * box changes.
     */
    private MyBaseAdapter mBaseAdapter;

    ArrayList<SalesRepres> salesRepresList;

    GetLoginData loginData;
    String guestId = "";
    /**
     * Flag and form values. The flags are read from preferences with "" as the default, so a
     * missing key gives "" rather than null.
     */
    String signupFlag = "",shopifyFlag = "",resaleIdEnabled = "",resaleId = "";
    String companyNameEnabled = "", companyName = "", countryName = "", countryCode = "";
    String helpUsServeText = "", salesRepresentativeText = "", resaleIdText = "", phoneCodeText = "";
    String languageCode = "", currencyCode = "", currencySymbol = "", supplierId = "", loginId = "";
    String zopimKey = "", emailValue = "", selectedItem = "", passwordAvailable = "", introFlag = "";


    MyBaseAdapterHelp adapterHelp;
    Dialog dialogOne, dialogTwo;

    /**
     * Read with -1 as the default when nothing has been stored. A row tap overwrites it with that
     * row's position in the currently filtered list, not in the full phone-code list.
     */
    int selectedPhoneCodePosition = 0;
    String screenResolution = "";
    String osVersion = "", signupPasswordAvailable = "";

    /**
     * Request codes 1 and 2 differ from RC_SIGN_IN (0), so onActivityResult can tell image, PDF
     * and Google results apart.
     */
    private int PICK_IMAGE_REQUEST = 1, PICK_PDF_REQUEST = 2;

    String salesRepresentativeEnabled = "";

    CheckBox chkBox;
    TextInputLayout signupPasswordLayout, passwordLayout, inputLayout;
    Bundle requestParams;
    /**
     * Stays "" unless the SIM is ready and reports a country. The currency block in onCreateView
     * branches on it.
     */
    String simCountryIso = "";
    /**
     * ipAddress is filled by getLocalIpAddress and sent with login, sign-up and social login.
     * phoneCode is read from the field on the Signup tap and also set when a phone-code row is
     * picked.
     */
    String phoneCode = "", phoneNumber = "", currencyName = "", ipAddress = "";
    String helpUsEnabled = "", resaleIdCertificateEnabled = "", newsletterFlag = "";
    /**
     * certificateBase64 stays "" until an image or PDF is picked. onActivityResult then fills it
     * through getBase64FromPath, and SignupUserExecutor sends it with certificateFileName shown as
     * the label.
     */
    String mStringOtpCode = "", certificateFileName = "", certificateBase64 = "";
    /**
     * Both stay "" until a row is picked in the matching dialog, so a sign-up without a choice
     * sends empty ids.
     */
    String salesRepresentativeId = "", helpUsId = "";
    /**
     * Copied from the smscountry value of the last successful response, or "0" when it is null or
     * empty. It is passed as "smscountryflag" to the verification screens.
     */
    String countryFlag = "";

    public SharedPreferences sharedPreferencesSlectedItem;


    /**
     * Registered for Tags.DISPLAY_MESSAGE_ACTION in onResume and unregistered in onPause, so it
     * receives broadcasts only while this screen is resumed.
     */
    private BroadcastReceiver mBroadcastMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getString("message");
            // Briefly wake the device when a message arrives
            WakeLocker.acquire(FragmentLoginScreen.this.getActivity());
            WakeLocker.release();
        }
    };


	/**
	 * Inflates the two-page layout, localises hints and labels from language, and reads feature
	 * flags and saved login data from preferences. It shows or hides the optional sign-up fields,
	 * starts push registration and the Facebook callback, wires every listener, then picks the
	 * phone code and currency from the SIM before returning the view.
	 */
	@Override
	@SuppressLint("MissingPermission")
	@RequiresApi(api = 17)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_login_tempnew, container, false);
		// language is loaded before any hint or label is set. Every setHint and setText below
		// reads from it.
		language = postParseGet.getLangDataObj(mainActivity);

		viewFlipper = (ViewFlipper) fragmentView
				.findViewById(R.id.fragment_login_temp_viewFlipper);

		keyboardSpacer = fragmentView.findViewById(R.id.fragment_signup_viewlast);

		mLinearLayoutEmail = (RelativeLayout) fragmentView.findViewById(R.id.fragment_login_temp_linear_main);
		mLinearLayoutSignup = (LinearLayout) fragmentView.findViewById(R.id.fragment_signup_linear_main);
		mLinearLayoutChooseFile = (LinearLayout) fragmentView.findViewById(R.id.fragment_signup_choosefile);

		// Sent with the app version request in GetVersionInfoExecutor.
		screenResolution = CommonHelper.getScreenResolution(mainActivity);

		emailLoginLayout = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_name);
		emailLoginLayout.setHint(language.getEmail());

		inputLayoutPasswordLogin = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_password);
		inputLayoutPasswordLogin.setHint(language.getPassword());

		firstNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_first_name);
		firstNameLayout.setHint(language.getFirstname());

		lastNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_last_name);
		lastNameLayout.setHint(language.getLastname());

		emailSignupLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_email_id);
		emailSignupLayout.setHint(language.getEmail());

		signupPasswordLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_password);
		signupPasswordLayout.setHint(language.getPassword());

		confirmPasswordLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_re_type_password);
		confirmPasswordLayout.setHint(language.getRetypepassword());

		phoneNumberLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_phone_number);
		phoneNumberLayout.setHint(language.getMobilenumber());

		phoneCodeLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_phone_code);
		phoneCodeLayout.setHint(language.getCode());

		companyNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_companyname);
		companyNameLayout.setHint(language.getCompanyname());

		resaleIdLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_resaleid);
		resaleIdLayout.setHint(language.getResaleid());

		salesRepresentativeLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_sales_representative);
		salesRepresentativeLayout.setHint(language.getSalesrepresentative());

		helpUsLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_helptoserve);
		helpUsLayout.setHint(language.getHelpusserveyoubest());

		chkBox = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_checkbox_news);

		scrollView = (ScrollView) fragmentView.findViewById(R.id.fragment_signup_scroll);
		mTextViewFilename = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_filename);
		mTextViewChooseFile = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_choosefile);
		mEditTextCompanyName = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_companyname);
		mEditTextResaleID = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_resaleid);
		mEditTextSalesrepresentative = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_sales_representative);
		mEditTextHelpUsServe = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_helptoserve);
		mEditTextEmailIDLogin = (EditText) fragmentView.findViewById(R.id.fragment_login_temp_edittext_username);
		mEditTextPasswordLogin = (EditText) fragmentView.findViewById(R.id.fragment_login_temp_edittext_password);
		// The login and sign-up password fields start masked. The eye check boxes below swap this
		// transformation.
		mEditTextPasswordLogin.setTransformationMethod(new PasswordTransformationMethod());

		mEditTextFirstName = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_firstname);
		mEditTextLastName = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_lastname);
		mEditTextEmailIDSignup = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_email_id);
		mEditTextPasswordSignup = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_password);
		mEditTextPhoneCode = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_phone_code);
		mEditTextPhoneNumber = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_phone_number);
		mEditTextPasswordSignup.setTransformationMethod(new PasswordTransformationMethod());
		mRelativeLayoutSignupPwdField = (RelativeLayout) fragmentView.findViewById(R.id.fragment_signup_relative_signup_password);
		mRelativeLayoutPwdField = (RelativeLayout) fragmentView.findViewById(R.id.fragment_login_temp_relative_passwordfield);

		mEditTextConfirmPasswordSignup = (EditText) fragmentView.findViewById(R.id.fragment_signup_edittext_re_type_password);
		mEditTextConfirmPasswordSignup.setTransformationMethod(new PasswordTransformationMethod());

		mTextViewLoginButton = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_login);
		mTextViewLoginButton.setText(language.getLogin());
		mTextViewSubmitButton = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_submit);
		mTextViewSubmitButton.setText(language.getSubmit());
		mTextViewSignupButton = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_signup);
		mTextViewSignupButton.setText(language.getSignup());
		mTextViewForgotPasswordLogin = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_forgotpassword);
		mTextViewForgotPasswordLogin.setText(language.getForgotpassword());
		mTextViewForgotPasswordSignup = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_forgotpassword);
		mTextViewForgotPasswordSignup.setText(language.getAlreadyaccount());
		mImageViewGooglePlusSignup = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_google_plus);
		mImageViewFacebookSignup = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_facebook);
		mImageViewDelete = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_delete);
		mImageViewBack = (ImageView) fragmentView.findViewById(R.id.fragment_signup_image_back);

		mTextViewSignupBottom = (TextView) fragmentView.findViewById(R.id.fragment_login_temp_textview_signup);
		mTextViewSignupBottom.setText(language.getSignup());
		mTextViewLoginBottom = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_login);
		mTextViewLoginBottom.setText(language.getLogin());
		mTextViewErrorPasswordSignup = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_error_password);
		mTextViewErrorPasswordSignup.setText(language.getMin8characters());
		mTextViewErrorConfirmPasswordSignup = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_error_retype_password);

		mTextViewLoginGuest = (TextView) fragmentView.findViewById(R.id.fragment_signup_textview_guest);
		mTextViewLoginGuest.setText(language.getContinueguest());
		mImageViewEyes = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_imageview_eye);
		mImageViewEyesLogin = (CheckBox) fragmentView.findViewById(R.id.fragment_signup_imageview_eye_login);

		signupDivider = fragmentView.findViewById(R.id.fragment_login_temp_view);

		osVersion = android.os.Build.VERSION.RELEASE;

		// FROM_SPLASH is written as false and committed each time the login view is built.
		mSharedPreferencesIntro = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, Context.MODE_PRIVATE);
		mEditorIntro = mSharedPreferencesIntro.edit();
		mEditorIntro.putBoolean("FROM_SPLASH", false);
		mEditorIntro.commit();

		mSharedPreferencesAppTheme = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, Context.MODE_PRIVATE);
		appTheme = mSharedPreferencesAppTheme.getString(Tags.THEME, "");
		Utility.debugger("jvs login app theme...." + appTheme);

		// guestLoginValue decides the guest link's visibility further down: "1" shows it, any
		// other non-empty value hides it.
		mSharedPreferencesGuestLogin = mainActivity.getSharedPreferences("SHARED_PREFRENCE_GUESST_LOGIN", Context.MODE_PRIVATE);
		guestLoginValue = mSharedPreferencesGuestLogin.getString(Tags.TAG_GUEST_LOGIN, "");
		Utility.debugger("jvs login guest login...." + guestLoginValue);

		mSharedPreferencesLoginID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_LOGIN, Context.MODE_PRIVATE);
		mEditorLoginId = mSharedPreferencesLoginID.edit();

		// "12345" marks a failed GCM registration
		Tags.mStringGCMID = mSharedPreferencesLoginID.getString(Tags.REG_ID, "");
		if (Tags.mStringGCMID.equalsIgnoreCase("12345")) {
			Tags.mStringGCMID = GCMRegistrar.getRegistrationId(mainActivity);
		}

		sharedPreferencesSlectedItem = mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", Context.MODE_PRIVATE);
		// -1 means no phone-code row has been picked yet.
		selectedPhoneCodePosition = sharedPreferencesSlectedItem.getInt("", -1);
		mEditorSlecetedItem = sharedPreferencesSlectedItem.edit();

		// This preferences file holds the sign-up and field flags read below.
		// mEditorPasswordAvailable writes "passwordavailable" back into the same file after login
		// or profile fetch.
		mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
		mEditorPasswordAvailable = mSharedPreferencesZopimKey.edit();
		signupFlag = mSharedPreferencesZopimKey.getString("signupflag", "");
		shopifyFlag = mSharedPreferencesZopimKey.getString("shopify", "");
		companyNameEnabled = mSharedPreferencesZopimKey.getString("enable_companyname", "");
		salesRepresentativeEnabled = mSharedPreferencesZopimKey.getString("enable_salesrepresentative", "");
		helpUsEnabled = mSharedPreferencesZopimKey.getString("enable_helpus", "");
		resaleIdEnabled = mSharedPreferencesZopimKey.getString("enable_resaleid", "");
		resaleIdCertificateEnabled = mSharedPreferencesZopimKey.getString("enable_resaleidcertificate", "");

		mSharedPreferencesLoginEmail = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
		mEditorEmail = mSharedPreferencesLoginEmail.edit();

		mSharedPreferenceLogin = mainActivity.getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, Context.MODE_PRIVATE);
		loginPrefsEditor = mSharedPreferenceLogin.edit();

		mSharedPreferencesSupplierId = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
		mEditorSupplierId = mSharedPreferencesSupplierId.edit();

		// A saved user here makes the guest link pop the back stack instead of calling
		// guestExecute. It also makes GetVersionInfoExecutor send the user's email instead of
		// Tags.ANDROID_ID.
		loginData = postParseGet.getUserDataObj(mainActivity);

		// The device's ANDROID_ID is sent with the guest, verify, login, sign-up, social,
		// forgot-password and help-us requests.
		androidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Opens the same email preferences file as mSharedPreferencesLoginEmail. loginProcess and
		// getUserDataSignup write the email and device id there and remove the saved password.
		mSharedPreferencesLoginEmailValue = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
		mStringEmailIDLoginPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_EMAIL_ID, "");
		mStringPasswordLoginPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_PASSWORD, "");
		mStringDeviceIdPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_DEVICE_ID_PREF, "");

		mSharedPreferencesLogin = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Writes BACK_FLAG_NEW = true into the default preferences each time the view is built.
		mSharedPreferencesLogin.edit().putBoolean(Tags.BACK_FLAG_NEW, true).commit();

		mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
		mEditorGroupID = mSharedPreferencesGroupID.edit();

		Utility.debugger("jvs flag shopify value..." + shopifyFlag);
		Utility.debugger("jvs flag signup value..." + signupFlag);

		// Only ipAddress is needed here. The returned value is ignored.
		getLocalIpAddress();


		// Each enable_* flag below shows its field unless the flag is "" or "0", so "1", "2" or
		// any other text shows it. Example: enable_companyname = "1" makes the company name layout
		// visible, and "" hides it.
		if (!companyNameEnabled.equalsIgnoreCase("") && !companyNameEnabled.equalsIgnoreCase("0")) {
			companyNameLayout.setVisibility(View.VISIBLE);
		} else {
			companyNameLayout.setVisibility(View.GONE);
		}

		if (!resaleIdEnabled.equalsIgnoreCase("") && !resaleIdEnabled.equalsIgnoreCase("0")) {
			resaleIdLayout.setVisibility(View.VISIBLE);
		} else {
			resaleIdLayout.setVisibility(View.GONE);
		}

		if (!resaleIdCertificateEnabled.equalsIgnoreCase("") && !resaleIdCertificateEnabled.equalsIgnoreCase("0")) {
			mLinearLayoutChooseFile.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutChooseFile.setVisibility(View.GONE);
		}

		if (!helpUsEnabled.equalsIgnoreCase("") && !helpUsEnabled.equalsIgnoreCase("0")) {
			helpUsLayout.setVisibility(View.VISIBLE);
		} else {
			helpUsLayout.setVisibility(View.GONE);
		}

		if (!salesRepresentativeEnabled.equalsIgnoreCase("") && !salesRepresentativeEnabled.equalsIgnoreCase("0")) {
			salesRepresentativeLayout.setVisibility(View.VISIBLE);
		} else {
			salesRepresentativeLayout.setVisibility(View.GONE);
		}

		// signupFlag holds the "signupflag" preference. Only "0" hides the sign-up link and
		// signupDivider. An empty value or any other value keeps sign-up available.
		if (signupFlag.equalsIgnoreCase("0")) {
			signupDivider.setVisibility(View.GONE);
			mTextViewSignupBottom.setVisibility(View.GONE);

		} else {

			// The help-us and sales-representative lists load only when certificate or
			// sales-representative support is exactly "1" (ignoring case). With only enable_helpus
			// set, the help-us list stays empty and tapping the field shows the no-data message.
			if (resaleIdCertificateEnabled.equalsIgnoreCase("1") || salesRepresentativeEnabled.equalsIgnoreCase("1")) {
				getSalesRespHelpUsData();
			}

			signupDivider.setVisibility(View.VISIBLE);
			mTextViewSignupBottom.setVisibility(View.VISIBLE);
		}

		// This block runs after the sign-up block above, so its signupDivider setting wins. With an
		// empty shopifyFlag, signupDivider is hidden even when sign-up is allowed. An empty flag also
		// hides the password field and login button and leaves only Submit, which sends
		// userVerifyExecute with the email alone.
		if (shopifyFlag.equalsIgnoreCase("")) {
			mRelativeLayoutPwdField.setVisibility(View.INVISIBLE);
			mTextViewLoginButton.setVisibility(View.GONE);
			mTextViewSubmitButton.setVisibility(View.VISIBLE);
			mTextViewForgotPasswordLogin.setVisibility(View.GONE);
			signupDivider.setVisibility(View.GONE);
		} else {
			mRelativeLayoutPwdField.setVisibility(View.VISIBLE);
			mTextViewLoginButton.setVisibility(View.VISIBLE);
			mTextViewSubmitButton.setVisibility(View.GONE);
			mTextViewForgotPasswordLogin.setVisibility(View.VISIBLE);
			signupDivider.setVisibility(View.VISIBLE);

		}


		// Builds the country name list in the same order as phoneCodeList. A null or empty list
		// from the database leaves both lists empty.
		phoneCodeList = dbService.getPhonecodes(mainActivity);
		if (phoneCodeList != null && phoneCodeList.size() > 0) {
			for (int p = 0; p < phoneCodeList.size(); p++) {
				phoneCodeNameList.add(phoneCodeList.get(p).getName());
			}
		}

		/* GCM registration Implementation */
		gcmClientManager = new GCMClientManager(mainActivity, Tags.SENDER_ID);
		// onSuccess stores the id in the static Tags.mStringGCMID. onFailure writes the failure
		// marker that onResumeData and the next onCreateView check before asking GCMRegistrar
		// again.
		gcmClientManager
				.registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {

					@Override
					public void onSuccess(String registrationId, boolean isNewRegistration) {
						Tags.mStringGCMID = registrationId;
					}

					@Override
					public void onFailure(String ex) {
						super.onFailure(ex);
						Tags.mStringGCMID = "12345";
					}

				});

		// Registers the Facebook callback before the Facebook button can be tapped. Without it a
		// login result would have no handler.
		facebookLogin();

		// Forward and back page changes use the platform's slide-in-left and slide-out-right
		// animations.
		viewFlipper.setInAnimation(mainActivity, android.R.anim.slide_in_left);
		viewFlipper
				.setOutAnimation(mainActivity, android.R.anim.slide_out_right);

		chkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// newsletterFlag stays "" until the newsletter box is first toggled, then holds
				// "1" or "0".
				if (isChecked == true) {
					newsletterFlag = "1";
				} else {
					newsletterFlag = "0";
				}


			}
		});

		// Hides the keyboard both through the focused view's window token and through
		// commonHelper. The dialog opens only once getSalesRespHelpUsData has filled
		// helpUsServeList.
		mEditTextHelpUsServe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				View view = mainActivity.getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) mainActivity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				commonHelper.hideKeyboard(mainActivity);

				if (helpUsServeList != null && helpUsServeList.size() > 0) {
					DialogHelp();
				} else {
					Snackbar.with(mainActivity).text(language.getNodataavailable()).show(mainActivity);
				}
			}
		});

		// Same pattern as the help-us field, gated on salesRepresList, which the same help-us
		// fetch fills.
		mEditTextSalesrepresentative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				View view = mainActivity.getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) mainActivity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				commonHelper.hideKeyboard(mainActivity);

				if (salesRepresList != null && salesRepresList.size() > 0) {
					DialogSalesRepre();
				} else {
					Snackbar.with(mainActivity).text(language.getNodataavailable()).show(mainActivity);
				}

			}
		});


		// Toggles the soft keyboard and then flips back to the login page through showLogin.
		mImageViewBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				InputMethodManager inputMethodManager = (InputMethodManager) mainActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(
						InputMethodManager.SHOW_IMPLICIT, 0);
				showLogin();
			}
		});

		// Clears only the shown file name and hides the delete icon.
		mImageViewDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mTextViewFilename.setText("");
				mImageViewDelete.setVisibility(View.INVISIBLE);
			}
		});

		// Hides the keyboard, then offers image, PDF or cancel. Both pick paths return to
		// onActivityResult with their own request code.
		mTextViewChooseFile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				View view = mainActivity.getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) mainActivity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				commonHelper.hideKeyboard(mainActivity);

				// The item order sets the which values below: 0 is image, 1 is PDF, 2 is cancel.
				CharSequence charSequenceSelectImgQuestion[] = new CharSequence[]{language.getSelectimage(), language.getSelectpdf(), language.getCancel()};

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getContext());
				alertDialogBuilder.setTitle(language.getSelectoption());
				alertDialogBuilder.setItems(charSequenceSelectImgQuestion,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								if (which == 0) {

									Intent intent = new Intent();
									// Show only images, no videos or anything
									// else
									intent.setType("image/*");
									intent.setAction(Intent.ACTION_GET_CONTENT);
									// Always show the chooser (if there are
									// multiple options available)
									startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
									dialog.dismiss();
								} else if (which == 1) {

									Intent intent = new Intent();
									intent.setType("application/pdf");
									intent.setAction(Intent.ACTION_GET_CONTENT);
									startActivityForResult(Intent.createChooser(intent, "Select PDF"), PICK_PDF_REQUEST);
									dialog.dismiss();
								} else if (which == 2) {
									dialog.dismiss();
								}
							}
						});

				// show alert
				alertDialogBuilder.show();
			}
		});


		// Checked shows the sign-up password in plain text with the blue eye icon. Unchecked masks
		// it again. setSelection puts the cursor back at the end after the transformation changes.
		mImageViewEyes
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {

						if (isChecked) {
							mImageViewEyes
									.setBackground(getResources()
											.getDrawable(
													R.drawable.ic_password_eye_blue));
							mEditTextPasswordSignup
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
							mEditTextPasswordSignup.setSelection(mEditTextPasswordSignup
									.getText().length());
						} else {
							mImageViewEyes.setBackground(getResources()
									.getDrawable(R.drawable.ic_password_eye));

							mEditTextPasswordSignup
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							mEditTextPasswordSignup.setSelection(mEditTextPasswordSignup
									.getText().length());
						}
					}
				});


		// Same show/hide toggle for the login password field.
		mImageViewEyesLogin
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						if (isChecked) {
							mImageViewEyesLogin
									.setBackground(getResources()
											.getDrawable(
													R.drawable.ic_password_eye_blue));

							mEditTextPasswordLogin
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
							mEditTextPasswordLogin.setSelection(mEditTextPasswordLogin
									.getText().length());
						} else {
							mImageViewEyesLogin.setBackground(getResources()
									.getDrawable(R.drawable.ic_password_eye));

							mEditTextPasswordLogin
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							mEditTextPasswordLogin.setSelection(mEditTextPasswordLogin
									.getText().length());
						}
					}
				});

		// Moves the flipper forward and also sets both page layouts' visibility, so the sign-up
		// page shows even when the flipper is already on it. Focus and keyboard then go to the
		// first-name field.
		mTextViewSignupBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewFlipper.showNext();
				mLinearLayoutSignup.setVisibility(View.VISIBLE);
				mLinearLayoutEmail.setVisibility(View.GONE);

				commonHelper.showKeyboard(mainActivity, mEditTextFirstName);
			}
		});

		// The reverse of the sign-up link: previous page, login layout visible, keyboard on the
		// login email field.
		mTextViewLoginBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewFlipper.showPrevious();
				mLinearLayoutSignup.setVisibility(View.GONE);
				mLinearLayoutEmail.setVisibility(View.VISIBLE);

				commonHelper.showKeyboard(mainActivity, mEditTextEmailIDLogin);

			}
		});

		// The phone-code field opens the searchable country dialog instead of taking typed input.
		mEditTextPhoneCode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogPhoneCode();

			}
		});

		// MyTextWatcher chooses a validator by the watched view's id. The watchers are attached to
		// these five fields.
		mEditTextEmailIDLogin.addTextChangedListener(new MyTextWatcher(
				mEditTextEmailIDLogin));
		mEditTextPasswordLogin.addTextChangedListener(new MyTextWatcher(
				mEditTextPasswordLogin));
		mEditTextFirstName.addTextChangedListener(new MyTextWatcher(
				mEditTextFirstName));
		mEditTextLastName.addTextChangedListener(new MyTextWatcher(
				mEditTextLastName));
		mEditTextEmailIDSignup.addTextChangedListener(new MyTextWatcher(
				mEditTextEmailIDSignup));
		// The sign-up password field uses its own watcher. It refreshes mStringEmailIDSignup on
		// every change and checks length and match after each edit.
		mEditTextPasswordSignup.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				mStringEmailIDSignup = mEditTextEmailIDSignup.getText()
						.toString().trim();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				mStringEmailIDSignup = mEditTextEmailIDSignup.getText()
						.toString().trim();

			}

			@Override
			public void afterTextChanged(Editable s) {
				mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup
						.getText().toString().trim();
				// An empty field leaves the hint grey. Otherwise the length rule applies:
				// "abc1234" (7 characters) turns the minimum-length hint red, and "abc12345" (8)
				// turns it grey.
				if (s.length() > 0) {
					if (s.length() < 8) {
						mTextViewErrorPasswordSignup.setText(language.getMin8characters());
						mTextViewErrorPasswordSignup.setTextColor(Color.RED);
					} else {
						mTextViewErrorPasswordSignup.setText(language.getMin8characters());
						mTextViewErrorPasswordSignup.setTextColor(getResources().getColor(R.color.text_grey_color));
					}
					// The match check runs only once the confirm field has text, so typing the
					// first password never shows a mismatch.
					if (!mStringConfirmPasswordSignup.equalsIgnoreCase("")) {
						if (s.toString().equals(
								mStringConfirmPasswordSignup)) {
							commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
						} else {
							commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.VISIBLE,
									language.getPasswordnotmatch());
							mTextViewErrorConfirmPasswordSignup.setTextColor(Color.RED);
						}

					}

				} else {
					mTextViewErrorPasswordSignup.setTextColor(getResources().getColor(R.color.text_grey_color));
				}

			}
		});

		// On the keyboard's Done action, a matching confirm field clears the mismatch error.
		// Returning false lets the system's default Done handling go on.
		mEditTextConfirmPasswordSignup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup
							.getText().toString().trim();
					if (mStringConfirmPasswordSignup.equals(mEditTextPasswordSignup.getText().toString().trim())) {
						commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
					}
				}
				return false;
			}
		});

		// Compares the confirm field with the trimmed password on each edit, case-sensitively.
		// Emptying the confirm field hides the error.
		mEditTextConfirmPasswordSignup.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				mStringPasswordSignup = mEditTextPasswordSignup.getText()
						.toString().trim();
				if (s.length() > 0) {

					if (s.toString().equals(mStringPasswordSignup)) {
						commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
						mTextViewErrorConfirmPasswordSignup
								.setTextColor(Color.BLACK);
					} else {

						commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.VISIBLE,
								language.getPasswordnotmatch());
						mTextViewErrorConfirmPasswordSignup
								.setTextColor(Color.RED);
					}
				} else {

					commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");

				}

			}
		});

		// Needs a network connection. clearDefaultAccountAndReconnect runs only on a connected
		// client, so the next sign-in intent asks for an account instead of reusing the last one.
		mImageViewGooglePlusSignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
				} else {

					commonHelper.hideKeyboard(mainActivity);
					if (googleApiClient.isConnected()) {
						googleApiClient.clearDefaultAccountAndReconnect();
					}
					Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
					// RC_SIGN_IN marks the Google sign-in result when it comes back to this
					// fragment.
					startActivityForResult(signInIntent, RC_SIGN_IN);
				}

			}
		});

		// The Facebook result arrives as an activity result. It reaches the callback registered in
		// facebookLogin only through fbActivityResult, which passes it to callbackManager.
		mImageViewFacebookSignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile", "email"));

			}
		});


		// Submit shows only when the password field is hidden. It checks the email and calls
		// userVerifyExecute, whose response decides whether a password is needed.
		mTextViewSubmitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The field is trimmed into the shared login email before validation, because
                // VerifyUserExecutor reads mStringEmailIDLogin and not the field.
                mStringEmailIDLogin = mEditTextEmailIDLogin.getText()
                        .toString().trim();

                if (validateEmail()) {
                    if (mStringEmailIDLogin.length() > 0) {
                        emailLoginLayout.setErrorEnabled(false);
                    }
                    userVerifyExecute();
                }
            }
        });

		// Login needs a network connection, a valid email and a non-empty password. The trimmed
		// values go into the fields that LoginUserExecutor sends.
		mTextViewLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The device id preference is reread on each tap because a failed login, Google or
				// Facebook attempt writes the current push id into it.
				mStringDeviceIdPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_DEVICE_ID_PREF, "");

				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
				} else {
					mStringEmailIDLogin = mEditTextEmailIDLogin.getText()
							.toString().trim();
					mStringPasswordLogin = mEditTextPasswordLogin.getText()
							.toString().trim();


					if (validateEmail()) {
						if (mStringEmailIDLogin.length() > 0) {

							emailLoginLayout.setErrorEnabled(false);

						}

						if (validateLoginPassword()) {
							if (mStringEmailIDLogin.equalsIgnoreCase(mStringEmailIDLoginPref) && mStringPasswordLogin.equalsIgnoreCase(mStringPasswordLoginPref) && Tags.mStringGCMID.equalsIgnoreCase(mStringDeviceIdPref)) {

								View view = mainActivity.getCurrentFocus();
								if (view != null) {
									InputMethodManager imm = (InputMethodManager) mainActivity
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
								}
								commonHelper.hideKeyboard(mainActivity);
								loginExecute();
							} else {
								View view = mainActivity.getCurrentFocus();
								if (view != null) {
									InputMethodManager imm = (InputMethodManager) mainActivity
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
								}
								commonHelper.hideKeyboard(mainActivity);
								loginExecute();
							}
						}
					}
				}

			}
		});

		// Copies every sign-up field into the strings SignupUserExecutor sends, then runs the
		// validators in order. The first failure stops the chain with its error shown.
		mTextViewSignupButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
				} else {

					View view = mainActivity.getCurrentFocus();
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) mainActivity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					mStringFirstName = mEditTextFirstName.getText().toString()
							.trim();
					mStringLastName = mEditTextLastName.getText().toString()
							.trim();
					mStringEmailIDSignup = mEditTextEmailIDSignup.getText()
							.toString().trim();

					mStringPasswordSignup = mEditTextPasswordSignup.getText()
							.toString().trim();

					mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup
							.getText().toString().trim();
					phoneNumber = mEditTextPhoneNumber.getText().toString().trim();
					phoneCode = mEditTextPhoneCode.getText().toString().trim();
					companyName = mEditTextCompanyName.getText().toString().trim();
					resaleId = mEditTextResaleID.getText().toString().trim();

					// Order of checks: first name, last name, mobile present, mobile length, phone
					// code present, email, password present, password length, certificate size.
					// Only when all pass does signupExecute start.
					if (validateFirstName()) {

						if (validateLastName()) {

							if (validateMobile()) {
								// The trimmed phone number must be at least 10 characters,
								// counting any spaces typed, so "98765 4321" passes at exactly 10.
								if (phoneNumber.length() < 10) {
									Snackbar.with(mainActivity).text(language.getValidmobilenumber()).show(mainActivity);
								} else {
									if (!phoneNumber.equalsIgnoreCase("")) {
										// With a number but no code, validatePhoneCode marks the
										// code field and nothing is sent.
										if (phoneCode.equalsIgnoreCase("")) {
											validatePhoneCode();
										} else {
											if (validateSignUpEmail()) {
												if (validateSignupPassword()) {

													if (mStringPasswordSignup
															.length() < 8) {

														mTextViewErrorPasswordSignup
																.setTextColor(Color.RED);
														commonHelper.showError(mTextViewErrorPasswordSignup, View.VISIBLE,
																language.getMin8characters());
														signupPasswordLayout.setError(language.getEnterpassword());
														requestFocus(mEditTextPasswordSignup);
													} else {
														// certificateSizeInMB is static, so it survives
														// recreation of this fragment. A count of 5 still
														// signs up; 6 or more shows the certificate message
														// instead.
														if (certificateSizeInMB > 5) {
															Snackbar.with(mainActivity).text(language.getCertificatesnackbar()).show(mainActivity);
														} else {
															signupExecute();
														}

													}
												}
											}
										}
									} else {
										if (validateSignUpEmail()) {
											if (validateSignupPassword()) {

												if (mStringPasswordSignup
														.length() < 8) {

													mTextViewErrorPasswordSignup
															.setTextColor(Color.RED);
													commonHelper.showError(mTextViewErrorPasswordSignup, View.VISIBLE,
															language.getMin8characters());
													signupPasswordLayout.setError(language.getEnterpassword());
													requestFocus(mEditTextPasswordSignup);
												} else {
													if (certificateSizeInMB > 5) {
														Snackbar.with(mainActivity).text(language.getCertificatesnackbar()).show(mainActivity);
													} else {
														signupExecute();
													}

												}

											}
										}
									}
								}
							}
						}
					}
				}
			}
		});

		// Forgot-password uses the login email field and needs a network connection. The request
		// also sends verifyPasswordAvailable from the last verify call.
		mTextViewForgotPasswordLogin
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!commonHelper.check_Internet(getActivity())) {
							Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
						} else {
							mStringEmailIDLogin = mEditTextEmailIDLogin
									.getText().toString().trim();

							if (validateEmail()) {
								forgotPasswordLoginExecute();
							}

						}

					}
				});

		// An empty guest flag leaves the link as the layout defines it. "1" shows it and any other
		// value hides it.
		if (!guestLoginValue.equalsIgnoreCase("")) {
			if (guestLoginValue.equalsIgnoreCase("1")) {
				mTextViewLoginGuest.setVisibility(View.VISIBLE);

			} else {
				mTextViewLoginGuest.setVisibility(View.GONE);
			}
		}

		// When opened mid-flow the guest link is always hidden, whatever the guest flag says.
		if (mBooleanVerification) {
			mTextViewLoginGuest.setVisibility(View.GONE);
		}

		// Without a network a message is shown. With a saved user whose is_active is "2" the back
		// stack is popped, and a saved user with any other is_active does nothing. Only when no
		// user is saved does guestExecute run.
		mTextViewLoginGuest.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
				} else if (loginData != null && loginData.getData() != null
						&& loginData.getData().getUser() != null) {
					if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
						mainActivity.getSupportFragmentManager().popBackStack();
					}
				} else {
					guestExecute();
				}
			}
		});


		// simCountryIso is set only in the SIM_STATE_READY case. In every other state it stays
		// empty, and the block after the switch falls back to the base currency.
		switch (((TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE)).getSimState()) {
			case TelephonyManager.SIM_STATE_ABSENT:
				Utility.debugger("jvs SIM_STATE_ABSENT");
				// No SIM: the symbol and name come from the base currency stored in the database.
				currencySymbol = currencyDbService.getBaseCurrency(mainActivity);
				// Stored symbols may be HTML entities. unescapeHtml turns "&euro;" into "€" before
				// the symbol is used as a label.
				Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencySymbol);
				currencyName = currencyDbService.getBaseCurrencyName(mainActivity);
				Tags.LABEL_DOLLAR_SIGN_NAME = currencyName;
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
				Utility.debugger("jvs SIM_STATE_NETWORK_LOCKED");
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
				Utility.debugger("jvs SIM_STATE_PIN_REQUIRED");
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				Utility.debugger("jvs SIM_STATE_PUK_REQUIRED");
				break;
			case TelephonyManager.SIM_STATE_READY:
				Utility.debugger("jvs SIM_STATE_READY");
				try {

					TelephonyManager telephonyManager = ((TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE));
					simCountryIso = telephonyManager.getSimCountryIso();
					Utility.debugger("jvs >>> country code..." + simCountryIso);
					Utility.debugger("jvs >>> country SimCountryIso..." + telephonyManager.getSimCountryIso());


					// Matches the SIM's ISO code against each phone-code row, ignoring case, for
					// example "de" against a row coded "DE". The last matching row sets
					// countryName, countryCode and the "+" prefixed phone code in the field.
					if (!simCountryIso.equalsIgnoreCase("")) {
						for (int i = 0; i < phoneCodeList.size(); i++) {
							if (phoneCodeList.get(i).getCode().equalsIgnoreCase(simCountryIso)) {
								countryName = phoneCodeList.get(i).getName();
								countryCode = phoneCodeList.get(i).getCode();
								mEditTextPhoneCode.setText("+" + phoneCodeList.get(i).getPhone_code());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				Utility.debugger("jvs SIM_STATE_UNKNOWN");

				currencySymbol = currencyDbService.getBaseCurrency(mainActivity);
				Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencySymbol);
				currencyName = currencyDbService.getBaseCurrencyName(mainActivity);
				Tags.LABEL_DOLLAR_SIGN_NAME = currencyName;

				break;
		}


		// With a SIM country known, pick the currency that matches its ISO code
		if (!simCountryIso.equalsIgnoreCase("")) {

			// A symbol saved on an earlier run skips the whole lookup, and Tags.LABEL_DOLLAR_SIGN
			// is not set in this branch.
			currencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
			Utility.debugger("jvs mStringCurrencySymbol ...." + currencySymbol);

			if (currencySymbol.equalsIgnoreCase("")) {
				currencyDetails = dbService.getCurrencies(mainActivity);
				Utility.debugger("jvs mGetCurrencyDetails ...." + currencyDetails.size());
				Utility.debugger("jvs mcountrycode...." + simCountryIso.toUpperCase());

				if (currencyDetails != null && currencyDetails.size() > 0) {

					for (int i = 0; i < currencyDetails.size(); i++) {
						Utility.debugger("jvs iso code2..." + currencyDetails.get(i).getIso2_code());

						// Currency rows are matched on their upper-case two-letter code, so "de"
						// from the SIM compares as "DE". Every match rewrites all five currency
						// preferences, and the last match wins.
						if (currencyDetails.get(i).getIso2_code().equals(simCountryIso.toUpperCase())) {

							try {
								SharedPreferences sharedPreferencesSymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE);
								SharedPreferences sharedPreferencesCurrency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE);
								SharedPreferences sharedPreferencesRate = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
								SharedPreferences sharedPreferencesBase = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_BASE", Context.MODE_PRIVATE);
								SharedPreferences sharedpreferencesName = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", Context.MODE_PRIVATE);

								Editor mEditorCurrencySymbol = sharedPreferencesSymbol.edit();
								Editor mEditorCurrency = sharedPreferencesCurrency.edit();
								Editor mEditorCurrencyRate = sharedPreferencesRate.edit();
								Editor mEditorCurrencyBase = sharedPreferencesBase.edit();
								Editor mEditorCurrencyName = sharedpreferencesName.edit();

								String mStringSymbol = currencyDetails.get(i).getCurrency_symbol();
								String mStringRate = currencyDetails.get(i).getCurrency_rate();
								String mStringCurrency = currencyDetails.get(i).getCurrency();
								String mStringBase = currencyDetails.get(i).getBase_currency();
								String mStringCurrencyName = currencyDetails.get(i).getCurrency_name();
								Utility.debugger("jvs symbol currency..." + mStringCurrency);
								Utility.debugger("jvs symbol..." + mStringSymbol);

								mEditorCurrencySymbol.putString("", mStringSymbol);
								mEditorCurrency.putString("", mStringCurrency);
								mEditorCurrencyRate.putString("", mStringRate);
								mEditorCurrencyBase.putString("", mStringBase);
								mEditorCurrencyName.putString("", mStringCurrencyName);
								mEditorCurrencyBase.commit();
								mEditorCurrencySymbol.commit();
								mEditorCurrency.commit();
								mEditorCurrencyRate.commit();
								mEditorCurrencyName.commit();

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					// This reads back the symbol and name that the loop above just committed, so a
					// match takes effect on this same pass. Without a match the base currency is
					// used.
					currencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
					currencyName = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_NAME", Context.MODE_PRIVATE).getString("", "");
					if (currencySymbol.equalsIgnoreCase("")) {
						currencySymbol = currencyDbService.getBaseCurrency(mainActivity);
						currencyName = currencyDbService.getBaseCurrencyName(mainActivity);
					}
					Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencySymbol);
					Tags.LABEL_DOLLAR_SIGN_NAME = currencyName;
				}
			}

		} else {
			// Without a SIM country the base currency from the database always sets both labels.
			currencySymbol = currencyDbService.getBaseCurrency(mainActivity);
			Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencySymbol);
			currencyName = currencyDbService.getBaseCurrencyName(mainActivity);
			Tags.LABEL_DOLLAR_SIGN_NAME = currencyName;
			Utility.debugger("jvs symbol tag else ..." + Tags.LABEL_DOLLAR_SIGN + "..." + Tags.LABEL_DOLLAR_SIGN_NAME);
		}


		// keyboardSpacer is shown only while the soft keyboard is visible and hidden as soon as it
		// closes.
		KeyboardUtils.addKeyboardToggleListener(mainActivity, new KeyboardUtils.SoftKeyboardToggleListener() {
			@Override
			public void onToggleSoftKeyboard(boolean isVisible) {

				if (isVisible) {
					keyboardSpacer.setVisibility(View.VISIBLE);
				} else {
					keyboardSpacer.setVisibility(View.GONE);
				}
			}
		});

		ClickGuard.guard(mTextViewSubmitButton);
		ClickGuard.guard(mTextViewLoginButton
		);
		ClickGuard.guard(mTextViewSignupButton);
		ClickGuard.guard(mTextViewForgotPasswordLogin);
		ClickGuard.guard(mTextViewLoginGuest);

		return fragmentView;
	}


    /**
     * Registers one Facebook login callback on a new callbackManager. On success it tracks the
     * profile, asks the Graph API for id, names and email, and opens the password dialog.
     */
    public void facebookLogin() {
        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
            Utility.debugger("jvs facebookLogin called is active value..." + loginData.getData().getUser().getIs_active());
        }
        // Each call replaces the static manager, so only the callback from the latest call
        // receives results forwarded by fbActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {


                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // A tracker from an earlier login whose profile never changed is stopped
                        // before the new one starts.
                        if (profileTracker != null) {
                            profileTracker.stopTracking();
                        }
                        // The tracker stops itself on its first profile change and keeps
                        // Profile.getCurrentProfile() in currentProfile.
                        profileTracker = new ProfileTracker() {

                            @Override
                            protected void onCurrentProfileChanged(Profile paramAnonymousProfile1, Profile paramAnonymousProfile2) {
                                if ((paramAnonymousProfile2 != null) && (paramAnonymousProfile1 != null)) {
                                    currentProfile = paramAnonymousProfile2;
                                }

                                profileTracker.stopTracking();

                                currentProfile = Profile.getCurrentProfile();

                            }
                        };

                        profileTracker.startTracking();

                        // The "me" request runs asynchronously with the login's access token. The
                        // result goes to onCompleted, which reads the raw JSON.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        Utility.debugger("jvs LoginActivity FACEBOOK....." + response.getRawResponse());


                                        String rawResponse = response.getRawResponse();
                                        Utility.debugger("jvs Response getRawResponse object..." + rawResponse);

                                        Utility.debugger("jvs FACEBOOOKKK JSSSOOONNN...." + rawResponse);

                                        try {
                                            // getString throws JSONException when id, first_name
                                            // or last_name is missing. The catch then skips the
                                            // password dialog and logs the error.
                                            if (rawResponse != null) {
                                                facebookJson = new JSONObject(rawResponse);
                                                facebookId = facebookJson.getString("id");
                                                facebookFirstName = facebookJson.getString("first_name");
                                                facebookLastName = facebookJson.getString("last_name");
                                                // Email is optional in the Graph reply. Without it
                                                // the dialog leaves the email field editable.
                                                if (facebookJson.has("email")) {
                                                    facebookEmail = facebookJson.getString("email");
                                                } else {
                                                    facebookEmail = "";
                                                }

                                                passwordDialogFacebook();

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                });
                        // Names the fields the "me" request asks for. gender is asked for but not
                        // read back.
                        requestParams = new Bundle();
                        requestParams.putString("fields", "id,first_name,last_name,email,gender");
                        request.setParameters(requestParams);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
    }

    /**
     * Builds a borderless, untitled popup that asks the Facebook user for a password, and for an
     * email when Facebook gave none. A valid submit dismisses it and starts loginFacebook.
     */
    public void passwordDialogFacebook() {
        dialogTwo = new Dialog(mainActivity);
        dialogTwo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTwo.setContentView(R.layout.popup_password);
        dialogTwo.setCanceledOnTouchOutside(false);

        TextView mTextViewSubmit = (TextView) dialogTwo.findViewById(R.id.popup_password_textview_submit);
        TextView mTextViewError = (TextView) dialogTwo.findViewById(R.id.popup_password_textview_error_password);
        TextInputLayout mInputLayoutPassword = (TextInputLayout) dialogTwo.findViewById(R.id.popup_password_input_layout_password);
        TextInputLayout mInputLayoutEmail = (TextInputLayout) dialogTwo.findViewById(R.id.popup_password_input_layout_email);
        TextView mTextViewSetPassword = (TextView) dialogTwo.findViewById(R.id.popup_password_textview_password_lable);
        EditText mEditTextEmailUI = (EditText) dialogTwo.findViewById(R.id.popup_password_edittext_email);
        EditText mEditTextPasswordUI = (EditText) dialogTwo.findViewById(R.id.popup_password_edittext_password);
        ImageView mImageViewClose = (ImageView) dialogTwo.findViewById(R.id.popup_password_imageview_close);
        final CheckBox mCheckBoxPasswordEye = (CheckBox) dialogTwo.findViewById(R.id.popup_password_imageview_eye_login);

        mInputLayoutEmail.setHint(language.getEmail());
        mInputLayoutPassword.setHint(language.getPassword());
        mTextViewError.setText(language.getMin8characters());
        mTextViewSubmit.setText(language.getSubmit());


        Utility.debugger("jvs email facebook...." + facebookEmail);

        // A known Facebook email is shown locked with the set-password label. Otherwise the user
        // types an email under the email-and-password label.
        if (!facebookEmail.equalsIgnoreCase("")) {
            mEditTextEmailUI.setText(facebookEmail);
            mEditTextEmailUI.setEnabled(false);
            mTextViewSetPassword.setText(language.getSetyourpassword());
        } else {
            mEditTextEmailUI.setEnabled(true);
            mTextViewSetPassword.setText(language.getSetyouremailpassword());
        }

        mCheckBoxPasswordEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckBoxPasswordEye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye_blue));
                    mEditTextPasswordUI.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEditTextPasswordUI.setSelection(mEditTextPasswordUI.getText().length());

                } else {
                    mCheckBoxPasswordEye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    mEditTextPasswordUI.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditTextPasswordUI.setSelection(mEditTextPasswordUI.getText().length());

                }

            }
        });

        // Submit is enabled only while the raw text is at least 8 characters. beforeTextChanged
        // also disables it while the previous text was empty.
        mEditTextPasswordUI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    mTextViewSubmit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    mTextViewSubmit.setEnabled(false);
                    mTextViewSubmit.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    mTextViewSubmit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    mTextViewSubmit.setEnabled(false);
                    mTextViewSubmit.setClickable(false);
                } else if (charSequence.length() >= 8) {
                    mTextViewSubmit.setTextColor(getResources().getColor(R.color.blue_color));
                    mTextViewSubmit.setEnabled(true);
                    mTextViewSubmit.setClickable(true);
                } else {
                    mTextViewSubmit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    mTextViewSubmit.setEnabled(false);
                    mTextViewSubmit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mStringPasswordDialog = mEditTextPasswordUI.getText().toString().trim();
                // The email is read back from the field, so a manually typed address replaces the
                // empty Graph value before FacebookLoginExecutor runs.
                facebookEmail = mEditTextEmailUI.getText().toString().trim();

                if (validateEmailDialog(mEditTextEmailUI, mInputLayoutEmail)) {
                    // The button counts spaces, but this check trims. Eight spaces enable Submit,
                    // trim to "" and only turn the error hint blue while the dialog stays open.
                    if (mStringPasswordDialog.equalsIgnoreCase("")) {
                        mTextViewError.setTextColor(getResources().getColor(R.color.blue_color));
                    } else if (mStringPasswordDialog.length() < 8) {
                        mTextViewError.setTextColor(getResources().getColor(R.color.blue_color));
                    } else {
                        dialogTwo.dismiss();

                        loginFacebook();
                    }
                }

            }
        });

        // Closing the popup ends the Facebook flow without a server call.
        mImageViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogTwo.dismiss();

            }
        });

        dialogTwo.show();
    }


    private void buidNewGoogleApiClient() {
        // requestEmail adds the email scope, so the signed-in account can report an email for the
        // password dialog.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // A connected client is reused; otherwise a new one is built. enableAutoManage ties it to
        // the activity's lifecycle under client id 0, which an earlier client that never connected
        // still holds, so that one is released first.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            if (googleApiClient != null) {
                googleApiClient.stopAutoManage(getActivity());
            }
            googleApiClient = new GoogleApiClient.Builder(mainActivity)
                    .enableAutoManage(getActivity(), 0, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Utility.debugger("data... Google SignIn onConnectionFailed() : " + connectionResult.toString());
                        }
                    }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        }
        // connect runs whether the client was reused or just built.
        googleApiClient.connect();
    }

    /**
     * Acts only on a connected client. After signOut it disconnects and reconnects, so the shared
     * client is ready for the next sign-in.
     */
    public static void gPlusSignOut() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient);
            googleApiClient.disconnect();
            googleApiClient.connect();
        }
    }

    /**
     * Logs out of the Facebook SDK and clears the current access token, so the next Facebook login
     * starts fresh.
     */
    public static void fbSignout() {
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Turns a picked content or file URI into a filesystem path. Document URIs are first mapped by
     * provider, then content URIs are queried for their DATA column. It returns null when no path
     * can be found.
     */
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs (KitKat and later) are resolved to their underlying content or file URI
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // External storage document IDs have the form "volume:relative/path", so
                // "primary:Download/a.pdf" becomes "<external dir>/Download/a.pdf" and a removable
                // volume's "1A2B-3C4D:a.pdf" becomes "/storage/1A2B-3C4D/a.pdf".
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return "/storage/" + split[0] + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // A "raw:" ID holds the file path itself. A numeric ID is a row ID appended to the
                // public downloads URI; any other ID (such as "msf:12") is queried as it is.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                } else if (id.matches("\\d+")) {
                    uri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                }
            } else if (isMediaDocument(uri)) {
                // Media document IDs look like "image:42". The type picks the Images, Video or
                // Audio table, and "42" becomes the _id selection argument. Any other type keeps
                // the document URI with that selection.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        // Reads the DATA column of the first row only. A failed query or a missing column is
        // swallowed by the catch, and the method falls through to null. The cursor is closed in
        // every case.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already holds the path, so it is returned as it is.
            return uri.getPath();
        }

        return null;
    }

    /**
     * Each of these three checks compares the URI authority with a fixed platform provider name to
     * choose the branch in getFilePath.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Handles three results: image and PDF picks load the certificate, and RC_SIGN_IN passes the
     * Google result on. A cancelled pick or a missing data URI leaves the certificate fields
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked file's name is shown with the delete icon, and its Base64 contents are stored
        // in certificateBase64.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();


            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // This cursor is only moved and closed. The path itself comes from getFilePath.
            Cursor cursor = mainActivity.getContentResolver().query(filePath, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }

            String picturePath = "";
            try {
                picturePath = FragmentLoginScreen.getFilePath(mainActivity, filePath);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            if (cursor != null) {
                cursor.close();
            }

            Utility.debugger("jvs image picturePath1..." + picturePath);
            if (picturePath != null && !picturePath.equalsIgnoreCase("")) {
                // The file name is the text after the last slash, so
                // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg".
                certificateFileName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                if (!certificateFileName.equalsIgnoreCase("") && certificateFileName != null) {
                    Utility.debugger("jvs image filename..." + certificateFileName);
                    mTextViewFilename.setText(certificateFileName);
                    mImageViewDelete.setVisibility(View.VISIBLE);
                    certificateBase64 = getBase64FromPath(picturePath);


                }
            }
        }


        // Same handling as the image branch for a PDF. The path built from the raw URI string is
        // only logged.
        if (requestCode == PICK_PDF_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            Uri uri = data.getData();
            String uriString = uri.toString();
            File myFile = new File(uriString);
            String path = myFile.getAbsolutePath();

            String picturePath = "";
            try {
                picturePath = FragmentLoginScreen.getFilePath(mainActivity, uri);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            Utility.debugger("jvs pdf path..." + path);
            Utility.debugger("jvs pdf picturePath1..." + picturePath);

            if (picturePath != null && !picturePath.equalsIgnoreCase("")) {
                certificateFileName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                if (!certificateFileName.equalsIgnoreCase("") && certificateFileName != null) {
                    Utility.debugger("jvs pdf filename..." + certificateFileName);
                    mTextViewFilename.setText(certificateFileName);
                    mImageViewDelete.setVisibility(View.VISIBLE);
                    certificateBase64 = getBase64FromPath(picturePath);


                }
            }

        }

        // Google sign-in result
        if (requestCode == RC_SIGN_IN) {
            Utility.debugger("jvs in google come resultCode...." + resultCode);
            // The result is parsed whatever resultCode is, so a cancelled sign-in reaches
            // HandleGooglePlusLogin as an unsuccessful result.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            HandleGooglePlusLogin(result);
        }
    }


    /**
     * On success it copies the account's names, email and id into the social fields, then opens
     * the Google password dialog only when an email is present. Exceptions are logged and end the
     * flow.
     */
    public void HandleGooglePlusLogin(GoogleSignInResult result) {
        if (result.isSuccess()) {
            try {
                GoogleSignInAccount acct = result.getSignInAccount();

                if (acct != null) {
                    mStringSocialFirstName = acct.getGivenName();
                    mStringSocialLastName = acct.getFamilyName();
                    mStringSocialEmail = acct.getEmail();
                    mStringSocialId = acct.getId();
                }

                Utility.debugger("jvs g given..." + acct.getGivenName());
                Utility.debugger("jvs g family..." + acct.getFamilyName());
                Utility.debugger("jvs g email..." + acct.getEmail());
                Utility.debugger("jvs g id..." + acct.getId());

                // An email of null, "" or the literal text "null" counts as missing and shows the
                // can't-fetch message.
                if (mStringSocialEmail != null && !mStringSocialEmail.equalsIgnoreCase("") && !mStringSocialEmail.equalsIgnoreCase("null")) {
                    passwordDialogGoogle();
                } else {
                    Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utility.debugger("data... Google Plus Login Failed...");
        }
    }


    /**
     * Reads the whole file into memory, records its size in whole megabytes in the static
     * certificateSizeInMB, and returns the bytes read as Base64. An IOException returns "".
     */
    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);
            // The buffer is 100 bytes larger than the file. One read call fills it, and only the
            // bytes that call reports are encoded.
            byte[] buffer = new byte[(int) file.length() + 100];
            int length;
            try (FileInputStream input = new FileInputStream(file)) {
                length = input.read(buffer);
            }
            // Sizes are floored twice: a 5.9 MB file of 6,186,598 bytes gives 6,041 KB and then 5
            // MB, so sign-up accepts it. An exact 6 MB file of 6,291,456 bytes gives 6 and is
            // refused.
            long fileSizeInBytes = file.length();
            long fileSizeInKB = fileSizeInBytes / 1024;
            long fileSizeInMB = fileSizeInKB / 1024;
            certificateSizeInMB = fileSizeInMB;
            Utility.debugger("jvs fileSizeInMB..." + certificateSizeInMB);
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the string
            // sent with sign-up holds line breaks.
            base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }


    /**
     * Handles only REQUEST_CODE_ASK_PERMISSIONS. When it is granted, a non-empty Google email
     * opens the password dialog, and any other result shows the can't-fetch message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // Denial dismisses the progress dialog and shows the can't-fetch message instead of
            // the password dialog.
            // An interrupted request delivers no results and counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);
                return;
            }
            Utility.debugger("jvs version MMM Percmission granted....");
            progressDialog.dismiss();

            if (mStringSocialEmail == null || mStringSocialEmail.equalsIgnoreCase("") || mStringSocialEmail.equalsIgnoreCase("null")) {

                Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);
                return;
            }
            passwordDialogGoogle();
        }
        // Any other request code goes straight to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Registers a guest with the server using androidId, the push id and the device type. The
     * response goes into serverResponseVO, and any exception sets isOtherError.
     */
    public class GuestUserExecutor extends TaskExecutor {
        protected GuestUserExecutor(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object executeTask() {
            try {

                FetchGuestUserInfoService fetchGuestUserInfoService = new FetchGuestUserInfoService();
                serverResponseVO = fetchGuestUserInfoService.fetchGuestUserInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.GuestUserWebservice, androidId, Tags.mStringGCMID, getString(R.string.device_type));
            } catch (Exception e) {
                e.printStackTrace();
                postParseGet.isOtherError = true;
            }
            return null;
        }
    }

    /**
     * password dialog in case of google in password not set
     */

    public void passwordDialogGoogle() {
        // Same popup as the Facebook one, for a Google account. A valid email and a trimmed
        // password of 8 or more characters dismiss it and start loginGoogle.
        dialogOne = new Dialog(mainActivity);
        dialogOne.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogOne.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOne.setContentView(R.layout.popup_password);
        dialogOne.setCanceledOnTouchOutside(false);
        final TextView textview_submit_password = (TextView) dialogOne.findViewById(R.id.popup_password_textview_submit);
        final TextView textview_error_password = (TextView) dialogOne.findViewById(R.id.popup_password_textview_error_password);
        final TextInputLayout input_password_layout = (TextInputLayout) dialogOne.findViewById(R.id.popup_password_input_layout_password);
        final TextInputLayout input_email_layout = (TextInputLayout) dialogOne.findViewById(R.id.popup_password_input_layout_email);
        TextView textview_password_lable = (TextView) dialogOne.findViewById(R.id.popup_password_textview_password_lable);
        final EditText edittext_password = (EditText) dialogOne.findViewById(R.id.popup_password_edittext_password);
        final EditText editEmail = (EditText) dialogOne.findViewById(R.id.popup_password_edittext_email);
        ImageView imageview_close = (ImageView) dialogOne.findViewById(R.id.popup_password_imageview_close);
        final CheckBox imageview_eye_popup = (CheckBox) dialogOne.findViewById(R.id.popup_password_imageview_eye_login);

        input_email_layout.setHint(language.getEmail());
        input_password_layout.setHint(language.getPassword());
        textview_error_password.setText(language.getMin8characters());
        textview_submit_password.setText(language.getSubmit());

        Utility.debugger("jvs email google...." + mStringSocialEmail);
        // The known Google email is shown locked. The editable branch applies only if the field
        // was emptied before this call.
        if (!mStringSocialEmail.equalsIgnoreCase("")) {
            editEmail.setText(mStringSocialEmail);
            editEmail.setEnabled(false);
            textview_password_lable.setText(language.getSetyourpassword());
        } else {
            editEmail.setEnabled(true);
            textview_password_lable.setText(language.getSetyouremailpassword());
        }



        imageview_eye_popup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    imageview_eye_popup.setBackground(getResources().getDrawable(R.drawable.ic_password_eye_blue));
                    edittext_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edittext_password.setSelection(edittext_password.getText().length());
                } else {
                    imageview_eye_popup.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    edittext_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edittext_password.setSelection(edittext_password.getText().length());
                }

            }
        });


        edittext_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                if (s.length() == 0) {
                    textview_submit_password.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textview_submit_password.setEnabled(false);
                    textview_submit_password.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    textview_submit_password.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textview_submit_password.setEnabled(false);
                    textview_submit_password.setClickable(false);
                } else if (s.length() >= 8) {
                    textview_submit_password.setTextColor(getResources().getColor(R.color.blue_color));
                    textview_submit_password.setEnabled(true);
                    textview_submit_password.setClickable(true);
                } else {
                    textview_submit_password.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textview_submit_password.setEnabled(false);
                    textview_submit_password.setClickable(false);
                }
            }

        });


        // Submit rereads both fields, so the email sent is the field's text. Like the Facebook
        // dialog, padding spaces can enable the button while the trimmed check still refuses.
        textview_submit_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStringPasswordDialog = edittext_password.getText().toString().trim();
                mStringSocialEmail = editEmail.getText().toString().trim();

                if (validateEmailDialog(editEmail,input_email_layout)) {

                    if (mStringPasswordDialog.equalsIgnoreCase("")) {
                        textview_error_password.setTextColor(getResources().getColor(R.color.blue_color));
                    } else if (mStringPasswordDialog.length() >= 8) {


                        dialogOne.dismiss();
                        loginGoogle();
                    } else {
                        textview_error_password.setTextColor(getResources().getColor(R.color.blue_color));

                    }
                }
            }
        });
        imageview_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOne.dismiss();
            }
        });
        dialogOne.show();
    }

    /**
     * Static entry point for Facebook activity results. Until facebookLogin has run there is no
     * manager, and the result is dropped.
     */
    public static void fbActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fetches app version data, stores the group id from it, and then continues the flow named by
     * the one true flag: login, sign-up, Facebook or Google. Sign-up ends in signupProcess, and
     * the other three end in loginProcess.
     */
    public void loadVersionData(final boolean isFromLogin, final boolean isFromSignup, final boolean isFromFacebook, final boolean isFromGoogle) {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                return new LoaderTask(mainActivity, new GetVersionInfoExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0,
                                       TaskExecutor data) {
                if (isAdded()) {
                    // Each onLoadFinished destroys its loader first, so the next restartLoader on
                    // the same id builds a new task instead of getting this cached result again.
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVOAppVersion != null) {

                        // Status "1" stores the returned group id. Any other status stores "". The
                        // flow after this runs in both cases once the status is non-null.
                        if (serverResponseVOAppVersion.getStatus() != null) {
                            if (serverResponseVOAppVersion.getStatus().equalsIgnoreCase("1")) {
                                appVersion = (AppVersionVO) serverResponseVOAppVersion.getData();
                                mEditorGroupID.putString(Tags.GROUP_ID, appVersion.getGroup_id());
                                mEditorGroupID.commit();
                                Utility.debugger("jvs version in if...." + appVersion.getGroup_id());
                            } else {
                                mEditorGroupID.putString(Tags.GROUP_ID, "");
                                mEditorGroupID.commit();
                                Utility.debugger("jvs version in else...." + serverResponseVOAppVersion.getStatus());
                            }

                            if (isFromLogin) {
                                Utility.debugger("jvs version isfrom login...");

                                // The Handler posts to the main thread's queue, so loginProcess
                                // runs after onLoadFinished returns. The support LoaderManager
                                // rejects fragment transactions made inside onLoadFinished.
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1)
                                            loginProcess();
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            } else if (isFromSignup) {
                                Utility.debugger("jvs version isFromSignup...");

                                // serverResponseVO still holds the sign-up response here, because
                                // the profile fetch in between wrote to
                                // serverResponseVOUserProfile.
                                Tags.User_Id = serverResponseVO.getQes_app_user_id();
                                Tags.Email_Id = serverResponseVO.getEmail();
                                Utility.debugger("jvs signup email version...." + Tags.Email_Id);
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1)
                                            signupProcess();
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            } else if (isFromFacebook) {
                                Utility.debugger("jvs version isFromFacebook...");

                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1)
                                            loginProcess();
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            } else if (isFromGoogle) {
                                Utility.debugger("jvs version isFromGoogle...");

                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1)
                                            loginProcess();
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {

            }
        });
    }

    /**
     * Creates a guest account on the server. On status "1" it saves a minimal user object, the
     * push id and the group id, then enters the app.
     */
    public void guestExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                return new LoaderTask(mainActivity, new GuestUserExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVO != null) {
                        if (serverResponseVO.getStatus() != null) {
                            if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                                try {
                                    // Builds {"data":{"user":{...}}} with the guest id, the guest
                                    // first name, the group id, an empty email and is_active 2, so
                                    // later reads of loginData see a guest user.
                                    JSONObject mJsonObject = new JSONObject();
                                    JSONObject mJsonObject_data = new JSONObject();
                                    JSONObject mJsonObject_user = new JSONObject();
                                    mJsonObject_user.put("qes_app_user_id", serverResponseVO.getQes_app_user_id());
                                    mJsonObject_user.put("app_user_firstname", Tags.GUEST_USER_NAME);
                                    mJsonObject_user.put("group_id", serverResponseVO.getGroup_id());
                                    mJsonObject_user.put("app_user_email", "");
                                    mJsonObject_user.put("is_active", 2);

                                    mJsonObject_data.put("user", mJsonObject_user);
                                    mJsonObject.put("data", mJsonObject_data);
                                    postParseGet.setUserDataObj(mainActivity, mJsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Utility.debugger("jvs guest save token..." + Tags.mStringGCMID);

                                // The push id and the group id are saved before the deferred
                                // handler runs.
                                mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
                                mEditorLoginId.commit();
                                mEditorGroupID.putString(Tags.GROUP_ID, serverResponseVO.getGroup_id());
                                mEditorGroupID.commit();
                                // Deferred to a later main-thread message so that the fragment
                                // changes in enterApplication happen outside onLoadFinished.
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
                                            mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
                                            mEditorSupplierId.commit();
                                            mainActivity.removeAllBackFragments();
                                            mainActivity.enterApplication();
                                            // Clears any Google and Facebook sessions once the app
                                            // has been entered as a guest.
                                            gPlusSignOut();
                                            fbSignout();
                                        }
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            } else {
                                Snackbar.with(mainActivity).text(serverResponseVO.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {

            }
        });
    }
    /**
     * Sends only the email, plus the guest id when there is one. When the account has a password
     * the password field is revealed. Otherwise the returned user is saved and the verification
     * screen opens.
     */
    public void userVerifyExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new VerifyUserExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getCheckinternet());
                        snackbar.show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getNotabletocommunicatewithserver());
                        snackbar.show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {

                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            verifyPasswordAvailable = serverResponseVO.getPasswordavailable();
                            // Read after it was copied into verifyPasswordAvailable. A null value
                            // falls through to the else branch.
                            if ("1".equalsIgnoreCase(serverResponseVO.getPasswordavailable())) {
                                commonHelper.hideKeyboard(mainActivity);
                                // Swaps Submit for Login and shows the password field and forgot
                                // link, so the next tap goes through loginExecute.
                                mRelativeLayoutPwdField.setVisibility(View.VISIBLE);
                                mTextViewSubmitButton.setVisibility(View.GONE);
                                mTextViewLoginButton.setVisibility(View.VISIBLE);
                                mTextViewForgotPasswordLogin.setVisibility(View.VISIBLE);
                                // A signupFlag of exactly "0" hides the sign-up divider while
                                // the password field is shown.
                                if (signupFlag.equalsIgnoreCase("0")) {
                                    signupDivider.setVisibility(View.GONE);
                                } else {
                                    signupDivider.setVisibility(View.VISIBLE);
                                }
                                mEditTextPasswordLogin.requestFocus();
                            } else {
                                // The verify response carries a user object. It is saved and
                                // reloaded, and Tags.User_Id comes from the reloaded copy.
                                postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                                loginData = postParseGet.getUserDataObj(mainActivity);
                                Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
                                Utility.debugger("jvs user id get..." + Tags.User_Id);
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {
                                            case 1:
                                                Utility.debugger("jvs pass mStringGuestId..." + guestId);

                                                FragmentVerification fragmentVerification = new FragmentVerification();
                                                Bundle mBundle = new Bundle();
                                                mBundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
                                                // The verification screen gets the user's email, the
                                                // raw smscountry and passwordavailable from this
                                                // response, the cart info, the mid-flow flag and the
                                                // user id.
                                                mBundle.putString("smscountryflag", serverResponseVO.getSmscountry());
                                                mBundle.putString("pwdavailable", serverResponseVO.getPasswordavailable());
                                                mBundle.putString(getString(R.string.app_name), mStringCartInfoData);
                                                mBundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
                                                mBundle.putString(Tags.GUEST_ACTIVE, loginData.getData().getUser().getQes_app_user_id());
                                                fragmentVerification.setArguments(mBundle);
                                                mainActivity.addFragment(fragmentVerification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragmentVerification.getClass().getName());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }.sendEmptyMessage(1);
                            }


                        } else {
                            commonHelper.hideKeyboard(mainActivity);
                            Snackbar snackbar = Snackbar.with(mainActivity);
                            snackbar.text(serverResponseVO.getMsg());
                            snackbar.show(mainActivity);
                        }

                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * Sends email and password. On status "1" it saves the user, the SMS country flag and the
     * passwordavailable preference, then continues through loadVersionData.
     */
    public void loginExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new LoginUserExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getCheckinternet());
                        snackbar.show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getNotabletocommunicatewithserver());
                        snackbar.show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {

                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            View view = mainActivity.getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            commonHelper.hideKeyboard(mainActivity);
                            postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            loginData = postParseGet.getUserDataObj(mainActivity);
                            // countryFlag becomes the response's smscountry, or "0" when that is
                            // null or empty.
                            if (serverResponseVO.getSmscountry() != null) {
                                if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
                                    countryFlag = serverResponseVO.getSmscountry();
                                } else {
                                    countryFlag = "0";
                                }

                            } else {
                                countryFlag = "0";
                            }

                            // An empty or missing passwordavailable is stored as "", so older
                            // values never linger in the preference.
                            if (serverResponseVO.getPasswordavailable() != null && !serverResponseVO.getPasswordavailable().equalsIgnoreCase("")) {
                                mEditorPasswordAvailable.putString("passwordavailable", serverResponseVO.getPasswordavailable());
                                mEditorPasswordAvailable.commit();
                            } else {
                                mEditorPasswordAvailable.putString("passwordavailable", "");
                                mEditorPasswordAvailable.commit();
                            }
                            loadVersionData(true, false, false, false);
                        } else {
                            commonHelper.hideKeyboard(mainActivity);
                            Snackbar snackbar = Snackbar.with(mainActivity);
                            snackbar.text(serverResponseVO.getMsg());
                            snackbar.show(mainActivity);
                            // On a rejected login the current push id is saved as the device id
                            // preference that the next Login tap reads.
                            mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
                            mEditorEmail.commit();
                        }

                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * Submits the sign-up form. On status "1" it saves the user, keeps passwordavailable in
     * signupPasswordAvailable, sets countryFlag, and then fetches the profile.
     */
    public void signupExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new SignupUserExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getCheckinternet());
                        snackbar.show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getNotabletocommunicatewithserver());
                        snackbar.show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {

                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            commonHelper.hideKeyboard(mainActivity);

                            postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            loginData = postParseGet.getUserDataObj(mainActivity);

                            // Signup keeps its passwordavailable apart from the verify flow's.
                            signupPasswordAvailable = serverResponseVO.getPasswordavailable();
                            if (serverResponseVO.getSmscountry() != null) {
                                if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
                                    countryFlag = serverResponseVO.getSmscountry();
                                } else {
                                    countryFlag = "0";
                                }

                            } else {
                                countryFlag = "0";
                            }


                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:
                                            // The global user id and email come from the sign-up
                                            // response before the profile fetch needs
                                            // Tags.User_Id.
                                            Tags.User_Id = serverResponseVO.getQes_app_user_id();
                                            Tags.Email_Id = serverResponseVO.getEmail();
                                            Utility.debugger("jvs signup email...." + Tags.Email_Id);
                                            loadUserProfileData();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }.sendEmptyMessage(1);

                        } else {
                            commonHelper.hideKeyboard(mainActivity);
                            Snackbar snackbar = Snackbar.with(mainActivity);
                            snackbar.text(serverResponseVO.getMsg());
                            snackbar.show(mainActivity);
                        }

                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * @Abstract get forgot password
     */
    public class ForgotPasswordLoginExecutor extends TaskExecutor {

        protected ForgotPasswordLoginExecutor(Context context, Bundle params) {
            super(context, params);
        }

        @Override
        protected Object executeTask() {
            try {
                FetchForgotPasswordService fetchForgotPasswordService = new FetchForgotPasswordService();

                // The request sends the entered email, androidId, the stored push id, the
                // device_type string and verifyPasswordAvailable.
                serverResponseVO = fetchForgotPasswordService.forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice
                        , mStringEmailIDLogin, androidId, Tags.mStringGCMID, getString(R.string.device_type), verifyPasswordAvailable);

            } catch (Exception e) {
                e.printStackTrace();
                postParseGet.isOtherError = true;
            }

            return null;
        }
    }

    /**
     * Sends a forgot-password code. On success it opens the forgot-password verification screen
     * with the email, country flag and verifyPasswordAvailable.
     */
    public void forgotPasswordLoginExecute() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new ForgotPasswordLoginExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (isAdded()) {
                    getLoaderManager().destroyLoader(0);
                    if (postParseGet.isNetError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getCheckinternet());
                        snackbar.show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getNotabletocommunicatewithserver());
                        snackbar.show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {

                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            // The response carries a user object. It is saved, and its id and
                            // mobile number are used for the next screen.
                            postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            loginData = postParseGet.getUserDataObj(mainActivity);
                            Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
                            Utility.debugger("jvs forgot password smscountry..." + serverResponseVO.getSmscountry());
                            if (serverResponseVO.getSmscountry() != null) {
                                if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
                                    countryFlag = serverResponseVO.getSmscountry();
                                } else {
                                    countryFlag = "0";
                                }

                            } else {
                                countryFlag = "0";
                            }
                            Utility.debugger("jvs pass smscountry..." + countryFlag);
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:
                                            FragmentVerificationForgotPassword fragmentVerificationForgotPassword = new FragmentVerificationForgotPassword();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString(getString(R.string.app_name), mStringEmailIDLogin);
                                            mBundle.putString("smscountryflag", countryFlag);
                                            // verifyPasswordAvailable comes from the last verify
                                            // response, not from this one.
                                            mBundle.putString("pwdavailable", verifyPasswordAvailable);
                                            mBundle.putString(Tags.GUEST_ACTIVE, guestId);
                                            // PHONE_CODE carries the saved user's mobile number,
                                            // not the dialling code.
                                            mBundle.putString(Tags.PHONE_CODE, loginData.getData().getUser().getApp_user_mobileno());
                                            fragmentVerificationForgotPassword.setArguments(mBundle);
                                            mainActivity.addFragment(fragmentVerificationForgotPassword, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragmentVerificationForgotPassword.getClass().getName());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }.sendEmptyMessage(1);
                        } else {
                            commonHelper.hideKeyboard(mainActivity);
                            Snackbar snackbar = Snackbar.with(mainActivity);
                            snackbar.text(serverResponseVO.getMsg());
                            snackbar.show(mainActivity);
                        }

                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }



    /**
     * Loads the profile for Tags.User_Id, which the sign-up handler sets just before this task
     * starts.
     */
    public class ViewUserProfileExecutor extends TaskExecutor {
        protected ViewUserProfileExecutor(Context applicationContext, Bundle bundle) {
            super(applicationContext, bundle);
        }

        /**
         * Returns null on purpose: the result is left in serverResponseVOUserProfile, which
         * onLoadFinished reads. An exception sets isOtherError instead.
         */
        @Override
        protected Object executeTask() {
            try {
                FetchViewProfileService fetchViewProfileService = new FetchViewProfileService();
                serverResponseVOUserProfile = fetchViewProfileService.fetchViewProfileInfo(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice, Tags.User_Id);
            } catch (Exception e) {
                e.printStackTrace();
                postParseGet.isOtherError = true;
            }
            return null;
        }
    }

    /**
     * Second step of sign-up: fetches the profile, stores the SMS flag and passwordavailable,
     * saves the profile as the current user, and continues with loadVersionData in its sign-up
     * mode.
     */
    public void loadUserProfileData() {
        // Every flow in this class but the help-data fetch uses loader id 0, so restarting it here
        // replaces any profile or social-login load still running. Each onLoadFinished destroys the loader so
        // a later restart runs a fresh task.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                ViewUserProfileExecutor executor = new ViewUserProfileExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor taskExecutor) {
                // A detached fragment skips all handling and leaves the loader alive.
                if (!isAdded()) ;
                else {
                    getLoaderManager().destroyLoader(0);

                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        // Only status "1" continues. Any other status, or a null response, ends
                        // the sign-up flow here with no message.
                        if (serverResponseVOUserProfile != null && serverResponseVOUserProfile.getStatus() != null &&
                                serverResponseVOUserProfile.getStatus().equalsIgnoreCase("1")) {

                            if (serverResponseVOUserProfile.getSmscountry() != null) {
                                if (!serverResponseVOUserProfile.getSmscountry().equalsIgnoreCase(""))
                                    countryFlag = serverResponseVOUserProfile.getSmscountry();
                                else
                                    countryFlag = "0";
                            } else
                                countryFlag = "0";

                            if (serverResponseVOUserProfile.getPasswordavailable() != null && !
                                    serverResponseVOUserProfile.getPasswordavailable().equalsIgnoreCase("")) {

                                mEditorPasswordAvailable.putString("passwordavailable", serverResponseVOUserProfile.getPasswordavailable());
                                mEditorPasswordAvailable.commit();
                            } else {
                                mEditorPasswordAvailable.putString("passwordavailable", "");
                                mEditorPasswordAvailable.commit();
                            }

                            Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {
                                        // Replaces the saved user with the profile's data before
                                        // the version step, so signupProcess and getUserDataSignup
                                        // read the profile's status and is_active.
                                        postParseGet.setUserDataObjs(mainActivity, serverResponseVOUserProfile.getData());
                                        loginData = postParseGet.getUserDataObj(mainActivity);

                                        loadVersionData(false, true, false, false);
                                    }
                                }
                            };
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }//end of onLoadFinished()...

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }//end of loadUserProfileData()...


    /**
     * Sends the Google account and dialog password as a social login. Success continues through
     * loadVersionData. Failure shows the server message, saves the push id, and signs the shared
     * Google client out.
     */
    public void loginGoogle() {
        commonHelper.hideKeyboard(mainActivity);
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                GoogleLoginExecutor executor = new GoogleLoginExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor taskExecutor) {
                if (!isAdded()) ;
                else {
                    getLoaderManager().destroyLoader(0);

                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        if (serverResponseVOSocial != null && serverResponseVOSocial.getStatus() != null) {
                            if (serverResponseVOSocial.getStatus().equalsIgnoreCase("1")) {
                                commonHelper.hideKeyboard(mainActivity);
                                postParseGet.setUserDataObjs(mainActivity, serverResponseVOSocial.getData());
                                loginData = postParseGet.getUserDataObj(mainActivity);

                                if (serverResponseVOSocial.getSmscountry() != null) {
                                    if (!serverResponseVOSocial.getSmscountry().equalsIgnoreCase(""))
                                        countryFlag = serverResponseVOSocial.getSmscountry();
                                    else
                                        countryFlag = "0";
                                } else
                                    countryFlag = "0";

                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            loadVersionData(false, false, false, true);
                                        }
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            } else {
                                commonHelper.hideKeyboard(mainActivity);
                                Snackbar.with(mainActivity).text(serverResponseVOSocial.getMsg()).show(mainActivity);

                                mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
                                mEditorEmail.commit();

                                // After a rejected Google login, signing out and reconnecting
                                // makes the next attempt show the account chooser again.
                                if (googleApiClient.isConnected()) {
                                    Auth.GoogleSignInApi.signOut(googleApiClient);
                                    googleApiClient.disconnect();
                                    googleApiClient.connect();
                                }
                            }
                        }
                    }
                }
            }//end of onLoadFinished()...

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }//end of loginGoogle()...


    /**
     * Facebook counterpart of loginGoogle, reading serverResponseVOSocialFB. On failure it shows
     * the message and saves the push id but has no session to reset.
     */
    public void loginFacebook() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                FacebookLoginExecutor executor = new FacebookLoginExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor taskExecutor) {
                if (!isAdded()) ;
                else {
                    getLoaderManager().destroyLoader(0);

                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        if (serverResponseVOSocialFB != null && serverResponseVOSocialFB.getStatus() != null) {
                            if (serverResponseVOSocialFB.getStatus().equalsIgnoreCase("1")) {
                                commonHelper.hideKeyboard(mainActivity);
                                postParseGet.setUserDataObjs(mainActivity, serverResponseVOSocialFB.getData());
                                loginData = postParseGet.getUserDataObj(mainActivity);

                                if (serverResponseVOSocialFB.getSmscountry() != null) {
                                    if (!serverResponseVOSocialFB.getSmscountry().equalsIgnoreCase(""))
                                        countryFlag = serverResponseVOSocialFB.getSmscountry();
                                    else
                                        countryFlag = "0";
                                } else
                                    countryFlag = "0";

                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (msg.what == 1) {
                                            loadVersionData(false, false, true, false);
                                        }
                                    }
                                };
                                handler.sendEmptyMessage(1);
                            } else {
                                commonHelper.hideKeyboard(mainActivity);
                                Snackbar.with(mainActivity).text(serverResponseVOSocialFB.getMsg()).show(mainActivity);

                                mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
                                mEditorEmail.commit();

                            }
                        }
                    }
                }
            }//end of onLoadFinished()...

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }//end of loginFacebook()...

    /* To fetch sales representatives & help-us data */

    public class SalesRespHelpUsExecutor extends TaskExecutor {
        /**
         * Fetches help-us options and sales representatives for the sign-up form. The response
         * goes into serverResponseVOHelpUs, and an exception sets isOtherError.
         */
        protected SalesRespHelpUsExecutor(Context applicationContext, Bundle bundle) {
            super(applicationContext, bundle);
        }

        @Override
        protected Object executeTask() {
            try {
                SalesRespHelpUsServe salesRespHelpUsServe = new SalesRespHelpUsServe();
                // The enable flags are sent with the request along with androidId and the device
                // type.
                serverResponseVOHelpUs = salesRespHelpUsServe.getSalesRespHelpUsServeData(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetHelpUSSalesRepsWebservice,
                        salesRepresentativeEnabled, helpUsEnabled, androidId, getString(R.string.device_type));
            } catch (Exception e) {
                e.printStackTrace();
                postParseGet.isOtherError = true;
            }
            return null;
        }
    }// end of SalesRespHelpUsExecutor inner class...


    public void getSalesRespHelpUsData() {
        // Loader id 1, so this fetch and the login flows on id 0 do not replace each other.
        getLoaderManager().restartLoader(1, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                SalesRespHelpUsExecutor executor = new SalesRespHelpUsExecutor(mainActivity, null);
                // This fetch uses LoaderTaskWithoutProgressDialog, unlike the other flows, which
                // use LoaderTask.
                return new LoaderTaskWithoutProgressDialog<>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor taskExecutor) {
                if (!isAdded()) ;
                else {
                    getLoaderManager().destroyLoader(1);

                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        if (serverResponseVOHelpUs != null && serverResponseVOHelpUs.getStatus() != null) {
                            if (serverResponseVOHelpUs.getStatus().equalsIgnoreCase("1")) {

                                // Both lists are cleared and refilled in place, because the click
                                // handlers and adapters keep references to these same list
                                // objects.
                                helpUsServeList.clear();
                                helpUsServeList.addAll(((SalesRepreHelpUS) serverResponseVOHelpUs.getData()).getHelpUsServeVo());

                                salesRepresList.clear();
                                salesRepresList.addAll(((SalesRepreHelpUS) serverResponseVOHelpUs.getData()).getSalesRepreVo());

                                Utility.debugger("dbg mHelpUsServeArrayList size..." + helpUsServeList.size());
                                Utility.debugger("dbg mSalesRepresArrayList size..." + salesRepresList.size());
                            } else {
                                commonHelper.hideKeyboard(mainActivity);
                                Snackbar.with(mainActivity).text(serverResponseVOHelpUs.getMsg()).show(mainActivity);
                            }
                        }
                    }
                }
            }//end of onLoadFinished()...

            @Override
            public void onLoaderReset(Loader<TaskExecutor> arg0) {
            }
        });
    }//end of getSalesRespHelpUsData()...



    /**
     * Reuses the country dialog layout with its search box hidden and the title set to the help-us
     * label. The dialog opens only when the list has entries.
     */
    public void DialogHelp() {
        helpUsDialog = new Dialog(mainActivity);
        helpUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpUsDialog.setContentView(R.layout.dialog_country);
        helpUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText inputSearchContry = (EditText) helpUsDialog.findViewById(R.id.dialog_country_autocomplettext);
        inputSearchContry.setVisibility(View.GONE);
        TextView tvTitle = (TextView) helpUsDialog.findViewById(R.id.dialog_country_title);
        tvTitle.setText(language.getHelpusserveyoubest());
        listViewSalesRep = (ListView) helpUsDialog.findViewById(R.id.dialog_country_listview);

        Utility.debugger("dbg helpus size...." + helpUsServeList.size());
        if (helpUsServeList != null && helpUsServeList.size() > 0) {
            adapterHelp = new MyBaseAdapterHelp(mainActivity, R.layout.row_title, helpUsServeList);
            listViewSalesRep.setAdapter(adapterHelp);
            helpUsDialog.show();
        } else
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same dialog for sales representatives. A tapped row closes it through salesRepresDialog.
     */
    public void DialogSalesRepre() {
        salesRepresDialog = new Dialog(mainActivity);
        salesRepresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        salesRepresDialog.setContentView(R.layout.dialog_country);
        salesRepresDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText inputSearchContry = (EditText) salesRepresDialog.findViewById(R.id.dialog_country_autocomplettext);
        inputSearchContry.setVisibility(View.GONE);
        TextView tvTitle = (TextView) salesRepresDialog.findViewById(R.id.dialog_country_title);
        tvTitle.setText(language.getSalesrepresentative());
        listViewSalesRep = (ListView) salesRepresDialog.findViewById(R.id.dialog_country_listview);

        Utility.debugger("dbg Salesrepresentative size...." + salesRepresList.size());
        if (salesRepresList != null && salesRepresList.size() > 0) {
            adapterSalesRep = new MyBaseAdapterSalesRepre(mainActivity, R.layout.row_title, salesRepresList);
            listViewSalesRep.setAdapter(adapterSalesRep);
            salesRepresDialog.show();
        } else {
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rejects an empty or malformed login email, shows the error on its layout, focuses the field
     * and hides the keyboard. A valid email clears the error.
     */
    private boolean validateEmail() {
        String email = mEditTextEmailIDLogin.getText().toString().trim();
        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            emailLoginLayout.setError(language.getEntervalidname());
            requestFocus(mEditTextEmailIDLogin);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            emailLoginLayout.setErrorEnabled(false);
        }
        return true;
    }//end of validateEmail()...

    /**
     * Same check for any email field and layout pair, used by both social password dialogs.
     */
    private boolean validateEmailDialog(EditText edit, TextInputLayout layout) {
        String email = edit.getText().toString().trim();
        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            layout.setError(language.getEntervalidname());
            requestFocus(edit);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            layout.setErrorEnabled(false);
        }
        return true;
    }//end of validateEmailDialog()...

    //Valdation SignUp
    private boolean validateSignUpEmail() {
        // Same empty-or-invalid rule as the login field, applied to the signup email. The error
        // goes to emailSignupLayout.
        String email = mEditTextEmailIDSignup.getText().toString().trim();
        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            emailSignupLayout.setError(language.getEntervalidname());
            requestFocus(mEditTextEmailIDSignup);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            emailSignupLayout.setErrorEnabled(false);
        }
        return true;
    }//end of validateSignUpEmail()...
    /**
     * Also clears the error text with setError(null) before disabling it, unlike the other
     * validators.
     */
    private boolean validateFirstName() {
        if (mEditTextFirstName.getText().toString().trim().isEmpty()) {
            firstNameLayout.setError(language.getEnterfirstname());
            requestFocus(mEditTextFirstName);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            firstNameLayout.setError(null);
            firstNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateLastName() {
        if (mEditTextLastName.getText().toString().trim().isEmpty()) {
            lastNameLayout.setError(language.getEnterlastname());
            requestFocus(mEditTextLastName);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            lastNameLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Checks only that the field is not empty. The 10-character minimum is checked on the Signup
     * tap.
     */
    private boolean validateMobile() {
        if (mEditTextPhoneNumber.getText().toString().trim().isEmpty()) {
            phoneNumberLayout.setError(language.getEntermobilenumber());
            requestFocus(mEditTextPhoneNumber);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            phoneNumberLayout.setErrorEnabled(false);

        }

        return true;
    }

    /**
     * Checks only for a non-empty login password. Length is left to the server.
     */
    private boolean validateLoginPassword() {
        if (mEditTextPasswordLogin.getText().toString().trim().isEmpty()) {
            inputLayoutPasswordLogin.setError(language.getEnterpassword());
            requestFocus(mEditTextPasswordLogin);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            inputLayoutPasswordLogin.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * An empty sign-up password turns the hint red and shows the minimum-length text. The layout
     * error reuses the password label.
     */
    private boolean validateSignupPassword() {
        if (mEditTextPasswordSignup.getText().toString().trim().isEmpty()) {
            mTextViewErrorPasswordSignup.setTextColor(Color.RED);
            commonHelper.showError(mTextViewErrorPasswordSignup, View.VISIBLE, language.getMin8characters());
            signupPasswordLayout.setError(language.getPassword());
            requestFocus(mEditTextPasswordSignup);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            signupPasswordLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * An empty phone code marks its layout with the code label and focuses the field.
     */
    private boolean validatePhoneCode() {
        if (mEditTextPhoneCode.getText().toString().trim().isEmpty()) {
            phoneCodeLayout.setError(language.getCode());
            requestFocus(mEditTextPhoneCode);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            phoneCodeLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Forces the soft keyboard visible only if the view actually took focus. onDestroyView sets
     * the soft input mode back to hidden.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Stops auto-management and disconnects the Google client when it is connected.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(mainActivity);
            googleApiClient.disconnect();

        }
    }

    /**
     * Unregisters the receiver that onResume registered. The unregister relies on that pairing,
     * because Android throws for a receiver that is not registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        mainActivity.unregisterReceiver(mBroadcastMessageReceiver);
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }
    }

    /**
     * Shared by onResume and doWork: stops the floating view service, hides the toolbar, rereads
     * the notification key, and retries the push id when the failure marker is stored.
     */
    public void onResumeData() {
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.toolbar.setVisibility(View.GONE);
        System.gc();
        if (arguments != null) {
            mStringNotificationKey = getArguments().getString("notificationkey");
        }

        if (Tags.mStringGCMID.equalsIgnoreCase("12345")) {
            Tags.mStringGCMID = GCMRegistrar.getRegistrationId(mainActivity);
        }


    }


    /**
     * Registers the message receiver before onResumeData runs, pairing with the unregister in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mainActivity.registerReceiver(mBroadcastMessageReceiver, new IntentFilter(Tags.DISPLAY_MESSAGE_ACTION));
        onResumeData();
    }

    /**
     * Runs the same refresh as onResume without registering the receiver again.
     */
    @Override
    public void doWork() {
        System.gc();
        onResumeData();

    }

    /**
     * Satisfies BundleInterface. This screen supplies no bundle and always returns null.
     */
    @Override
    public Bundle getBundle(Object object) {
        return null;
    }

    /**
     * Final sign-up step: ends social sessions, saves the remember-login flag and the sign-up
     * email as username, then routes through getUserDataSignup.
     */
    public void signupProcess() {
        gPlusSignOut();
        fbSignout();
        loginPrefsEditor.putBoolean(getString(R.string.save_login), true);
        loginPrefsEditor.putString(getString(R.string.username), mStringEmailIDSignup);
        loginPrefsEditor.commit();
        getUserDataSignup();
    }

    /**
     * Final login step for email, Google and Facebook: ends social sessions and copies the saved
     * user into the Tags globals. It saves the username, user id, push id, email and device id,
     * removes any saved password, then routes through getUserLoginData.
     */
    public void loginProcess() {
        gPlusSignOut();
        fbSignout();
        Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
        Tags.User_name = loginData.getData().getUser().getApp_user_firstname();
        Tags.Email_Id = loginData.getData().getUser().getApp_user_email();

        loginPrefsEditor.putBoolean(getString(R.string.save_login), true);
        // The username saved is the login field's email, which social logins do not change.
        loginPrefsEditor.putString(getString(R.string.username), mStringEmailIDLogin);
        loginPrefsEditor.commit();
        mEditorLoginId.putString(Tags.TAG_USER_ID, loginData.getData().getUser().getQes_app_user_id());
        mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
        mEditorLoginId.commit();
        mEditorEmail.putString(Tags.TAG_EMAIL_ID, mStringEmailIDLogin);
        // Removing the stored password leaves only the email and device id for the comparison on
        // the next Login tap.
        mEditorEmail.remove(Tags.TAG_PASSWORD);
        mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
        mEditorEmail.commit();
        getUserLoginData();
    }


    /**
     * Clears the local address, cart and wishlist tables, then routes by is_active. "0" opens
     * verification, "3" shows the user's error message, and any other value clears the back stack
     * and enters the app.
     */
    public void getUserLoginData() {


                 /* clear all db data on successful login */
        new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);

        if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
            FragmentVerification verification = new FragmentVerification();
            Bundle bundle = new Bundle();
            bundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
            bundle.putString("smscountryflag", countryFlag);
            bundle.putString(getString(R.string.app_name), mStringCartInfoData);
            bundle.putString(Tags.GUEST_ACTIVE, guestId);
            bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
            verification.setArguments(bundle);
            mainActivity.addFragment(verification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, verification.getClass().getName());
        } else if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("3")) {

            Snackbar.with(mainActivity).text(loginData.getData().getUser().getError_msg()).show(mainActivity);
        } else {
            mainActivity.clearBackStack();
            mainActivity.clearBackStackZero();
            mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
            mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
            mEditorSupplierId.commit();

            // null cart info enters the app directly. "" clears the back stack again first. Any
            // other value enters through the guest path and opens the cart.
            if (mStringCartInfoData != null) {
                if (mStringCartInfoData.equalsIgnoreCase("")) {
                    mainActivity.clearBackStack();
                    mainActivity.enterApplication();
                } else {
                    mainActivity.enterLoginFromGuest();
                    FragmentCart cart = new FragmentCart();
                    mainActivity.addFragment(cart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, cart.getClass().getName());
                }

            } else {
                mainActivity.enterApplication();

            }
        }
    }

    /**
     * Shows the full phone-code list in a searchable dialog. This fragment is the search box's
     * TextWatcher, so typing filters mBaseAdapter.
     */
    public void DialogPhoneCode() {

        /*Show Dialog to select a country phone code*/
        countryDialog = new Dialog(mainActivity);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.dialog_country);
        countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        countrySearchEditText = (EditText) countryDialog.findViewById(R.id.dialog_country_autocomplettext);
        countrySearchEditText.addTextChangedListener(this);
        countryListView = (ListView) countryDialog.findViewById(R.id.dialog_country_listview);
        mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_title, phoneCodeList);
        countryListView.setAdapter(mBaseAdapter);
        countryDialog.show();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every keystroke in the country search box runs the adapter's filter on the new text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mBaseAdapter != null)
            mBaseAdapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Clears the local tables, saves the push id and sign-up email, then routes by the profile's
     * status and is_active.
     */
    public void getUserDataSignup() {

                /* clear all db data on successful login */
        new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);

        mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
        mEditorLoginId.commit();
        mEditorEmail.putString(Tags.TAG_EMAIL_ID, mStringEmailIDSignup);
        mEditorEmail.remove(Tags.TAG_PASSWORD);
        mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
        mEditorEmail.commit();
        // With status "1", is_active "0" opens verification with passwordavailable, and any other
        // is_active enters the app. Without status "1", is_active "3" or "1" shows a message, and
        // any other value opens verification without passwordavailable.
        if (loginData.getData().getStatus().equalsIgnoreCase("1")) {

// is_active.. 0: DeActive(Verify account)
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
                FragmentVerification verification = new FragmentVerification();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.app_name), mStringCartInfoData);
                bundle.putString("smscountryflag", countryFlag);
                bundle.putString("pwdavailable", signupPasswordAvailable);
                bundle.putString(Tags.GUEST_ACTIVE, guestId);
                bundle.putString(Tags.PHONE_CODE, phoneCode);
                bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
                verification.setArguments(bundle);

                mainActivity.addFragment(verification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, verification.getClass().getName());
            } else {

                mainActivity.clearBackStack();
                mainActivity.clearBackStackZero();
                mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
                mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
                mEditorSupplierId.commit();

                if (mStringCartInfoData != null) {
                    if (mStringCartInfoData.equalsIgnoreCase("")) {
                        mainActivity.clearBackStack();
                        mainActivity.enterApplication();
                    } else {
                        mainActivity.enterLoginFromGuest();
                        FragmentCart cart = new FragmentCart();
                        mainActivity.addFragment(cart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, cart.getClass().getName());
                    }

                } else {
                    mainActivity.enterApplication();

                }
            }
        } else {
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("3")) {

                Snackbar.with(mainActivity).text(loginData.getData().getUser().getError_msg()).show(mainActivity);


            } else if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("1")) {
                Snackbar.with(mainActivity).text(loginData.getData().getMsg()).show(mainActivity);
            } else {
                FragmentVerification verification = new FragmentVerification();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.app_name), mStringCartInfoData);
                bundle.putString("smscountryflag", countryFlag);
                bundle.putString(Tags.GUEST_ACTIVE, guestId);
                bundle.putString(Tags.PHONE_CODE, phoneCode);
                bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
                verification.setArguments(bundle);

                mainActivity.addFragment(verification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, verification.getClass().getName());
            }
        }
    }


    /**
     * Hides the keyboard and sets the soft input mode to hidden, which undoes the always-visible
     * mode that requestFocus may have set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commonHelper.hideKeyboard(mainActivity);
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * Returns the first IPv4 address of the first non-loopback interface found, and stores it in
     * ipAddress. It returns null when there is none or when listing the interfaces fails.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            Utility.debugger("jvs ip address..." + inetAddress.getHostAddress());
                            ipAddress = inetAddress.getHostAddress();
                            return ipAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Static so that other screens can return to the login page. It relies on the static views
     * from the last onCreateView.
     */
    public static void showLogin() {
        viewFlipper.showPrevious();
        mLinearLayoutSignup.setVisibility(View.GONE);
        mLinearLayoutEmail.setVisibility(View.VISIBLE);
    }


    /**
     * Phone-code list adapter with a name filter. getCount and getView read searchDataSet, so rows
     * and positions follow the filtered list.
     */
    public class MyBaseAdapter extends ArrayAdapter<GetPhoneCodeData.PhonecodeDetail> {

        private Filter filter;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> originalDataSet;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> searchDataSet;

        public MyBaseAdapter(Context context, int textViewResourceId, ArrayList<GetPhoneCodeData.PhonecodeDetail> list) {
            super(context, textViewResourceId, list);
            // Both references start as the same list. The first setSearchDataSet call gives
            // searchDataSet its own copy.
            originalDataSet = list;
            searchDataSet = list;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getOriginalDataSet() {
            return originalDataSet;
        }

        public ArrayList<GetPhoneCodeData.PhonecodeDetail> getSearchDataSet() {
            return searchDataSet;
        }

        public void setSearchDataSet(ArrayList<GetPhoneCodeData.PhonecodeDetail> list) {
            // Copies the filter result so that later filtering never changes the list the adapter
            // was built with.
            searchDataSet = new ArrayList<GetPhoneCodeData.PhonecodeDetail>(list);
            notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            if (filter == null)
                filter = new CustomFilter(this);
            return filter;
        }

        @Override
        public int getCount() {
            return searchDataSet.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_title, parent, false);
                holder = new ViewHolder();
                holder.nameTextView = (TextView) convertView.findViewById(R.id.row_name_textview_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameTextView.setText(searchDataSet.get(position).getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped row fills the code field, the country fields and the saved
                    // position, then closes the dialog. Positions refer to the filtered list.
                    phoneCode = searchDataSet.get(position).getPhone_code();
                    mEditTextPhoneCode.setText("+" + phoneCode);
                    countryName = searchDataSet.get(position).getName();
                    countryCode = searchDataSet.get(position).getCode();
                    selectedPhoneCodePosition = position;
                    mEditorSlecetedItem.putInt("", selectedPhoneCodePosition);
                    mEditorSlecetedItem.commit();
                    countryDialog.dismiss();
                    commonHelper.hideKeyboard(mainActivity);
                }
            });
            return convertView;
        }

    }

    /**
     * Caches the row's name view in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView nameTextView;
    }


    /**
     * A Custom filter implementation for the items
     */
    private class CustomFilter extends Filter {

        /**
         * The adapter whose original list is filtered and whose search list receives the results.
         */
        MyBaseAdapter adapter;


        public CustomFilter(MyBaseAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();

            // An empty or spaces-only query restores a copy of the full list.
            String prefix = constraint.toString().toLowerCase(Locale.getDefault()).trim();
            if (prefix == null || prefix.length() == 0) {
                ArrayList<GetPhoneCodeData.PhonecodeDetail> list = new ArrayList<>(adapter.getOriginalDataSet());
                results.values = list;
                results.count = list.size();
            } else {
                ArrayList<GetPhoneCodeData.PhonecodeDetail> list = new ArrayList<>(adapter.getOriginalDataSet());
                ArrayList<GetPhoneCodeData.PhonecodeDetail> newlist = new ArrayList<>();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    GetPhoneCodeData.PhonecodeDetail listValue = list.get(i);
                    String value = listValue.getName().toLowerCase(Locale.getDefault());
                    boolean compare = value.contains(prefix);
                    Utility.debugger("value: " + value + " prefix: " + prefix + " compare: " + compare);
                    // Case-insensitive substring match on the country name: typing "ZIL" matches
                    // "Brazil".
                    if (value.contains(prefix)) {
                        newlist.add(listValue);
                    }
                }
                results.values = newlist;
                results.count = newlist.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the main thread, so the adapter can be notified directly.
            adapter.setSearchDataSet((ArrayList<GetPhoneCodeData.PhonecodeDetail>) results.values);
        }

    }

    /**
     * Runs one validator after each edit, chosen by the watched view's id. An id that matches none
     * of the cases runs nothing.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_layout_name:
                    validateEmail();
                    break;
                case R.id.input_layout_password:
                    validateLoginPassword();
                    break;
                case R.id.fragment_signup_input_first_name:
                    validateFirstName();
                    break;
                case R.id.fragment_signup_input_last_name:
                    validateLastName();
                    break;

                case R.id.fragment_signup_input_phone_number:
                    validateMobile();
                    break;
                case R.id.fragment_signup_input_email_id:
                    validateSignUpEmail();
                    break;
                case R.id.fragment_signup_input_password:
                    validateSignupPassword();
                    break;
            }
        }
    }


	/**
	 * Sends the full sign-up form with the device details, optional help-us and
	 * sales-representative ids, resale id, certificate, company name, newsletter flag and country
	 * fields.
	 */
	public class SignupUserExecutor extends TaskExecutor {

		protected SignupUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			// Without a phone number, the phone code is sent empty too.
			if (phoneNumber.equalsIgnoreCase("")) {
				phoneCode = "";
			}
			try {

				FetchSignupUserInfoService mFetchSidebarService = new FetchSignupUserInfoService();

				serverResponseVO = mFetchSidebarService.fetchSignupUserInformation(mainActivity, AllURL.NEW_CRM1_URL
								+ Tags.SignupWebservice,
						mStringEmailIDSignup, mStringPasswordSignup,
						androidId, Tags.mStringGCMID, mStringFirstName,
						mStringLastName, phoneCode, phoneNumber,
						getString(R.string.device_type), ipAddress, helpUsId, salesRepresentativeId, resaleId, certificateBase64, companyName, newsletterFlag
						, countryCode, countryName);

			} catch (Exception e) {

				e.printStackTrace();
				postParseGet.isOtherError = true;
			}
			return null;
		}

	}

	/**
	 * Sends the login email and password with device details. The guest-id slot carries a single
	 * space when there is no guest id, and the guest id otherwise.
	 */
	public class LoginUserExecutor extends TaskExecutor {

		protected LoginUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {

				FetchLoginUserInfoService mFetchSidebarService = new FetchLoginUserInfoService();
				if (guestId == null) {
					guestId = "";
				}
				Utility.debugger("jvs login mStringGuestId..." + guestId);
				if (guestId != null) {
					if (guestId.equalsIgnoreCase("")) {
						Utility.debugger("jvs login URL...."
								+ AllURL.NEW_CRM1_URL + Tags.SigninWebservice);
						serverResponseVO = mFetchSidebarService
								.fetchLoginUserInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SigninWebservice,
										mStringEmailIDLogin, " ",
										mStringPasswordLogin, androidId, Tags.mStringGCMID,
										getString(R.string.device_type),ipAddress);
					} else {
						Utility.debugger("jvs login URL....."
								+ AllURL.NEW_CRM1_URL + Tags.SigninWebservice);
						serverResponseVO = mFetchSidebarService
								.fetchLoginUserInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SigninWebservice,
										mStringEmailIDLogin, guestId,
										mStringPasswordLogin, androidId, Tags.mStringGCMID,
										getString(R.string.device_type),ipAddress);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
				postParseGet.isOtherError = true;
			}
			return null;
		}

	}

	/**
	 * With a saved user it sends that user's email. Otherwise it sends Tags.ANDROID_ID. Both send
	 * device, OS and screen details to the version endpoint.
	 */
	public class GetVersionInfoExecutor extends TaskExecutor {

		protected GetVersionInfoExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
				try {

					FetchVersionInfoService mFetchSidebarService = new FetchVersionInfoService();

					serverResponseVOAppVersion = mFetchSidebarService
							.fetchVersionInformation(mainActivity, AllURL.BASE_URL
											+ AllURL.API_VERSION, "", "", "",
									getString(R.string.device_type),loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME,
									osVersion, screenResolution);

				} catch (Exception e) {
					e.printStackTrace();
					postParseGet.isOtherError = true;
				}

			}else {

				try {

					FetchVersionInfoService mFetchSidebarService = new FetchVersionInfoService();

					serverResponseVOAppVersion = mFetchSidebarService
							.fetchVersionInformation(mainActivity, AllURL.BASE_URL
											+ AllURL.API_VERSION, Tags.ANDROID_ID,
									"", "", getString(R.string.device_type),"", Tags.ANDROID_DEVICE_NAME,
									osVersion, screenResolution);

				} catch (Exception e) {

					e.printStackTrace();
					postParseGet.isOtherError = true;
				}
			}

			return null;
		}

	}

	/**
	 * Sends only the email, with the guest id or a single space, to the check-email-and-password
	 * endpoint.
	 */
	public class VerifyUserExecutor extends TaskExecutor {

		protected VerifyUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {

				FetchUserVerifyService mFetchSidebarService = new FetchUserVerifyService();
				if (guestId == null) {
					guestId = "";
				}
				Utility.debugger("jvs  mStringGuestId..." + guestId);
				Utility.debugger("jvs  mStringEmailIDLogin..."
						+ mStringEmailIDLogin);

				if (guestId != null) {
					if (guestId.equalsIgnoreCase("")) {
						serverResponseVO = mFetchSidebarService.verifyUser(mainActivity, AllURL.NEW_CRM1_URL
										+ Tags.CheckEmailPasswordWebservice,
										mStringEmailIDLogin, " ", androidId,
										getString(R.string.device_type), Tags.mStringGCMID);
					} else {
						serverResponseVO = mFetchSidebarService.verifyUser(mainActivity, AllURL.NEW_CRM1_URL
										+ Tags.CheckEmailPasswordWebservice,
										mStringEmailIDLogin, guestId, androidId,
										getString(R.string.device_type), Tags.mStringGCMID);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
				postParseGet.isOtherError = true;
			}
			return null;
		}

	}

	/**
	 * Sends the Google email, dialog password, names and Google id as a social login. The guest-id
	 * slot is "" rather than a space when there is no guest.
	 */
	public class GoogleLoginExecutor extends TaskExecutor {

		protected GoogleLoginExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			FetchSocialLoginInfoService mFetchSidebarService = new FetchSocialLoginInfoService();
			try {

				if (guestId == null) {
					guestId = "";
				}

				if (guestId != null) {
					// With no Google email no request is made, and serverResponseVOSocial keeps
					// its previous value.
					if (mStringSocialEmail != null && !mStringSocialEmail.equalsIgnoreCase("")) {
						if (guestId.equalsIgnoreCase("")) {
							serverResponseVOSocial = mFetchSidebarService
									.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
													+ Tags.SocialLoginWebservice,
											mStringSocialEmail, mStringPasswordDialog,
											androidId, Tags.mStringGCMID, mStringSocialFirstName,  mStringSocialLastName,
											"", mStringSocialId, Tags.SOCIAL_GOOGLE, "",
											getString(R.string.device_type),ipAddress , newsletterFlag);
						} else {
							serverResponseVOSocial = mFetchSidebarService
									.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
													+ Tags.SocialLoginWebservice,
											mStringSocialEmail, mStringPasswordDialog,
											androidId, Tags.mStringGCMID,  mStringSocialFirstName,  mStringSocialLastName,
											"", mStringSocialId, Tags.SOCIAL_GOOGLE,
											guestId, getString(R.string.device_type),ipAddress, newsletterFlag);
						}
					} else {
						Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
				postParseGet.isOtherError = true;
			}
			return null;
		}

	}

	/**
	 * Sends the Facebook email, dialog password, names and Facebook id to the same social
	 * endpoint. The Facebook id goes in the slot before the one Google fills.
	 */
	public class FacebookLoginExecutor extends TaskExecutor {

		protected FacebookLoginExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			FetchSocialLoginInfoService mFetchSidebarService = new FetchSocialLoginInfoService();
			try {

				if (guestId == null) {
					guestId = "";
				}
				if (guestId != null) {
					if (guestId.equalsIgnoreCase("")) {
						serverResponseVOSocialFB = mFetchSidebarService
								.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SocialLoginWebservice,
										facebookEmail,mStringPasswordDialog,
										androidId, Tags.mStringGCMID,
										facebookFirstName, facebookLastName,
										facebookId, "", Tags.SOCIAL_FACEBOOK, "",
										getString(R.string.device_type), ipAddress, newsletterFlag);
					} else {
						serverResponseVOSocialFB = mFetchSidebarService
								.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SocialLoginWebservice,
										facebookEmail,mStringPasswordDialog,
										androidId, Tags.mStringGCMID,
										facebookFirstName, facebookLastName,
										facebookId, "", Tags.SOCIAL_FACEBOOK, guestId,
										getString(R.string.device_type), ipAddress, newsletterFlag);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
				postParseGet.isOtherError = true;
			}
			return null;
		}

	}



	/**
	 * Sales-representative list for its dialog. A tapped row stores the id and shows the name in
	 * the sign-up field.
	 */
	public class MyBaseAdapterSalesRepre extends ArrayAdapter<SalesRepres> {
		ArrayList<SalesRepres> salesRepList;

		public MyBaseAdapterSalesRepre(Context context, int textViewResourceId,
									   ArrayList<SalesRepres> salesRepList) {
			super(context, textViewResourceId, salesRepList);
			this.salesRepList = salesRepList;
		}

		@Override
		public int getCount() {

			return salesRepList.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolderNew holder;
			if (convertView == null) {
				LayoutInflater inflater = mainActivity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.row_title, parent, false);
				holder = new ViewHolderNew();
				holder.labelView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderNew) convertView.getTag();
			}
			holder.labelView.setText(salesRepList.get(position).getName());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each adapter closes its own dialog: this one salesRepresDialog, the help-us
					// adapter helpUsDialog. The dialog must exist before a row is tapped.
					salesRepresDialog.dismiss();
					// The chosen sales representative's id goes into salesRepresentativeId, which
					// SignupUserExecutor sends with the signup request.
					salesRepresentativeId = salesRepList.get(position).getId();
					mEditTextSalesrepresentative.setText(salesRepList.get(position).getName());

				}
			});
			return convertView;

		}

	}

	/**
	 * Help-us list for its dialog, showing each entry's title and storing the chosen help-us id.
	 */
	public class MyBaseAdapterHelp extends ArrayAdapter<HelpUsServe> {
		ArrayList<HelpUsServe> helpUsServeList;

		public MyBaseAdapterHelp(Context context, int textViewResourceId,
								 ArrayList<HelpUsServe> helpUsServeList) {
			super(context, textViewResourceId, helpUsServeList);
			this.helpUsServeList = helpUsServeList;
		}

		@Override
		public int getCount() {

			return helpUsServeList.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolderNew holder;

			if (convertView == null) {
				LayoutInflater inflater = mainActivity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.row_title, parent, false);
				holder = new ViewHolderNew();

				holder.labelView = (TextView) convertView
						.findViewById(R.id.row_name_textview_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderNew) convertView.getTag();

			}
			holder.labelView.setText(helpUsServeList.get(position).getTitle());


			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					helpUsDialog.dismiss();
					// The chosen help-us id goes into helpUsId, which SignupUserExecutor
					// sends with the signup request.
					helpUsId = helpUsServeList.get(position).getHelp_us_id();
					mEditTextHelpUsServe.setText(helpUsServeList.get(position).getTitle());

				}
			});
			return convertView;

		}

	}

	/**
	 * Row holder shared by the help-us and sales-representative adapters.
	 */
	static class ViewHolderNew {
		TextView labelView;
	}
}
