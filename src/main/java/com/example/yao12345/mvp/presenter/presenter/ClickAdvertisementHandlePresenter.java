/*
 * Handles a tap on an advertisement by passing the context and the tapped AdvertisementModel to
 * AssistUtils.adClickJump; no request or view callback happens here.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.content.Context;

import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

/**
 *  点击广告
 */
public class ClickAdvertisementHandlePresenter extends BasePresenterImpl<ClickAdvertisementHandleContact.view> implements ClickAdvertisementHandleContact.presenter {

    public ClickAdvertisementHandlePresenter(ClickAdvertisementHandleContact.view view) {
        super(view);
    }

    @Override
    public void clickAdvertisementHandle(Context context, AdvertisementModel advertisementModel) {

        AssistUtils.adClickJump(context, advertisementModel);

    }
}
