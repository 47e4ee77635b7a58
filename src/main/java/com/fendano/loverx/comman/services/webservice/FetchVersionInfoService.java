/*
 * Posts the app version name and code, device, OS and screen details, and the user's email,
 * parsing data as AppVersionVO. On failure it returns null with a PostParseGet flag set.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.vos.AppVersionVO;
import com.fendano.loverx.vos.ServerResponseVO;

/** Reports the app and device, returns the user's group (appversion). */
public class FetchVersionInfoService {

    public ServerResponseVO fetchVersionInformation(Context context, String url, String deviceId,
            String appVersion, String appVersionCode, String deviceType, String email, String deviceName,
            String osVersion, String screenResolution) {
        return new PostParseGet(context).postData(url, AppVersionVO.class, "device_id", deviceId,
                "app_version", appVersion, "app_version_code", appVersionCode, "device_type", deviceType,
                "email", email, "device_name", deviceName, "os_version", osVersion,
                "screen_resolution", screenResolution);
    }
}
