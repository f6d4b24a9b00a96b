/*
 * Views and edits an existing store certification: getStoreInfo loads one StoreModel by stores_id,
 * upLoadImage sends a replacement image and reports its "url" value, and updateStore resubmits the
 * fields to the updateStore endpoint. upLoadImage matches AuthCreatePresenter's version, and
 * updateStore sends createAuth's fifteen fields plus stores_id. Each method builds a header map
 * from mContext and hands an Api call and a consumer to unifiedGetDataRequest. The three consumers
 * act only while the view is attached, dismiss the loading dialog, pass the response to
 * checkResponseLoginState and then call the success callback or showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.presenter.contact.AuthInfoContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

public class AuthInfoPresenter extends BasePresenterImpl<AuthInfoContact.view> implements AuthInfoContact.presenter {

    public AuthInfoPresenter(AuthInfoContact.view view) {
        super(view);
    }

    @Override
    public void upLoadImage(String fileData, RetrofitCallback<String> callback) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login-state check runs before the result check, so it also sees failed
                    // responses.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.upLoadImageSuccess(getStringData(responseModel, "url"));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        // Uploads from this screen are tagged type "stores", the same as in the create flow.
        hashMapRequest.put("type", "stores");
        HashMap<String, File> fileHashMap = new HashMap<>();
        // When fileData names no existing file the map stays empty and the request still goes out
        // with only the type field.
        if (fileIsExists(fileData)) {
            L.i("文件大小：" + FileSizeUtil.getAutoFileOrFilesSize(fileData));
            fileHashMap.put("image", new File(fileData));
        }
        // requestParameter, not formatBaseRequestParameter, builds this body because it must carry
        // the file part as well as text fields.
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image", hashMap,
                requestParameter(hashMapRequest, fileHashMap, callback)), consumer);
    }

    @Override
    public void getStoreInfo(String stores_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // getModelData parses a single StoreModel, which the view receives to fill
                        // its form.
                        view.getStoreInfoSuccess(getModelData(responseModel, StoreModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        hashMapRequest.put("stores_id", stores_id);
        unifiedGetDataRequest(Api.getInstance().getStoreInfo(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }

    @Override
    public void updateStore(String stores_id, String apply_type, String invoice_type, String purchase_phone, String salesman_phone, String business_license, String industry_license,
                            String purchase_attorney, String purchase_id_card, String invoice_info, String other_license,
                            String person_name, String province, String city, String district, String location) {

        // The consumer is built before the request so it can be passed in the same
        // unifiedGetDataRequest call.
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Success passes getStringData without a key, as createAuth does.
                        view.updateStoreSuccess(getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> hashMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> hashMapRequest = new HashMap<>();
        // stores_id selects the store to change; every other field is put on each call, so a value
        // the caller leaves null is sent as null under its key rather than left out.
        hashMapRequest.put("stores_id", stores_id);
        hashMapRequest.put("apply_type", apply_type);
        hashMapRequest.put("invoice_type", invoice_type);
        hashMapRequest.put("purchase_phone", purchase_phone);
        hashMapRequest.put("salesman_phone", salesman_phone);
        hashMapRequest.put("business_license", business_license);
        hashMapRequest.put("industry_license", industry_license);
        hashMapRequest.put("purchase_attorney", purchase_attorney);
        hashMapRequest.put("purchase_id_card", purchase_id_card);
        hashMapRequest.put("invoice_info", invoice_info);
        hashMapRequest.put("other_license", other_license);
        hashMapRequest.put("person_name", person_name);
        hashMapRequest.put("province", province);
        hashMapRequest.put("city", city);
        hashMapRequest.put("district", district);
        hashMapRequest.put("location", location);
        unifiedGetDataRequest(Api.getInstance().updateStore(hashMap, formatBaseRequestParameter(hashMapRequest)), consumer);
    }



}
