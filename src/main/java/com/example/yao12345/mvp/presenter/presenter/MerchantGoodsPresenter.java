/*
 * Fetches a merchant's product sort keys and the products under one sort key, page by page, and
 * hands each result to the attached view. Each method builds a Consumer for the reply, fills a
 * header map from PublicParameterUtil and a query map, and passes both the Api call and the
 * consumer to unifiedGetDataRequest. The two requests share no state, and the second one is keyed
 * by a product_type_id that the caller supplies.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MerchantGoodsPresenter extends BasePresenterImpl<MerchantGoodsContact.view> implements MerchantGoodsContact.presenter {

    public MerchantGoodsPresenter(MerchantGoodsContact.view view) {
        super(view);
    }

    @Override
    public void getMerchantGoodsSortList(String companyId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                // The reply can arrive after the screen is gone, so every view call sits behind
                // this check. A detached view gets nothing, not even the dialog dismissal.
                if (isViewAttached()) {
                    // The dialog is closed before the result is checked, so it goes away on
                    // success and on error alike.
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getMerchantGoodsSortListSuccess(getListData(responseModel, MerchantGoodsSortModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("company_id",companyId);
        unifiedGetDataRequest(Api.getInstance().getMerchantProductSortKeyList(header,map),consumer);
    }



    @Override
    public void getMerchantGoodsValueList(String companyId, String productTypeId, String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Unlike the sort-key call, the list is read with the extra key "list".
                        view.getMerchantGoodsValueListSuccess(getListData(responseModel,"list", GoodsModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header=PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("company_id",companyId);
        map.put("product_type_id",productTypeId);
        // page and limit are passed as strings exactly as given, and no formatBaseRequestParameter
        // step is applied to this map.
        map.put("page",page);
        map.put("limit",limit);
        unifiedGetDataRequest(Api.getInstance().getMerchantProductSortValueList(header,map),consumer);
    }



}
