/*
 * Posts the two enable flags with the device fields and parses data as SalesRepreHelpUS. A null
 * result means PostParseGet set isNetError or isOtherError.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.vos.SalesRepreHelpUS;
import com.fendano.loverx.vos.ServerResponseVO;

/** Fetches the help-us choices and sales representatives (gethelpussalesreps). */
public class SalesRespHelpUsServe {

    public ServerResponseVO getSalesRespHelpUsServeData(Context context, String url,
            String enableSalesrepresentative, String enableHelpus, String deviceId, String deviceType) {
        return new PostParseGet(context).postData(url, SalesRepreHelpUS.class,
                "enable_salesrepresentative", enableSalesrepresentative, "enable_helpus", enableHelpus,
                "device_id", deviceId, "device_type", deviceType);
    }
}
