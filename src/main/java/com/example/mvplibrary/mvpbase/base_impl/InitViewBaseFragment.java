/*
 * Fragment counterpart of InitViewBaseActivity: onCreateView inflates getContentLayout() into the
 * view field, and onViewCreated looks up the shared title and LoadingLayout ids inside it and
 * registers the subclass's local broadcast receiver. Unlike the activity, registration happens
 * each time the view is created, so it first unregisters any receiver left from an earlier view;
 * onDestroy unregisters the last one. The title and LoadingLayout helpers behave as in the
 * activity, forwarding when the view exists and doing nothing otherwise.
 */
package com.example.mvplibrary.mvpbase.base_impl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.LoadingLayout;

public abstract class InitViewBaseFragment extends Fragment {

    /**
     * Root of the inflated layout; findBaseView searches only inside it, so onCreateView must have
     * set it first.
     */
    protected View view;

    //整个标题的容器
    protected RelativeLayout rl_base_title_all;

    //加载提示控件
    private LoadingLayout loadingLayout;

    /********************************************公共的标题的View****************************************************/
    protected ImageView img_base_title_back,//左边第一个按钮返回按钮
            img_base_title_left,//左边第二个按钮
            img_base_title_right,//第一个右边按钮
            img_base_title_right_group,//第二个右边按钮
            img_base_title_content_right;//中间的最右边的图片

    /**
     * Each title field is null if the layout lacks its id; only setTitleText and hideTitleBar
     * guard against that.
     */
    protected TextView tv_base_title_back,//标题
            tv_base_title_cancel,//第二个左边按钮
            tv_base_title_content,//中间的标题
            tv_base_title_content_right,//中间的最右边的控件文字
            tv_base_title_right,//文字右边按钮
            tv_base_title_right_group;//文字右边按钮2

    protected LinearLayout ll_base_title_left,//左边控件
            ll_base_title_content_right,//中间的最右边控件，写文字时候调用
            ll_base_title_right;//放图标的标题右边控件


    protected FrameLayout fl_base_title_right;//写文字时候调用右边文字按钮

    /********************************************公共的标题的View****************************************************/

    //广播相关的
    protected BroadcastReceiver mReceiver;
    /**
     * Replaced on every onViewCreated; the previous pair is used once to unregister before the new
     * ones are created.
     */
    protected IntentFilter mIntentFilter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(getContentLayout(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the view field set in onCreateView; the parameter is the same object and only
        // shadows the field inside this method.
        findBaseView();

        if (mReceiver != null && mIntentFilter != null) {
            // onViewCreated runs again each time the view is recreated, for example when the
            // fragment returns from the back stack, while onDestroy runs once; unregistering the
            // old receiver first keeps a single registration alive.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        //获取到该子类的广播接收器的过滤器
        mReceiver = initBroadcastReceiver();
        // Null from either method means no receiver is registered for this view.
        mIntentFilter = initIntentFilter();

        //初始化广播
        if (mReceiver != null && mIntentFilter != null) {
            //注册本地广播
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, mIntentFilter);
        }

    }

    /**
     * 控件初始化
     */
    protected  void findBaseView(){
        // Searches only the fragment's own root, so ids also used by the host activity's title bar
        // resolve to the fragment's views.
        loadingLayout = (LoadingLayout)view.findViewById(R.id.loadingLayout);
        rl_base_title_all = (RelativeLayout) view.findViewById(R.id.rl_base_title_all);

        ll_base_title_left = (LinearLayout) view.findViewById(R.id.ll_base_title_left);
        img_base_title_back = (ImageView) view.findViewById(R.id.img_base_title_back);
        tv_base_title_back = (TextView) view.findViewById(R.id.tv_base_title_back);
        img_base_title_left = (ImageView) view.findViewById(R.id.img_base_title_left);
        tv_base_title_cancel = (TextView) view.findViewById(R.id.tv_base_title_cancel);

        tv_base_title_content = (TextView) view.findViewById(R.id.tv_base_title_content);

        ll_base_title_content_right = (LinearLayout) view.findViewById(R.id.ll_base_title_content_right);
        tv_base_title_content_right = (TextView) view.findViewById(R.id.tv_base_title_content_right);
        img_base_title_content_right = (ImageView) view.findViewById(R.id.img_base_title_content_right);

        fl_base_title_right = (FrameLayout) view.findViewById(R.id.fl_base_title_right);
        tv_base_title_right = (TextView) view.findViewById(R.id.tv_base_title_right);

        img_base_title_right = (ImageView) view.findViewById(R.id.img_base_title_right);
        ll_base_title_right = (LinearLayout) view.findViewById(R.id.ll_base_title_right);

        img_base_title_right_group = (ImageView) view.findViewById(R.id.img_base_title_right_group);
        tv_base_title_right_group = (TextView) view.findViewById(R.id.tv_base_title_right_group);

    }

    /** 设置标题文字显示 */
    protected void setTitleText(String s) {
        L.i("设置标题111:"+tv_base_title_content+" "+s);
        if(tv_base_title_content!=null){

            ViewSetTextUtils.setTextViewText(tv_base_title_content, s);
        }

    }

    /** 针对每个页面去隐藏标题栏的使用方法 */
    protected void hideTitleBar() {
        if(rl_base_title_all!=null){
            rl_base_title_all.setVisibility(View.GONE);
        }
    }

    /*******************************************公共请求后数据加载布局*****************************************/

    /**
     * 获取LoadingLayout的实例
     */
    protected LoadingLayout getLoadingLayout() {
        // Null when the fragment layout lacks R.id.loadingLayout or before onViewCreated has run.
        return loadingLayout;
    }

    /**
     * 调用则显示内容,隐藏加载View
     */
    protected void showContent() {
        if (loadingLayout != null){
            loadingLayout.showContent();
        }
    }

    /**
     * 调用显示错误界面
     */
    protected void showError(int errorIcon, String msg) {
        if (loadingLayout != null){
            loadingLayout.showError( errorIcon,msg);
        }
    }

    /**
     * 调用显示错误界面
     */
    protected void showError() {
        // The no-argument overloads forward -1 and an empty string unchanged.
        showError(-1,"");
    }

    /**
     * 调用显示空界面
     */
    protected void showEmpty(int errorIcon, String msg) {
        if (loadingLayout != null){
            loadingLayout.showEmpty( errorIcon, msg);
        }
    }

    /**
     * 调用显示空界面
     */
    protected void showEmpty() {
        showEmpty(-1,"");
    }

    /**
     * 调用显示加载中的布局
     */
    protected void showLoadingView(boolean canClick, String waitStr) {
        if (loadingLayout != null){
            loadingLayout.showLoading(canClick,waitStr);
        }
    }

    /**
     * 调用显示加载中的布局
     */
    protected void showLoadingView() {
        // Defaults canClick to true.
        showLoadingView( true,"");
    }

    /**
     * 显示获取数据失败界面
     */
    protected void showNetworkError(int errorIcon, String msg) {
        if (loadingLayout != null){
            loadingLayout.showNetworkError(errorIcon, msg);
        }
    }

    /**
     * 显示获取数据失败界面
     */
    protected void showNetworkError() {
        showNetworkError(-1,"");
    }

    /**
     * 空数据界面点击监听器
     */
    protected void setEmptyClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so these setters cannot clear an earlier one.
        if (listener != null){
            if (loadingLayout != null){
                loadingLayout.setEmptyClickListener(listener);
            }
        }
    }

    /**
     * 错误界面点击监听器
     */
    protected void setErrorClickListener(View.OnClickListener listener) {
        if (listener != null){
            if (loadingLayout != null){
                loadingLayout.setErrorClickListener(listener);
            }
        }
    }

    /**
     * 获取获取数据失败界面点击监听器
     */
    protected void setNetworkErrorClickListener(View.OnClickListener listener) {
        if (listener != null){
            if (loadingLayout != null){
                loadingLayout.setNetworkErrorClickListener(listener);
            }
        }
    }

    /**
     * 获取获取数据失败界面点击监听器
     */
    protected void setNetworkErrorAgainGetDataClickListener(View.OnClickListener listener) {
        if (listener != null){
            if (loadingLayout != null){
                loadingLayout.setNetworkErrorAgainGetDataClickListener(listener);
            }
        }
    }


    /*******************************************公共请求后数据加载布局*****************************************/


    @Override
    public void onDestroy() {
        // Runs after the last onViewCreated, so it removes whichever receiver is current;
        // getActivity() is still set because onDestroy comes before onDetach.
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * 获取布局文件
     */
    protected abstract int getContentLayout();

    /**
     * 初始化广播
     */
    protected abstract BroadcastReceiver initBroadcastReceiver();

    /**
     * 初始化广播的意图过滤器
     */
    protected abstract IntentFilter initIntentFilter();

}
