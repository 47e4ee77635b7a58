/*
 * A verification-code screen: it collects a code, checks it with the server, and then loads and
 * stores the user's profile before leaving. onCreate reads the launch arguments and device
 * details, and onCreateView builds the label, input and buttons. A click runs either the resend or
 * the verify request through a loader. A successful verify may first fetch version info and save a
 * group id, then fetches the profile, saves it and enters the app or the cart. Every request uses
 * loader id 0 and reports back through the shared response fields, which the matching
 * onLoadFinished reads on the main thread.
 */
package com.fendano.loverx.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.loverx.R;
import com.fendano.loverx.comman.loaders.LoaderTask;
import com.fendano.loverx.comman.loaders.TaskExecutor;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.webservice.FetchResendVerificationPasswordService;
import com.fendano.loverx.comman.services.webservice.FetchVerificationCodeService;
import com.fendano.loverx.comman.services.webservice.FetchVersionInfoService;
import com.fendano.loverx.comman.services.webservice.FetchViewProfileService;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.ClickGuard;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.AppVersionVO;
import com.fendano.loverx.vos.ServerResponseVO;

/**
 * Implements OnClickListener for the submit and resend views, and BundleInterface through doWork
 * and getBundle.
 */
public class FragmentVerification extends CartFragments implements View.OnClickListener,BundleInterface {


	private MainActivity mainActivity;
	private View fragmentView = null;
	public static final String FRAGMENT_ID = "16";
	
	EditText verificationCodeField;
	TextView submitButton;
	TextView resendCodeView;
	PostParseGet webServiceHelper;
	CommonHelper commonHelper;
	
	GetLoginData loginData;
	GetLanguageData.GetLanguage language;
	/**
	 * Written by the verify, resend and profile executors and read by their callbacks; each new
	 * request overwrites it.
	 */
	ServerResponseVO response;
	/**
	 * Filled only by GetVersionInfoExecutor and read only in loadVersionData's callback.
	 */
	ServerResponseVO versionResponse;
	AppVersionVO appVersion;
	
	/**
	 * Set in onClick before the verify loader starts, so the executor sends the trimmed text that
	 * passed validation.
	 */
	String verificationCode = "";
	/**
	 * Null or empty means finish by entering the application; any other value routes to the cart
	 * screen after login.
	 */
	String returnTarget = "";
	String guestId = "";
	String phoneCode = "";
	String smsCountryFlag = "";
	String androidId = "";
	/**
	 * Comes from the launch arguments; "1", null or empty skips the version request after a
	 * successful verify, and any other value runs it first.
	 */
	String passwordAvailable = "";
	String osVersion = "";
	String screenResolution = "";
	boolean isFromMiddle = false;
	Bundle arguments;
	TextInputLayout inputLayout;
	TextView verificationLabel;
	
	/**
	 * Editor on the preferences file named by Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY; the profile
	 * callback writes the "passwordavailable" key through it.
	 */
	public SharedPreferences.Editor mEditorPasswordAvailable;
	public SharedPreferences mSharedPreferencesZopimKey;
	
	/**
	 * Holds Tags.GROUP_ID, which loadVersionData sets from the version response or clears to an
	 * empty string.
	 */
	public SharedPreferences mSharedPreferencesGroupID;
	public SharedPreferences.Editor mEditorGroupID;
	
	//Essential Override method Onclick: 
	@Override
	public void onClick(View view) {
		// Both buttons need the network, so with no connection a message is shown and neither
		// request starts.
		if(!commonHelper.check_Internet(getActivity())){
			Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
			return;
		}
		
		switch (view.getId()) {
		case R.id.fragment_verification_textview_resend_code:
			
			// restartLoader with id 0 replaces any loader already running under that id, the same
			// id the verify, version and profile flows use.
			getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
				
				@Override
				public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
					TaskExecutor executor = new ResendVerificationCodeExecutor(mainActivity, null);
					return new LoaderTask<TaskExecutor>(mainActivity, executor);
				}
				
				@Override
				public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
					// Skips all UI work if the fragment was detached while the request ran.
					if (isAdded()) {
						
						// Destroying the finished loader stops its result being delivered again to
						// these callbacks.
						getLoaderManager().destroyLoader(0);
						// Order of checks: network error first, then any other failure, and only
						// then the server's status and message.
						if (webServiceHelper.isNetError) {
							Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
						} else if(webServiceHelper.isOtherError){
							Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
						} else if(response != null && response.getStatus() != null){
							if (response.getStatus().equalsIgnoreCase("1")) {
								Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
							} else {
								Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
							}
						}
					}
				}
				
				@Override
				public void onLoaderReset(Loader<TaskExecutor> arg0) {
					
				}
			});
			
			break;
		case R.id.fragment_verification_textview_submit:
			// Trimmed, so a code typed with spaces around it still passes the length check.
			verificationCode = verificationCodeField.getText().toString().trim();
			// Clears any earlier error before this attempt is validated.
			inputLayout.setErrorEnabled(false);
			// Example: "" gives the valid-code error, "123" gives the 4-digit error, and "1234" or
			// longer is sent; no upper length limit is checked here.
			if (verificationCode.equalsIgnoreCase("")) {
				inputLayout.setError(language.getEntervalidcode());
			} else if (verificationCode.length() < 4) {
				inputLayout.setError(language.getEnter4digitcode());
			} else {

			getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
				
				@Override
				public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
					TaskExecutor executor = new VerificationCodeExecutor(mainActivity, null);
					return new LoaderTask<TaskExecutor>(mainActivity, executor);
				}
				
				@Override
				public void onLoadFinished(final Loader<TaskExecutor> arg0, TaskExecutor arg1) {
					if (isAdded()) {
						getLoaderManager().destroyLoader(0);
						if (webServiceHelper.isNetError) {
							Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
						} else if(webServiceHelper.isOtherError){
							Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
						} else if(response != null && response.getStatus() != null){
							if (response.getStatus().equalsIgnoreCase("1")) { // Success Response
								Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
								// Bound to the main thread's looper, so the next loader starts
								// after this onLoadFinished returns instead of from inside it.
								final Handler h = new Handler() {

									@Override
									public void handleMessage(Message msg) {

										if (msg.what ==1) {
											// Trace: "1" goes straight to the profile, "0" runs
											// the version request first, and null or "" also goes
											// straight to the profile.
											if (passwordAvailable != null && !(passwordAvailable.equalsIgnoreCase(""))) {
												if (passwordAvailable.equalsIgnoreCase("1")) {
													loadUserProfileData();
												} else {
													loadVersionData();
												}
											} else {
												loadUserProfileData();
											}
										}
									}
								};

								h.sendEmptyMessage(1);
							} else {
								Snackbar.with(mainActivity).text(response.getMsg()).show(mainActivity);
								// On a failed code the server's message is shown both as a
								// snackbar and as the field's error.
								inputLayout.setError(response.getMsg());
							}
						}
					}
				}
				
				@Override
				public void onLoaderReset(Loader<TaskExecutor> arg0) {
					
				}
			});
			}
		}
	}
	
	
	
	//Essential Override methods OnCreate, OnCreateView, OnResume, OnDestroy etc.:
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment assumes its host is MainActivity; its toolbar and navigation methods are
		// used later.
		mainActivity=(MainActivity)getActivity();
		webServiceHelper = new PostParseGet(mainActivity);
		commonHelper = new CommonHelper();
		appVersion = new AppVersionVO();
		loginData = new GetLoginData();
		// A placeholder until onCreateView replaces it with the stored language data.
		language = new GetLanguageData.GetLanguage();
		arguments = getArguments();
		
		// The device's ANDROID_ID is sent with the verify, resend and version requests.
		androidId = Settings.Secure.getString(mainActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		osVersion = Build.VERSION.RELEASE;
		screenResolution = CommonHelper.getScreenResolution(mainActivity);
		
		if (arguments != null) {
			// The return target is stored under a key equal to the app_name string resource.
			returnTarget = getArguments().getString(getString(R.string.app_name));
			isFromMiddle = getArguments().getBoolean(Tags.IS_FROM_MIDDLE);
			guestId = getArguments().getString(Tags.GUEST_ACTIVE);
			phoneCode = getArguments().getString(Tags.PHONE_CODE);
			// "1" lets setUserData add the phone number to the label.
			smsCountryFlag = arguments.getString("smscountryflag");
			passwordAvailable =  arguments.getString("pwdavailable");
			Utility.debugger("jvs get mStringPhoneCode......." + phoneCode);
			Utility.debugger("jvs get mStringPwdAvailable......." + passwordAvailable);
			Utility.debugger("jvs sms country in verification....." + smsCountryFlag);
			Utility.debugger("jvs get in verification mStringGuestID....." + guestId);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_verification, container, false);

		// Loads the stored text set; every label, hint and message below comes from it.
		language=webServiceHelper.getLangDataObj(mainActivity);

		inputLayout = (TextInputLayout) fragmentView.findViewById(R.id.input_layout_verification);
		inputLayout.setHint(language.getVerificationcode());

		verificationCodeField = (EditText) fragmentView.findViewById(R.id.fragment_verification_edittext_verification_code);
		submitButton = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_submit);
		submitButton.setText(language.getSubmit());
		verificationLabel = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_verification_lable);
		resendCodeView = (TextView) fragmentView.findViewById(R.id.fragment_verification_textview_resend_code);
		resendCodeView.setText(language.getResendverificationcode());
		mSharedPreferencesZopimKey = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
		mEditorPasswordAvailable = mSharedPreferencesZopimKey.edit();

		mSharedPreferencesGroupID = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
		mEditorGroupID = mSharedPreferencesGroupID.edit();

		submitButton.setOnClickListener(this);
		resendCodeView.setOnClickListener(this);
		
		// Replaces the empty object from onCreate with the stored user, which may be null or have
		// no user inside.
		loginData = webServiceHelper.getUserDataObj(mainActivity);
		// A phone code from arguments takes precedence; the stored user's code is used only when
		// it is null or empty and a user is stored.
		if (((phoneCode == null) || (phoneCode.equalsIgnoreCase(""))) && (loginData != null) && (loginData.getData() != null) && (loginData.getData().getUser() != null)) {
			phoneCode = loginData.getData().getUser().getPhone_code();
		}
		// Any edit clears the error shown by the last submit or server reply.
		verificationCodeField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s.length() > 0) {
					if (s.length() == 4) {
						inputLayout.setErrorEnabled(false);
					} else {
						inputLayout.setErrorEnabled(false);
					}
				} else {
					inputLayout.setErrorEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// setUserData needs a stored user; without one a generic emailed-code label is shown.
		if ((loginData != null) && (loginData.getData() != null) && (loginData.getData().getUser() != null)) {
			setUserData();
		} else {
			verificationLabel.setText(language.getSentverificationcodeonemailid());
		}
		
		ClickGuard.guard(resendCodeView);
		ClickGuard.guard(submitButton);
		return fragmentView;
	}
	
	/**
	 * Requires loginData with a non-null user. Example: with an email, smsCountryFlag "1", mobile
	 * "5551234" and phoneCode "+1", %1$s in the template is replaced by the formatted email, then
	 * " <and> +1-5551234" is appended. With no mobile number or a flag other than "1", only the
	 * email is used. An empty email falls back to the generic label.
	 */
	public void setUserData(){
		Utility.debugger("jvs email...." + loginData.getData().getUser().getApp_user_email());
		Utility.debugger("jvs phone...." + loginData.getData().getUser().getApp_user_mobileno());
		if (!loginData.getData().getUser().getApp_user_email().equalsIgnoreCase("")) {
			if (smsCountryFlag.equalsIgnoreCase("1")) {
				if (!loginData.getData().getUser().getApp_user_mobileno().equalsIgnoreCase("")) {
					verificationLabel.setText(language.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val,loginData.getData().getUser().getApp_user_email())) + " " + language.getAnd() + " " + phoneCode + "-" + loginData.getData().getUser().getApp_user_mobileno());
				} else {
					verificationLabel.setText(language.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val,loginData.getData().getUser().getApp_user_email())));
				}
			} else {
				verificationLabel.setText(language.getSentverificationcodeon().replace("%1$s", getString(R.string.dynamic_val,loginData.getData().getUser().getApp_user_email())));
			}
		} else {
			verificationLabel.setText(language.getSentverificationcodeonemailid());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		onResumeData();

	}
	
	/**
	 * Hides the activity toolbar; it runs on each resume and again from doWork.
	 */
	public void onResumeData() {

		mainActivity.toolbar.setVisibility(View.GONE);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		commonHelper.hideKeyboard(mainActivity);
	}
	
	//Some methods for webservice calling: 
	
	@Override
	public void doWork() {
		onResumeData();
	}
	@Override
	public Bundle getBundle(Object object) {
		return null;
	}
	
	/**
	 * Runs inside a LoaderTask and returns null; its result reaches the callback only through the
	 * response field.
	 */
	public class VerificationCodeExecutor extends TaskExecutor {

		protected VerificationCodeExecutor(Context context, Bundle data) {
			super(context, data);
		}

		@Override
		protected Object executeTask() {
			try {
				// Requires a stored user for the email; without one the dereference throws, is
				// caught, and is reported like any other failure.
				FetchVerificationCodeService verificationCodeService = new FetchVerificationCodeService();
				// Writes the shared response field that the submit callback reads; an exception is
				// printed and sets isOtherError, so the callback does not read a stale response.
				response = verificationCodeService.fetchVerificationCode(mainActivity, 
						AllURL.NEW_CRM1_URL + Tags.VerifyCodeWebservice, 
						loginData.getData().getUser().getApp_user_email(), 
						verificationCode,
						guestId, 
						androidId, 
						Tags.mStringGCMID,
						getString(R.string.device_type),
						passwordAvailable);

			} catch (Exception e) {
				e.printStackTrace();
				webServiceHelper.isOtherError = true;
			}
			return null;
		}

	}
	
	
	/**
	 * Asks the server to send a new code to the stored user's email; like the verify executor, it
	 * returns nothing and fills response.
	 */
	public class ResendVerificationCodeExecutor extends TaskExecutor {
		
		protected ResendVerificationCodeExecutor(Context context, Bundle data) {
			super(context, data);
		}
		
		@Override
		protected Object executeTask() {
			try {
				FetchResendVerificationPasswordService forgotPasswordService = new FetchResendVerificationPasswordService();
				// Uses the same guest id, device id, registration id and password flag as the
				// verify request, but no code.
				response = forgotPasswordService.forgotPassword(mainActivity, 
						AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice, 
						loginData.getData().getUser().getApp_user_email(), 
						guestId,
						androidId, 
						Tags.mStringGCMID, 
						getString(R.string.device_type), 
						passwordAvailable);
				
			} catch (Exception e) {
				e.printStackTrace();
				webServiceHelper.isOtherError = true;
			}
			return null;
		}
		
	}
	
	/**
	 * Runs only after a successful verify when passwordAvailable is set to something other than
	 * "1"; on a usable reply it always continues to loadUserProfileData.
	 */
	public void loadVersionData() {

		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
				TaskExecutor executor = new GetVersionInfoExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}

			@Override
			public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
				if (isAdded()) {
					getLoaderManager().destroyLoader(0);
					if (webServiceHelper.isNetError) {
						Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
					} else if(webServiceHelper.isOtherError){
						Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
					} else if(versionResponse != null && versionResponse.getStatus() != null){

						if (versionResponse.getStatus().equalsIgnoreCase("1")) {

							// The data part of a successful version reply is cast to AppVersionVO
							// to read its group id.
							appVersion = (AppVersionVO) versionResponse.getData();
							
							mEditorGroupID.putString(Tags.GROUP_ID, appVersion.getGroup_id());
							mEditorGroupID.commit();

							Utility.debugger("jvs version verify screen if...." + appVersion.getGroup_id());

						} else {
							// A status other than "1" clears the stored group id, so an older
							// value does not remain.
							mEditorGroupID.putString(Tags.GROUP_ID, "");
							mEditorGroupID.commit();
							Utility.debugger("jvs version verify screen else...." + versionResponse.getStatus());

						}
						// Runs for both statuses, but not when a network error, another failure or
						// a null status was reported above.
						loadUserProfileData();

					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0) {
				
			}
		});
	}
	
	public class GetVersionInfoExecutor extends TaskExecutor {

		protected GetVersionInfoExecutor(Context context, Bundle data) {
			super(context, data);
		}

		@Override
		protected  Object executeTask() {
			final String url = AllURL.BASE_URL + AllURL.API_VERSION;

			// The stored user's email is sent when one exists, otherwise an empty email; the
			// device id, OS version and screen resolution are sent in both cases.
			if ((loginData != null) && (loginData.getData() != null) && (loginData.getData().getUser() != null)) {
				try {
					FetchVersionInfoService fetchVersionInfoService = new FetchVersionInfoService();
					versionResponse = fetchVersionInfoService.fetchVersionInformation(mainActivity, url, androidId, "", "", getString(R.string.device_type), loginData.getData().getUser().getApp_user_email(),Tags.ANDROID_DEVICE_NAME,osVersion,screenResolution);

				} catch (Exception e) {
					e.printStackTrace();
					webServiceHelper.isOtherError = true;
				}

			} else {
				try {
					FetchVersionInfoService fetchVersionInfoService = new FetchVersionInfoService();
					versionResponse = fetchVersionInfoService.fetchVersionInformation(mainActivity, url, androidId, "", "", getString(R.string.device_type), "",Tags.ANDROID_DEVICE_NAME,osVersion,screenResolution);

				} catch (Exception e) {
					e.printStackTrace();
					webServiceHelper.isOtherError = true;
				}
			}
			return null;
		}

	}
	
	/**
	 * The last step of every successful verify; it saves the profile and then leaves this screen.
	 */
	public void loadUserProfileData() {

		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

			@Override
			public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
				TaskExecutor executor = new ViewUserProfileExecutor(mainActivity, null);
				return new LoaderTask<TaskExecutor>(mainActivity, executor);
			}

			@Override
			public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor arg1) {
				if (isAdded()) {
					getLoaderManager().destroyLoader(0);
					if (webServiceHelper.isNetError) {
						Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
					} else if(webServiceHelper.isOtherError){
						Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
					} else if(response != null && response.getStatus() != null){
						if (response.getStatus().equalsIgnoreCase("1")) {
							// Saves the server's password-available value, or an empty string when
							// it is missing, under "passwordavailable".
							if (response.getPasswordavailable() != null && !response.getPasswordavailable().equalsIgnoreCase("")) { 
								mEditorPasswordAvailable.putString("passwordavailable", response.getPasswordavailable()); 
								mEditorPasswordAvailable.commit(); 
							} else { 
								mEditorPasswordAvailable.putString("passwordavailable", ""); 
								mEditorPasswordAvailable.commit(); 
								}

							// As in onClick, the navigation is posted to the main thread's queue
							// and runs after this callback returns.
							final Handler h = new Handler() {

								@Override
								public void handleMessage(Message msg) {

									if (msg.what == 1) {

										// Saves the profile data and reads it back, so loginData
										// holds the stored form.
										webServiceHelper.setUserDataObjs(mainActivity, response.getData());

										loginData = webServiceHelper.getUserDataObj(mainActivity);
										
										// A null or empty returnTarget enters the application; any
										// other value switches to the logged-in state, clears the
										// back stack and opens FragmentCart.
										if (returnTarget == null) {
											mainActivity.enterApplication();
										}
										if (returnTarget != null) {
											if( returnTarget.equalsIgnoreCase("")){
												mainActivity.enterApplication();
											}else{
												mainActivity.enterLoginFromGuest();
												mainActivity.clearBackStackZero();
												FragmentCart fragment=new FragmentCart();
												mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, fragment.getClass().getName());
											}
										}
									}
								}
							};

							h.sendEmptyMessage(1);
						}
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> arg0) {
				
			}
		});
	}
	
	public class ViewUserProfileExecutor extends TaskExecutor {

		protected ViewUserProfileExecutor(Context context, Bundle data) {
			super(context, data);
		}

		@Override
		protected Object executeTask() {
			try {
				FetchViewProfileService viewProfileService = new FetchViewProfileService();
				// The profile is requested with Tags.User_Id, a static field, not a value from
				// this screen's arguments.
				response = viewProfileService.fetchViewProfileInfo(mainActivity, AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice, Tags.User_Id);

			} catch (Exception e) {
				e.printStackTrace();
				webServiceHelper.isOtherError = true;
			}
			
			return null;
		}

	}

}
