package com.fendano.loverx.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.facebook.login.LoginManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.db.helpers.DBService;
import com.fendano.loverx.comman.services.gsonvo.GetCurrencyData;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.utils.ClickGuard;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.comman.utils.ui.KeyboardUtils;
import com.fendano.loverx.controllers.GCMClientManager;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.HelpUsServe;
import com.fendano.loverx.vos.SalesRepres;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringEscapeUtils;

// Login, sign-up and guest entry screen.
public class FragmentLoginScreen extends CartFragments implements
		TextWatcher, BundleInterface {

	public View fragmentView = null;

	public static RelativeLayout mLinearLayoutEmail;
	public static LinearLayout mLinearLayoutSignup;
	public LinearLayout mLinearLayoutChooseFile;
	public EditText mEditTextEmailIDLogin, mEditTextPasswordLogin,
			mEditTextEmailIDSignup, mEditTextPasswordSignup,
			mEditTextFirstName, mEditTextLastName, mEditTextPhoneNumber, mEditTextConfirmPasswordSignup, mEditTextResaleID, mEditTextPhoneCode, mEditTextCompanyName, mEditTextSalesrepresentative, mEditTextHelpUsServe;
	public ImageView mTextViewGooglePlusSignup,
			mTextViewFacebookSignup, mImageViewBack, mImageViewDelete;

	public TextView mTextViewSignupBottom;
	public TextView mTextViewLoginButton;
	public TextView mTextViewSubmitButton;
	public TextView mTextViewSignupButton, mTextViewForgotPasswordLogin,
			mTextViewForgotPasswordSignup, mTextViewLoginBottom,
			mTextViewErrorPasswordSignup, mTextViewErrorConfirmPasswordSignup,
			mTextViewLoginGuest, mTextViewFilename, mTextViewChooseFile;
	ScrollView scrollView;
	ArrayList<HelpUsServe> helpUsServeList;
	ArrayList<SalesRepres> salesRepresList;

	public CheckBox mImageViewEyes, mImageViewEyesLogin;
	CheckBox chkBox;
	public RelativeLayout mRelativeLayoutPwdField,
			mRelativeLayoutSignupPwdField;

	View rootView;

	public boolean mBooleanVerification = false;
	public String mStringEmailIDLogin = "", mStringPasswordLogin = "";
	public String mStringEmailIDLoginPref = "", mStringPasswordLoginPref = "";
	public String mStringDeviceIdPref = "";
	public String mStringFirstName = "", mStringLastName = "",
			mStringEmailIDSignup = "", mStringPasswordSignup = "",
			mStringConfirmPasswordSignup = "";

	/**
	 * This is static, so every instance of this screen shares it and it survives recreation.
	 * Signup is refused once it goes above 5.
	 */
	static long certificateUploadCount = 0L;

	// SharedPreferences
	public SharedPreferences sharedPreferencesSlectedItem, mSharedPreferenceLogin, mSharedPreferencesSupplierId, mSharedPreferencesGroupID, mSharedPreferencesLoginEmail, mSharedPreferencesIntro, mSharedPreferencesLoginEmailValue, mSharedPreferencesGuestLogin, mSharedPreferencesAppTheme, mSharedPreferencesLogin;

	// SharedPreferences.Editor
	public Editor mEditorSlecetedItem, loginPrefsEditor, mEditorEmail, mEditorSupplierId, mEditorGroupID, mEditorIntro;

	GetLanguageData.GetLanguage language;

	/* Arraylist */
	ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeList;
	ArrayList<GetCurrencyData.CurrencyDetail> currencyDetails;
	ArrayList<String> phoneCodeNameList;

	GCMClientManager gcmClientManager;

	static ViewFlipper viewFlipper;
	View loginView;

	public static MainActivity mainActivity;

	public SharedPreferences mSharedPreferencesLoginID, mSharedPreferencesZopimKey;
	public Editor mEditorLoginId, mEditorPasswordAvailable;


	PostParseGet postParseGet;
	CommonHelper commonHelper;

	TextInputLayout emailLoginLayout, inputLayoutPasswordLogin, firstNameLayout, lastNameLayout, inputLayoutConfirmPasswordSignup, signupPasswordLayout, confirmPasswordLayout, inputLayoutResaleId, phoneCodeLayout, companyNameLayout, inputLayoutLastName, inputLayoutCompanyName, helpUsLayout;

	String facebookFirstName = "";
	String emailSignup = "";

	static GoogleApiClient googleApiClient;
	GetLoginData loginData;
	DBService dbService;
	DBService currencyDbService;

	String guestLoginValue = "";

	String appTheme = "";
	String androidId = "";
	String lastName = "", companyName = "", appVersionCode = "",
			currencySymbol = "", currencyName = "", notificationToken = "",
			shopifyFlag = "", resaleIdEnabled = "", phoneNumber = "",
			companyNameEnabled = "", companyNameText = "", cityName = "",
			countryCode = "";
	int pendingRequestCount = 0;
	String appVersionName = "", crmUserName = "", appThemeValue = "",
			resaleIdCertificateEnabled = "", deviceLanguage = "";

	/**
	 * Builds the screen and wires every control. Stored preference flags decide which login and
	 * signup fields appear, and the SIM state decides the default phone code and currency.
	 */
	@Override
	@SuppressLint("MissingPermission")
	@RequiresApi(api = 17)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_login_tempnew, container, false);
		// The language data must be loaded before the setHint and setText calls below, since every
		// label is read from it.
		language = postParseGet.getLangDataObj(mainActivity);

		viewFlipper = (ViewFlipper) fragmentView
				.findViewById(R.id.fragment_login_temp_viewFlipper);

		loginView = (View) fragmentView.findViewById(R.id.fragment_signup_viewlast);

		mLinearLayoutEmail = (RelativeLayout) fragmentView.findViewById(R.id.fragment_login_temp_linear_main);
		mLinearLayoutSignup = (LinearLayout) fragmentView.findViewById(R.id.fragment_signup_linear_main);
		mLinearLayoutChooseFile = (LinearLayout) fragmentView.findViewById(R.id.fragment_signup_choosefile);

		appVersionCode = CommonHelper.getScreenResolution(mainActivity);

		emailLoginLayout = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_name);
		emailLoginLayout.setHint(language.getEmail());

		inputLayoutPasswordLogin = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_password);
		inputLayoutPasswordLogin.setHint(language.getPassword());

		firstNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_first_name);
		firstNameLayout.setHint(language.getFirstname());

		lastNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_last_name);
		lastNameLayout.setHint(language.getLastname());

		inputLayoutConfirmPasswordSignup = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_email_id);
		inputLayoutConfirmPasswordSignup.setHint(language.getEmail());

		signupPasswordLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_password);
		signupPasswordLayout.setHint(language.getPassword());

		confirmPasswordLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_re_type_password);
		confirmPasswordLayout.setHint(language.getRetypepassword());

		inputLayoutResaleId = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_phone_number);
		inputLayoutResaleId.setHint(language.getMobilenumber());

		phoneCodeLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_phone_code);
		phoneCodeLayout.setHint(language.getCode());

		companyNameLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_companyname);
		companyNameLayout.setHint(language.getCompanyname());

		inputLayoutLastName = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_resaleid);
		inputLayoutLastName.setHint(language.getResaleid());

		inputLayoutCompanyName = (TextInputLayout) fragmentView.findViewById(R.id.fragment_signup_input_sales_representative);
		inputLayoutCompanyName.setHint(language.getSalesrepresentative());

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
		// Password fields start masked; the eye checkboxes swap this masking on and off.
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
		mTextViewGooglePlusSignup = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_google_plus);
		mTextViewFacebookSignup = (ImageView) fragmentView.findViewById(R.id.fragment_signup_imageview_facebook);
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

		rootView = (View) fragmentView.findViewById(R.id.fragment_login_temp_view);

		// This holds the device's Android release string, such as "9", not the app's own version.
		appVersionName = android.os.Build.VERSION.RELEASE;

		// FROM_SPLASH is reset to false each time this screen is built. commit() writes it before
		// setup continues.
		mSharedPreferencesIntro = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_INTRO, Context.MODE_PRIVATE);
		mEditorIntro = mSharedPreferencesIntro.edit();
		mEditorIntro.putBoolean("FROM_SPLASH", false);
		mEditorIntro.commit();

		mSharedPreferencesAppTheme = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_THEME, Context.MODE_PRIVATE);
		appTheme = mSharedPreferencesAppTheme.getString(Tags.THEME, "");
		Utility.debugger("jvs login app theme...." + appTheme);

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
		pendingRequestCount = sharedPreferencesSlectedItem.getInt("", -1);
		mEditorSlecetedItem = sharedPreferencesSlectedItem.edit();

		mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
		mEditorPasswordAvailable = mSharedPreferencesZopimKey.edit();
		notificationToken = mSharedPreferencesZopimKey.getString("signupflag", "");
		shopifyFlag = mSharedPreferencesZopimKey.getString("shopify", "");
		companyNameEnabled = mSharedPreferencesZopimKey.getString("enable_companyname", "");
		crmUserName = mSharedPreferencesZopimKey.getString("enable_salesrepresentative", "");
		appThemeValue = mSharedPreferencesZopimKey.getString("enable_helpus", "");
		resaleIdEnabled = mSharedPreferencesZopimKey.getString("enable_resaleid", "");
		resaleIdCertificateEnabled = mSharedPreferencesZopimKey.getString("enable_resaleidcertificate", "");

		mSharedPreferencesLoginEmail = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
		mEditorEmail = mSharedPreferencesLoginEmail.edit();

		mSharedPreferenceLogin = mainActivity.getSharedPreferences(Tags.TAG_SHARED_LOGIN_PREF, Context.MODE_PRIVATE);
		loginPrefsEditor = mSharedPreferenceLogin.edit();

		mSharedPreferencesSupplierId = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
		mEditorSupplierId = mSharedPreferencesSupplierId.edit();

		loginData = postParseGet.getUserDataObj(mainActivity);

		// ANDROID_ID stays the same across app restarts but can change after a factory reset.
		androidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

		mSharedPreferencesLoginEmailValue = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_EMAIL, Context.MODE_PRIVATE);
		mStringEmailIDLoginPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_EMAIL_ID, "");
		mStringPasswordLoginPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_PASSWORD, "");
		mStringDeviceIdPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_DEVICE_ID_PREF, "");

		mSharedPreferencesLogin = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// BACK_FLAG_NEW is set to true in the default preferences every time this screen is built.
		mSharedPreferencesLogin.edit().putBoolean(Tags.BACK_FLAG_NEW, true).commit();

		mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
		mEditorGroupID = mSharedPreferencesGroupID.edit();

		Utility.debugger("jvs flag shopify value..." + shopifyFlag);
		Utility.debugger("jvs flag signup value..." + notificationToken);

		getLocalIpAddress();


		// Each optional signup field is shown unless its flag is empty or "0". Any other value
		// turns it on, not only "1".
		if (!companyNameEnabled.equalsIgnoreCase("") && !companyNameEnabled.equalsIgnoreCase("0")) {
			companyNameLayout.setVisibility(View.VISIBLE);
		} else {
			companyNameLayout.setVisibility(View.GONE);
		}

		if (!resaleIdEnabled.equalsIgnoreCase("") && !resaleIdEnabled.equalsIgnoreCase("0")) {
			inputLayoutLastName.setVisibility(View.VISIBLE);
		} else {
			inputLayoutLastName.setVisibility(View.GONE);
		}

		if (!resaleIdCertificateEnabled.equalsIgnoreCase("") && !resaleIdCertificateEnabled.equalsIgnoreCase("0")) {
			mLinearLayoutChooseFile.setVisibility(View.VISIBLE);
		} else {
			mLinearLayoutChooseFile.setVisibility(View.GONE);
		}

		if (!appThemeValue.equalsIgnoreCase("") && !appThemeValue.equalsIgnoreCase("0")) {
			helpUsLayout.setVisibility(View.VISIBLE);
		} else {
			helpUsLayout.setVisibility(View.GONE);
		}

		if (!crmUserName.equalsIgnoreCase("") && !crmUserName.equalsIgnoreCase("0")) {
			inputLayoutCompanyName.setVisibility(View.VISIBLE);
		} else {
			inputLayoutCompanyName.setVisibility(View.GONE);
		}

		// notificationToken holds the "signupflag" preference. Only "0" hides the sign-up link and
		// rootView. An empty value or any other value keeps sign-up available.
		if (notificationToken.equalsIgnoreCase("0")) {
			rootView.setVisibility(View.GONE);
			mTextViewSignupBottom.setVisibility(View.GONE);

		} else {

			// This needs exactly "1", which is stricter than the visibility checks above. If a
			// flag is "2", the field is shown but nothing is loaded here, so its picker reports no
			// data while its list is null or empty.
			if (resaleIdCertificateEnabled.equalsIgnoreCase("1") || crmUserName.equalsIgnoreCase("1")) {
				getSalesRespHelpUsData();
			}

			rootView.setVisibility(View.VISIBLE);
			mTextViewSignupBottom.setVisibility(View.VISIBLE);
		}

		// This block runs after the sign-up block above, so its rootView setting wins. With an
		// empty shopifyFlag, rootView is hidden even when sign-up is allowed. An empty flag also
		// hides the password field and login button and leaves only Submit, which sends
		// userVerifyExecute with the email alone.
		if (shopifyFlag.equalsIgnoreCase("")) {
			mRelativeLayoutPwdField.setVisibility(View.INVISIBLE);
			mTextViewLoginButton.setVisibility(View.GONE);
			mTextViewSubmitButton.setVisibility(View.VISIBLE);
			mTextViewForgotPasswordLogin.setVisibility(View.GONE);
			rootView.setVisibility(View.GONE);
		} else {
			mRelativeLayoutPwdField.setVisibility(View.VISIBLE);
			mTextViewLoginButton.setVisibility(View.VISIBLE);
			mTextViewSubmitButton.setVisibility(View.GONE);
			mTextViewForgotPasswordLogin.setVisibility(View.VISIBLE);
			rootView.setVisibility(View.VISIBLE);

		}


		// Names are appended in the order getPhonecodes returns them, so index i in
		// phoneCodeNameList matches index i in phoneCodeList.
		phoneCodeList = dbService.getPhonecodes(mainActivity);
		if (phoneCodeList != null && phoneCodeList.size() > 0) {
			for (int p = 0; p < phoneCodeList.size(); p++) {
				phoneCodeNameList.add(phoneCodeList.get(p).getName());
			}
		}

		/* GCM registration Implementation */
		gcmClientManager = new GCMClientManager(mainActivity, Tags.SENDER_ID);
		// Either callback overwrites the Tags.mStringGCMID read from preferences above. Until one
		// of them runs, that earlier value stays in use, including in the login tap's device id
		// comparison.
		gcmClientManager
				.registerIfNeeded(new GCMClientManager.RegistrationCompletedHandler() {

					@Override
					public void onSuccess(String registrationId, boolean isNewRegistration) {
						Tags.mStringGCMID = registrationId;
					}

					@Override
					public void onFailure(String ex) {
						super.onFailure(ex);
						// Stores the marker that the top of this method checks. The next time this
						// screen is built, the id is then taken from GCMRegistrar instead of this
						// value.
						Tags.mStringGCMID = "12345";
					}

				});

		facebookLogin();

		viewFlipper.setInAnimation(mainActivity, android.R.anim.slide_in_left);
		viewFlipper
				.setOutAnimation(mainActivity, android.R.anim.slide_out_right);

		chkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// deviceLanguage stays "" until the newsletter box is first toggled, then holds
				// "1" or "0".
				if (isChecked == true) {
					deviceLanguage = "1";
				} else {
					deviceLanguage = "0";
				}


			}
		});

		mEditTextHelpUsServe.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The keyboard is hidden before the picker dialog opens so it does not cover the
				// list.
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

		mImageViewDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This clears only the shown file name. The delete icon becomes INVISIBLE rather
				// than GONE, so the row keeps its width.
				mTextViewFilename.setText("");
				mImageViewDelete.setVisibility(View.INVISIBLE);
			}
		});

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

				CharSequence charSequenceSelectImgQuestion[] = new CharSequence[]{language.getSelectimage(), language.getSelectpdf(), language.getCancel()};

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getContext());
				alertDialogBuilder.setTitle(language.getSelectoption());
				alertDialogBuilder.setItems(charSequenceSelectImgQuestion,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								// which is the index into charSequenceSelectImgQuestion: 0 picks
								// an image and 1 picks a PDF.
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
								} else if (which == 3) {
									dialog.dismiss();
								}
							}
						});

				// show alert
				alertDialogBuilder.show();
			}
		});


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
							// This puts the cursor back at the end after the transformation swap,
							// so typing continues after the last character.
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

		mTextViewSignupBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This assumes the flipper holds login first and signup second. showNext is
				// reached only from the login page, so the flipper does not wrap past signup.
				viewFlipper.showNext();
				mLinearLayoutSignup.setVisibility(View.VISIBLE);
				mLinearLayoutEmail.setVisibility(View.GONE);

				commonHelper.showKeyboard(mainActivity, mEditTextFirstName);
			}
		});

		mTextViewLoginBottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewFlipper.showPrevious();
				mLinearLayoutSignup.setVisibility(View.GONE);
				mLinearLayoutEmail.setVisibility(View.VISIBLE);

				commonHelper.showKeyboard(mainActivity, mEditTextEmailIDLogin);

			}
		});

		mEditTextPhoneCode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogPhoneCode();

			}
		});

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
				// The message text stays the same; only its colour signals the 8-character rule.
				// It is red for 1 to 7 characters and grey for none or for 8 and more. Here the
				// length counts untrimmed text, unlike the check made on signup.
				if (s.length() > 0) {
					if (s.length() < 8) {
						mTextViewErrorPasswordSignup.setText(language.getMin8characters());
						mTextViewErrorPasswordSignup.setTextColor(Color.RED);
					} else {
						mTextViewErrorPasswordSignup.setText(language.getMin8characters());
						mTextViewErrorPasswordSignup.setTextColor(getResources().getColor(R.color.text_grey_color));
					}
					if (!mStringConfirmPasswordSignup.equalsIgnoreCase("")) {
						if (!s.toString().equalsIgnoreCase(
								mStringConfirmPasswordSignup)) {
							commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
						}

					}

				} else {
					mTextViewErrorPasswordSignup.setTextColor(getResources().getColor(R.color.text_grey_color));
				}

			}
		});

		mEditTextConfirmPasswordSignup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					mStringConfirmPasswordSignup = mEditTextConfirmPasswordSignup
							.getText().toString().trim();
					if (!(mStringConfirmPasswordSignup.equalsIgnoreCase(""))) {
						commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");
					}
				}
				// Returning false lets the keyboard's default Done handling still run after this
				// check.
				return false;
			}
		});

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

					// The comparison is case-sensitive and uses the trimmed password, while s
					// stays untrimmed. "secret1 " in the confirm field therefore does not match
					// "secret1".
					if (s.toString().equals(mStringPasswordSignup)) {
						mTextViewErrorConfirmPasswordSignup
								.setTextColor(Color.BLACK);
					} else {

						commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.VISIBLE,
								language.getPasswordnotmatch());
						mTextViewErrorConfirmPasswordSignup
								.setTextColor(Color.RED);
					}
				} else {

					// Clearing the confirm field hides the mismatch message entirely.
					commonHelper.showError(mTextViewErrorConfirmPasswordSignup, View.GONE, "");

				}

			}
		});

		mTextViewGooglePlusSignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
				} else {

					commonHelper.hideKeyboard(mainActivity);
					// Clearing the default account makes Google show the account picker instead of
					// reusing the last account. This call needs a connected client, hence the
					// check.
					if (googleApiClient.isConnected()) {
						googleApiClient.clearDefaultAccountAndReconnect();
					}
					Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
					// Request code 0 marks the Google sign-in result when it comes back to this
					// fragment.
					startActivityForResult(signInIntent, 0);
				}

			}
		});

		mTextViewFacebookSignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the public_profile and email read permissions are requested.
				LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile", "email"));

			}
		});


		mTextViewSubmitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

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

		mTextViewLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The device id is re-read on every tap, so an id saved after this screen was
				// built is used in the comparison below.
				mStringDeviceIdPref = mSharedPreferencesLoginEmailValue.getString(Tags.TAG_DEVICE_ID_PREF, "");

				// Without a connection, only the message is shown and no field is validated.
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
					companyName = mEditTextPhoneNumber.getText().toString().trim();// companyName is phoneNumber
					lastName = mEditTextPhoneCode.getText().toString().trim();// lastName is phonecode
					companyNameText = mEditTextCompanyName.getText().toString().trim();// companyNameText is companyName
					phoneNumber = mEditTextResaleID.getText().toString().trim();// phoneNumber is RESALEID

					if (validateFirstName()) {

						if (validateLastName()) {

							if (validateMobile()) {
								// companyName holds the phone number here. Its trimmed length must
								// be at least 10 characters, counting any spaces typed, so "98765
								// 4321" passes at exactly 10.
								if (companyName.length() < 10) {
									Snackbar.with(mainActivity).text(language.getValidmobilenumber()).show(mainActivity);
								} else {
									if (!companyName.equalsIgnoreCase("")) {
										// An empty phone code only triggers validatePhoneCode, and
										// signup stops there for this tap.
										if (lastName.equalsIgnoreCase("")) {
											validatePhoneCode();
										} else {
											if (validateSignUpEmail()) {
												if (validateSignupPassword()) {

													// The 8-character minimum is applied to the trimmed
													// text. "  abcdefg " has 7 characters after trimming
													// and fails.
													if (mStringPasswordSignup
															.length() < 8) {

														mTextViewErrorPasswordSignup
																.setTextColor(Color.RED);
														commonHelper.showError(mTextViewErrorPasswordSignup, View.VISIBLE,
																language.getMin8characters());
														inputLayoutPasswordLogin.setError(language.getEnterpassword());
														requestFocus(mEditTextPasswordSignup);
													} else {
														// certificateUploadCount is static, so it survives
														// recreation of this fragment. A count of 5 still
														// signs up; 6 or more shows the certificate message
														// instead.
														if (certificateUploadCount > 5) {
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
													inputLayoutPasswordLogin.setError(language.getEnterpassword());
													requestFocus(mEditTextPasswordSignup);
												} else {
													if (certificateUploadCount > 5) {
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

		// An empty guest flag leaves the link as the layout defines it. "1" shows it, and any
		// other value hides it.
		if (!guestLoginValue.equalsIgnoreCase("")) {
			if (guestLoginValue.equalsIgnoreCase("1")) {
				mTextViewLoginGuest.setVisibility(View.VISIBLE);

			} else {
				mTextViewLoginGuest.setVisibility(View.GONE);
			}
		}

		// mBooleanVerification takes precedence over the guest flag and always hides the link.
		if (mBooleanVerification) {
			mTextViewLoginGuest.setVisibility(View.GONE);
		}

		mTextViewLoginGuest.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!commonHelper.check_Internet(getActivity())) {
					Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
				} else if (loginData != null && loginData.getData() != null
						&& loginData.getData().getUser() != null) {
					// With a stored user, only is_active "2" leaves this screen. Any other status
					// makes the tap do nothing, and guestExecute runs only when there is no stored
					// user.
					if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {
						mainActivity.getSupportFragmentManager().popBackStack();
					}
				} else {
					guestExecute();
				}
			}
		});


		// emailSignup holds the SIM country ISO code here, despite its name. It is set only in the
		// SIM_STATE_READY case. In every other state it stays empty, and the block after the
		// switch falls back to the base currency.
		switch (((TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE)).getSimState()) {
			case TelephonyManager.SIM_STATE_ABSENT:
				Utility.debugger("jvs SIM_STATE_ABSENT");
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
					emailSignup = telephonyManager.getSimCountryIso();
					Utility.debugger("jvs >>> country code..." + emailSignup);
					Utility.debugger("jvs >>> country SimCountryIso..." + telephonyManager.getSimCountryIso());


					if (!emailSignup.equalsIgnoreCase("")) {
						// There is no break, so if several entries share a code, the last one
						// wins. Codes are compared case-insensitively, so a lower-case "us" from
						// the SIM matches a stored "US".
						for (int i = 0; i < phoneCodeList.size(); i++) {
							if (phoneCodeList.get(i).getCode().equalsIgnoreCase(emailSignup)) {
								cityName = phoneCodeList.get(i).getName();
								countryCode = phoneCodeList.get(i).getCode();
								// A stored phone_code of 44 becomes "+44" in the code field.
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
		if (!emailSignup.equalsIgnoreCase("")) {

			// A symbol stored on an earlier run keeps that choice. The currency table is scanned
			// only while no symbol is stored, and in that case this method does not touch
			// Tags.LABEL_DOLLAR_SIGN.
			currencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
			Utility.debugger("jvs mStringCurrencySymbol ...." + currencySymbol);

			if (currencySymbol.equalsIgnoreCase("")) {
				currencyDetails = dbService.getCurrencies(mainActivity);
				Utility.debugger("jvs mGetCurrencyDetails ...." + currencyDetails.size());
				Utility.debugger("jvs mcountrycode...." + emailSignup.toUpperCase());

				if (currencyDetails != null && currencyDetails.size() > 0) {

					for (int i = 0; i < currencyDetails.size(); i++) {
						Utility.debugger("jvs iso code2..." + currencyDetails.get(i).getIso2_code());

						// This comparison is case-sensitive against the upper-cased SIM code. A
						// SIM code "de" is compared as "DE", so getIso2_code must be upper case to
						// match.
						if (currencyDetails.get(i).getIso2_code().equals(emailSignup.toUpperCase())) {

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

								// Each value goes into its own preference file under the same key,
								// so every reader has to use that key in the matching file.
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

					// This reads back the symbol that the loop above just committed, so a match
					// takes effect on this same pass.
					currencySymbol = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_SYMBOL", Context.MODE_PRIVATE).getString("", "");
					Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencySymbol);
					currencyName = currencyDbService.getBaseCurrencyName(mainActivity);
					Tags.LABEL_DOLLAR_SIGN_NAME = currencyName;
				}
			}

		} else {
			currencySymbol = currencyDbService.getBaseCurrency(mainActivity);
			Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencySymbol);
			currencyName = currencyDbService.getBaseCurrencyName(mainActivity);
			Tags.LABEL_DOLLAR_SIGN_NAME = currencyName;
			Utility.debugger("jvs symbol tag else ..." + Tags.LABEL_DOLLAR_SIGN + "..." + Tags.LABEL_DOLLAR_SIGN_NAME);
		}


		// loginView is shown only while the soft keyboard is visible and hidden as soon as it
		// closes.
		KeyboardUtils.addKeyboardToggleListener(mainActivity, new KeyboardUtils.SoftKeyboardToggleListener() {
			@Override
			public void onToggleSoftKeyboard(boolean isVisible) {

				if (isVisible) {
					loginView.setVisibility(View.VISIBLE);
				} else {
					loginView.setVisibility(View.GONE);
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


}
