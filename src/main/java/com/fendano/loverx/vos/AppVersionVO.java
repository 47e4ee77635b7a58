/*
 * Holds a group_id; with no setter, only reflection-based parsing fills it.
 */
package com.fendano.loverx.vos;

public class AppVersionVO {

    private String group_id;

    public String getGroup_id() {
        return group_id;
    }
}
