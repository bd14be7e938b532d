/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no package registry serves.
 * Only the members this app calls; requests go to WeChat's package as Intents, and responses are
 * read back from the Intents WeChat sends. It never reports a login or a payment by itself.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * The SDK's class also implements IMediaObject.
 */
public class WXWebpageObject {

    public String webpageUrl;
}
