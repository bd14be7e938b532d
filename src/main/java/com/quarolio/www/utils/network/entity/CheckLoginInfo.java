/*
 * Gson fills these fields by their exact names, so they must keep the response's snake_case keys.
 */
package com.quarolio.www.utils.network.entity;

/**
 * app_login_check的返回：新的令牌和令牌时间（秒）
 */
public class CheckLoginInfo {

    private String token;
    private long token_time;

    public String getToken() {
        return token;
    }

    public long getToken_time() {
        return token_time;
    }
}
