/*
 * Holds one currency table row as filled by DBService's query, where Gson sets each field from the
 * column with the same name.
 */
package com.fendano.loverx.comman.services.gsonvo;

public class GetCurrencyData {

    /**
     * A country's currency; the symbol may be an HTML entity and the rate is against base_currency.
     */
    public static class CurrencyDetail {

        /**
         * All values are strings, including the rate, so callers parse currency_rate themselves. A
         * missing or NULL column leaves its field null.
         */
        private String iso2_code, currency_symbol, currency_rate, currency, base_currency, currency_name;

        public String getIso2_code() {
            return iso2_code;
        }

        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public String getCurrency_rate() {
            return currency_rate;
        }

        public String getCurrency() {
            return currency;
        }

        public String getBase_currency() {
            return base_currency;
        }

        public String getCurrency_name() {
            return currency_name;
        }
    }
}
