/*
 * Exchanges an authorization code for login info over NetworkApi and records the result through
 * MyCacheUtil. attachView must run before login. networkApi must be filled either by the factory's
 * members injector or by initPresenter. login signs the code, sends the request on the IO
 * scheduler and reports back to the view on the main thread.
 */
package com.quarolio.www.wxapi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quarolio.www.base.IView;
import com.quarolio.www.base.MyApp;
import com.quarolio.www.injector.scopes.ContextLife;
import com.quarolio.www.utils.MD5Util;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.utils.network.NetworkApi;
import com.quarolio.www.utils.network.entity.LoginInfo;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WXPresenter implements WXContract.MvpPresenter {
    private WXContract.MvpView mView;
    @Inject
    NetworkApi networkApi;
    private Context mContext;

    @Inject
    public WXPresenter(@ContextLife("Activity") Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull IView iView) {
        // The cast throws ClassCastException for any view that is not an MvpView.
        mView = (WXContract.MvpView) iView;
    }

    @Override
    public void detachView() {
    }

    @Override
    public void initPresenter() {
        MyApp.mAppComponent.inject(this);
    }

    @Override
    public void login(String code) {
        // The signed text is the salt followed by "code=" and the code. For example, code "abc"
        // gives the salt then "code=abc".
        String stringSignTemp = "YOUR_SIGN_SALT" + "code=" + code;//拼接盐值和code字符串
        // The digest from MD5Util is upper-cased before it is sent as the sign value.
        String sign = MD5Util.encryption_32(stringSignTemp).toUpperCase();//MD5加密
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("sign", sign);
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers onNext and
        // onError on the main thread, so the view callbacks can touch the UI.
        networkApi.login(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("login error !!!! :", e.toString());
                        // mView is dereferenced here, so attachView must have run before login.
                        mView.loginFail();
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        Log.i("wxp account", loginInfo.getAccount());
                        // The login flag, type and info are stored before loginSucess, so anything
                        // the view starts next can read them.
                        MyCacheUtil.setIsLogin(1, mContext);
                        MyCacheUtil.setLoginType(2, mContext);
                        MyCacheUtil.setLoginInfo(loginInfo);
                        mView.loginSucess();
                    }
                });
    }

}
