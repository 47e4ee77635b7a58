package com.fendano.loverx.views;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.loaders.LoaderTask;
import com.fendano.loverx.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.loverx.comman.loaders.TaskExecutor;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.webservice.FetchViewProfileService;
import com.fendano.loverx.comman.services.webservice.PostParseGet;
import com.fendano.loverx.comman.services.webservice.SalesRespHelpUsServe;
import com.fendano.loverx.comman.utils.AllURL;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.controllers.MainActivity;
import com.fendano.loverx.vos.HelpUsServe;
import com.fendano.loverx.vos.SalesRepreHelpUS;
import com.fendano.loverx.vos.SalesRepres;
import com.fendano.loverx.vos.ServerResponseVO;
import java.util.ArrayList;

public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {

    /**
     * Static, so it is shared by every instance of this fragment and outlives a single view.
     */
    static GoogleApiClient googleApiClient;
    public static MainActivity mainActivity;
    PostParseGet postParseGet;
    CommonHelper commonHelper;
    GetLoginData loginData;
    GetLanguageData.GetLanguage language;
    TextInputLayout emailLoginLayout;
    TextInputLayout inputLayoutConfirmPasswordSignup;
    public EditText mEditTextEmailIDLogin;
    public EditText mEditTextEmailIDSignup;

    String countryFlag = "";
    public SharedPreferences.Editor mEditorEmail;
    public SharedPreferences.Editor mEditorPasswordAvailable;

    public ServerResponseVO serverResponseVOUserProfile;

    public class ViewUserProfileExecutor extends TaskExecutor {
        protected ViewUserProfileExecutor(Context applicationContext, Bundle bundle) {
            super(applicationContext, bundle);
        }

        /**
         * Returns null on purpose: the result is left in serverResponseVOUserProfile, which
         * onLoadFinished reads. An exception leaves that field unchanged.
         */
        @Override
        protected Object executeAppSpecifiTask() {
            try {
                FetchViewProfileService fetchViewProfileService = new FetchViewProfileService();
                serverResponseVOUserProfile = fetchViewProfileService.fetchViewProfileInfo(mainActivity,
                        AllURL.NEW_CRM1_URL + Tags.ViewUserProfileWebservice, Tags.User_Id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public void loadUserProfileData() {
        // Every flow in this class uses loader id 0, so restarting it here replaces any profile,
        // social-login or help-data load still running. Each onLoadFinished destroys the loader so
        // a later restart runs a fresh task.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                ViewUserProfileExecutor executor = new ViewUserProfileExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, executor);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> arg0, TaskExecutor taskExecutor) {
                // Works only while the fragment is still attached. A result that arrives after
                // detach is dropped, and the loader is not destroyed.
                if (!isAdded()) ;
                else {
                    getLoaderManager().destroyLoader(0);

                    // The error flags on postParseGet are checked before the response. A network
                    // or other error wins even if a response object was stored.
                    if (postParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(language.getCheckinternet()).show(mainActivity);
                    } else if (postParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(language.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        if (serverResponseVOUserProfile != null && serverResponseVOUserProfile.getStatus() != null &&
                                serverResponseVOUserProfile.getStatus().equalsIgnoreCase("1")) {

                            // countryFlag falls back to "0" when smscountry is null or empty, so
                            // it is never left blank after a successful profile load.
                            if (serverResponseVOUserProfile.getSmscountry() != null) {
                                if (!serverResponseVOUserProfile.getSmscountry().equalsIgnoreCase(""))
                                    countryFlag = serverResponseVOUserProfile.getSmscountry();
                                else
                                    countryFlag = "0";
                            } else
                                countryFlag = "0";

                            // Always writes the key. A missing or empty value is stored as "", so
                            // a stale value from an earlier account never survives. commit writes
                            // synchronously before the Handler step.
                            if (serverResponseVOUserProfile.getPasswordavailable() != null && !
                                    serverResponseVOUserProfile.getPasswordavailable().equalsIgnoreCase("")) {

                                mEditorPasswordAvailable.putString("passwordavailable", serverResponseVOUserProfile.getPasswordavailable());
                                mEditorPasswordAvailable.commit();
                            } else {
                                mEditorPasswordAvailable.putString("passwordavailable", "");
                                mEditorPasswordAvailable.commit();
                            }

                            // The no-argument Handler binds to the looper of the thread that
                            // creates it, here the main thread. The message runs after this
                            // callback returns, so the stored user data and loadVersionData follow
                            // the destroyLoader call.
                            Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {
                                        // User data is saved and read back through postParseGet
                                        // before loadVersionData runs, so later steps see the
                                        // refreshed loginData.
                                        postParseGet.setUserDataObjs(mainActivity, serverResponseVOUserProfile.getData());
                                        loginData = postParseGet.getUserDataObj(mainActivity);

                                        // The four boolean flags differ per caller: the profile
                                        // reload passes the second as true, Facebook the third and
                                        // Google the fourth.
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

    public ServerResponseVO serverResponseVOSocial;

    /**
     * The keyboard is hidden before the load starts, and again on success or failure once the
     * result arrives.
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
                        // A null response or status does nothing: no snackbar and no state change.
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

                                // Signing out and reconnecting clears the Google account
                                // selection, so the next attempt does not silently reuse the
                                // rejected account. This runs only when the client is connected.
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

    public ServerResponseVO serverResponseVOSocialFB;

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
    public ServerResponseVO serverResponseVOHelpUs;

    public class SalesRespHelpUsExecutor extends TaskExecutor {
        protected SalesRespHelpUsExecutor(Context applicationContext, Bundle bundle) {
            super(applicationContext, bundle);
        }

        @Override
        protected Object executeAppSpecifiTask() {
            try {
                SalesRespHelpUsServe salesRespHelpUsServe = new SalesRespHelpUsServe();
                serverResponseVOHelpUs = salesRespHelpUsServe.getSalesRespHelpUsServeData(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetHelpUSSalesRepsWebservice,
                        crmUserName, appThemeValue, androidId, getString(R.string.device_type));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }// end of SalesRespHelpUsExecutor inner class...

    ArrayList<HelpUsServe> helpUsServeList;
    ArrayList<SalesRepres> salesRepresList;

    public void getSalesRespHelpUsData() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {

            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                SalesRespHelpUsExecutor executor = new SalesRespHelpUsExecutor(mainActivity, null);
                // Uses the loader without a progress dialog, so this fetch runs without blocking
                // the screen.
                return new LoaderTaskWithoutProgressDialog<>(mainActivity, executor);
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
                        if (serverResponseVOHelpUs != null && serverResponseVOHelpUs.getStatus() != null) {
                            if (serverResponseVOHelpUs.getStatus().equalsIgnoreCase("1")) {

                                // Clear then addAll keeps the same list instances, so adapters
                                // already built on them see the new contents. Both lists must be
                                // created before this runs.
                                helpUsServeList.clear();
                                // getData must be a SalesRepreHelpUS here; any other type throws
                                // ClassCastException on the main thread.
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

    Dialog dialogLanguage, dialogCurrency;
    ListView listViewSalesRep;
    MyBaseAdapterHelp adapterHelp;

    MyBaseAdapterSalesRepre adapterSalesRep;

    /**
     * Reuses the country dialog layout with its search field hidden. The dialog is built on every
     * call but shown only when there is help data.
     */
    public void DialogHelp() {
        dialogLanguage = new Dialog(mainActivity);
        dialogLanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLanguage.setContentView(R.layout.dialog_country);
        dialogLanguage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText inputSearchContry = (EditText) dialogLanguage.findViewById(R.id.dialog_country_autocomplettext);
        inputSearchContry.setVisibility(View.GONE);
        TextView tvTitle = (TextView) dialogLanguage.findViewById(R.id.dialog_country_title);
        tvTitle.setText(language.getHelpusserveyoubest());
        listViewSalesRep = (ListView) dialogLanguage.findViewById(R.id.dialog_country_listview);

        Utility.debugger("dbg helpus size...." + helpUsServeList.size());
        // With an empty list the dialog is never shown and a short "No data" toast appears
        // instead.
        if (helpUsServeList != null && helpUsServeList.size() > 0) {
            adapterHelp = new MyBaseAdapterHelp(mainActivity, R.layout.row_title, helpUsServeList);
            listViewSalesRep.setAdapter(adapterHelp);
            dialogLanguage.show();
        } else
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same layout and rules as DialogHelp, backed by salesRepresList and titled from the sales
     * representative text.
     */
    public void DialogSalesRepre() {
        dialogCurrency = new Dialog(mainActivity);
        dialogCurrency.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCurrency.setContentView(R.layout.dialog_country);
        dialogCurrency.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText inputSearchContry = (EditText) dialogCurrency.findViewById(R.id.dialog_country_autocomplettext);
        inputSearchContry.setVisibility(View.GONE);
        TextView tvTitle = (TextView) dialogCurrency.findViewById(R.id.dialog_country_title);
        tvTitle.setText(language.getSalesrepresentative());
        // listViewSalesRep is shared by both dialogs; whichever opened last owns it.
        listViewSalesRep = (ListView) dialogCurrency.findViewById(R.id.dialog_country_listview);

        Utility.debugger("dbg Salesrepresentative size...." + salesRepresList.size());
        if (salesRepresList != null && salesRepresList.size() > 0) {
            adapterSalesRep = new MyBaseAdapterSalesRepre(mainActivity, R.layout.row_title, salesRepresList);
            listViewSalesRep.setAdapter(adapterSalesRep);
            dialogCurrency.show();
        } else {
            Toast.makeText(mainActivity, "No data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trims before checking, so surrounding spaces are accepted. Empty or invalid input sets the
     * error, moves focus to the field and hides the keyboard.
     */
    private boolean validateEmail() {
        String email = mEditTextEmailIDLogin.getText().toString().trim();
        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            emailLoginLayout.setError(language.getEntervalidname());
            requestFocus(mEditTextEmailIDLogin);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            // Disabling the error clears its text and removes the space it took below the field.
            emailLoginLayout.setErrorEnabled(false);
        }
        return true;
    }//end of validateEmail()...

    /**
     * Same rules as validateEmail, for any field and layout pair passed in, such as one inside a
     * dialog.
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
        // goes to inputLayoutConfirmPasswordSignup.
        String email = mEditTextEmailIDSignup.getText().toString().trim();
        if (email.isEmpty() || !commonHelper.isValidEmail(email)) {
            inputLayoutConfirmPasswordSignup.setError(language.getEntervalidname());
            requestFocus(mEditTextEmailIDSignup);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            inputLayoutConfirmPasswordSignup.setErrorEnabled(false);
        }
        return true;
    }//end of validateSignUpEmail()...
}
