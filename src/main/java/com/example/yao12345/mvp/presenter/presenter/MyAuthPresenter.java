/*
 * Lists the stores tied to the user and switches to a chosen store, reporting each result to the
 * attached view. Both consumers close the loading dialog and check login state before branching on
 * isReturnOk. Both requests pass their map through formatBaseRequestParameter along with the
 * shared header.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyAuthContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MyAuthPresenter extends BasePresenterImpl<MyAuthContact.view> implements MyAuthContact.presenter {

    public MyAuthPresenter(MyAuthContact.view view) {
        super(view);
    }

    @Override
    public void getUserStoreList() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The store list is parsed straight from the response as StoreModel items,
                        // with no "list" key.
                        view.getUserStoreListSuccess(getListData(responseModel, StoreModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        // The map is empty but is still passed through formatBaseRequestParameter, so this request
        // takes the same path as switchStore.
        HashMap<String, String> map = new HashMap<>();
        unifiedGetDataRequest(Api.getInstance().getStoreList(header, formatBaseRequestParameter(map)), consumer);

    }

    @Override
    public void switchStore(String stores_id, int postion) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // postion, spelled as in the parameter, is returned first so the view can
                        // tie the reply to the row it came from. For example, switching from row 2
                        // yields switchStoreSuccess(2, data).
                        view.switchStoreSuccess(postion, getStringData(responseModel));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> header = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String, String> map = new HashMap<>();
        // Only stores_id identifies the target store, and the row index stays on the client.
        map.put("stores_id", stores_id);
        unifiedGetDataRequest(Api.getInstance().switchStore(header, formatBaseRequestParameter(map)), consumer);
    }
}
