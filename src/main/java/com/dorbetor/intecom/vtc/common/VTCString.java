/*
 * Shared static strings: the analytics and client IDs, which are set at runtime, plus the server
 * base address, API paths, error messages and event, category and action names.
 */
package com.dorbetor.intecom.vtc.common;

public class VTCString {
    /**
     * Starts empty and is assigned by Main.StartSdk before the start-app and exception events are
     * sent.
     */
    public static String GA_ID = "";
    public static final String FACEBOOK_APP_ID = "";
    /**
     * Filled from the tracker's "&cid" value in Main.StartSdk and empty until then.
     */
    public static String CLIENT_ID = "";
    /**
     * Not final, so it can be changed at runtime; the relative API paths below each begin with a
     * slash.
     */
    public static String URL = "http://203.0.113.10";

    public static final String API_TRACKING = "/api/tracking";
    public static final String API_REGISTER_NOTIFY = "/api/registerNotify";
    /**
     * Login shows these same two texts as inline literals rather than reading these constants.
     */
    public static final String ERROR_USER = "Tài khoản của bạn không hợp lệ!";
    public static final String ERROR_USER_OR_PASS = "Mật khẩu hoặc tài khoản chưa chính xác. Vui lòng thử lại";

    public static final String INAPP_EVENT = "inappEvent"; // hàm truksaats sự kiện inapp mua hàng
    public static final String FIRST_OPEN_EVENT = "firstOpen"; // hàm truksaats sự kiện mở ứng dụng
    public static final String CLOSE_APP_EVENT = "closeApp"; // hàm truksaats sự kiện thoát ứng dụng


    public static final String CLICK_EVENT = "Click";
    public static final String CATEGORY_AUTHEN = "Authen";
    public static final String CATEGORY_TRACKING = "Tracking";
    public static final String CATEGORY_PAYMENT = "payment";

    public static final String ACTION_LOGIN = "Login";
    public static final String ACTION_REGISTER = "Register";
    public static final String ACTION_UTM_CAMPAIGN = "utm_campaign";
    public static final String ACTION_UTM_SOURCE = "utm_source";
    public static final String ACTION_INGAME = "ingame";
    public static final String ACTION_TOPUPVCOIN = "topupVcoin";
}
