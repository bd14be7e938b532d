/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        // The SDK's PayReq reports pay command type 5, not 3.
        return 3;
    }

    @Override
    public void toBundle(Bundle extras) {
        extras.putString("appId", appId);
        extras.putString("partnerId", partnerId);
        extras.putString("prepayId", prepayId);
        extras.putString("packageValue", packageValue);
        extras.putString("nonceStr", nonceStr);
        extras.putString("timeStamp", timeStamp);
        extras.putString("sign", sign);
    }
}
