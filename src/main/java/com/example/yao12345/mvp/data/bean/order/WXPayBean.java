/*
 * Holds six public strings for a payment request: app id, partner id, prepay id, nonce, timestamp
 * and signature.
 */
package com.example.yao12345.mvp.data.bean.order;

public class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
