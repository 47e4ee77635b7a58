/*
 * Posts the entered code with the email, guest, device and passwordavailable fields. data parses
 * as GetLoginData.Data, and a null result comes with isNetError or isOtherError set on
 * PostParseGet.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Checks a verification code (verifycode). */
public class FetchVerificationCodeService {

    public ServerResponseVO fetchVerificationCode(Context context, String url, String email, String code,
            String guestId, String deviceId, String notificationToken, String deviceType,
            String passwordavailable) {
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "email", email, "code", code,
                "guest_id", guestId, "device_id", deviceId, "notification_token", notificationToken,
                "device_type", deviceType, "passwordavailable", passwordavailable);
    }
}
