/*
 * Screen that asks MainPresenter for the client URL. On getUrlSuccess it opens WebActivity and
 * closes itself; on getUrlFail it shows a network-error toast. initInjector fills the presenter
 * and attaches this view, and initData relies on that having happened. initWechat starts WeChat
 * login by sending a SendAuth request, or toasts when WeChat is not installed.
 */
package com.quarolio.www.views.main;

import android.content.Intent;
import android.widget.Toast;

import butterknife.Bind;

import com.quarolio.www.R;
import com.quarolio.www.base.BaseActivity;
import com.quarolio.www.utils.network.CommonUrl;
import com.quarolio.www.utils.ui.ProgressWebView;
import com.quarolio.www.utils.ui.ToastUtil;
import com.quarolio.www.views.web.WebActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainContract.MvpView{

    @Inject
    MainPresenter mainPresenter;

    private IWXAPI api;

    @Bind(R.id.wvMain)
    ProgressWebView wvMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData() {
        mainPresenter.getClientUrl();
    }

    @Override
    public void initInjector() {
        // Injection must come before attachView, because mainPresenter stays null until the
        // component fills it.
        mActivityComponent.inject(this);
        mainPresenter.attachView(this);
    }

    @Override
    public void loadWeb() {

        startActivity(new Intent(MainActivity.this,WebActivity.class));
        // finish() removes this screen from the back stack, so pressing Back in WebActivity does
        // not return here.
        finish();
    }

    @Override
    public void initWechat() {
        // The app id is registered before sendReq.
        api = WXAPIFactory.createWXAPI(this, CommonUrl.APP_ID);
//        是否安装微信
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
        } else {
//            调起微信授权
            api.registerApp(CommonUrl.APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state value is sent back with the auth response.
            req.state = "bigman wechat";
            api.sendReq(req);
        }
    }
    @Override
    public void getUrlFail() {
        ToastUtil.showNetworkErr(this);
    }


    @Override
    public void getUrlSuccess() {
        loadWeb();
    }
}
