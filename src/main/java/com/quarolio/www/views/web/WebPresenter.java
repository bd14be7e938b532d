/*
 * Performs the web screen's server calls and feeds the results back to the view. Each request
 * sends its parameters plus a sign: the MD5 of a fixed prefix followed by the same parameters as
 * key=value pairs joined by '&' in alphabetical key order, uppercased. Requests run on the RxJava
 * io scheduler and deliver on the Android main thread, so view callbacks can touch widgets
 * directly. Any failure ends in the view's getUrlFail. Client URL and login state are read from
 * and written to MyCacheUtil, which the activity shares.
 */
package com.quarolio.www.views.web;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quarolio.www.base.IView;
import com.quarolio.www.base.MyApp;
import com.quarolio.www.injector.scopes.ContextLife;
import com.quarolio.www.utils.MD5Util;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.utils.network.NetworkApi;
import com.quarolio.www.utils.network.entity.CheckLoginInfo;
import com.quarolio.www.utils.network.entity.ClientUrl;
import com.quarolio.www.utils.network.entity.LoginInfo;
import com.quarolio.www.utils.network.entity.PayInfo;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebPresenter implements WebContract.MvpPresenter {

    /**
     * Filled by field injection, either by WebPresenter_Factory after construction or by
     * initPresenter through the app component. Every request method needs it set.
     */
    @Inject
    NetworkApi networkApi;
    private WebContract.MvpView mView;
    private Context mContext;


    @Inject
    public WebPresenter(@ContextLife("Activity") Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull IView view) {
        // The cast throws ClassCastException for a view that is not a WebContract.MvpView. Every
        // callback needs attachView to have run first.
        this.mView = (WebContract.MvpView) view;


    }

    @Override
    public void detachView() {

    }

    @Override
    public void initPresenter() {
        MyApp.mAppComponent.inject(this);
    }

    @Override
    public void getClientUrl() {
        // With a single parameter, the signed string is just the prefix plus Type=Landlord.
        String stringSignTemp = "YOUR_SIGN_SALT" + "Type" + "=" + "Landlord";
        String sign = MD5Util.encryption_32(stringSignTemp).toUpperCase();
        final HashMap<String, String> clientsUrlParamMap = new HashMap<>();
        clientsUrlParamMap.put("Type", "Landlord");
        clientsUrlParamMap.put("sign", sign);

        networkApi.getClientUrl(clientsUrlParamMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClientUrl>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("ClientUrl error !!!! :", e.toString());
                        mView.getUrlFail();
                    }

                    @Override
                    public void onNext(ClientUrl clientUrl) {
                        // Version and URL are stored before initWeb because initWeb reads the
                        // client URL and loadWeb compares this new version with the current one.
                        MyCacheUtil.setNewVersion(clientUrl.getVersion(), mContext);
                        MyCacheUtil.setClientUrl(clientUrl.getClient_url());
                        mView.initWeb();
                    }


                });
    }

    @Override
    public void checkLogin() {
        final LoginInfo loginInfo = MyCacheUtil.getLoginInfo();
        // 当前时间（秒）与令牌时间相差的天数
        int days = (int) (((System.currentTimeMillis() / 1000) - loginInfo.getToken_time()) / 86400);
        Log.i("currentTimeMillis", System.currentTimeMillis() + "");
        Log.i("getToken_time", loginInfo.getToken_time() + "");
        Log.i("days", days + "");
        if (days >= 7) {
            mView.reLogin();
        } else {
            getNewLoginInfo();
        }

    }


    @Override
    public void getNewLoginInfo() {
        LoginInfo loginInfo = MyCacheUtil.getLoginInfo();
        String account = loginInfo.getAccount();
        long token_time = loginInfo.getToken_time();
        String token = loginInfo.getToken();
        // Signed in key order account, token, token_time. The token time appears as its decimal
        // digits in both the sign and the map.
        String stringSignTemp = "YOUR_SIGN_SALT" + "account" + "=" + account + "&" + "token" + "=" + token + "&" +
                "token_time" + "=" + token_time;
        String sign = MD5Util.encryption_32(stringSignTemp).toUpperCase();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("account", account);
        paramMap.put("token", token);
        paramMap.put("token_time", token_time + "");
        paramMap.put("sign", sign);

        networkApi.loginCheck(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckLoginInfo>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("checkLogin error !!!! :", e.toString());
                        mView.getUrlFail();
                    }

                    @Override
                    public void onNext(CheckLoginInfo checkLoginInfo) {
                        // The refreshed login info is stored before loading, but the link is built
                        // from the cached AccountInfo, not from LoginInfo.
                        MyCacheUtil.updateLoginInfo(checkLoginInfo);
                        Log.i("account", MyCacheUtil.getLoginInfo().getAccount());
                        mView.loadWeb(jointLink());
                    }

                });
    }

    @Override
    public void getWeChatPayInfo(String rolesIDJS, String account, String roleNameJS, String exchangePrice) {
        // Keys are signed in the order account, exchange_id, role_id, role_name, which differs
        // from the order of the method's parameters.
        String stringSignTemp = "YOUR_SIGN_SALT" + "account" + "=" + account + "&" + "exchange_id" + "=" + exchangePrice + "&" +
                "role_id" + "=" + rolesIDJS + "&" + "role_name" + "=" + roleNameJS;
        String sign = MD5Util.encryption_32(stringSignTemp).toUpperCase();
        final HashMap<String, String> mPayParamMap = new HashMap<>();
        mPayParamMap.put("role_id", rolesIDJS);
        mPayParamMap.put("account", account);
        mPayParamMap.put("role_name", roleNameJS);
        mPayParamMap.put("exchange_id", exchangePrice);
        mPayParamMap.put("sign", sign);
        Log.i("role_id :", rolesIDJS);
        Log.i("exchange_id", exchangePrice);
        Log.i("account :", account);
        Log.i("role_name :", roleNameJS);
        Log.i("sign :", sign);
        networkApi.getPayInfo(mPayParamMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PayInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("getPayInfo error !!!! :", e.toString());
                        mView.getUrlFail();
                    }

                    @Override
                    public void onNext(PayInfo payInfo) {
                        // Hands the signed payment data straight to the view, which sends it to
                        // WeChat.
                        mView.weChatPay(payInfo);
                    }


                });
    }


    @Override
    public String jointLink() {
        // Parameters are appended with '&', so the cached client URL must already contain a query
        // string. Uri.encode percent-encodes the account and nickname; for example, a space in a
        // nickname becomes %20.
        return MyCacheUtil.getClientUrl() + "&account=" + Uri.encode(MyCacheUtil.getAccountInfo().getAccount()) +
                "&nickname=" + Uri.encode(MyCacheUtil.getAccountInfo().getNickname());
    }
}
