/*
 * Lists collected goods by page, rows per page and type, all as strings. Cancelling a collection
 * takes a goods id and type, and the view is told which goods id was cancelled.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

public interface GoodsCollectContact {

    interface view extends BaseView {
        void getGoodsCollectListSuccess(List<GoodsResponseModel> goodsList);
        void cancelGoodsCollectionSuccess( String goodsId);
    }


    interface presenter extends BasePresenter {
        void getGoodsCollectList(String page,String page_rows,String type);
        void cancelGoodsCollection(String goodsId, String type);
    }


}
