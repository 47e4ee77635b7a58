/*
 * One help_us entry; Gson maps title and help_us_id by field name.
 */
package com.fendano.loverx.vos;

public class HelpUsServe {

    private String title, help_us_id;

    public String getTitle() {
        return title;
    }

    public String getHelp_us_id() {
        return help_us_id;
    }
}
