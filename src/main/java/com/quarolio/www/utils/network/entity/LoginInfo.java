/*
 * Serializable login record with openid, account, token and token time in seconds. Only the token
 * and its time have setters, so a renewed token can replace the old one in place while openid and
 * account keep the values from construction.
 */
package com.quarolio.www.utils.network.entity;

import java.io.Serializable;

/**
 * 登录信息：账号、令牌和令牌时间（秒）
 */
public class LoginInfo implements Serializable {

    private String openid;
    private String account;
    private String token;
    private long token_time;

    public LoginInfo() {
    }

    public LoginInfo(String openid, String account, String token, long token_time) {
        this.openid = openid;
        this.account = account;
        this.token = token;
        this.token_time = token_time;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getToken_time() {
        return token_time;
    }

    public void setToken_time(long token_time) {
        this.token_time = token_time;
    }
}
