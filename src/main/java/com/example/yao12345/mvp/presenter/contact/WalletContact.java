/*
 * Wallet contract: list PayListModel entries, and start a recharge by Alipay or WeChat using type
 * and recharge_id. Each of the two online payments has both a success callback and a failure
 * callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.PayListModel;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;

import java.util.List;

public interface WalletContact {
    interface presenter extends BasePresenter {
        void payList();

        void alipay(String type, String recharge_id);

        void app_wx_order_pay(String type, String recharge_id);
    }

    interface view extends BaseView {
        void payListSuccess(List<PayListModel> data);

        void alipaySuccess(String data);

        void alipayFailed();

        void app_wx_order_paySuccess(WXPayBean data);

        void app_wx_order_payFailed();
    }

}
