package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;

/**
 * cartIds are joined with commas into one string, for example three cart IDs as id,id,id.
 */
public interface CartContact {

    interface view extends BaseView {

        void getCartListSuccess(CartOuterBean bean, boolean isRefresh);
        void deleteCartSuccess(String companyId, boolean isCompany);

        void addOrCancelGoodsCollectionSuccess(String isCollect);

        void settleOrdersuccess(ConfirmOrderModel dialog);
        void settleOrderfailed(String errorMsg);


        void update_shopping_carSuccess();

        /**
         * The failure callback carries goodsId, the change type and the count, so the view can
         * find the affected row.
         */
        void update_shopping_carFailed(String goodsId, int changeType, int count);


    }


    /**
     * operateType decides which optional arguments matter. goodsId and specId apply only to type
     * 3, companyId to types 2 and 3, and brandId to type 2. A specId or brandId of 0 means untick,
     * and isCheck is Y or N. For example, a spec change passes 3 with goodsId, specId and
     * companyId set.
     */
    interface presenter extends BasePresenter {


        /**
         * 获取购物车列表
         * @param companyId
         * @param isRefresh
         */
        void getCartList(String companyId, boolean isRefresh);

        /**
         * 删除购物车
         * @param cartIds
         * @param companyId
         * @param isAll
         */
        void deleteCart(String cartIds, String companyId, boolean isAll);

        /**
         * 结算
         * @param cartIds eg: 购物车ID,购物车ID,购物车ID
         * @param companyId
         */
        void settleOrder(String cartIds,String companyId);

        /**
         * 收藏
         * @param goodsId
         * @param companyId
         */
        void addGoodsCollection(String goodsId, String companyId);

        /**
         * 更新购物车
         * @param cartId
         * @param num
         * @param operateType 操作类型：
         *                    0=变数量
         *                    1=勾选/去勾选单个
         *                    2=变更品牌
         *                    3=变规格
         *                    4=输入数量
         *                    5=勾选/去勾选当前商家
         * @param goodsId 操作类型为3时，需要传对应规格的商品ID
         * @param specId 操作类型为3时，需要传商品选择规格的ID 值为 0 时代表不勾选
         * @param companyId 操作类型为2或3时，需要传入企业ID
         * @param isCheck Y勾选 N不勾选
         * @param brandId 当为变更品牌时，需要传入选择的品牌ID，值为0时代表不勾选
         */
        void update_shopping_car(String cartId,int num,int operateType,
                                 String goodsId,String specId,String companyId,
                                 String shopId,String isCheck,String brandId);

    }


}
