/*
 * Serializable holder for the account, nickname and login type reported after a page login, so it
 * can be written as an object stream such as DiskLruCacheHelper's put.
 */
package com.quarolio.www.utils.network.entity;

import java.io.Serializable;

/**
 * 页面登录后传来的账号信息
 */
public class AccountInfo implements Serializable {

    private String account;
    private String nickname;
    private int loginType;

    public AccountInfo() {
    }

    public AccountInfo(String account, String nickname, int loginType) {
        this.account = account;
        this.nickname = nickname;
        this.loginType = loginType;
    }

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }
}
