/*
 * Base activity that sets the subclass layout, looks up a shared title bar and a LoadingLayout by
 * id, and keeps a subclass-supplied local broadcast receiver registered from onCreate to
 * onDestroy. Subclasses supply the layout id, receiver and filter through the three abstract
 * methods. The show and set-listener helpers forward to the LoadingLayout and do nothing when the
 * layout has no view with that id. showTipAndSendBroadcast chains a local broadcast, a message and
 * an optional delayed finish, for pages that end after submitting data.
 */
package com.example.mvplibrary.mvpbase.base_impl;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * 用于初始化页面view，广播
 */
public abstract class InitViewBaseActivity extends LibBaseActivity implements View.OnClickListener {


    //加载提示控件
    private LoadingLayout loadingLayout;

    /********************************************公共的标题的View****************************************************/
    protected ImageView img_base_title_back,//左边第一个按钮返回按钮
            img_base_title_left,//左边第二个按钮
            img_base_title_right,//第一个右边按钮
            img_base_title_right_group,//第二个右边按钮
            img_base_title_right_group_right,//第二个右边按钮-右边的图片
            img_base_title_content_right;//中间的最右边的图片

    /**
     * Every title field is null when the content layout has no view with its id; only setTitleText
     * and hideTitleBar check for that, so subclasses must check before using the others.
     */
    protected TextView tv_base_title_back,//标题
            tv_base_title_cancel,//第二个左边按钮
            tv_base_title_content,//中间的标题
            tv_base_title_content_right,//中间的最右边的控件文字
            tv_base_title_right,//文字右边按钮
            tv_base_title_right_group,//文字右边按钮2
            tv_base_title_right_group_left;//右边控件的文字

    protected LinearLayout ll_base_title_left,//左边控件
            ll_base_title_content_right,//中间的最右边控件，写文字时候调用
            ll_base_title_right,//放图标的标题右边控件
            ll_base_title_right_txt_img;//右边2个按钮的线性布局控件，写文字时候调用

    protected RelativeLayout rl_base_title_all;//整个标题的容器

    protected FrameLayout fl_base_title_right;//写文字时候调用右边文字按钮

    /********************************************公共的标题的View****************************************************/

    protected BroadcastReceiver mReceiver;
    /**
     * Kept in fields so onDestroy can apply the same non-null check and unregister exactly the
     * receiver registered in onCreate.
     */
    protected IntentFilter mIntentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: LibBaseActivity.onCreate assigns mContext, which the
        // LocalBroadcastManager call below needs.
        super.onCreate(savedInstanceState);
        // The layout is set before findBaseView, otherwise every lookup would return null.
        setContentView(getContentLayout());

        findBaseView();

        //获取到该子类的广播接收器的过滤器
        mReceiver = initBroadcastReceiver();

        // Returning null from either abstract method opts the page out of broadcasts: nothing is
        // registered, and onDestroy then skips unregistering.
        mIntentFilter = initIntentFilter();

        //初始化广播
        if (mReceiver != null && mIntentFilter != null) {
            //注册本地广播
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, mIntentFilter);
        }

    }

    /**
     * 控件初始化
     */
    protected  void findBaseView(){
        // findViewById returns null for ids absent from the subclass layout, so pages without the
        // shared title or loading views leave these fields null.
        loadingLayout = (LoadingLayout)findViewById(R.id.loadingLayout);
        rl_base_title_all = (RelativeLayout) findViewById(R.id.rl_base_title_all);

        ll_base_title_left = (LinearLayout) findViewById(R.id.ll_base_title_left);
        img_base_title_back = (ImageView) findViewById(R.id.img_base_title_back);
        tv_base_title_back = (TextView) findViewById(R.id.tv_base_title_back);
        img_base_title_left = (ImageView) findViewById(R.id.img_base_title_left);
        tv_base_title_cancel = (TextView) findViewById(R.id.tv_base_title_cancel);

        tv_base_title_content = (TextView) findViewById(R.id.tv_base_title_content);

        ll_base_title_content_right = (LinearLayout) findViewById(R.id.ll_base_title_content_right);
        tv_base_title_content_right = (TextView) findViewById(R.id.tv_base_title_content_right);
        img_base_title_content_right = (ImageView) findViewById(R.id.img_base_title_content_right);

        fl_base_title_right = (FrameLayout) findViewById(R.id.fl_base_title_right);
        tv_base_title_right = (TextView) findViewById(R.id.tv_base_title_right);

        img_base_title_right = (ImageView) findViewById(R.id.img_base_title_right);
        ll_base_title_right = (LinearLayout) findViewById(R.id.ll_base_title_right);

        img_base_title_right_group = (ImageView) findViewById(R.id.img_base_title_right_group);
        tv_base_title_right_group = (TextView) findViewById(R.id.tv_base_title_right_group);
        ll_base_title_right_txt_img = (LinearLayout) findViewById(R.id.ll_base_title_right_txt_img);
        tv_base_title_right_group_left = (TextView) findViewById(R.id.tv_base_title_right_group_left);
        img_base_title_right_group_right = (ImageView) findViewById(R.id.img_base_title_right_group_right);

    }

    /** 设置标题文字显示 */
    protected void setTitleText(String s) {
        if(tv_base_title_content!=null){
            ViewSetTextUtils.setTextViewText(tv_base_title_content, s);
        }

    }

    /** 针对每个页面去隐藏标题栏的使用方法 */
    protected void hideTitleBar() {
        if(rl_base_title_all!=null){
            // GONE also gives up the bar's layout space, unlike INVISIBLE.
            rl_base_title_all.setVisibility(View.GONE);
        }
    }

    /*******************************************公共请求后数据加载布局*****************************************/

    /**
     * 获取LoadingLayout的实例
     */
    protected LoadingLayout getLoadingLayout() {
        // Null when the layout lacks R.id.loadingLayout.
        return loadingLayout;
    }

    /**
     * 调用则显示内容,隐藏提前View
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
        // The no-argument overloads here and below forward -1 and an empty string unchanged; how
        // those are shown is up to LoadingLayout.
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
     * 调用显示提交中的布局
     */
    protected void showLoadingView(boolean canClick, String waitStr) {
        if (loadingLayout != null){
            loadingLayout.showLoading(canClick,waitStr);
        }
    }

    /**
     * 调用显示提交中的布局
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
        // A null listener is ignored rather than passed on, so these setters cannot clear a
        // listener that was set earlier.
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

    /**
     * 发送广播之后，toast普通提示语句，finish当前界面
     *
     * @param action 发送广播的行为
     * @param model  广播携带的信息
     * @param msg    toast提示
     * @param isFinish 是否销毁此界面
     */
    protected void showTipAndSendBroadcast(String action, final Object model, String msg
            , final boolean isFinish) {

        // A null or empty action skips the broadcast, but the message and the optional finish
        // still happen.
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent(action);
            if (model != null) {
                // model must implement Serializable or this cast throws ClassCastException;
                // receivers read it back under the key model.
                intent.putExtra("model", (Serializable) model);
            }
            // Local broadcast: only receivers registered through LocalBroadcastManager in this
            // process get it, including this page's own receiver if its filter matches the action.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

        T.showShort(msg);

        //2秒后finish该界面
        Observable.just(1)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Nothing is done with the subscription or the emitted item; only onComplete
                    // matters, and it arrives after the 2-second delay.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs on the main thread because of observeOn, so finish() is called from the
                    // UI thread; with isFinish false the timer still fires and does nothing.
                    @Override
                    public void onComplete() {

                        if (isFinish) {
                            InitViewBaseActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which removes the activity from ActivityManager.
        if (mReceiver != null && mIntentFilter != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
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
