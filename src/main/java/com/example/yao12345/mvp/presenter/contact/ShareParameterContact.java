/*
 * Contract for assembling share parameters. The three splicingParameter overloads differ only by
 * the optional path and id strings, and the view has a single callback that takes a ShareModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

/**
 * 拼接分享参数
 */
public interface ShareParameterContact {
    interface presenter extends BasePresenter{
        void splicingParameter(String s,String url,String title,String desc,String link,String path,boolean type);

        void splicingParameter(String s,String url,String title,String desc,String link,boolean type);

        void splicingParameter(String s,String url,String title,String desc,String link,String path,String id,boolean type);
    }

    interface view extends BaseView{
        void splicingParameterSuccess(ShareModel data);
    }
}
