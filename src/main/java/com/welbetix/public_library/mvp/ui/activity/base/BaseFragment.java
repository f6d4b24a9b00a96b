/*
 * Gives fragments the same presenter, retry and error handling as BaseActivity, fitted to the
 * fragment lifecycle. The presenter is created in onCreate. Views are prepared by init and data is
 * fetched by loadData each time onViewCreated runs, while firstLoad runs only on the first
 * onResume. Loading-dialog calls go to the host activity when it is a BaseActivity, so the
 * fragment shares that activity's dialog. Request errors show the inherited error layout under the
 * same rule as the activity.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.mvpbase.base_impl.InitViewBaseFragment;
import com.example.mvplibrary.utils.debug_util.L;

public abstract class BaseFragment<P extends BasePresenter> extends InitViewBaseFragment implements BaseView {

    public Context mContext;
    protected P presenter;
    /**
     * Cleared on the first onResume, so firstLoad runs once per fragment instance rather than on
     * every return to the foreground.
     */
    private boolean isFirstLoad = true;
    //请求接口后返回错误，是否显示错误布局方法
    private boolean isShowErrorView = false;

    //获取上下文
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attach context is stored here so subclasses can reach it through mContext.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view exists and gets getContext(), which is
        // available because onAttach has already run.
        presenter = initPresenter();
        if(presenter!=null){
            presenter.setContext(getContext());
        }
    }

    protected void hideLeftButton(){
        if(ll_base_title_left != null){
            ll_base_title_left.setVisibility(View.GONE);
        }
    }

    protected void showLeftButton(){
        if(ll_base_title_left != null){
            ll_base_title_left.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry listeners are wired each time the view is created. The empty layout, the error
        // layout and retry-after-network-error all call loadData, while the network error action
        // opens the wireless settings.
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
        // init runs before loadData so views are ready before the first request; because this is
        // in onViewCreated, a recreated view loads again, unlike firstLoad.
        init();
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, the first resume sees true, sets it to false and calls firstLoad; a second
        // resume after returning from another screen sees false and skips it.
        if(isFirstLoad){
            isFirstLoad = false;
            firstLoad();
        }
    }

    /**
     * Returns the fragment's arguments bundle, the one set before attaching, not a state bundle
     * saved by the system.
     */
    public Bundle getSavedInstanceState(){
        return getArguments();
    }

    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.detach();
        }
        super.onDestroy();
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(null,cancelable);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null,true);
    }

    @Override
    public void showLoadingDialog(String text,boolean cancelable) {
        // The loading UI belongs to the host. With a BaseActivity host, the call is forwarded and
        // that activity's dialog and show flag apply; any other host shows no dialog.
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoadingDialog(text,cancelable);
        }
    }

    public void setShowLoadingDialog(boolean isShowLoadingDialog) {
        // This changes the host activity's flag, so it also affects the activity itself and every
        // other fragment that forwards to it.
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setShowLoadingDialog(isShowLoadingDialog);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.dismissLoadingDialog();
        }
    }

    @Override
    public void requestError(String str) {
        L.i("错误信息："+str+" "+ TextUtils.equals(str,"-1"));
        // Same rule as BaseActivity: the error layout is used only when enabled and the code is
        // not "-900"; otherwise the error is only logged.
        if(isShowErrorView() && !TextUtils.equals(str,"-900")){
            showError();
        }
    }

    /**
     * fragment第一次显示调用
     */
    protected abstract void firstLoad();

    public boolean isShowErrorView() {
        return isShowErrorView;
    }

    public void setShowErrorView(boolean showErrorView) {
        isShowErrorView = showErrorView;
    }

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * get data
     */
    protected abstract void loadData();

    @Override
    protected abstract int getContentLayout();

    /**
     * 初始化Presenter
     * @return
     */
    public abstract P initPresenter();

}
