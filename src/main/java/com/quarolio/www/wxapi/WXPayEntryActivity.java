/*
 * Receives IWXAPI responses delivered to this activity, logs the result code and closes. It holds
 * no presenter and makes no network call. Every response, whatever its errCode, ends in finish.
 */
package com.quarolio.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quarolio.www.utils.network.CommonUrl;
import com.quarolio.www.utils.ui.ToastUtil;
import com.quarolio.www.views.web.WebActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, WXContract.MvpView {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CommonUrl.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reuses the api built in onCreate, so this relies on onCreate having run for this
        // instance.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("savedInstanceState", "发送成功ERR_OKERR_OK");
    }

    @Override
    public void onResp(BaseResp resp) {
        // The switch only chooses a log line; no branch changes what happens next.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("savedInstanceState", "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("savedInstanceState", "发送成功ERR_OKERR_OK");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("savedInstanceState", "发送取消ERR_USER_CANCEL");
                break;
            default:
                Log.i("savedInstanceState", "发送返回breakbreakbreak");
                break;
        }
        // Runs after every branch, so the activity never stays open past a response.
        finish();
    }


    @Override
    public void loginSucess() {
        // Opens WebActivity without finishing this activity.
        startActivity(new Intent(this, WebActivity.class));
    }

    @Override
    public void loginFail() {
        ToastUtil.showNetworkErr(this);
    }
}
