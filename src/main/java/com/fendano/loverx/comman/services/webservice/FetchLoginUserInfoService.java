/*
 * Posts the sign-in form, with guest_id sent alongside the credentials and device fields. data
 * parses as GetLoginData.Data, and a null result means a network or reply error that is flagged on
 * PostParseGet.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Signs in with email and password (signin). */
public class FetchLoginUserInfoService {

    public ServerResponseVO fetchLoginUserInformation(Context context, String url, String email,
            String guestId, String password, String deviceId, String notificationToken, String deviceType,
            String deviceModel) {
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "email", email,
                "guest_id", guestId, "password", password, "device_id", deviceId,
                "notification_token", notificationToken, "device_type", deviceType,
                "device_model", deviceModel);
    }
}
