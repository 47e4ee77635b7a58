/*
 * Posts a social sign-in with both facebook_id and google_id plus social_type, so one form serves
 * either provider. data parses as GetLoginData.Data, and null means failure, with the reason in
 * PostParseGet's static flags.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Signs in with a Facebook or Google account (sociallogin). */
public class FetchSocialLoginInfoService {

    public ServerResponseVO fetchSocialLoginInformation(Context context, String url, String email,
            String password, String deviceId, String notificationToken, String firstname, String lastname,
            String facebookId, String googleId, String socialType, String guestId, String deviceType,
            String deviceModel, String newsletter) {
        // A provider id that is null is sent as an empty value, so the server still receives both
        // keys.
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "email", email,
                "password", password, "device_id", deviceId, "notification_token", notificationToken,
                "firstname", firstname, "lastname", lastname, "facebook_id", facebookId, "google_id", googleId,
                "social_type", socialType, "guest_id", guestId, "device_type", deviceType,
                "device_model", deviceModel, "newsletter", newsletter);
    }
}
