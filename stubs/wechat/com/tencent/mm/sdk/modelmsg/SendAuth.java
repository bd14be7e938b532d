/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    /** The type of an auth request and of its response. */
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle extras) {
            extras.putString("scope", scope);
            extras.putString("state", state);
        }
    }

    /**
     * Unlike the SDK's SendAuth.Resp, this keeps no state, lang or country sent back.
     */
    public static class Resp extends BaseResp {
        public String code;

        public Resp() {
            super(TYPE);
        }
    }
}
