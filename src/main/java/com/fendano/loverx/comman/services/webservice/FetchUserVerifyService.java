/*
 * Posts the email with guest and device fields and parses data as GetLoginData.Data. A null result
 * signals a network or reply failure, told apart by PostParseGet's flags.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Checks an email before sign-in (checkemailpassword). */
public class FetchUserVerifyService {

    public ServerResponseVO verifyUser(Context context, String url, String email, String guestId,
            String deviceId, String deviceType, String notificationToken) {
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "email", email,
                "guest_id", guestId, "device_id", deviceId, "device_type", deviceType,
                "notification_token", notificationToken);
    }
}
