/*
 * Holds constant server settings. LOGIN, LOGIN_CHECK, PAYINFO and GETCLIENTURL are the POST paths
 * used in NetworkApi annotations, so they must be compile-time constants.
 */
package com.quarolio.www.utils.network;

public class CommonUrl {

    public static final String BASESERVICEURL="http://server.example/";

    public static final String APP_CACAHE_DIRNAME = "/blandlordb";

    public static final String YAKEY="YOUR_SIGN_KEY";
    public static final int LANCHTIME=4000;

    public static final String LOGIN="app_code_login";
    public static final String LOGIN_CHECK="app_login_check";
    public static final String PAYINFO="wx_app_pay";
    public static final String GETCLIENTURL="get_same_url";
    /**
     * The WeChat app id that MainActivity passes to createWXAPI and registerApp.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
