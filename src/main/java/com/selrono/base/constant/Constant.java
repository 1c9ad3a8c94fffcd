package com.selrono.base.constant;

public class Constant {
    // broadcast actions
    public static final String USER_UNLOGIN = "com.selrono.badmintont.USER_UNLOGIN";
    public static final String USER_LOGOUT = "com.selrono.badmintont.USER_LOGOUT";
    public static final String LOGIN_DISMISS_DIALOG = "com.selrono.badmintont.LOGIN_DISMISS_DIALOG";
    public static final String GONE_RED_POINT = "com.selrono.badmintont.GONE_RED_POINT";
    public static final String VISIBLE_RED_POINT = "com.selrono.badmintont.VISIBLE_RED_POINT";
    public static final String WX_USER_INFO = "com.selrono.badmintont.WX_USER_INFO";
    public static final String SHARE_RESULT = "com.selrono.badmintont.SHARE_RESULT";
    public static final String QQ_USER_INFO = "com.selrono.badmintont.QQ_USER_INFO";
    public static final String RECHARGE_SUCCESS = "com.selrono.badmintont.RECHARGE_SUCCESS";

    // error codes of the API: not signed in, and an album that needs VIP
    public static final int CODE_UNLOGIN = 1003;
    public static final int CODE_NOT_VIP = 1004;

    // set once the config has loaded
    public static boolean initialize = false;
    public static String WX_APP_ID;
    public static String WX_APP_SECRET;
    public static String QQ_APP_ID;
    public static String QQ_APP_KEY;
    public static String PROTOCOL_ADDRESS;
    public static String SHARE_URL;

    // settings: the API server, the version check that MainActivity posts to, WeChat's web API
    public static String BASE_URL = "http://127.0.0.1:8090/";
    public static String VERSION_CHECK_URL = "https://version-check.example/checkAppVersion";
    public static String WX_API_URL = "https://api.weixin.qq.com/";
}
