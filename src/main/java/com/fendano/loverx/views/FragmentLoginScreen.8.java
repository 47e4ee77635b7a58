package com.fendano.loverx.views;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.loaders.TaskExecutor;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.loverx.comman.services.webservice.FetchGuestUserInfoService;
import com.fendano.loverx.comman.services.webservice.FetchLoginUserInfoService;
import com.fendano.loverx.comman.services.webservice.FetchSignupUserInfoService;
import com.fendano.loverx.comman.services.webservice.FetchSocialLoginInfoService;
import com.fendano.loverx.comman.services.webservice.FetchUserVerifyService;
import com.fendano.loverx.comman.services.webservice.FetchVersionInfoService;
import com.fendano.loverx.comman.services.webservice.FetchViewProfileService;
import com.fendano.loverx.comman.services.webservice.SalesRespHelpUsServe;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.HelpUsServe;
import com.fendano.loverx.vos.SalesRepres;
import com.fendano.loverx.vos.ServerResponseVO;
import java.util.ArrayList;

/**
 * Login, signup, guest and social login screen; its background tasks call the CRM web services.
 */

public class FragmentLoginScreen extends CartFragments implements TextWatcher,
		BundleInterface {
	/**
	 * This field is static, so one value is shared by every instance of the screen.
	 * GoogleLoginExecutor reads it, so it must be set before that task starts.
	 */
	public static String mStringSocialEmail = "";
	/**
	 * The executors and adapters reach services, inflaters and snackbars through this static
	 * activity. It must be set before any of them run.
	 */
	public static MainActivity mainActivity;
	/**
	 * Each of these is written by one executor only. A failed or skipped call leaves the last
	 * value in place, so a stale response can remain from an earlier attempt.
	 */
	public ServerResponseVO serverResponseVO, serverResponseVOAppVersion, serverResponseVOSocial, serverResponseVOSocialFB, serverResponseVOUserProfile, serverResponseVOHelpUs;
	public EditText mEditTextHelpUsServe, mEditTextSalesrepresentative;
	public String mStringPasswordDialog = "", mStringEmailIDLogin = "", mStringPasswordLogin = "",
			mStringFirstName = "", mStringLastName = "", mStringEmailIDSignup = "", mStringPasswordSignup = "",
			mStringSocialFirstName = "", mStringSocialLastName = "", mStringSocialId = "";
	Dialog dialogCurrency, dialogLanguage;

	View rootView;
	String facebookFirstName = "", facebookLastName = "", facebookEmail = "",
			facebookId = "", androidId = "", guestId = "", lastName = "",
			companyName = "", appVersionCode = "", phoneNumber = "", companyNameText = "",
			cityName = "", countryCode = "", appVersionName = "", groupId = "", deviceModel = "",
			crmUserName = "", appThemeValue = "", passwordAvailableValue = "", emailPrefValue = "",
			deviceLanguage = "", emailValuePref = "";
	TextInputLayout inputLayout;
	GetLoginData loginData;
	GetLanguageData.GetLanguage language;

	/**
	 * Each executor stores its result in a field of the fragment and returns null. On any
	 * exception the trace is printed and that field keeps its previous value, which is null if it
	 * was never set.
	 */
	public class SignupUserExecutor extends TaskExecutor {

		protected SignupUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			// Without a company name, lastName is blanked. The service then still receives
			// mStringLastName, but an empty lastName.
			if (companyName.equalsIgnoreCase("")) {
				lastName = "";
			}
			try {

				FetchSignupUserInfoService mFetchSidebarService = new FetchSignupUserInfoService();

				// Almost every argument is a String, so swapping two of them still compiles. The
				// order must match the service parameters exactly.
				serverResponseVO = mFetchSidebarService.fetchSignupUserInformation(mainActivity, AllURL.NEW_CRM1_URL
								+ Tags.SignupWebservice,
						mStringEmailIDSignup, mStringPasswordSignup,
						androidId, Tags.mStringGCMID, mStringFirstName,
						mStringLastName, lastName, companyName,
						getString(R.string.device_type), deviceModel, emailPrefValue, passwordAvailableValue, phoneNumber, emailValuePref, companyNameText, deviceLanguage
						, countryCode, cityName);

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}

	public class GuestUserExecutor extends TaskExecutor {

		protected GuestUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {

				FetchGuestUserInfoService mFetchSidebarService = new FetchGuestUserInfoService();

				serverResponseVO = mFetchSidebarService
						.fetchGuestUserInformation(mainActivity, AllURL.NEW_CRM1_URL
										+ Tags.GuestUserWebservice, androidId,
								Tags.mStringGCMID, getString(R.string.device_type));

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}

	public class LoginUserExecutor extends TaskExecutor {

		protected LoginUserExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {

				FetchLoginUserInfoService mFetchSidebarService = new FetchLoginUserInfoService();
				// guestId is set to "" when null so that equalsIgnoreCase below cannot throw.
				// After this the null check that follows is always true.
				if (guestId == null) {
					guestId = "";
				}
				Utility.debugger("jvs login mStringGuestId..." + guestId);
				if (guestId != null) {
					if (guestId.equalsIgnoreCase("")) {
						Utility.debugger("jvs login URL...."
								+ AllURL.NEW_CRM1_URL + Tags.SigninWebservice);
						// With no guest id, the login request sends a single space in the guest
						// slot, not an empty string. The social logins below send "" in the same
						// case.
						serverResponseVO = mFetchSidebarService
								.fetchLoginUserInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SigninWebservice,
										mStringEmailIDLogin, " ",
										mStringPasswordLogin, androidId, Tags.mStringGCMID,
										getString(R.string.device_type),deviceModel);
					} else {
						Utility.debugger("jvs login URL....."
								+ AllURL.NEW_CRM1_URL + Tags.SigninWebservice);
						serverResponseVO = mFetchSidebarService
								.fetchLoginUserInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SigninWebservice,
										mStringEmailIDLogin, guestId,
										mStringPasswordLogin, androidId, Tags.mStringGCMID,
										getString(R.string.device_type),deviceModel);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}

	public class GetVersionInfoExecutor extends TaskExecutor {

		protected GetVersionInfoExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			// The identity sent depends on whether a user is loaded. With a user, the request
			// carries the user's email and an empty first id. Otherwise it carries Tags.ANDROID_ID
			// and an empty email. Every link in the getter chain must be non-null to take the
			// email branch.
			if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
				try {

					FetchVersionInfoService mFetchSidebarService = new FetchVersionInfoService();

					serverResponseVOAppVersion = mFetchSidebarService
							.fetchVersionInformation(mainActivity, AllURL.BASE_URL
											+ AllURL.API_VERSION, "", "", "",
									getString(R.string.device_type),loginData.getData().getUser().getApp_user_email(), Tags.ANDROID_DEVICE_NAME,
									appVersionName, appVersionCode);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}else {

				try {

					FetchVersionInfoService mFetchSidebarService = new FetchVersionInfoService();

					serverResponseVOAppVersion = mFetchSidebarService
							.fetchVersionInformation(mainActivity, AllURL.BASE_URL
											+ AllURL.API_VERSION, Tags.ANDROID_ID,
									"", "", getString(R.string.device_type),"", Tags.ANDROID_DEVICE_NAME,
									appVersionName, appVersionCode);

				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			return null;
		}

	}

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
						// This follows the login rule: an empty guestId is sent as a single space.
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
			}
			return null;
		}

	}

	public class ForgotPasswordLoginExecutor extends TaskExecutor {

		protected ForgotPasswordLoginExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {

				FetchForgotPasswordService mFetchSidebarService = new FetchForgotPasswordService();

				serverResponseVO = mFetchSidebarService.forgotPassword(mainActivity, AllURL.NEW_CRM1_URL
								+ Tags.SendCodePasswordWebservice,
						mStringEmailIDLogin, androidId, Tags.mStringGCMID,
						getString(R.string.device_type), groupId);

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}

	public class ViewUserProfileExecutor extends TaskExecutor {

		protected ViewUserProfileExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {

				FetchViewProfileService mFetchSidebarService = new FetchViewProfileService();

				serverResponseVOUserProfile = mFetchSidebarService
						.fetchViewProfileInfo(mainActivity, AllURL.NEW_CRM1_URL
										+ Tags.ViewUserProfileWebservice,
								Tags.User_Id);

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}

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
					// With a null or empty social email no request is made. Only a snackbar is
					// shown, and serverResponseVOSocial keeps whatever it held.
					if (mStringSocialEmail != null && !mStringSocialEmail.equalsIgnoreCase("")) {
						if (guestId.equalsIgnoreCase("")) {
							serverResponseVOSocial = mFetchSidebarService
									.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
													+ Tags.SocialLoginWebservice,
											mStringSocialEmail, mStringPasswordDialog,
											androidId, Tags.mStringGCMID, mStringSocialFirstName,  mStringSocialLastName,
											"", mStringSocialId, Tags.SOCIAL_GOOGLE, "",
											getString(R.string.device_type),deviceModel , deviceLanguage);
						} else {
							serverResponseVOSocial = mFetchSidebarService
									.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
													+ Tags.SocialLoginWebservice,
											mStringSocialEmail, mStringPasswordDialog,
											androidId, Tags.mStringGCMID,  mStringSocialFirstName,  mStringSocialLastName,
											"", mStringSocialId, Tags.SOCIAL_GOOGLE,
											guestId, getString(R.string.device_type),deviceModel, deviceLanguage);
						}
					} else {
						Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}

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
						// Facebook passes facebookId in the slot before the network tag and "" in
						// the slot after it. The Google call swaps these, passing "" and then
						// mStringSocialId. Keep each id in the position that matches its tag.
						serverResponseVOSocialFB = mFetchSidebarService
								.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SocialLoginWebservice,
										facebookEmail,mStringPasswordDialog,
										androidId, Tags.mStringGCMID,
										facebookFirstName, facebookLastName,
										facebookId, "", Tags.SOCIAL_FACEBOOK, "",
										getString(R.string.device_type), deviceModel, deviceLanguage);
					} else {
						serverResponseVOSocialFB = mFetchSidebarService
								.fetchSocialLoginInformation(mainActivity, AllURL.NEW_CRM1_URL
												+ Tags.SocialLoginWebservice,
										facebookEmail,mStringPasswordDialog,
										androidId, Tags.mStringGCMID,
										facebookFirstName, facebookLastName,
										facebookId, "", Tags.SOCIAL_FACEBOOK, guestId,
										getString(R.string.device_type), deviceModel, deviceLanguage);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			return null;
		}

	}


	public class SalesRespHelpUsExecutor extends TaskExecutor {

		protected SalesRespHelpUsExecutor(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object executeTask() {
			try {
				SalesRespHelpUsServe mFetchService = new SalesRespHelpUsServe();
				serverResponseVOHelpUs = mFetchService.getSalesRespHelpUsServeData(mainActivity,
						AllURL.NEW_CRM1_URL + Tags.GetHelpUSSalesRepsWebservice, crmUserName, appThemeValue, androidId, getString(R.string.device_type));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}


	public class MyBaseAdapterSalesRepre extends ArrayAdapter<SalesRepres> {
		ArrayList<SalesRepres> salesRepList;

		public MyBaseAdapterSalesRepre(Context context, int textViewResourceId,
									   ArrayList<SalesRepres> salesRepList) {
			super(context, textViewResourceId, salesRepList);
			this.salesRepList = salesRepList;
		}

		@Override
		public int getCount() {

			// The count is taken from the same list object handed to the constructor. Changes the
			// caller makes to that list show up in the adapter.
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
			// The listener is set again on every bind. That way a recycled row acts on its current
			// position, not on the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each adapter closes its own dialog: this one dialogCurrency, the help-us
					// adapter dialogLanguage. The dialog must exist before a row is tapped.
					dialogCurrency.dismiss();
					// The chosen sales representative's id goes into passwordAvailableValue, which
					// SignupUserExecutor sends with the signup request.
					passwordAvailableValue = salesRepList.get(position).getId();
					mEditTextSalesrepresentative.setText(salesRepList.get(position).getName());

				}
			});
			return convertView;

		}

	}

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
					dialogLanguage.dismiss();
					// The chosen help-us id goes into emailPrefValue, which SignupUserExecutor
					// sends with the signup request.
					emailPrefValue = helpUsServeList.get(position).getHelp_us_id();
					mEditTextHelpUsServe.setText(helpUsServeList.get(position).getTitle());

				}
			});
			return convertView;

		}

	}

	/**
	 * The holder is kept in the row's tag so a recycled row skips findViewById.
	 */
	static class ViewHolderNew {
		TextView labelView;
	}
}
