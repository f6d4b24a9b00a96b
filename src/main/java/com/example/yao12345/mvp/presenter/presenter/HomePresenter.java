/*
 * Loads the home screen's data: ad banners for a position, a paged recommended-goods list, paged
 * headline messages, the system zone list and the message read status. Each method builds a
 * consumer that acts only while the view is attached, dismisses the loading dialog, then either
 * passes parsed data to the matching view callback or shows the error. It then builds headers from
 * the shared context and a parameter map, and hands the API observable and consumer to
 * unifiedGetDataRequest. The methods share no state with each other and can be called in any
 * order.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.presenter.contact.HomeContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenterImpl<HomeContact.view> implements HomeContact.presenter{

    public HomePresenter(HomeContact.view view){
        super(view);
    }

    /**
     * locate_id is final because the anonymous consumer captures it. It is handed back with the ad
     * list so the view can tell which position a response answers when several positions are
     * requested.
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(model)){
                        view.getMallAdListSuccess(locate_id, getListData(model, AdvertisementModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("locate_id",locate_id);
        mRequestMap.put("company_id", company_id);
        // The platform value is fixed to android, alongside the two caller-supplied ids, before
        // formatBaseRequestParameter receives the map.
        mRequestMap.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void getMallHaoHuoRecommendList(String page,String num) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(model)){
                        // Unlike getMallAdList, this parse passes the "list" key to getListData
                        // when reading HomeGoodsResponseModel items.
                        view.getMallHaoHuoRecommendListSuccess(getListData(model, "list", HomeGoodsResponseModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("page",page);
        // The caller's num value is sent under the key limit.
        mRequestMap.put("limit",num);
        unifiedGetDataRequest(Api.getInstance().getMallHaoHuoRecommendList(tempHeaderMap,formatBaseRequestParameter(mRequestMap)),consumer);
    }

    @Override
    public void getMessageMallHeadLineList(String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(model)){
                        view.getMessageMallHeadLineSuccess(getListData(model, "list", AdvertisementModel.class));
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };

        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("page", page);
        mRequestMap.put("limit", limit);
        // This map goes to getMallList without formatBaseRequestParameter, unlike the ad and
        // recommendation requests.
        unifiedGetDataRequest(Api.getInstance().getMallList(tempHeaderMap, mRequestMap),consumer);
    }

    @Override
    public void getSystemZoneProductList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Items are parsed as ActivityResponseModel with no key named.
                        view.getSystemZoneProductListSuccess(getListData(responseModel, ActivityResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);

        // An empty parameter map is sent, so the zone list takes no filters here.
        Map<String, String> mRequestMap = new HashMap<String, String>();
        unifiedGetDataRequest(Api.getInstance().getSystemZoneList(tempHeaderMap, mRequestMap), consumer);
    }

    @Override
    public void getMessageReadStatus() {
        // With no logged-in user, no request is made and the view gets no callback at all.
        if (!UserServiceUtil.isLogin()) {
            return;
        }

        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Runs before the success check, so it sees both successful and failed
                    // responses.
                    checkResponseLoginState(model);
                    if (isReturnOk(model)) {
                        view.getMessageReadStatusSuccess(getModelData(model, MessageReadStatusModel.class));
                    } else {
                        showErrorMsg(model);
                    }
                }
            }
        };
        Map<String, String> tempHeaderMap = PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().getMessageReadStatus(tempHeaderMap), consumer);
    }
}
