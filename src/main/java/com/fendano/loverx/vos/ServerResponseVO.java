/*
 * One shape for every reply: status ("1" on the success path the tests check), msg, and
 * per-service string fields such as qes_app_user_id and passwordavailable.
 */
package com.fendano.loverx.vos;

/**
 * A web service reply; data holds the reply's "data" as the type the service asked for.
 */
public class ServerResponseVO {

    private String status, msg, qes_app_user_id, email, group_id, passwordavailable, smscountry;
    /**
     * Typed Object so one class serves all services; setData replaces it after parsing, and
     * readers must cast getData().
     */
    private Object data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getQes_app_user_id() {
        return qes_app_user_id;
    }

    public String getEmail() {
        return email;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getPasswordavailable() {
        return passwordavailable;
    }

    public String getSmscountry() {
        return smscountry;
    }
}
