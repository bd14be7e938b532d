/*
 * Persists login and app state in two stores. LoginInfo, AccountInfo and the client URL go through
 * the static DiskLruCacheHelper, while the login flag, login type and two version strings go to
 * the private "user" SharedPreferences. The helper field must hold MyApp's helper before any cache
 * call. Preference getters default to 0 or "0", getClientUrl defaults to "", and the object
 * getters return a new empty instance when reading throws.
 */
package com.quarolio.www.utils.cacheutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarolio.www.base.MyApp;
import com.quarolio.www.utils.network.entity.AccountInfo;
import com.quarolio.www.utils.network.entity.CheckLoginInfo;
import com.quarolio.www.utils.network.entity.LoginInfo;

/**
 * Cache工具类
 */

public class MyCacheUtil {

    /**
     * Captured at class load, and again by initCache() once MyApp has set its helper.
     */
    public static DiskLruCacheHelper diskLruCacheHelper = MyApp.diskLruCacheHelper;

    /**
     * Without this refresh, a class loaded before MyApp assigned its helper keeps null, and every
     * cache method that dereferences the field throws NullPointerException.
     */
    public static void initCache() {
        diskLruCacheHelper = MyApp.diskLruCacheHelper;
    }

    /**
     * Logs out locally: IsLogin and LoginType go back to 0, and the cached account and login
     * objects are overwritten with empty instances rather than removed. ClientUrl and the version
     * strings are left as they are.
     */
    public static void clearCache(Context context) {
        MyCacheUtil.setIsLogin(0, context);
        MyCacheUtil.setAccountInfo(new AccountInfo());
        MyCacheUtil.setLoginInfo(new LoginInfo());
        MyCacheUtil.setLoginType(0,context);
    }
    public static void setClientUrl(String ClientUrl) {
        // Appends the Android platform query before storing, so "u" is stored as
        // "u?platform_type=Android&agent_id=20000".
        diskLruCacheHelper.put("ClientUrl", ClientUrl+"?platform_type=Android&agent_id=20000");
    }

    public static String getClientUrl() {
        // Returns "" when nothing is stored under ClientUrl. The key is read twice, once for the
        // null check and once for the value.
        return (diskLruCacheHelper.getAsString("ClientUrl") == null) ? "" : diskLruCacheHelper.getAsString("ClientUrl");
    }

    /**
     * Refreshes only token and token_time from a login-check result and writes the object back.
     * Every other field keeps whatever getLoginInfo returned.
     */
    public static void updateLoginInfo(CheckLoginInfo checkLoginInfo) {
        LoginInfo loginInfo = getLoginInfo();
        loginInfo.setToken(checkLoginInfo.getToken());
        loginInfo.setToken_time(checkLoginInfo.getToken_time());
        setLoginInfo(loginInfo);
    }

    public static int getIsLogin(Context context) {
        // Every preference in this class lives in the "user" file.
        SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns 0 when the key has never been written, which is the same value clearCache
        // restores.
        return settings.getInt("IsLogin", 0);
    }

    public static void setIsLogin(int Num, Context context) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("IsLogin", Num);
        // commit() saves synchronously on the calling thread, and its success flag is dropped.
        editor.commit();
    }

    public static int getLoginType(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to 0, the value clearCache writes back.
        return settings.getInt("LoginType", 0);
    }

    public static void setLoginType(int Num, Context context) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("LoginType", Num);
        editor.commit();
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        // Overwrites the entry under LoginInfo, which getLoginInfo reads back through
        // getAsSerializable and a cast.
        diskLruCacheHelper.put("LoginInfo", loginInfo);
    }

    public static LoginInfo getLoginInfo() {

        LoginInfo loginInfo;
        try {
            loginInfo = (LoginInfo) diskLruCacheHelper.getAsSerializable("LoginInfo");

        } catch (Exception e) {
            // Any exception from the read or the cast, such as a ClassCastException for a wrongly
            // typed entry, yields a fresh empty LoginInfo instead of propagating.
            loginInfo = new LoginInfo();
        }

        return loginInfo;
    }

    public static void setAccountInfo(AccountInfo accountInfo) {
        diskLruCacheHelper.put("AccountInfo", accountInfo);
    }

    public static AccountInfo getAccountInfo() {

        AccountInfo accountInfo;
        try {
            accountInfo = (AccountInfo) diskLruCacheHelper.getAsSerializable("AccountInfo");
        } catch (Exception e) {
            // Uses the same fallback as getLoginInfo: a failed read or cast yields a new
            // AccountInfo.
            accountInfo = new AccountInfo();
        }

        return accountInfo;
    }

    public static String getCurVersion(Context context) {
        SharedPreferences settings;
        settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Versions are stored as strings and default to "0" when never set.
        return settings.getString("CurVersion", "0");
    }

    public static void setCurVersion(String NewVersion, Context context) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("CurVersion", NewVersion);
        editor.commit();
    }

    public static String getNewVersion(Context context) {
        SharedPreferences settings;
        settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Read from its own key, NewVersion; neither version setter touches the other value.
        return settings.getString("NewVersion", "0");
    }

    public static void setNewVersion(String NewVersion, Context context) {

        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("NewVersion", NewVersion);
        editor.commit();
    }


}
