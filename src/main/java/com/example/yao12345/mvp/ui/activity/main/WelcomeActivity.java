/*
 * Splash screen that leads to MainActivity. onCreate asks for the ad list and the platform
 * qualification. Either qualification reply calls showDialog, which asks for user and privacy
 * consent if it has not been stored. Once consent exists, loadData prepares app data, fetches the
 * user if logged in, and starts a one-second timer. The timer then opens MainActivity and finishes
 * this screen. The timer disposable is shared by startUpdateTimer, dispose and onDestroy, so only
 * one countdown runs at a time.
 */
package com.example.yao12345.mvp.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import campusfriends.xgh.com.selector.utils.AssetsDatabaseManager;

import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.AdContact;
import com.example.yao12345.mvp.presenter.contact.UserContact;
import com.example.yao12345.mvp.presenter.presenter.AdPresenter;
import com.example.yao12345.mvp.presenter.presenter.UserPresenter;
import com.example.yao12345.mvp.ui.activity.App;
import com.example.yao12345.mvp.utils.FragmentFractoryUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @描述 启动页
 **/
public class WelcomeActivity extends Activity implements UserContact.view, AdContact.view {

    private TextView mTvEviValue;
    private ImageView mImgAppAdvertisement;
    private ImageView mImgAppStart;
    RelativeLayout adsParent;
    private UserPresenter mUserPresenter;
    private AdPresenter mAdPresenter;
    private Context mContext;

    private boolean isGetAdvertisementSuccess = false;

    /**
     * Holds the running countdown subscription. It is null when no countdown is active, and
     * startUpdateTimer uses that to avoid starting a second one.
     */
    private Disposable seckillTimeDisposable = null;
    /**
     * Tick value at which the countdown jumps. Flowable.interval emits 0 at once and 1 after one
     * second, so a value of 1 jumps about one second after loadData.
     */
    private int countDownMax = 1;

    private int minSplashTimeWhenNoAD = 2000;

    private long fetchSplashADTime = 0;
    /*是否可以跳转*/
    public boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mContext = this;

        // These shared flags are reset each time the splash starts.
        Contants.isToasUpdate = false;
        Contants.isShowAdvertisement = false;

        //透明状态栏
        StatusBarUtils.setWindowStatusBarTransparent(this);

        mUserPresenter = new UserPresenter(this);
        mUserPresenter.setContext(mContext);

        mAdPresenter = new AdPresenter(this);
        mAdPresenter.setContext(mContext);

        findView();

        // The ad request and the qualification request go out together. Only the qualification
        // reply, success or fail, moves the flow on to the consent check, so a slow ad reply does
        // not hold up startup.
        mAdPresenter.getMallAdList("11", "");
        mUserPresenter.getPlatformQualification();
    }

    private void showDialog(){
        // A stored agreement skips the dialog and goes straight to loadData.
        if (!SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY,false)) {
            showUserAndPrivacy();
        } else {
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The jump happens only when onResume runs while canJump is still true from an earlier
        // onResume. onPause clears the flag, so the first resume only arms it.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    /**
     * 用户协议与隐私
     */
    private void showUserAndPrivacy() {
        Boolean cancelable = false;
        // This check reads the literal key, while the agree handler writes
        // CommonParams.AGREE_USER_AND_PRIVACY.
        if (!SPUtils.getBoolean("agree_user_and_privacy", false)) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_and_privacy_tips, null);
            TextView contentView = (TextView) dialogView.findViewById(R.id.content);
            // A fully transparent highlight means tapped link spans inside the consent text are
            // not tinted.
            contentView.setHighlightColor(Color.parseColor("#00000000"));
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

            contentView.setText(AssistUtils.getPrivacyContent(mContext));
            // The dialog cannot be dismissed with back or an outside touch. The user must either
            // agree or leave, and leaving finishes the activity, so the app stops at the splash.
            new DialogBuilder(mContext, R.style.CustomDialog, dialogView).setFullScreen(false).title("用户协议和隐私政策").sureText("同意").cancelText("暂不使用").setCancelable(cancelable).setTouchOutside(cancelable).setCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setSureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
                    // App-wide initialisation runs only after consent is stored, and it comes
                    // before loadData.
                    App.getInstance().init();
                    loadData();
                }
            }).build().show();
        } else {
            loadData();
        }
    }

    private void findView() {
        mTvEviValue = (TextView) findViewById(R.id.tv_evi_value);
        mImgAppAdvertisement = (ImageView) findViewById(R.id.img_app_advertisement);

        adsParent = (RelativeLayout) findViewById(R.id.adsRl);

        mImgAppStart = (ImageView) findViewById(R.id.img_app_start);
        RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams) mImgAppStart.getLayoutParams();

        // The height is kept at a 16:9 portrait ratio of the screen width. For example, a width of
        // 1080 gives floor(1920.24), which is 1920 px.
        int height_max = (int)Math.floor(ScreenUtils.getScreenWidth(mContext) * 1.778);

        // The existing params object is changed in place; no new LayoutParams is created.
        params.height = height_max;

    }

    /**
     * app 基础数据初始化
     */
    private void initAppData() {
        AssetsDatabaseManager.initManager(getApplicationContext());//使用之前初始化
    }

    protected void loadData() {
        //初始化app基础数据
        initAppData();
        // Clearing the cached fragments makes MainActivity build fresh ones for this session.
        FragmentFractoryUtil.cleanFragmentMap();

        if (UserServiceUtil.isLogin()) {
            // The user info result is only stored by getUserInfoSuccess. The jump timer does not
            // wait for it.
            mUserPresenter.getUserInfo();
        }

        startUpdateTimer();
    }

    /**
     * 开始计时器
     */
    private void startUpdateTimer() {
        if (seckillTimeDisposable == null) {
            seckillTimeDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(final Long count) throws Exception {
                    L.i("倒计时：" + count + " " + countDownMax);
                    // Interval ticks arrive off the main thread, so the check and the navigation
                    // are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (count >= countDownMax) {
                                // The subscription is disposed before next so later ticks cannot
                                // open MainActivity a second time.
                                dispose();
                                next();
                            }
                        }
                    });
                }
            }).subscribe();
        }
    }

    /**
     * 请求UI切换
     */
    private void next() {
        MainActivity.start(mContext);
        finish();
    }

    @Override
    public void requestError(String msg) {
        setGetAdvertisementFail();
    }

    @Override
    public void unLogin() {
        L.d("unLogin");
        setGetAdvertisementFail();
    }

    private void setGetAdvertisementFail() {
        isGetAdvertisementSuccess = false;
        // A failed or unauthenticated ad request keeps the shortest wait of one tick.
        countDownMax = 1;
    }

    private void dispose() {
        if (seckillTimeDisposable != null) {
            seckillTimeDisposable.dispose();
            // Nulling the field lets startUpdateTimer create a new countdown, and makes repeated
            // dispose calls do nothing.
            seckillTimeDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps a pending tick from calling next after the activity is
        // destroyed.
        dispose();
        L.i("onDestroy()");
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, so the splash cannot be left
        // with back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Don't allow the user to press the back button
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfoSuccess(UserModel user) {
        UserServiceUtil.setUser(user);
    }

    @Override
    public void getPlatformQualificationSuccess(PlatformModel data) {
        UserServiceUtil.setPlatform(data);
        showDialog();
    }

    @Override
    public void getPlatformQualificationFail(String msg) {
        showDialog();
    }

    @Override
    public void  getMallAdListSuccess(String msg, List<AdvertisementModel> data) {
        if (ObjectUtils.isNotEmpty(data)) {
            // Only the first ad's image is shown. An empty or missing list leaves the
            // advertisement view as it is.
            if(data.size() > 0){
                GlideImgManager.glideLoader(mContext, data.get(0).getImg_app(), mImgAppAdvertisement);
            }
        }
    }

}
