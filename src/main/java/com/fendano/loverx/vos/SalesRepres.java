/*
 * One sales representative: id and name, filled by field name.
 */
package com.fendano.loverx.vos;

public class SalesRepres {

    private String id, name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
