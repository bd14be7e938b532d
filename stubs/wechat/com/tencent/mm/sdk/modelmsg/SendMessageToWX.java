/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

    public static class Req extends BaseReq {
        public String transaction;
        public WXMediaMessage message;
        /** 0: a friend; 1: the friends' circle. */
        public int scene;

        @Override
        public int getType() {
            return 2;
        }

        /**
         * Writes only the title, description, thumbnail and page URL, where the SDK serializes the
         * whole message.
         */
        @Override
        public void toBundle(Bundle extras) {
            extras.putString("transaction", transaction);
            extras.putInt("scene", scene);
            extras.putString("title", message.title);
            extras.putString("description", message.description);
            extras.putByteArray("thumbData", message.thumbData);
            extras.putString("webpageUrl", message.mediaObject.webpageUrl);
        }
    }
}
