/*
 * Posts the device fields for a guest account. With Object.class as the data type, Gson turns the
 * reply's data into generic maps, lists, strings and Double numbers.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.vos.ServerResponseVO;

/** Creates a guest account for this device (guestuser). */
public class FetchGuestUserInfoService {

    public ServerResponseVO fetchGuestUserInformation(Context context, String url, String deviceId,
            String notificationToken, String deviceType) {
        return new PostParseGet(context).postData(url, Object.class, "device_id", deviceId,
                "notification_token", notificationToken, "device_type", deviceType);
    }
}
