/*
 * Gson fills both lists through @SerializedName, so the Java field names may differ from the JSON
 * keys, and a key missing from the reply leaves its list null.
 */
package com.fendano.loverx.vos;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The "data" of gethelpussalesreps: the help-us choices and the sales representatives.
 */
public class SalesRepreHelpUS {

    @SerializedName("help_us")
    private ArrayList<HelpUsServe> helpUsServeVo;
    @SerializedName("sales_representatives")
    private ArrayList<SalesRepres> salesRepreVo;

    public ArrayList<HelpUsServe> getHelpUsServeVo() {
        return helpUsServeVo;
    }

    public ArrayList<SalesRepres> getSalesRepreVo() {
        return salesRepreVo;
    }
}
