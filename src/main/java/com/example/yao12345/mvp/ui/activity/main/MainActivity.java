/*
 * Hosts the app's four main tabs (home, category, cart, my) as fragments declared in the layout,
 * showing one at a time and hiding the others. The selected index showIndex can come from the
 * launch intent, the saved state, onNewIntent, broadcasts or tab clicks, and each of these paths
 * ends in switchTabLayout, which shows the matching fragment and recolors the bottom bar. When a
 * token is present, the presenter is asked for version info. checkUpdateSuccess then builds a
 * DownloadApkUtil if the server's latest version differs from Contants.API_VERSION. The back key
 * opens a quit dialog instead of finishing the activity.
 */
package com.example.yao12345.mvp.ui.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.ui.dialog.QuitAppDialogBuilder;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MainContact;
import com.example.yao12345.mvp.presenter.presenter.MainPresenter;
import com.example.yao12345.mvp.ui.fragment.CartFragment;
import com.example.yao12345.mvp.ui.fragment.CateFragment;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.MyFragment;
import com.example.yao12345.mvp.utils.DownloadApkUtil;
import com.example.yao12345.mvp.utils.FragmentFractoryUtil;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainContact.presenter> implements MainContact.view {

    /**
     * Request code handed to DownloadApkUtil; onActivityResult matches it before calling
     * InstallApkUtil.installApk.
     */
    private final int GET_UNKNOWN_APP_SOURCES = 875;

    final RxPermissions rxPermissions = new RxPermissions(this);

    private List<Fragment>
            fragments;
    /**
     * These indices are also positions in fragments, so initView must add the fragments in the
     * same order: home 0, category 1, cart 2, my 3.
     */
    public static final int
            PAGE_HOME = 0,         //首页
            SHOPPING_CATE_PAGE = 1, //分类
            SHOPPING_CAR_PAGE = 2, //购物车
            MY_PAGE = 3;           //个人中心
    private TextView
            tvTab2, tvTab3, tvTab4;
    private LinearLayout
            llBottom,
            llTab1,
            llTab2,
            llTab4,
            llMainShoppingCarCount,
            contentLayout;
    private ConstraintLayout
            clTab3;
    private ImageView
            imgTab1,
            imgTab2,
            imgTab3,
            imgTab4;
    private View vBottom;

    private int
            showIndex = PAGE_HOME;
    /**
     * Kept from checkUpdateSuccess so onCheckUpdateResult can hand it to DownloadApkUtil.
     */
    private VersionModel
            mVersionModel;
    private TextView
            tbTab1,
            tvMainShoppingCarCount;
    private Dialog mDialog;
    /**
     * Created only when an update is found, so it can still be null in onDestroy.
     */
    private DownloadApkUtil mDownloadApkUtil;


    /**
     * 启动方法
     */
    public static void start(Activity activity) {
        // This overload always asks for the home tab and puts no model extra.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("show_index", PAGE_HOME);
            activity.startActivity(intent);
        }
    }

    /**
     * 启动方法
     */
    public static void start(Context context) {
        start(context, PAGE_HOME, null);
    }


    /**
     * 启动方法
     */
    public static void start(Context context, int tabIndex) {
        start(context, tabIndex, null);
    }


    /**
     * 启动方法
     */
    public static void start(Context context, AdvertisementModel model) {
        start(context, PAGE_HOME, model);
    }


    /**
     * 启动方法
     */
    public static void start(Context context, int tabIndex, AdvertisementModel pModel) {
        // The show_index extra is what onCreate and onNewIntent read to pick the tab.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("show_index", tabIndex);
            intent.putExtra("model", pModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because the next lines read the extras through getIntent();
        // without it the old launch intent would be read.
        setIntent(intent);
        // If the new intent has no extras, showIndex keeps its current value and that tab is shown
        // again.
        if (intent.getExtras() != null) {
            showIndex = getIntent().getIntExtra("show_index", PAGE_HOME);
        }
        if (showIndex != PAGE_HOME) {
            switchTabLayout(showIndex);
        } else {
            switchTabLayout(showIndex);
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public MainContact.presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved bundle takes priority over the intent extra, so after recreation the tab written
        // in onSaveInstanceState comes back instead of the launch tab.
        if (savedInstanceState == null) {//正常启动
            showIndex = getIntent().getIntExtra("show_index", PAGE_HOME);
        } else {//非正常启动
            showIndex = savedInstanceState.getInt("show_index", PAGE_HOME);
        }
        super.onCreate(savedInstanceState);
        initView();
        Beta.checkUpgrade(false, false);
    }

    @Override
    protected void loadData() {
        PermissionUtil.isShow();
        checkUpdate();
        getGoodsCount();
    }

    /**
     * 已登录时检查更新
     */
    private void checkUpdate() {
        // The version check runs only when UserServiceUtil returns a non-empty token; the JPush
        // registration ID is passed along to the presenter.
        if (ObjectUtils.isNotEmpty(UserServiceUtil.getToken())) {
            presenter.checkUpdate(JPushInterface.getRegistrationID(getApplicationContext()));
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this, true);
        setSwipeBackEnable(false);
        findView();
        // Reusing and clearing the list lets initView run more than once without collecting
        // duplicate fragments.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_home));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_cate));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_cart));
        fragments.add(getSupportFragmentManager().findFragmentById(R.id.fragment_my));

        switchTabLayout(showIndex);
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("logout_success");
        filter.addAction("login_success");
        filter.addAction("go_main_page_appoint_tab");
        filter.addAction("goto_main_page1");
        filter.addAction("zailaiyidan_success");
        return filter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // go_main_page_appoint_tab takes the tab from its show_index extra (home if
                // missing), goto_main_page1 always goes home, and zailaiyidan_success always opens
                // the cart.
                switch (intent.getAction()) {
                    case "login_success"://登陆成功
                        //再次进行更新检测
                        checkUpdate();
                        break;
                    case "goto_main_page1":
                        if (intent != null) {
                            showIndex = PAGE_HOME;
                            switchTabLayout(showIndex);
                        }
                        break;
                    case "go_main_page_appoint_tab":
                        if (intent != null) {
                            showIndex = intent.getIntExtra("show_index", PAGE_HOME);
                            switchTabLayout(showIndex);
                        }
                        break;
                    case "zailaiyidan_success":
                        if (intent != null) {
                            showIndex = SHOPPING_CAR_PAGE;
                            switchTabLayout(showIndex);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 切换页面
     *
     * @param showIndex 0.首页
     *                  1.分类
     *                  2.购物车
     *                  3.我的
     */
    public void switchTabLayout(int showIndex) {
        // The field is stored even for an index outside 0 to 3. For example, with 7 no fragment is
        // shown or hidden, and setViewStatic only resets all four tabs to the unselected look.
        this.showIndex = showIndex;
        switch (this.showIndex) {
            case SHOPPING_CAR_PAGE:
                showAndHideFragment(SHOPPING_CAR_PAGE);
                break;
            case SHOPPING_CATE_PAGE:
                showAndHideFragment(SHOPPING_CATE_PAGE);
                break;
            case PAGE_HOME:
                showAndHideFragment(PAGE_HOME);
                break;
            case MY_PAGE:
                showAndHideFragment(MY_PAGE);
                break;
            default:
                break;
        }
        setViewStatic(this.showIndex);
    }


    private void showAndHideFragment(int showIndex) {
        // Each fragment gets its own transaction committed with commitAllowingStateLoss, so
        // switching works even after state has been saved. Only the shown fragment gets
        // setCanLoadData(true); hidden ones receive nothing.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == showIndex) {
                getSupportFragmentManager().beginTransaction().show(fragments.get(i)).commitAllowingStateLoss();
                if (fragments.get(i) instanceof HomeFragment) {//首页
                    ((HomeFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof CateFragment) {//分类
                    ((CateFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof CartFragment) {//购物车
                    ((CartFragment) fragments.get(i)).setCanLoadData(true);
                } else if (fragments.get(i) instanceof MyFragment) {//我的
                    ((MyFragment) fragments.get(i)).setCanLoadData(true);
                }
            } else {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true and shows a quit dialog; only its confirm button
        // calls LogoutHelper.close. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new QuitAppDialogBuilder(mContext).setSureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogoutHelper.close(mContext);
                }
            }).build().show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1://首页
                switchTabLayout(PAGE_HOME);
                break;
            case R.id.ll_tab2://分类
                switchTabLayout(SHOPPING_CATE_PAGE);
                break;
            case R.id.cl_tab3://购物车
                switchTabLayout(SHOPPING_CAR_PAGE);
                break;
            case R.id.ll_tab4://我的
                switchTabLayout(MY_PAGE);
                break;
            default:
                break;
        }
    }

    private void findView() {

        contentLayout = findViewById(R.id.content_layout);
        vBottom = findViewById(R.id.v_bottom);
        llBottom = findViewById(R.id.ll_bottom);

        llTab1 = findViewById(R.id.ll_tab1);
        imgTab1 = findViewById(R.id.img_tab1);
        tbTab1 = findViewById(R.id.tb_tab1);

        llTab2 = findViewById(R.id.ll_tab2);
        imgTab2 = findViewById(R.id.img_tab2);
        tvTab2 = findViewById(R.id.tv_tab2);

        clTab3 = findViewById(R.id.cl_tab3);
        imgTab3 = findViewById(R.id.img_tab3);
        tvTab3 = findViewById(R.id.tv_tab3);
        llMainShoppingCarCount = findViewById(R.id.ll_main_shopping_car_count);
        tvMainShoppingCarCount = findViewById(R.id.tv_main_shopping_car_count);

        llTab4 = findViewById(R.id.ll_tab4);
        imgTab4 = findViewById(R.id.img_tab4);
        tvTab4 = findViewById(R.id.tv_tab4);

        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        clTab3.setOnClickListener(this);
        llTab4.setOnClickListener(this);

        // The cart count badge starts hidden.
        hideShoppingCarCount();
    }

    // 隐藏购物车的数字显示
    private void hideShoppingCarCount() {
        tvMainShoppingCarCount.setVisibility(View.GONE);
    }

    //设置状态
    private void setViewStatic(int showIndex) {

        //恢复初始状态

        //首页
        imgTab1.setImageResource(R.mipmap.tab1_no);
        tbTab1.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));

        //分类
        imgTab2.setImageResource(R.mipmap.tab2_no);
        tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));

        //购物车
        imgTab3.setImageResource(R.mipmap.tab3_no);
        tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));

        //我的
        imgTab4.setImageResource(R.mipmap.tab4_no);
        tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));


        // All four tabs were reset above to the unselected icon and text_black, so only the case
        // matching showIndex gets the selected icon and fontContent11Color. For example, index 2
        // highlights only the cart tab.
        switch (showIndex) {


            case PAGE_HOME://首页
                imgTab1.setImageResource(R.mipmap.tab1_select);
                tbTab1.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent11Color));
                break;
            case SHOPPING_CATE_PAGE://分类
                imgTab2.setImageResource(R.mipmap.tab2_select);
                tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent11Color));
                break;
            case SHOPPING_CAR_PAGE://购物车
                imgTab3.setImageResource(R.mipmap.tab3_select);
                tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent11Color));
                break;
            case MY_PAGE://我的
                imgTab4.setImageResource(R.mipmap.tab4_select);
                tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent11Color));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("onActivityResult=" + requestCode);
        // Only GET_UNKNOWN_APP_SOURCES leads to InstallApkUtil.installApk, whatever the
        // resultCode; other request codes are ignored.
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES:
                L.i("onActivityResult11=" + requestCode + " " + GET_UNKNOWN_APP_SOURCES);
                InstallApkUtil.installApk(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment map is cleared and any download helper is torn down before super.onDestroy
        // runs.
        FragmentFractoryUtil.cleanFragmentMap();
        if (mDownloadApkUtil != null) {
            mDownloadApkUtil.onDestroy();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (outState == null) {
            outState = new Bundle();
        }
        // 防止在Activity被异常终止时,
        // 保存当前fragment的状态, 下次启动后回复该Fragment
        outState.putInt("show_index", showIndex);
        super.onSaveInstanceState(outState);
        L.i("addOrShowFragment-onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        if (outState != null) {
            // getInt has no default here, so a bundle without the key yields 0, which is
            // PAGE_HOME.
            showIndex = outState.getInt("show_index");
        }
        super.onRestoreInstanceState(outState);
        L.i("addOrShowFragment-onRestoreInstanceState-showIndex=" + showIndex);
    }

    @Override
    public void checkUpdateSuccess(VersionModel pVersion) {
        mVersionModel = pVersion;
        try {
            //服务器上的最新版本不是本应用的版本时升级
            onCheckUpdateResult(pVersion != null && !Contants.API_VERSION.equals(pVersion.getLatest_version()));
        } catch (Exception e) {
            L.i("checkUpdate " + e);
        }
    }

    private void onCheckUpdateResult(Boolean updateStatus) throws Exception {
        if (updateStatus) {
            //升级
            Contants.isToasUpdate = true;
            mDownloadApkUtil = new DownloadApkUtil(this, mVersionModel, GET_UNKNOWN_APP_SOURCES);
        }
    }

    /**
     * 获取购物车数量
     */

    private void getGoodsCount() {

    }
}
