/*
 * Posts the same fields as the forgot-password form plus guest_id, parsing data as
 * GetLoginData.Data. Any null argument is sent as an empty value, and a null result means the
 * request or its reply failed.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Sends the verification code again (sendcodepassword). */
public class FetchResendVerificationPasswordService {

    public ServerResponseVO forgotPassword(Context context, String url, String email, String guestId,
            String deviceId, String notificationToken, String deviceType, String passwordavailable) {
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "email", email,
                "guest_id", guestId, "device_id", deviceId, "notification_token", notificationToken,
                "device_type", deviceType, "passwordavailable", passwordavailable);
    }
}
