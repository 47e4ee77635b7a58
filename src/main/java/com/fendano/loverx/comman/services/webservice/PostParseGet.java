/*
 * Wraps HTTP form posts and local user storage. postData encodes name/value pairs with form, sends
 * them with send, checks for status 200 and reads the body with read. Gson then parses the
 * envelope, and after it the data field into the type the caller names. Failures never throw:
 * postData returns null and raises one of two static flags that callers check afterwards. The user
 * record is kept as one JSON string under the key user in a private preferences file; the two
 * setters write it and getUserDataObj reads it back.
 */
package com.fendano.loverx.comman.services.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.services.gsonvo.GetLanguageData;
import com.fendano.loverx.comman.services.gsonvo.GetLoginData;
import com.fendano.loverx.comman.utils.Utility;
import com.fendano.loverx.vos.ServerResponseVO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import org.json.JSONObject;

/**
 * Posts forms to the shop's web services, reads the language labels and keeps the signed-in user in
 * SharedPreferences.
 */
public class PostParseGet {

    /** Set by the last postData (no connection / unusable reply); static, so any instance reads them. */
    public static boolean isNetError, isOtherError;

    private static final Gson GSON = new Gson();
    /**
     * Applies to connecting and to each read separately, so a stalled request fails within 15
     * seconds per phase.
     */
    private static final int TIMEOUT_MS = 15000;

    /** Keeps nothing: every method that needs a context takes its own. */
    public PostParseGet(Context context) {
    }

    /**
     * POSTs the name/value pairs as a form and returns the reply with its "data" parsed as dataType,
     * or null with isNetError or isOtherError set.
     */
    public ServerResponseVO postData(String url, Class<?> dataType, String... namesAndValues) {
        // Both flags are cleared first, so they always describe only the latest call.
        isNetError = false;
        isOtherError = false;
        HttpURLConnection connection;
        try {
            // Any IOException here counts as a network error, including a refused connection or a
            // timeout, because send also waits for the status line.
            connection = send(url, form(namesAndValues));
        } catch (IOException e) {
            Utility.debugger("jvs no connection to " + url + ": " + e);
            isNetError = true;
            return null;
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getAsJsonObject throws IllegalStateException when the body is valid JSON but not an
            // object, such as an array. That case and malformed text both land in the catch below.
            JsonObject reply = JsonParser.parseString(read(connection.getInputStream())).getAsJsonObject();
            ServerResponseVO response = GSON.fromJson(reply, ServerResponseVO.class);
            if (reply.has("data")) {
                // data is parsed on its own because its type differs from one service to the next.
                response.setData(GSON.fromJson(reply.get("data"), dataType));
            }
            return response;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            Utility.debugger("jvs bad reply from " + url + ": " + e);
            isOtherError = true;
            return null;
        } finally {
            // Runs on every exit path once a connection exists, including the success return.
            connection.disconnect();
        }
    }

    /** The English language labels shipped in res/raw/language_en.json. */
    public GetLanguageData.GetLanguage getLangDataObj(Context context) {
        return GSON.fromJson(read(context.getResources().openRawResource(R.raw.language_en)),
                GetLanguageData.GetLanguage.class);
    }

    /** The stored signed-in user, null when none is stored. */
    public GetLoginData getUserDataObj(Context context) {
        return GSON.fromJson(userPreferences(context).getString("user", null), GetLoginData.class);
    }

    public void setUserDataObj(Context context, JSONObject user) {
        // commit writes synchronously on the calling thread, so a getUserDataObj call right after
        // it sees the new value.
        userPreferences(context).edit().putString("user", user.toString()).commit();
    }

    /** Stores {"data": data}, so getUserDataObj().getData() is data. */
    public void setUserDataObjs(Context context, Object data) {
        JsonObject user = new JsonObject();
        user.add("data", GSON.toJsonTree(data));
        userPreferences(context).edit().putString("user", GSON.toJson(user)).commit();
    }

    private static SharedPreferences userPreferences(Context context) {
        return context.getSharedPreferences("SHARED_PREFRENCE_USER", Context.MODE_PRIVATE);
    }

    /** Opens the connection, sends the form and waits for the status line. */
    private static HttpURLConnection send(String url, String form) throws IOException {
        Utility.debugger("jvs post " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        // Forces the request to complete here, so an unreachable host fails inside postData's
        // network-error try rather than later.
        connection.getResponseCode();
        return connection;
    }

    private static String form(String... namesAndValues) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(namesAndValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    private static String read(InputStream in) {
        // The \A delimiter matches only at the start of input, so the next token is the entire
        // stream. An empty stream yields an empty string.
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
