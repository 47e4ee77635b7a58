package com.fendano.loverx.views;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.CallbackManager;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.loaders.LoaderTask;
import com.fendano.loverx.comman.loaders.TaskExecutor;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.webservice.FetchGuestUserInfoService;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.AppVersionVO;
import com.fendano.loverx.vos.ServerResponseVO;
import org.json.JSONObject;

/**
 * Login screen that fetches app-version data or a guest account through loader 0 and then hands
 * off to the matching login, signup or guest flow.
 */
public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {

    TextInputLayout inputLayout;
    public ServerResponseVO serverResponseVO;
    public ServerResponseVO serverResponseVOAppVersion;
    public SharedPreferences.Editor mEditorLoginId, mEditorSupplierId, mEditorGroupID;
    public String mStringPasswordDialog = "";
    PostParseGet postParseGet;
    Dialog dialogOne;
    GetLanguageData.GetLanguage language;
    AppVersionVO appVersion;
    String facebookFirstName = "";
    String cityName = "";
    public static String mStringSocialEmail = "";
    public static MainActivity mainActivity;
    static CallbackManager callbackManager;

    /**
     * Loader task that requests a guest account for this device.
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
            }
            return null;
        }
    }

    /**
     * password dialog in case of google in password not set
     */

    public void passwordDialogGoogle() {
        // Dialog that asks for a password, and for an email when no social email is known, before
        // loginGoogle() runs.
        dialogOne = new Dialog(mainActivity);
        dialogOne.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature() must come before setContentView(). The platform throws if a
        // window feature is requested after content is set.
        dialogOne.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogOne.setContentView(R.layout.popup_password);
        // Touching outside does not close the dialog. Only the close icon or a valid submit
        // dismisses it.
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
        // With a known social email the field is filled in and locked, so only a password is asked
        // for. With an empty one the user must type both.
        if (!mStringSocialEmail.equalsIgnoreCase("")) {
            editEmail.setText(mStringSocialEmail);
            editEmail.setEnabled(false);
            textview_password_lable.setText(language.getSetyourpassword());
        } else {
            editEmail.setEnabled(true);
            textview_password_lable.setText(language.getSetyouremailpassword());
        }



        // Shows or hides the password. Changing the transformation method moves the cursor, so
        // both branches put it back at the end of the text.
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
                // The text was empty before this edit, so submit stays disabled until
                // onTextChanged decides again.
                if (s.length() == 0) {
                    textview_submit_password.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    textview_submit_password.setEnabled(false);
                    textview_submit_password.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Submit is enabled only at 8 or more characters. Spaces count here, but they are
                // trimmed on submit.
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


        textview_submit_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before they are checked. For example, "1234567 " enables
                // the button, but it trims to 7 characters and only recolors the error hint.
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
     * Static entry point for activity results. It is forwarded only once a callbackManager has
     * been set, and otherwise it is dropped.
     */
    public static void fbActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fetches version data, then runs the next step for the first true flag in this order: login,
     * signup, Facebook, Google. If no flag is true, only the group id is stored.
     */
    public void loadVersionData(final boolean isFromLogin, final boolean isFromSignup, final boolean isFromFacebook, final boolean isFromGoogle) {
        // Loader id 0 is shared with guestExecute(). Restarting it replaces whichever of the two
        // requests is still running.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int arg0, Bundle arg1) {
                return new LoaderTask(mainActivity, new GetVersionInfoExecutor(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0,
                                       TaskExecutor data) {
                // Nothing runs if the fragment is no longer attached, because the resources,
                // language and loader manager belong to it.
                if (isAdded()) {
                    // The loader is destroyed so the same finished result is not delivered a
                    // second time.
                    getLoaderManager().destroyLoader(0);
                    // Network and server errors are checked before the response. Either one stops
                    // the flow with a message.
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else if (serverResponseVOAppVersion != null) {

                        if (serverResponseVOAppVersion.getStatus() != null) {
                            // Status "1" stores the returned group id. Any other status stores an
                            // empty one, so no stale group id survives. commit() writes
                            // synchronously before the next step.
                            if (serverResponseVOAppVersion.getStatus().equalsIgnoreCase("1")) {
                                appVersion = (AppVersionVO) serverResponseVOAppVersion.getData();
                                mEditorGroupID.putString(Tags.GROUP_ID, appVersion.getGroup_id());
                                mEditorGroupID.commit();
                                Utility.debugger("jvs version in if...." + appVersion.getGroup_id());
                            } else {
                                mEditorGroupID.putString(Tags.GROUP_ID, "");
                                mEditorGroupID.commit();
                                Utility.debugger("jvs version in else...." + appVersion.getGroup_id());
                            }

                            if (isFromLogin) {
                                Utility.debugger("jvs version isfrom login...");

                                // The handler posts to the current thread's queue, so
                                // loginProcess() runs after this loader callback has returned
                                // instead of inside it.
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

                                // The user id and email come from serverResponseVO, not from the
                                // version response. That field must already hold the signup result
                                // when this method is called.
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
     * Creates a guest account, saves it as the current user and enters the app.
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
                        // A null status ends the flow silently. A status other than "1" shows the
                        // server's message.
                        if (serverResponseVO.getStatus() != null) {
                            if (serverResponseVO.getStatus().equalsIgnoreCase("1")) {
                                try {
                                    // Builds {"data":{"user":{...}}} with an empty email and
                                    // is_active 2. If building or saving it throws, the error is
                                    // only printed and the steps below still run.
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

                                // The push token is saved as REG_ID next to the guest's group id.
                                mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
                                mEditorLoginId.commit();
                                mEditorGroupID.putString(Tags.GROUP_ID, serverResponseVO.getGroup_id());
                                mEditorGroupID.commit();
                                Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        // Deferred past the loader callback like the login steps.
                                        // It fixes the supplier, clears the back stack, enters the
                                        // app, and then signs out of Google and Facebook so no
                                        // social session remains under the guest account.
                                        if (msg.what == 1) {
                                            mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
                                            mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
                                            mEditorSupplierId.commit();
                                            mainActivity.removeAllBackFragments();
                                            mainActivity.enterApplication();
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
}
