/*
 * Backs the payment screen. It uploads a proof image, attaches an image to an order, and requests
 * payment data for two channels. Each method sends an Api request through unifiedGetDataRequest
 * with a consumer that reports to PayContact.view. The upload and order_pay_image steps match
 * those in OrderPresenter. The two payment methods differ from the rest in that their failure path
 * calls a dedicated failed callback on the view before showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.data.bean.order.WXPayBean;
import com.example.yao12345.mvp.presenter.contact.PayContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

public class PayPresenter extends BasePresenterImpl<PayContact.view> implements PayContact.presenter {

    public PayPresenter(PayContact.view view) {
        super(view);
    }

    /**
     * Same steps as OrderPresenter.upLoadImage: at most one file under image with type stores, and
     * the view receives the url string from the reply.
     */
    @Override
    public void upLoadImage(String filePath, RetrofitCallback<String> callback) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel resp) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Login state is checked on every reply that reaches an attached view, before
                    // success or failure is decided.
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
        if(fileIsExists(filePath)){
            L.i("文件大小："+FileSizeUtil.getAutoFileOrFilesSize(filePath));
            files.put("image",new File(filePath));

        }
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image",headerMap,requestParameter(parmar,files,callback)),consumer);

    }

    /**
     * Reports success without reading the reply body; failure produces only showErrorMsg, with no
     * failed callback.
     */
    @Override
    public void order_pay_image(String order_number, String pay_image) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.order_pay_imageSuccess();
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        parmar.put("pay_image",pay_image);
        unifiedGetDataRequest(Api.getInstance().order_pay_image(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    /**
     * Sends order_number and describe; on success the whole payload is read as a single string by
     * getStringData with no key and forwarded to alipaySuccess.
     */
    @Override
    public void alipay(String order_number, String describe) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.alipaySuccess(getStringData(responseModel));
                    }else {
                        // Runs before showErrorMsg, so on every non-ok reply to an attached view
                        // both the failed callback and the error message happen, in that order.
                        view.alipayFailed();
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        parmar.put("describe",describe);
        unifiedGetDataRequest(Api.getInstance().alipay_order_pay(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }

    /**
     * Takes the same two parameters as alipay, but the payload is parsed into a WXPayBean instead
     * of read as a string.
     */
    @Override
    public void app_wx_order_pay(String order_number, String describe) {
        Consumer consumer=new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.app_wx_order_paySuccess((WXPayBean) getModelData(responseModel,WXPayBean.class));
                    }else {
                        // Mirrors the alipay failure path: the failed callback first, then
                        // showErrorMsg.
                        view.app_wx_order_payFailed();
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> headerMap= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> parmar=new HashMap<>();
        parmar.put("order_number",order_number);
        parmar.put("describe",describe);
        unifiedGetDataRequest(Api.getInstance().app_wx_order_pay(headerMap,formatBaseRequestParameter(parmar)),consumer);
    }
}
