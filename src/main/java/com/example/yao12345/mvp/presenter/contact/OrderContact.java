/*
 * Contract for order lists and order actions: paged and filtered listing, order detail, image
 * upload and order_pay_image, confirming receipt, cancelling, and a zailaiyidan request paired
 * with a check request.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;

import java.util.List;

public interface OrderContact {
    interface presenter extends BasePresenter {
        void getOrderList(int page_index);

        /**
         * Besides the view's upLoadImageSuccess, this request takes its own RetrofitCallback of
         * String for the result.
         */
        void upLoadImage(String filePath, RetrofitCallback<String> response);

        /**
         * 搜索订单
         */
        void getOrderPageList(int page_index, String status, String nextTime, String lastTime, String page_size, String sort);

        void order_pay_image(String orderId, String path);

        void confirm_goods(String orderId);

        void cancel_order(String orderId);

        void zailaiyidan(String orderId);

        /**
         * Its view callback receives a url string along with a BuyAgainCheckInfo.
         */
        void zailaiyidanCheck(String orderId);
        void getOrderInfo(String orderId);
    }

    interface view extends BaseView {
        void getOrderListSuccess(List<OrderListInfo> data);

        void upLoadImageSuccess(String imgUrl);

        void getOrderPageListSuccess(List<OrderListInfo> data);

        void order_pay_imageSuccess();

        void confirm_goodsSuccess();
        void getOrderInfoSuccess(OrderDetailInfo data);

        void cancel_orderSuccess();

        void zailaiyidanSuccess(String data);

        void zailaiyidanCheckSuccess(String url, BuyAgainCheckInfo data);
    }
}
