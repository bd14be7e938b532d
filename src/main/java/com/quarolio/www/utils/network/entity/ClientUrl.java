/*
 * Gson maps client_url and version straight from the response keys; a renamed field would stay
 * null.
 */
package com.quarolio.www.utils.network.entity;

/**
 * get_same_url的返回：客户端地址和版本号
 */
public class ClientUrl {

    private String client_url;
    private String version;

    public String getClient_url() {
        return client_url;
    }

    public String getVersion() {
        return version;
    }
}
