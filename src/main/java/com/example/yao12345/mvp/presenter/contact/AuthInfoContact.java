/*
 * MVP contract for viewing and editing an existing store certification. The presenter loads store
 * info by id, uploads images and sends updates. The view receives the StoreModel, the uploaded
 * addresses and the update result.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

/**
 * 门店认证信息：查看、上传证照图片、修改
 */
public interface AuthInfoContact {
    interface presenter extends BasePresenter {
        void upLoadImage(String fileData, RetrofitCallback<String> callback);

        void getStoreInfo(String stores_id);

        /**
         * Takes the same parameters as the create call, with stores_id first; because every
         * parameter is a String, the compiler cannot catch arguments given in the wrong order.
         */
        void updateStore(String stores_id, String apply_type, String invoice_type, String purchase_phone, String salesman_phone, String business_license, String industry_license,
                         String purchase_attorney, String purchase_id_card, String invoice_info, String other_license,
                         String person_name, String province, String city, String district, String location);
    }

    interface view extends BaseView {
        void upLoadImageSuccess(String url);

        void getStoreInfoSuccess(StoreModel model);

        void updateStoreSuccess(String data);
    }
}
