/*
 * Loads a shop's collected goods page by page and removes items from that collection, for a
 * GoodsCollectContact view. Both methods first create a consumer, then send shop_id and their own
 * fields with the common headers through unifiedGetDataRequest. The consumer acts only while the
 * view is attached. It dismisses the loading dialog and calls checkResponseLoginState on every
 * reply. Only then does it route an ok reply to the view's success callback and any other reply to
 * showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsCollectContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class GoodsCollectPresenter extends BasePresenterImpl<GoodsCollectContact.view> implements GoodsCollectContact.presenter {

    public GoodsCollectPresenter(GoodsCollectContact.view view) {
        super(view);
    }

    /**
     * page and limit are passed as strings exactly as given. Moving through pages is up to the
     * caller, which supplies the next page value on each call.
     */
    @Override
    public void getGoodsCollectList(String shopId, String page, String limit) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // This runs before the ok test, so a failed reply is also checked for login
                    // state before its error is shown.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Unlike the other list parsers in these presenters, this one passes the
                        // key list, so the goods are read from that field of the payload as
                        // GoodsResponseModel items.
                        view.getGoodsCollectListSuccess(getListData(responseModel, "list", GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("page", page);
        stringRequestBody.put("limit", limit);
        unifiedGetDataRequest(Api.getInstance().getGoodsCollection(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }

    /**
     * productIds goes out under the plural key product_ids, so one call can carry more than one id
     * in whatever joined form the caller builds; the string is not split or checked here.
     */
    @Override
    public void cancelGoodsCollection(String shopId, String productIds) {
        Consumer<ResponseModel> responseModelConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.cancelGoodsCollectionSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> stringRequestBody = new HashMap<>();
        stringRequestBody.put("shop_id", shopId);
        stringRequestBody.put("product_ids", productIds);
        unifiedGetDataRequest(Api.getInstance().cancelGoodsCollection(headerMap, formatBaseRequestParameter(stringRequestBody)), responseModelConsumer);
    }
}
