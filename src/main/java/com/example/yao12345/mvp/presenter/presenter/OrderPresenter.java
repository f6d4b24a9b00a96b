/*
 * Drives the order screens. Each public method builds a header map from PublicParameterUtil and a
 * string parameter map, then passes the matching Api request and a Consumer to
 * unifiedGetDataRequest. The consumer turns the ResponseModel it receives into one call on
 * OrderContact.view. Every consumer first checks isViewAttached(), then calls
 * dismissLoadingDialog(), then branches on isReturnOk(). On success it reports the parsed payload
 * (a list, an OrderDetailInfo, a BuyAgainCheckInfo or nothing); on failure it calls showErrorMsg.
 * The presenter keeps no fields of its own beyond what it inherits, so the request methods do not
 * depend on each other or on call order.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.data.bean.order.BuyAgainCheckInfo;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Typed with OrderContact.view, so the inherited view used in every consumer below offers the
 * order success callbacks.
 */
public class OrderPresenter  extends BasePresenterImpl<OrderContact.view> implements OrderContact.presenter {
    /**
     * Hands the view to BasePresenterImpl; the consumers reach it later through the inherited view
     * field.
     */
    public OrderPresenter(OrderContact.view view) {
        super(view);
    }

    @Override
    public void order_pay_image(String order_number,String pay_image) {
        // Built before the request is sent and run later with the reply, so everything it does
        // happens after order_pay_image has returned.
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                // Nothing touches view unless isViewAttached() is true; when it is false the
                // loading dialog is not dismissed here either.
                if (isViewAttached()){
                    // Called before the branch, so the dialog closes on both the success and the
                    // error path.
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.order_pay_imageSuccess();
                    }else {
                        // On a non-ok reply the view gets no order_pay_imageSuccess call; only
                        // showErrorMsg runs.
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        // A fresh header map is built from the inherited mContext on every call.
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        // Both values are put as given; a null order_number or pay_image becomes a null entry,
        // since HashMap accepts null values.
        parmar.put("order_number",order_number);
        parmar.put("pay_image",pay_image);
        // The map passes through formatBaseRequestParameter before reaching Api, unlike the search
        // presenters, which hand their raw map over.
        unifiedGetDataRequest(Api.getInstance().order_pay_image(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    /**
     * Sends one local image under the part name image, with type set to stores, to
     * user/upload-image. The callback goes into requestParameter together with both maps, and the
     * view receives the string read from the reply's url field.
     */
    @Override
    public void upLoadImage(String filePath, RetrofitCallback<String> callback) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel resp) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Unlike order_pay_image, this consumer passes the reply to
                    // checkResponseLoginState before checking isReturnOk, so error replies are
                    // seen there too.
                    checkResponseLoginState(resp);
                    if (isReturnOk(resp)) {
                        view.upLoadImageSuccess(getStringData(resp,"url"));
                    } else {
                        showErrorMsg(resp);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("type","stores");
        HashMap<String, File> files=new HashMap<>();
        // When fileIsExists rejects the path, the files map stays empty and the upload is still
        // sent, carrying only the type field.
        if(fileIsExists(filePath)){
            L.i("文件大小："+FileSizeUtil.getAutoFileOrFilesSize(filePath));
            files.put("image",new File(filePath));

        }
        // The endpoint path is passed here as a literal string rather than chosen inside Api.
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image",headerMap,requestParameter(parmar,files,callback)),consumer);

    }

    /**
     * Requests the orders for one status; the whole payload is read as a list, with no paging
     * parameters.
     */
    @Override
    public void getOrderList(int status) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // The raw List cast drops the element type; the items are OrderListInfo as
                        // parsed by getListData.
                        view.getOrderListSuccess((List) getListData(responseModel, OrderListInfo.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        // Every map value is a String, so status+"" turns an int such as 2 into "2".
        parmar.put("status",status+"");
        unifiedGetDataRequest(Api.getInstance().order_list(headerMap,formatBaseRequestParameter(parmar)),consumer);

    }

    /**
     * Paged variant: page and limit arrive as strings and are sent untouched, and the list is read
     * from the payload's list key rather than its root.
     */
    @Override
    public void getOrderPageList(int status,String search,String start_time,String end_time,String page,String limit) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if(isReturnOk(responseModel)){
                        view.getOrderPageListSuccess((List) getListData(responseModel,"list", OrderListInfo.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("status",status+"");
        parmar.put("search",search);
        parmar.put("start_time",start_time);
        parmar.put("end_time",end_time);
        parmar.put("page",page);
        parmar.put("limit",limit);
        unifiedGetDataRequest(Api.getInstance().order_page_list(headerMap,formatBaseRequestParameter(parmar)),consumer);

    }

    @Override
    public void getOrderInfo(String order_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){

                        // The payload is parsed as one OrderDetailInfo, not a list.
                        view.getOrderInfoSuccess((OrderDetailInfo) getModelData(responseModel, OrderDetailInfo.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        unifiedGetDataRequest(Api.getInstance().order_info(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    /**
     * confirm_goods, cancel_order and the two zailaiyidan methods each send only order_number and
     * differ in the Api call and the view callback they use.
     */
    @Override
    public void confirm_goods(String order_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.confirm_goodsSuccess();
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        unifiedGetDataRequest(Api.getInstance().confirmGOods(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    @Override
    public void cancel_order(String order_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.cancel_orderSuccess();
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        unifiedGetDataRequest(Api.getInstance().cancelOrder(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    /**
     * The check reply is parsed into a BuyAgainCheckInfo and passed back together with the order
     * it was asked for.
     */
    @Override
    public void zailaiyidanCheck(String order_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // order_number is captured by the anonymous consumer because it is
                        // effectively final, so each reply is paired with its own order even when
                        // several checks overlap.
                        view.zailaiyidanCheckSuccess(order_number,(BuyAgainCheckInfo) getModelData(responseModel,BuyAgainCheckInfo.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        unifiedGetDataRequest(Api.getInstance().zailaiyidanCheck(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    @Override
    public void zailaiyidan(String order_number) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // The success callback carries only the order_number passed in; the reply
                        // body is not read.
                        view.zailaiyidanSuccess(order_number);
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        unifiedGetDataRequest(Api.getInstance().zailaiyidan(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }
}
