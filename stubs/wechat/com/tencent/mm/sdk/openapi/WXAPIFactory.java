/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    /** WeChat's package on the device. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void registerApp(String appId) {
                registeredAppId = appId;
            }

            @Override
            public void sendReq(BaseReq req) {
                Bundle extras = new Bundle();
                extras.putString("appId", registeredAppId);
                extras.putInt("type", req.getType());
                req.toBundle(extras);
                // Unlike the SDK, this skips req.checkArgs() and returns no success flag.
                context.startActivity(new Intent().setPackage(WECHAT_PACKAGE).putExtras(extras));
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("type") || !intent.hasExtra("errCode")) {
                    return false;
                }
                int type = intent.getIntExtra("type", 0);
                BaseResp resp;
                // Only auth responses get their own class here, and onReq is never called; the SDK
                // also builds pay and message responses.
                if (type == SendAuth.TYPE) {
                    SendAuth.Resp authResp = new SendAuth.Resp();
                    authResp.code = intent.getStringExtra("code");
                    resp = authResp;
                } else {
                    resp = new BaseResp(type);
                }
                resp.errCode = intent.getIntExtra("errCode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
