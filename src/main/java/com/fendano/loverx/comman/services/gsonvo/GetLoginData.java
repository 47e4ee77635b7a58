/*
 * Gives the signed-in user a typed shape. It is used for what PostParseGet stores in
 * SharedPreferences and, through Data, for the data part of the sign-in, sign-up and related
 * service replies. Gson fills every field by its exact name, so field names must match the JSON
 * keys.
 */
package com.fendano.loverx.comman.services.gsonvo;

/**
 * The signed-in user as stored by the app: {"data": {"status", "msg", "user": {...}}}.
 */
public class GetLoginData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String status, msg;
        private User user;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public User getUser() {
            return user;
        }
    }

    public static class User {

        /**
         * Every field is a string, including the id and is_active, and a key absent from the JSON
         * leaves its field null.
         */
        private String qes_app_user_id, app_user_firstname, app_user_email, is_active, error_msg,
                app_user_mobileno, phone_code;

        public String getQes_app_user_id() {
            return qes_app_user_id;
        }

        public String getApp_user_firstname() {
            return app_user_firstname;
        }

        public String getApp_user_email() {
            return app_user_email;
        }

        public String getIs_active() {
            return is_active;
        }

        public String getError_msg() {
            return error_msg;
        }

        public String getApp_user_mobileno() {
            return app_user_mobileno;
        }

        public String getPhone_code() {
            return phone_code;
        }
    }
}
