/*
 * Declares the after-sale return flow: a paged list of requests, one request's detail by record
 * id, applying for a return, submitting return logistics, and cancelling. Each presenter call has
 * a matching success callback on the view, and no failure callback is declared here.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;

import java.util.List;

public interface AfterSaleContact {

    interface view extends BaseView {
        void return_apply_list_success(List<AfterSaleListInfo> rows);
        void return_apply_info_success(AfterSaleDetailInfo data);

        void return_applySuccess();

        void return_submit_logisticsSuccess();

        void cancel_return_applySuccess();
    }

    interface presenter extends BasePresenter {
        void return_apply_list(String page);
        void return_apply_info(String record_id);

        /**
         * Every argument, including return_num, is passed as a string, so callers convert numbers
         * before calling.
         */
        void return_apply(String order_id,String goods_id,String return_num,String kind,String reason);

        /**
         * The return_number used here is the same identifier that cancel_return_apply takes.
         */
        void return_submit_logistics(String return_number,String logistics_code,String logistics_name,String logistics_number);
        void cancel_return_apply(String return_number);
    }
}
