package com.dorronor.waimaibiz.model;

/** Addresses of the merchant server and the login token. */
public class Api {
    /** host:port of the merchant server, from the setting "waimaibiz.server". */
    public static String BASE_URL_NOHTTP = System.getProperty("waimaibiz.server", "localhost:8080");
    public static String TOKEN = "";

    public static String IDENTIFY = page("identify");
    public static String SHOP_BASIC_INFO = page("shop_info");
    public static String MESSAGE_SET = page("message_set");
    public static String MESSAGE_MANAGER = page("messages");
    public static String SHOP_LIVE = page("live");
    public static String WAIMAI = page("waimai");
    public static String TANGSHI = page("tangshi");
    public static String TIME = page("time");
    public static String ACTIVITY = page("activity");
    public static String EVALUATION = page("evaluation");
    public static String DELIVERY = page("delivery");
    public static String DUIZHANG = page("duizhang");
    public static String Y_BILLS = page("yuding_bills");
    public static String Y_GOODS = page("yuding_goods");

    /** Agreement pages, as the server names them (MineFragment loads them). */
    public static String privacy_protocol;
    public static String privacy_policy;
    public static String protocol;

    private static String page(String name) {
        return "http://" + BASE_URL_NOHTTP + "/page/" + name;
    }
}
