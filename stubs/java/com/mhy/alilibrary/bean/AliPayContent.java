// Stand-in for the com.mhy Alipay wrapper (not served here): only the members this app calls.
// Holds the signed order string the server returned.
package com.mhy.alilibrary.bean;

public class AliPayContent {
    private final String orderInfo;

    public AliPayContent(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
