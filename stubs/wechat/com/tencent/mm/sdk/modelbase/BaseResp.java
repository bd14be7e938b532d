/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        /**
         * The real SDK uses -2 for user cancel and -4 for auth denied.
         */
        int ERR_USER_CANCEL = -1;
        int ERR_AUTH_DENIED = -2;
    }

    public int errCode;

    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
