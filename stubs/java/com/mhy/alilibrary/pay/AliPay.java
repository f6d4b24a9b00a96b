// Stand-in for the com.mhy Alipay wrapper (not served here): only the members this app calls.
// A payment-service stand-in: no Alipay SDK or key is present, so every payment answers unpaid
// through OnPayListener.onPayFail. There is no way to make it report success.
package com.mhy.alilibrary.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.mhy.alilibrary.bean.AliPayContent;
import com.mhy.socialcommon.PayApi;

public class AliPay extends PayApi {
    /** Code passed to onPayFail: the payment service is not part of this build. */
    public static final String CODE_UNAVAILABLE = "4000";

    public AliPay(Activity activity, OnPayListener listener) {
        super(activity, listener);
    }

    public void doPay(AliPayContent content) {
        if (content == null || TextUtils.isEmpty(content.getOrderInfo())) {
            postFail(CODE_UNAVAILABLE, "订单信息为空，未支付");
            return;
        }
        postFail(CODE_UNAVAILABLE, "支付宝不可用（本版本未接入支付宝），订单未支付");
    }
}
