package com.fendano.loverx.views;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.db.helpers.DBService;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.services.gsonvo.GetPhoneCodeData;
import com.fendano.loverx.comman.utils.CommonHelper;
import com.fendano.loverx.comman.utils.Snackbar;
import com.fendano.loverx.comman.utils.Tags;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.comman.utils.ui.FloatingViewService;
import com.fendano.loverx.controllers.MainActivity;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

/**
 * This Fragment Class represents Login and Signup screen.
 */

public class FragmentLoginScreen extends CartFragments implements TextWatcher, BundleInterface {


    public static MainActivity mainActivity;
    public SharedPreferences.Editor loginPrefsEditor;
    public static LinearLayout mLinearLayoutSignup;
    public static RelativeLayout mLinearLayoutEmail;
    TextInputLayout inputLayoutPasswordLogin;

    public EditText mEditTextPasswordLogin;
    public EditText mEditTextPasswordSignup;
    public TextView mTextViewErrorPasswordSignup;
    public boolean mBooleanVerification = false;
    public String mStringNotificationKey = "";
    public String mStringCartInfoData = "";
    public String mStringEmailIDLogin = "";
    public String mStringPasswordLogin = "";
    public String mStringEmailIDSignup = "";
    public SharedPreferences.Editor mEditorSlecetedItem;
    public SharedPreferences.Editor mEditorEmail;
    public SharedPreferences.Editor mEditorLoginId;
    public SharedPreferences.Editor mEditorSupplierId;
    static ViewFlipper viewFlipper;
    View rootView;
    Bundle arguments;
    String facebookFirstName = "";
    String guestId = "";
    String lastName = "";
    String currencyName = "";
    String cityName = "";
    String countryCode = "";
    int pendingRequestCount = 0;
    String deviceId = "";
    String countryFlag = "";
    View loginView;
    String deviceModel = "";
    CommonHelper commonHelper;
    static GoogleApiClient googleApiClient;
    TextInputLayout signupPasswordLayout;
    GetLoginData loginData;

    public EditText mEditTextPhoneCode;
    public EditText mEditTextPhoneNumber;
    GetLanguageData.GetLanguage language;
    ArrayList<GetPhoneCodeData.PhonecodeDetail> phoneCodeList;
    Dialog countryDialog;
    ListView countryListView;
    EditText countrySearchEditText;
    private MyBaseAdapter mBaseAdapter;
    TextInputLayout inputLayoutResaleId;
    TextInputLayout phoneCodeLayout;
    TextInputLayout firstNameLayout;
    TextInputLayout lastNameLayout;
    public EditText mEditTextFirstName;
    public EditText mEditTextLastName;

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

    private boolean validateMobile() {
        if (mEditTextPhoneNumber.getText().toString().trim().isEmpty()) {
            inputLayoutResaleId.setError(language.getEntermobilenumber());
            requestFocus(mEditTextPhoneNumber);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            inputLayoutResaleId.setErrorEnabled(false);

        }

        return true;
    }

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

    private boolean validateSignupPassword() {
        if (mEditTextPasswordSignup.getText().toString().trim().isEmpty()) {
            mTextViewErrorPasswordSignup.setTextColor(Color.RED);
            commonHelper.showError(mTextViewErrorPasswordSignup, 0, language.getMin8characters());
            inputLayoutPasswordLogin.setError(language.getPassword());
            requestFocus(mEditTextPasswordSignup);
            commonHelper.hideKeyboard(mainActivity);
            return false;
        } else {
            signupPasswordLayout.setErrorEnabled(false);
        }

        return true;
    }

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

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(mainActivity);
            googleApiClient.disconnect();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }
    }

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


    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    @Override
    public void doWork() {
        System.gc();
        onResumeData();

    }

    @Override
    public Bundle getBundle(Object object) {
        return null;
    }

    public void signupProcess() {
        gPlusSignOut();
        fbSignout();
        loginPrefsEditor.putBoolean(getString(R.string.save_login), true);
        loginPrefsEditor.putString(getString(R.string.username), mStringEmailIDSignup);
        loginPrefsEditor.commit();
        getUserDataSignup();
    }

    public void loginProcess() {
        gPlusSignOut();
        fbSignout();
        Tags.User_Id = loginData.getData().getUser().getQes_app_user_id();
        Tags.User_name = loginData.getData().getUser().getApp_user_firstname();
        Tags.Email_Id = loginData.getData().getUser().getApp_user_email();

        loginPrefsEditor.putBoolean(getString(R.string.save_login), true);
        loginPrefsEditor.putString(getString(R.string.username), mStringEmailIDLogin);
        loginPrefsEditor.commit();
        mEditorLoginId.putString(Tags.TAG_USER_ID, loginData.getData().getUser().getQes_app_user_id());
        mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
        mEditorLoginId.commit();
        mEditorEmail.putString(Tags.TAG_EMAIL_ID, mStringEmailIDLogin);
        mEditorEmail.putString(Tags.TAG_PASSWORD, mStringPasswordLogin);
        mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
        mEditorEmail.commit();
        getUserLoginData();
    }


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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mBaseAdapter != null)
            mBaseAdapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void getUserDataSignup() {

                /* clear all db data on successful login */
        new DBService().deleteAllAdressCartAndWishlistItem(mainActivity);

        mEditorLoginId.putString(Tags.REG_ID, Tags.mStringGCMID);
        mEditorLoginId.commit();
        mEditorEmail.putString(Tags.TAG_EMAIL_ID, mStringEmailIDLogin);
        mEditorEmail.putString(Tags.TAG_PASSWORD, mStringPasswordLogin);
        mEditorEmail.putString(Tags.TAG_DEVICE_ID_PREF, Tags.mStringGCMID);
        mEditorEmail.commit();
        if (loginData.getData().getStatus().equalsIgnoreCase("1")) {

// is_active.. 0: DeActive(Verify account)
            if (loginData.getData().getUser().getIs_active().equalsIgnoreCase("0")) {
                FragmentVerification verification = new FragmentVerification();
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.app_name), mStringCartInfoData);
                bundle.putString("smscountryflag", countryFlag);
                bundle.putString("pwdavailable", deviceId);
                bundle.putString(Tags.GUEST_ACTIVE, guestId);
                bundle.putString(Tags.PHONE_CODE, lastName);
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
                bundle.putString(Tags.PHONE_CODE, lastName);
                bundle.putBoolean(Tags.IS_FROM_MIDDLE, mBooleanVerification);
                verification.setArguments(bundle);

                mainActivity.addFragment(verification, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, verification.getClass().getName());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commonHelper.hideKeyboard(mainActivity);
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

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
                            deviceModel = inetAddress.getHostAddress();
                            return deviceModel;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void showLogin() {
        viewFlipper.showPrevious();
        mLinearLayoutSignup.setVisibility(View.GONE);
        mLinearLayoutEmail.setVisibility(View.VISIBLE);
    }


    /**
     * Class for Data Holding
     * At One Place
     */
    static class ViewHolderNew {
        TextView labelView;
    }

    public class MyBaseAdapter extends ArrayAdapter<GetPhoneCodeData.PhonecodeDetail> {

        private Filter filter;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> originalDataSet;
        ArrayList<GetPhoneCodeData.PhonecodeDetail> searchDataSet;

        public MyBaseAdapter(Context context, int textViewResourceId, ArrayList<GetPhoneCodeData.PhonecodeDetail> list) {
            super(context, textViewResourceId, list);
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
                    lastName = searchDataSet.get(position).getPhone_code();
                    mEditTextPhoneCode.setText("+" + lastName);
                    cityName = searchDataSet.get(position).getName();
                    countryCode = searchDataSet.get(position).getCode();
                    pendingRequestCount = position;
                    mEditorSlecetedItem.putInt("", pendingRequestCount);
                    mEditorSlecetedItem.commit();
                    countryDialog.dismiss();
                    commonHelper.hideKeyboard(mainActivity);
                }
            });
            return convertView;
        }

    }

    static class ViewHolder {
        TextView nameTextView;
    }


    /**
     * A Custom filter implementation for the items
     */
    private class CustomFilter extends Filter {

        MyBaseAdapter adapter;


        public CustomFilter(MyBaseAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Utility.debugger(" filter called ");
            FilterResults results = new FilterResults();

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
            adapter.setSearchDataSet((ArrayList<GetPhoneCodeData.PhonecodeDetail>) results.values);
        }

    }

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


}
