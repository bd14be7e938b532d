/*
 * Gson target for the payment order; each field matches a response key by name, and packageX takes
 * the key package through SerializedName because package is a reserved word in Java.
 */
package com.quarolio.www.utils.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * wx_app_pay的返回：调起微信支付所需的参数
 */
public class PayInfo {

    private String partner_id;
    private String prepay_id;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private long timestamp;
    private String sign;

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
