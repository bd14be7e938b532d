/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** True only when the device has WeChat's package. */
    boolean isWXAppInstalled();

    /**
     * The SDK's registerApp and sendReq return a boolean; these return nothing.
     */
    void registerApp(String appId);

    /** Hands the request to WeChat as an Intent, its type and fields as extras. */
    void sendReq(BaseReq req);

    /** Reads WeChat's response from the intent; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
