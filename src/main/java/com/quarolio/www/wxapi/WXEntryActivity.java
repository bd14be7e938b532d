/*
 * Receives IWXAPI responses delivered to this activity and turns a successful authorization into a
 * server login. onCreate and onNewIntent hand the incoming intent to IWXAPI, which calls back
 * onResp. An OK response of type 1 passes its code to the injected WXPresenter, which later calls
 * loginSucess or loginFail, and both of those finish the activity. Every other outcome finishes at
 * once.
 */
package com.quarolio.www.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quarolio.www.base.BaseActivity;
import com.quarolio.www.utils.network.CommonUrl;
import com.quarolio.www.utils.ui.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, WXContract.MvpView {

    private IWXAPI api;
    @Inject
    WXPresenter wxPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, CommonUrl.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
        // attachView needs the field that inject has just filled; before inject, wxPresenter is
        // still null.
        wxPresenter.attachView(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        // Reuses the api built in onCreate, so this relies on onCreate having already run for this
        // instance.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Falls back to an empty response when the type differs, so the cast can never throw. Its
        // code is read only in the type 1 branch.
        SendAuth.Resp newResp = resp instanceof SendAuth.Resp ? (SendAuth.Resp) resp : new SendAuth.Resp();
        Log.i("newRespnewResp", "   errCode    :" + resp.errCode);
        Log.i("newRespnewResp", "   getType    :" + resp.getType());

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("savedInstanceState", "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 类型 1 为授权登录的回调
                if (resp.getType() == 1) {
                    // The activity stays open while the request runs; finish happens later in
                    // loginSucess or loginFail.
                    wxPresenter.login(newResp.code);
                } else {
                    finish();
                }
                Log.i("savedInstanceState", "发送成功ERR_OKERR_OK");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("savedInstanceState", "发送取消ERR_USER_CANCEL");
                finish();
                break;

            default:
                Log.i("savedInstanceState", "发送返回breakbreakbreak");
                finish();
                break;
        }
    }


    /**
     * Runs from WXPresenter's onNext on the main thread, after the login data has been cached.
     */
    @Override
    public void loginSucess() {
        finish();
    }

    @Override
    public void loginFail() {
        ToastUtil.showNetworkErr(this);
        finish();
    }
}
