/*
 * Builds one shared Retrofit client and exposes each backend call as an Observable of
 * ResponseModel. Every call method copies the caller's header map into a new HashMap and passes
 * it, together with the params map or multipart parts if there are any, to the matching
 * RetrofitService method. It then pipes the raw String response through toResponseModel, which
 * parses it with Gson. Nothing is sent until the returned Observable is subscribed, and threading
 * is left to the subscriber. Callers reach the object through getInstance, which creates it on
 * first use.
 */
package com.welbetix.public_library.model;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @des 网络请求入口：单例持有 RetrofitService，把返回的字符串统一解析成 ResponseModel
 */
public class Api {

    /**
     * It is written once, under the class lock in getInstance. volatile makes the fully built Api
     * visible to threads that read it without taking the lock.
     */
    private static volatile Api instance;

    /**
     * This is the Retrofit-generated proxy, created once in the constructor and used by every call
     * method. Its methods yield Observable<String>, because that is what toResponseModel accepts.
     */
    private final RetrofitService mRetrofitService;

    /**
     * Gson is thread-safe, so this one instance can serve parses that run on whichever thread
     * delivers a response.
     */
    private final Gson gson = new Gson();

    /**
     * When Gson cannot parse the text it throws, and Observable.map delivers that exception to the
     * subscriber's error callback instead of emitting a value.
     */
    private final Function<String, ResponseModel> parse = new Function<String, ResponseModel>() {
        @Override
        public ResponseModel apply(String s) throws Exception {
            return gson.fromJson(s, ResponseModel.class);
        }
    };

    private Api() {
        // A connection attempt fails after 15 seconds, and reading a response or writing a request
        // body fails after stalling for 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mRetrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building an Api.
     */
    public static Api getInstance() {
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }

    /**
     * This only adds the parsing step; it neither subscribes nor picks threads, so parsing runs on
     * whatever thread emits the response body.
     */
    private Observable<ResponseModel> toResponseModel(Observable<String> observable) {
        return observable.map(parse);
    }

    //   上传图片（fileUrl 相对于基础地址）
    public Observable<ResponseModel> uploadImage(String fileUrl, Map<String, String> headers, List<MultipartBody.Part> partList) {
        // Unlike the other calls, this one takes a relative fileUrl and multipart parts, such as
        // those BasePresenterImpl.requestParameter builds, instead of a params map. new
        // HashMap<>(headers) throws NullPointerException when headers is null, so callers pass at
        // least an empty map.
        return toResponseModel(mRetrofitService.uploadImage(fileUrl, new HashMap<>(headers), partList));
    }

    public Observable<ResponseModel> checkUpdate(Map<String, String> headers, Map<String, String> params) {
        // Every call that takes params has this same shape: the header map is copied, and the
        // params map is passed on as the very object the caller supplied.
        return toResponseModel(mRetrofitService.checkUpdate(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> loginBySms(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.loginBySms(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> loginByPwd(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.loginByPwd(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> loginByWechat(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.loginByWechat(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> sms(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.sms(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> modifyPwd(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.modifyPwd(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> modifyMobile(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.modifyMobile(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> updateStore(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.updateStore(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getStoreInfo(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getStoreInfo(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getStoreList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getStoreList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> createStore(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.createStore(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> switchStore(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.switchStore(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> bindWechat(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.bindWechat(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> loginBindMobile(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.loginBindMobile(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> bundleWechat(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.bundleWechat(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> unBundleWechat(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.unBundleWechat(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getUserInfo(Map<String, String> headers) {
        // This call takes headers only. getSystemCateList, getPlatformInfo, getMessageReadStatus
        // and getMessageCenter have the same form, making five such calls in all.
        return toResponseModel(mRetrofitService.getUserInfo(new HashMap<>(headers)));
    }

    public Observable<ResponseModel> getMallAdListV2(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMallAdListV2(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getSystemCateList(Map<String, String> headers) {
        return toResponseModel(mRetrofitService.getSystemCateList(new HashMap<>(headers)));
    }

    public Observable<ResponseModel> getCateProductList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getCateProductList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantProductSortKeyList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMerchantProductSortKeyList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMallHaoHuoRecommendList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMallHaoHuoRecommendList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMerchantList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantProductSortValueList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMerchantProductSortValueList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantRecommendList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMerchantRecommendList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantZoneProductList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMerchantZoneProductList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> addShoppingCart(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.addShoppingCart(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getCartList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getCartList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> update_shopping_car(Map<String, String> headers, Map<String, String> params) {
        // Names such as update_shopping_car match the RetrofitService methods they call, so
        // renaming only one side breaks the build.
        return toResponseModel(mRetrofitService.update_shopping_car(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> deleteCart(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.deleteCart(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getSearchHotList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getSearchHotList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getSearchHistoryList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getSearchHistoryList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getSearchGoodsAndMerchantList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getSearchGoodsAndMerchantList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getGoodsDetailInfo(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getGoodsDetailInfo(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getGoodsDetailSimilarList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getGoodsDetailSimilarList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getGoodsCoupon(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getGoodsCoupon(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getAllGoodsCoupon(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getAllGoodsCoupon(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getAllGoodsCouponByGoods(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getAllGoodsCouponByGoods(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> addGoodsCollection(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.addGoodsCollection(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> cancelGoodsCollection(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.cancelGoodsCollection(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getGoodsCollection(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getGoodsCollection(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getAllMerchantCoupon(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getAllMerchantCoupon(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getCouponListForMerchant(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getCouponListForMerchant(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getAllPlatformCoupon(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getAllPlatformCoupon(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getPlatformCoupon(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getPlatformCoupon(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMallList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMallList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantDetailInfo(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMerchantDetailInfo(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getPlatformInfo(Map<String, String> headers) {
        return toResponseModel(mRetrofitService.getPlatformInfo(new HashMap<>(headers)));
    }

    public Observable<ResponseModel> goodsSettleOrder(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.goodsSettleOrder(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> app_wx_order_pay(Map<String, String> headers, Map<String, String> params) {
        // This calls a separate service method from wx_app_pay further down, and each has its own
        // RetrofitService entry.
        return toResponseModel(mRetrofitService.app_wx_order_pay(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> alipay_order_pay(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.alipay_order_pay(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> submitOrder(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.submitOrder(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> order_list(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.order_list(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> order_page_list(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.order_page_list(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> pay_order(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.pay_order(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> order_info(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.order_info(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> order_pay_image(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.order_pay_image(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> cancelOrder(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.cancelOrder(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> pay_list(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.pay_list(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> pay_ming_xi_list(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.pay_ming_xi_list(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getUploadImageList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getUploadImageList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getOrderLogistics(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getOrderLogistics(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> return_apply(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.return_apply(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> confirmGOods(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.confirmGOods(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> cancel_return_apply(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.cancel_return_apply(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> return_submit_logistics(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.return_submit_logistics(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> return_order_logistics_info(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.return_order_logistics_info(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> zailaiyidan(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.zailaiyidan(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> return_apply_list(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.return_apply_list(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> return_apply_info(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.return_apply_info(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> zailaiyidanCheck(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.zailaiyidanCheck(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> readMessage(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.readMessage(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> wx_app_pay(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.wx_app_pay(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> ali_app_pay(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.ali_app_pay(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> readAllMessage(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.readAllMessage(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMessageSortList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMessageSortList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMessageReadStatus(Map<String, String> headers) {
        return toResponseModel(mRetrofitService.getMessageReadStatus(new HashMap<>(headers)));
    }

    public Observable<ResponseModel> getMessageCenter(Map<String, String> headers) {
        return toResponseModel(mRetrofitService.getMessageCenter(new HashMap<>(headers)));
    }

    public Observable<ResponseModel> getMineCouponList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getMineCouponList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getSystemZoneList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getSystemZoneList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getSystemZoneProductList(Map<String, String> headers, Map<String, String> params) {
        return toResponseModel(mRetrofitService.getSystemZoneProductList(new HashMap<>(headers), params));
    }

    public Observable<ResponseModel> getMerchantZoneList(Map<String, String> headers, Map<String, String> params) {
        // As with every call here, each subscription to the returned Observable issues a fresh
        // request.
        return toResponseModel(mRetrofitService.getMerchantZoneList(new HashMap<>(headers), params));
    }
}
