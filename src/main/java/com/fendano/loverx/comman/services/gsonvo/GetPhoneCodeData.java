/*
 * Holds one phonecode table row, filled by DBService.getPhonecodes through Gson matching the
 * columns name, code and phone_code to fields.
 */
package com.fendano.loverx.comman.services.gsonvo;

public class GetPhoneCodeData {

    /**
     * A country: name, ISO-3166 alpha-2 code (e.g. "GB") and dialling code (e.g. "44").
     */
    public static class PhonecodeDetail {

        private String name, code, phone_code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPhone_code() {
            return phone_code;
        }
    }
}
