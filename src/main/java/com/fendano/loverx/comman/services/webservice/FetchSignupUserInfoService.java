/*
 * Posts the sign-up form with every profile, device and choice field in one request and parses
 * data as GetLoginData.Data. Returns null when PostParseGet sets isNetError or isOtherError.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Creates an account (signup). */
public class FetchSignupUserInfoService {

    public ServerResponseVO fetchSignupUserInformation(Context context, String url, String email,
            String password, String deviceId, String notificationToken, String firstname, String lastname,
            String phoneCode, String mobileno, String deviceType, String deviceModel, String helpUsId,
            String salesRepId, String resaleId, String certificate, String companyName, String newsletter,
            String countryCode, String countryName) {
        // Names and values alternate, so each argument must come right after its field name. A
        // null argument goes out as an empty value rather than being dropped.
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "email", email,
                "password", password, "device_id", deviceId, "notification_token", notificationToken,
                "firstname", firstname, "lastname", lastname, "phone_code", phoneCode, "mobileno", mobileno,
                "device_type", deviceType, "device_model", deviceModel, "help_us_id", helpUsId,
                "sales_rep_id", salesRepId, "resale_id", resaleId, "certificate", certificate,
                "company_name", companyName, "newsletter", newsletter, "country_code", countryCode,
                "country_name", countryName);
    }
}
