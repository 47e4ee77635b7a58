package com.fendano.loverx.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.loaders.LoaderTask;
import com.fendano.loverx.comman.loaders.TaskExecutor;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.webservice.FetchForgotPasswordService;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.ServerResponseVO;

/**
 * Login screen that runs the verify, login, signup and forgot-password requests. All four share
 * loader id 0, so starting one replaces any request still running. Results come back through the
 * shared fields below, not through the loader result.
 */
public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {

    /**
     * Static, so it belongs to the class and is shared by every instance of this fragment.
     */
    public static MainActivity mainActivity;

    public EditText mEditTextPasswordLogin;
    public TextView mTextViewSubmitButton, mTextViewForgotPasswordLogin;
    public ServerResponseVO serverResponseVO;
    /**
     * Passed on to the verification screen under Tags.IS_FROM_MIDDLE.
     */
    public boolean mBooleanVerification = false;
    TextInputLayout inputLayout;
    public TextView mTextViewLoginButton;
    public SharedPreferences.Editor mEditorEmail, mEditorPasswordAvailable;
    public RelativeLayout mRelativeLayoutPwdField;
    public String mStringCartInfoData = "";
    public String mStringEmailIDLogin = "";

    /**
     * Sent as Tags.GUEST_ACTIVE to the forgot-password verification screen.
     */
    String guestId = "";
    View rootView;
    CommonHelper commonHelper;
    GetLoginData loginData;
    String notificationToken = "";
    String deviceId = "";
    /**
     * Holds the passwordavailable value from the last verify response. The forgot-password request
     * sends it, so it stays "" until a verify has succeeded.
     */
    String groupId = "";
    GetLanguageData.GetLanguage language;
    PostParseGet postParseGet;
    /**
     * Set from smscountry, with "0" when the server sends it null or empty.
     */
    String countryFlag = "";

    /**
     * Checks the entered account. It either shows the password field or opens the verification
     * screen, depending on passwordavailable.
     */
    public void userVerifyExecute() {
        // Restarting id 0 drops any pending result of the other three flows that use the same id.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask<TaskExecutor>(mainActivity, new VerifyUserExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // Callbacks can arrive after the fragment is detached. getString and
                // getLoaderManager need an attached fragment.
                if (isAdded()) {
                    // Destroying the finished loader stops its old result from being delivered
                    // again when the fragment reattaches.
                    getLoaderManager().destroyLoader(0);
                    // Network errors take priority over other errors. A server response is read
                    // only when neither flag is set.
                    if (postParseGet.isNetError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getCheckinternet());
                        snackbar.show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar snackbar = Snackbar.with(mainActivity);
                        snackbar.text(language.getNotabletocommunicatewithserver());
                        snackbar.show(mainActivity);
                    } else if (serverResponseVO != null && serverResponseVO.getStatus() != null) {

                        // Success is the string "1", compared ignoring case. Any other status
                        // shows the server's own message.
                        if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                            groupId = serverResponseVO.getPasswordavailable();
                            // Read after it was copied into groupId. A null value here throws
                            // instead of falling through to the else branch.
                            if (serverResponseVO.getPasswordavailable().equalsIgnoreCase("1")) {
                                commonHelper.hideKeyboard(mainActivity);
                                mRelativeLayoutPwdField.setVisibility(View.VISIBLE);
                                mTextViewSubmitButton.setVisibility(View.GONE);
                                mTextViewLoginButton.setVisibility(View.VISIBLE);
                                mTextViewForgotPasswordLogin.setVisibility(View.VISIBLE);
                                // A token of exactly "0" hides the whole root view while the
                                // password field is shown.
                                if (notificationToken.equalsIgnoreCase("0")) {
                                    rootView.setVisibility(View.GONE);
                                } else {
                                    rootView.setVisibility(View.VISIBLE);
                                }
                                mEditTextPasswordLogin.requestFocus();
                            } else {
                                // The user data is stored first and then read back, so loginData
                                // and Tags.User_Id match what was just saved.
                                postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                                loginData = postParseGet.getUserDataObj(mainActivity);
                                Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
                                Utility.debugger("jvs user id get..." + Tags.User_Id);
                                // This Handler is created on the main thread. The fragment
                                // transaction runs on a later pass of the main loop, not inside
                                // onLoadFinished, where committing fragment transactions is not
                                // allowed.
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {
                                            case 1:
                                                Utility.debugger("jvs pass mStringGuestId..." + guestId);

                                                FragmentVerification fragmentVerification = new FragmentVerification();
                                                Bundle mBundle = new Bundle();
                                                mBundle.putString(Tags.KEY, loginData.getData().getUser().getApp_user_email());
                                                mBundle.putString("smscountryflag", serverResponseVO.getSmscountry());
                                                mBundle.putString("pwdavailable", serverResponseVO.getPasswordavailable());
                                                // The app_name string resource is used as the key.
                                                // This screen puts the cart info under it, while the
                                                // forgot-password flow puts the email under the same
                                                // key.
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
     * Logs in with the entered credentials. On success it stores the user and password-available
     * state; on failure it stores the device id preference.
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
                            // With nothing focused there is no window token to use, so the
                            // keyboard is hidden only when a focused view exists.
                            View view = mainActivity.getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            commonHelper.hideKeyboard(mainActivity);
                            postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            loginData = postParseGet.getUserDataObj(mainActivity);
                            // Null or empty smscountry becomes "0"; for example "" gives "0" and
                            // "2" stays "2".
                            if (serverResponseVO.getSmscountry() != null) {
                                if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
                                    countryFlag = serverResponseVO.getSmscountry();
                                } else {
                                    countryFlag = "0";
                                }

                            } else {
                                countryFlag = "0";
                            }

                            // Null or empty is saved as "", so the key is always rewritten and
                            // never keeps a value from an earlier login.
                            if (serverResponseVO.getPasswordavailable() != null && !serverResponseVO.getPasswordavailable().equalsIgnoreCase("")) {
                                mEditorPasswordAvailable.putString("passwordavailable", serverResponseVO.getPasswordavailable());
                                // commit writes synchronously, so the value is on disk before
                                // loadVersionData runs.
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
                            // Done only on a failed login status. Network and other errors skip
                            // it.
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
     * Registers a new user. On success it stores the returned user data and loads the profile.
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

                            // Signup keeps passwordavailable in deviceId, not in groupId as the
                            // verify flow does.
                            deviceId = serverResponseVO.getPasswordavailable();
                            if (serverResponseVO.getSmscountry() != null) {
                                if (!serverResponseVO.getSmscountry().equalsIgnoreCase("")) {
                                    countryFlag = serverResponseVO.getSmscountry();
                                } else {
                                    countryFlag = "0";
                                }

                            } else {
                                countryFlag = "0";
                            }


                            // Posted for the same reason as in the verify flow. The user id and
                            // email are read from serverResponseVO when the message runs, not when
                            // it is sent.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:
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
        protected Object doInBackground() {
            try {
                FetchForgotPasswordService fetchForgotPasswordService = new FetchForgotPasswordService();

                // The request sends the entered email, androidId, the stored push id, the
                // device_type string and groupId.
                serverResponseVO = fetchForgotPasswordService.forgotPassword(mainActivity, AllURL.NEW_CRM1_URL + Tags.SendCodePasswordWebservice
                        , mStringEmailIDLogin, androidId, Tags.mStringGCMID, getString(R.string.device_type), groupId);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Sends a forgot-password code. On success it opens the forgot-password verification screen
     * with the email, country flag and groupId.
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
                            postParseGet.setUserDataObjs(mainActivity, serverResponseVO.getData());
                            loginData = postParseGet.getUserDataObj(mainActivity);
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
                            // Posted to the main loop so the fragment is added outside
                            // onLoadFinished.
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:
                                            FragmentVerificationForgotPassword fragmentVerificationForgotPassword = new FragmentVerificationForgotPassword();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString(getString(R.string.app_name), mStringEmailIDLogin);
                                            mBundle.putString("smscountryflag", countryFlag);
                                            // groupId comes from the last verify response, not
                                            // from this one.
                                            mBundle.putString("pwdavailable", groupId);
                                            mBundle.putString(Tags.GUEST_ACTIVE, guestId);
                                            // Reads the mobile number from the user data stored
                                            // just above. Tags.PHONE_CODE is the key.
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



}
