/*
 * Loads the mall headline list page by page and passes the parsed AdvertisementModel items to the
 * attached view. The consumer closes the loading dialog, checks the login state, then either
 * delivers the list or shows the error. The request sends page and limit with the shared header
 * map.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MessageMallHeadLineContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MessageMallHeadLinePresenter extends BasePresenterImpl<MessageMallHeadLineContact.view> implements MessageMallHeadLineContact.presenter {

    public MessageMallHeadLinePresenter(MessageMallHeadLineContact.view view) {
        super(view);
    }

    @Override
    public void getMessageMallHeadLineList(String page, String limit) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // Headline items share the AdvertisementModel type used for ads and are
                        // read under the key "list".
                        view.getMessageMallHeadLineSuccess(getListData(responseModel,"list",AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String,String> header= PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map=new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);

        // The request goes to the Api's getMallList, with page and limit sent unformatted.
        unifiedGetDataRequest(Api.getInstance().getMallList(header,map),consumer);


    }
}
