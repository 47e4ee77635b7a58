/*
 * Holds the server base addresses and one service name as public static strings.
 */
package com.fendano.loverx.comman.utils;

/**
 * Server addresses. A setting pointing at this machine, where stubs/server's ShopServer listens
 * (override with -Dshop.url=...); mutable so a test can point both at its own server.
 */
public class AllURL {

    public static String BASE_URL = System.getProperty("shop.url", "http://localhost:8080/");
    /**
     * Copied once when the class loads, so a later change to BASE_URL does not reach this field.
     */
    public static String NEW_CRM1_URL = BASE_URL;
    public static String API_VERSION = "appversion";
}
