/*
 * Serves the goods detail screen. It loads one item's detail and similar items, adds or cancels
 * collection, settles a direct order, adds to the cart, and claims coupons. The add and cancel
 * collection calls share one view callback, addOrCancelGoodsCollectionSuccess. Settling passes a
 * CustomDialog from the kongzue dialog library into the presenter, and the success callback also
 * receives a CustomDialog along with the order.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

public interface GoodsDetailContact {

    interface view extends BaseView {
        /**
         * 获取商品详情
         * @param goodsDetailInfo
         */
        void getGoodsDetailInfoSuccess(GoodsResponseModel goodsDetailInfo);

        /**
         * 获取相似商品列表
         * @param similarGoodsList
         */
        void getGoodsDetailSimilarListSuccess(List<GoodsResponseModel> similarGoodsList);

        /**
         * 收藏ok
         * @param companyId
         */
        void addOrCancelGoodsCollectionSuccess(String companyId);
        /**
         * 结算
         */

        void settleOrderSuccess(CustomDialog customDialog, ConfirmOrderModel order);

        /**
         * Only settling declares a failure callback here, and it receives the error message text.
         */
        void settleOrderFailed(String errorMsg);

        void addShoppingCartSuccess(String cartId);

        void getGoodsCouponSuccess(String couponId);

        void getAllGoodsCouponSuccess(String couponId);


    }


    interface presenter extends BasePresenter {
        /**
         * 获取商品详情
         * @param goodsId
         */
        void getGoodsDetailInfo(String goodsId);

        /**
         * 获取相似商品列表
         * @param goodsId
         */
        void getGoodsDetailSimilarList(String goodsId);

        void addGoodsCollection(String goodsId,String companyId);

        void cancelGoodsCollection(String goodsId, String companyId);

        /**
         * goodsNum is a string, so a count has to be converted before calling.
         */
        void settleOrder(CustomDialog loadDialog, String goodsIdId, String goodsNum);



        /**
         * The arguments match submitOrder in ConfirmOrderContact without the company id and memo.
         */
        void addShoppingCart(String goodsIdId, String goodsNum, String deliveryWay, String shop_id, String is_save);


        /**
         * The type and sku_id select one coupon request, while getAllGoodsCoupon takes only the
         * company ids. Both success callbacks return a coupon id string.
         */
        void getGoodsCoupon(String type, String sku_id,String companyIds);
        void getAllGoodsCoupon(String companyIds);
    }


}
