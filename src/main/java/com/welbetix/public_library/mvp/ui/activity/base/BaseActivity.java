/*
 * Provides the shared base for presenter-backed pages. onCreate creates the presenter from
 * initPresenter, sets the status-bar mode, wires the inherited title bar and state layouts, then
 * calls initView and loadData in that order. The empty, error and network-retry layouts all call
 * loadData again, so loadData is the one entry point for fetching. A loading dialog is created on
 * first use and shown or hidden for the view unless that is turned off. Request errors switch to
 * the error layout only when enabled, and onDestroy detaches the presenter and dismisses the
 * dialog.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.mvplibrary.dialog.LoadingDialog;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.mvpbase.base_impl.InitViewBaseActivity;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

/**
 * 所有页面基类，包括标题和展位内容，基于InitViewBaseActivity
 */
public abstract class BaseActivity<P extends BasePresenter> extends InitViewBaseActivity implements BaseView {
    /**
     * initPresenter
     * 具体的逻辑Presenter，为当前BaseActivity的泛型。
     * @return
     */
    public abstract P initPresenter();

    /**
     * 网络请求的Presenter，将具体的网络逻辑交给presenter处理
     */
    protected P presenter;

    /**
     * Loading的dialog
     */
    protected LoadingDialog mLoadingDialog;

    /**
     * 页面标题，必须实现
     * @return
     */
    protected abstract String getTitleText();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * loadData
     * 每次页面请求的方法，直接子类实现该方法，
     * 子类进行复写来调用presenter的网络请求。
     */
    protected abstract void loadData();

    /**
     * Default true; this value is handed to StatusBarUtils.setStatusBarLightMode once in onCreate,
     * so an override takes effect only at creation.
     */
    protected boolean isDark(){
        return true;
    }

    /**
     * 是否显示加载对话框，默认显示
     */
    private boolean isShowLoadingDialog = true;

    /**
     * 是否显示错误布局，false为跟随页面处理，true为显示错误布局
     */
    private boolean isShowErrorView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        L.d("当前页面====="+this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // The presenter is built after super.onCreate and before initView and loadData, so both
        // can use it; a null return is allowed and only skips setContext.
        presenter = initPresenter();
        if(presenter != null){
            presenter.setContext(mContext);
        }
        StatusBarUtils.setStatusBarLightMode(this,isDark());
        initBaseView();
        // Order matters: the common title and state-layout listeners are wired first, then the
        // subclass builds its views, then the first request goes out through loadData.
        initView();
        loadData();
    }

    /**
     * 初始化公共部分
     */
    protected void initBaseView(){
        // The title views come from the inherited layout and may be absent, so each is
        // null-checked; tapping the left area closes the page with finish().
        if(null != ll_base_title_left){
            ll_base_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if(null != tv_base_title_content){
            ViewSetTextUtils.setTextViewText(tv_base_title_content,getTitleText());
        }
        // Tapping the empty or error layout retries by calling loadData again, the same method
        // used for the first load.
        setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The network error layout has two actions: this one opens the system wireless settings,
        // and the next one retries the request.
        setNetworkErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
        setNetworkErrorAgainGetDataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    protected void hideLeftButton(){
        if(ll_base_title_left != null){
            ll_base_title_left.setVisibility(View.GONE);
        }
    }

    /**
     * color is a color resource id resolved through ContextCompat for the title bar; when the
     * title container is missing, the status-bar color is left unchanged too.
     */
    protected void setTitleBackgroundColor(int color){
        if(rl_base_title_all!=null){
            rl_base_title_all.setBackgroundColor(ContextCompat.getColor(mContext,color));
            StatusBarUtils.setWindowStatusBarColor(this,color);
        }
    }

    public boolean isShowLoadingDialog() {
        return isShowLoadingDialog;
    }

    public void setShowLoadingDialog(boolean showLoadingDialog) {
        isShowLoadingDialog = showLoadingDialog;
    }

    public void showLoadingDialog() {
        showLoadingDialog(null,true);
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(null,cancelable);
    }

    /**
     * Does nothing while isShowLoadingDialog is false. The dialog is created once and reused.
     * cancelable is reapplied on every call, and show() is skipped when the dialog is already
     * visible, so overlapping requests keep a single dialog.
     */
    @Override
    public void showLoadingDialog(String text,boolean cancelable) {
        if(isShowLoadingDialog()){
            if(mLoadingDialog == null){
                mLoadingDialog = new LoadingDialog(mContext);
            }
            mLoadingDialog.setCancelable(cancelable);
            if(!mLoadingDialog.isShowing()){
                mLoadingDialog.show();
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if(null != mLoadingDialog && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The error layout appears only when isShowErrorView is true and the code is not "-900"; every
     * other case is only logged and left to the page.
     */
    @Override
    public void requestError(String str) {
        L.i("错误信息activity："+str+" "+ TextUtils.equals(str,"-1"));
        if(isShowErrorView() && !TextUtils.equals(str,"-900")){
            showError();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped, and any open dialog dismissed, before
        // super.onDestroy tears the activity down.
        if(null != presenter){
            presenter.detach();
            presenter = null;
        }
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        super.onDestroy();
    }

    public boolean isShowErrorView() {
        return isShowErrorView;
    }

    /**
     * Default false; BaseRecyclerActivity resets it to false after every successful list response.
     */
    public void setShowErrorView(boolean showErrorView) {
        isShowErrorView = showErrorView;
    }
}
