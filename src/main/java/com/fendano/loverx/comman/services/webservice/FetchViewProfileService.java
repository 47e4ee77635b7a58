/*
 * Posts only the user_id and parses data as GetLoginData.Data. A null result means the request or
 * its reply failed.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.vos.ServerResponseVO;

/** Reads a user's profile (viewuserprofile). */
public class FetchViewProfileService {

    public ServerResponseVO fetchViewProfileInfo(Context context, String url, String userId) {
        return new PostParseGet(context).postData(url, GetLoginData.Data.class, "user_id", userId);
    }
}
