/*
 * Contract with two logistics lookups keyed by order_id, one for the order and one named for a
 * return. Each delivers a LogisticsModel to its own view callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.LogisticsModel;

public interface LogisticsDetailsContact {
    interface presenter extends BasePresenter {
        void getOrderLogistics(String order_id);

        void return_order_logistics_info(String order_id);
    }

    interface view extends BaseView {
        void getOrderLogisticsSuccess(LogisticsModel data);

        void return_order_logistics_info_success(LogisticsModel data);
    }


}
