/*
 * Contract for three payment routes: Alipay, WeChat app pay, and an image upload plus
 * order_pay_image. Both online payments declare failure callbacks as well as success ones.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;

public interface PayContact {
    interface presenter extends BasePresenter {
        void upLoadImage(String filePath, RetrofitCallback<String> bean);

        void alipay(String order_type, String id);

        void app_wx_order_pay(String order_type, String id);

        void order_pay_image(String orderId, String path);
    }

    interface view extends BaseView {
        void upLoadImageSuccess(String imgUrl);

        void order_pay_imageSuccess();

        /**
         * Receives a string rather than a model, while WeChat pay gets a WXPayBean instead.
         */
        void alipaySuccess(String data);

        void alipayFailed();

        void app_wx_order_paySuccess(WXPayBean bean);

        void app_wx_order_payFailed();
    }
}
