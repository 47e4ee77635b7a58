/*
 * Reads reference data and clears user data in a local SQLite database that is built on first open
 * from a bundled SQL script. Each public method opens a fresh ShopDatabase helper, does its work
 * and closes it in a finally block, so no connection outlives a call. Reads go through query,
 * which turns every row into a JSON object keyed by column name and lets Gson fill the value
 * class. A value class field therefore only gets data when its name equals a column name.
 */
package com.fendano.loverx.comman.db.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fendano.loverx.R;
import com.fendano.loverx.comman.services.gsonvo.GetCurrencyData;
import com.fendano.loverx.comman.services.gsonvo.GetPhoneCodeData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's local database "shop.db"; its schema and rows ship as res/raw/shop_db.sql.
 */
public class DBService {

    private static final Gson GSON = new Gson();

    public ArrayList<GetPhoneCodeData.PhonecodeDetail> getPhonecodes(Context context) {
        // Rows come back sorted by the name column, and the list is empty when the table has no
        // rows.
        return query(context, GetPhoneCodeData.PhonecodeDetail.class, "SELECT * FROM phonecode ORDER BY name");
    }

    public ArrayList<GetCurrencyData.CurrencyDetail> getCurrencies(Context context) {
        return query(context, GetCurrencyData.CurrencyDetail.class, "SELECT * FROM currency");
    }

    /** The base currency's symbol as stored, maybe an HTML entity like "&#36;". */
    public String getBaseCurrency(Context context) {
        return baseCurrency(context).getCurrency_symbol();
    }

    public String getBaseCurrencyName(Context context) {
        return baseCurrency(context).getCurrency_name();
    }

    public void deleteAllAdressCartAndWishlistItem(Context context) {
        ShopDatabase database = new ShopDatabase(context);
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            // A null where clause makes delete remove every row of the table.
            db.delete("address", null, null);
            db.delete("cart", null, null);
            db.delete("wishlist", null, null);
        } finally {
            database.close();
        }
    }

    private GetCurrencyData.CurrencyDetail baseCurrency(Context context) {
        // Picks the row whose currency code equals its own base_currency. get(0) throws
        // IndexOutOfBoundsException when no such row exists.
        return query(context, GetCurrencyData.CurrencyDetail.class,
                "SELECT * FROM currency WHERE currency = base_currency LIMIT 1").get(0);
    }

    /** Runs a query and maps each row, column name to JSON key, onto type. */
    private <T> ArrayList<T> query(Context context, Class<T> type, String sql) {
        ArrayList<T> rows = new ArrayList<>();
        ShopDatabase database = new ShopDatabase(context);
        try {
            Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns every column as text, so numeric columns reach the value
                    // class as strings. A SQL NULL becomes a JSON null, which leaves the field
                    // null.
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(GSON.fromJson(row, type));
            }
            cursor.close();
        } finally {
            database.close();
        }
        return rows;
    }

    private static class ShopDatabase extends SQLiteOpenHelper {

        private final Context context;

        ShopDatabase(Context context) {
            // The version is fixed at 1. Raising it would make SQLiteOpenHelper call the empty
            // onUpgrade instead of running the script again.
            super(context, "shop.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.shop_db), "UTF-8")) {
                // onCreate runs only when the first getReadableDatabase or getWritableDatabase
                // finds no database. The whole resource is read as one token, then split after
                // each semicolon that ends a line. So a script of two lines, each ending in a
                // semicolon, gives two statements, while a semicolon in the middle of a line stays
                // inside its statement.
                for (String statement : scanner.useDelimiter("\\A").next().split("(?m);\\s*$")) {
                    db.execSQL(statement);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists.
        }
    }
}
