/*
 * Presenter for the main screen that fetches the client address. getClientUrl signs a fixed query
 * and calls the API on an I/O thread. The answer is handled on the main thread: on success it
 * stores the version and the client URL through MyCacheUtil and tells the view; on any error it
 * tells the view the request failed. networkApi is an injected field, filled either when Dagger
 * builds the presenter or through initPresenter via the app component.
 */
package com.quarolio.www.views.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quarolio.www.base.IView;
import com.quarolio.www.base.MyApp;
import com.quarolio.www.injector.scopes.ContextLife;
import com.quarolio.www.utils.MD5Util;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.utils.network.NetworkApi;
import com.quarolio.www.utils.network.entity.ClientUrl;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter implements MainContract.MvpPresenter {

    @Inject
    NetworkApi networkApi;
    /**
     * Set by attachView; both callbacks dereference it, so a view must be attached before a
     * request completes.
     */
    private MainContract.MvpView mView;
    private Context mContext;

    @Inject
    public MainPresenter(@ContextLife("Activity") Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull IView view) {
        this.mView = (MainContract.MvpView) view;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void initPresenter() {
        MyApp.mAppComponent.inject(this);
    }

    /**
     * 获取客户端地址，保存版本号和地址
     */
    @Override
    public void getClientUrl() {
        // The signature is the uppercase MD5 of a fixed salt followed by Type=Landlord, the same
        // pair sent as a parameter.
        String stringSignTemp = "YOUR_SIGN_SALT" + "Type" + "=" + "Landlord";
        String sign = MD5Util.encryption_32(stringSignTemp).toUpperCase();
        HashMap<String, String> clientsUrlParamMap = new HashMap<>();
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
                        // Both values are saved before getUrlSuccess, so whatever the view does
                        // next can read them.
                        MyCacheUtil.setNewVersion(clientUrl.getVersion(), mContext);
                        MyCacheUtil.setClientUrl(clientUrl.getClient_url());
                        mView.getUrlSuccess();
                    }
                });
    }
}
