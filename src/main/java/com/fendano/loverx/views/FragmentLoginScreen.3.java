package com.fendano.loverx.views;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.controllers.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen fragment: Facebook and Google sign-in, each followed by a popup that asks for a
 * password (and an email if none came back), plus picking an image or PDF whose file name is shown
 * and whose contents are kept Base64-encoded.
 */
public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {

    /**
     * Static fields are shared by every instance of this fragment and outlive it, which lets
     * gPlusSignOut and fbSignout work without an instance.
     */
    static GoogleApiClient googleApiClient;
    public static MainActivity mainActivity;
    static CallbackManager callbackManager;
    public String mStringPasswordDialog = "";
    public String mStringSocialFirstName = "", mStringSocialLastName = "", mStringSocialId = "";
    /**
     * Unlike the other social fields this one is static; onRequestPermissionsResult checks it
     * before opening the Google password dialog.
     */
    public static String mStringSocialEmail = "";
    static ProgressDialog progressDialog;
    public static int REQUEST_CODE_ASK_PERMISSIONS;
    /**
     * Holds the size in whole megabytes of the last file passed to getBase64FromPath.
     */
    static long certificateUploadCount = 0;
    public ImageView mImageViewDelete;
    public TextView mTextViewFilename;
    GetLoginData loginData;
    GetLanguageData.GetLanguage language;
    View rootView;
    ProfileTracker profileTracker;
    Profile currentProfile;
    Bundle requestParams;
    JSONObject facebookJson;
    String facebookFirstName = "", facebookLastName = "", facebookEmail = "", facebookId = "";
    String cityName = "";
    TextInputLayout passwordLayout;
    String mStringOtpCode = "", loginIdValue = "", emailValuePref = "";
    /**
     * The pick request codes must stay non-zero, because onActivityResult treats request code 0 as
     * the Google sign-in result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int PICK_PDF_REQUEST = 2;
    Dialog dialogTwo;

    public void facebookLogin() {
        if (loginData != null && loginData.getData() != null && loginData.getData().getUser() != null) {
            Utility.debugger("jvs facebookLogin called is active value..." + loginData.getData().getUser().getIs_active());
        }
        // A new CallbackManager is created on every call and replaces the shared static one; the
        // Facebook callback below is registered on this new instance.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {


                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        profileTracker = new ProfileTracker() {

                            @Override
                            protected void onCurrentProfileChanged(Profile paramAnonymousProfile1, Profile paramAnonymousProfile2) {
                                if ((paramAnonymousProfile2 != null) && (paramAnonymousProfile1 != null)) {
                                    currentProfile = paramAnonymousProfile2;
                                }

                                // The tracker stops after the first profile change, and the value
                                // assigned above is then always replaced by
                                // Profile.getCurrentProfile().
                                profileTracker.stopTracking();

                                currentProfile = Profile.getCurrentProfile();

                            }
                        };

                        profileTracker.startTracking();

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
                                            // With no raw response nothing is parsed and no
                                            // password dialog opens.
                                            if (rawResponse != null) {
                                                facebookJson = new JSONObject(rawResponse);
                                                // getString throws if id, first_name or last_name is
                                                // missing; the catch below then swallows it and no
                                                // dialog is shown.
                                                facebookId = facebookJson.getString("id");
                                                facebookFirstName = facebookJson.getString("first_name");
                                                facebookLastName = facebookJson.getString("last_name");
                                                // The email field can be absent; an empty email
                                                // makes the popup ask the user to enter one.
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
     * Shows the password popup after Facebook sign-in. Submit is enabled only for 8 or more
     * characters, and a valid submit dismisses the popup before loginFacebook runs.
     */
    public void passwordDialogFacebook() {
        dialogTwo = new Dialog(mainActivity);
        dialogTwo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTwo.setContentView(R.layout.popup_password);
        // The popup closes only through the close icon or a valid submit.
        dialogTwo.setCanceledOnTouchOutside(false);

        TextView mTextViewSubmit = (TextView) dialogTwo.findViewById(R.id.popup_password_textview_submit);
        TextView mTextViewError = (TextView) dialogTwo.findViewById(R.id.popup_password_textview_error_password);
        TextInputLayout mEditTextPassword = (TextInputLayout) dialogTwo.findViewById(R.id.popup_password_input_layout_password);
        TextInputLayout mEditTextEmail = (TextInputLayout) dialogTwo.findViewById(R.id.popup_password_input_layout_email);
        TextView mTextViewSetPassword = (TextView) dialogTwo.findViewById(R.id.popup_password_textview_password_lable);
        EditText mEditTextEmailUI = (EditText) dialogTwo.findViewById(R.id.popup_password_edittext_email);
        EditText mEditTextPasswordUI = (EditText) dialogTwo.findViewById(R.id.popup_password_edittext_password);
        ImageView mImageViewClose = (ImageView) dialogTwo.findViewById(R.id.popup_password_imageview_close);
        final CheckBox mCheckBoxPasswordEye = (CheckBox) dialogTwo.findViewById(R.id.popup_password_imageview_eye_login);

        mEditTextEmail.setHint(language.getEmail());
        mEditTextPassword.setHint(language.getPassword());
        mTextViewError.setText(language.getMin8characters());
        mTextViewSubmit.setText(language.getSubmit());


        Utility.debugger("jvs email facebook...." + facebookEmail);

        // A known Facebook email is shown locked; otherwise the field stays editable and the label
        // asks for both email and password.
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
                    // Setting a transformation method moves the cursor, so it is put back at the
                    // end of the text.
                    mEditTextPasswordUI.setSelection(mEditTextPasswordUI.getText().length());

                } else {
                    mCheckBoxPasswordEye.setBackground(getResources().getDrawable(R.drawable.ic_password_eye));
                    mEditTextPasswordUI.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEditTextPasswordUI.setSelection(mEditTextPasswordUI.getText().length());

                }

            }
        });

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
                // Submit is enabled only at 8 or more characters, so 7 leaves it disabled and 8
                // enables it. Length here counts spaces.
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
                // The typed email replaces facebookEmail before validation, even if validation
                // then fails.
                facebookEmail = mEditTextEmailUI.getText().toString().trim();

                // These checks use the trimmed password, so eight spaces can enable the button but
                // are still rejected here.
                if (validateEmailDialog(mEditTextEmailUI, mEditTextEmail)) {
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

        mImageViewClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogTwo.dismiss();

            }
        });

        dialogTwo.show();
    }


    private void buidNewGoogleApiClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // A connected client is reused; otherwise a new one is built. enableAutoManage ties it to
        // the activity's lifecycle under client id 0.
        if (googleApiClient == null || !googleApiClient.isConnected()) {
            googleApiClient = new GoogleApiClient.Builder(mainActivity)
                    .enableAutoManage(getActivity(), 0, new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Utility.debugger("data... Google SignIn onConnectionFailed() : " + connectionResult.toString());
                        }
                    }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        }
        googleApiClient.connect();
    }

    public static void gPlusSignOut() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // Sign-out runs only on a connected client; it then reconnects so the client is ready
            // for the next sign-in.
            Auth.GoogleSignInApi.signOut(googleApiClient);
            googleApiClient.disconnect();
            googleApiClient.connect();
        }
    }

    public static void fbSignout() {
        LoginManager.getInstance().logOut();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Turns a picked URI into a filesystem path. Returns null for schemes other than content and
     * file, or when the content query fails or has no row.
     */
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs (KitKat and later) are resolved to their underlying content or file URI
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // External storage document IDs have the form "volume:relative/path"; only the
                // part after the colon is appended, so "primary:Download/a.pdf" becomes "<external
                // dir>/Download/a.pdf".
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The downloads document ID is parsed as a numeric row ID and appended to the
                // public downloads URI.
                uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // Media document IDs have the form "type:rowId"; the type picks the MediaStore
                // table and the row ID becomes the _id selection argument.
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
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                // Throws if the DATA column is absent; the empty catch below turns that into a
                // null return.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked file's name is shown with the delete icon, and its Base64 contents are stored
        // in emailValuePref.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();


            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = mainActivity.getContentResolver().query(filePath, filePathColumn, null, null, null);
            cursor.moveToFirst();

            String picturePath = "";
            try {
                picturePath = FragmentLoginScreen.getFilePath(mainActivity, filePath);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            cursor.close();

            Utility.debugger("jvs image picturePath1..." + picturePath);
            if (picturePath != null && !picturePath.equalsIgnoreCase("")) {
                // Keeps the text after the last slash, so "/storage/Download/cert.jpg" gives
                // "cert.jpg"; a path without a slash is kept whole.
                loginIdValue = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                if (!loginIdValue.equalsIgnoreCase("") && loginIdValue != null) {
                    Utility.debugger("jvs image filename..." + loginIdValue);
                    mTextViewFilename.setText(loginIdValue);
                    mImageViewDelete.setVisibility(View.VISIBLE);
                    emailValuePref = getBase64FromPath(picturePath);


                }
            }
        }


        if (requestCode == PICK_PDF_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            Uri uri = data.getData();
            String uriString = uri.toString();
            File myFile = new File(uriString);
            // This path is only written to the debug log; the real path comes from getFilePath.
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
                loginIdValue = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                if (!loginIdValue.equalsIgnoreCase("") && loginIdValue != null) {
                    Utility.debugger("jvs pdf filename..." + loginIdValue);
                    mTextViewFilename.setText(loginIdValue);
                    mImageViewDelete.setVisibility(View.VISIBLE);
                    emailValuePref = getBase64FromPath(picturePath);


                }
            }

        }

        // Google sign-in result
        if (requestCode == 0) {
            // The result is passed on for any result code; HandleGooglePlusLogin checks isSuccess
            // itself.
            Utility.debugger("jvs in google come resultCode...." + resultCode);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            HandleGooglePlusLogin(result);
        }
    }


    /**
     * Copies name, email and id from a successful Google sign-in. The password dialog opens only
     * when a usable email came back.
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

                // An empty email, a null one or the literal text "null" all count as missing and
                // show the can't-fetch message instead.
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
     * Reads a whole file and returns it Base64-encoded, or "" if an IOException occurs. It also
     * records the size in whole MB.
     */
    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);
            // The buffer is the file length plus 100 spare bytes; only the bytes actually read are
            // encoded, so the spare tail never reaches the output.
            byte[] buffer = new byte[(int) file.length() + 100];
            int length = new FileInputStream(file).read(buffer);
            long fileSizeInBytes = file.length();
            // Integer division truncates: 2,621,440 bytes gives 2560 KB and then 2 MB, while
            // 1,000,000 bytes gives 976 KB and then 0 MB.
            long fileSizeInKB = fileSizeInBytes / 1024;
            long fileSizeInMB = fileSizeInKB / 1024;
            certificateUploadCount = fileSizeInMB;
            Utility.debugger("jvs fileSizeInMB..." + certificateUploadCount);
            // Base64.DEFAULT wraps lines every 76 characters and pads the end with '='.
            base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // Denial dismisses the progress dialog and shows the can't-fetch message instead of
            // the password dialog.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);
                return;
            }
            Utility.debugger("jvs version MMM Percmission granted....");
            progressDialog.dismiss();

            // Even after permission is granted, the password dialog needs a Google email.
            if (mStringSocialEmail == null || mStringSocialEmail.equalsIgnoreCase("") || mStringSocialEmail.equalsIgnoreCase("null")) {

                Snackbar.with(mainActivity).text(language.getWecantfetchdetail()).show(mainActivity);
                return;
            }
            passwordDialogGoogle();
        }
        // The early returns above skip this super call for this request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
