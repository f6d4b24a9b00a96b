/*
 * Builds the home screen. A header view holds a top banner, a headline marquee, a paged recommend
 * area, a background ad image and a zone list, and below it sits a two-column staggered goods
 * list. HomePresenter sends the requests and returns results through the view callbacks here. Ad
 * results are routed by a type string, and the lists they produce are kept in fields that click
 * handlers and the goods callback read later. Local broadcasts for login, logout, store switch,
 * auth and message changes trigger refreshes or unread updates. This fragment also sends
 * "update_mine" broadcasts carrying the unread state.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.layout.NestRelativeLayout;
import com.example.mvplibrary.view.textview.MarqueeView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.HomeContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.HomePresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.home.HomeActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.home.HomeGoodsG2Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInShoppingCar;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 首页(推荐商品)
 */
public class HomeFragment extends BaseRecyclerFragment<HomeContact.presenter> implements View.OnClickListener, HomeContact.view, ClickAdvertisementHandleContact.view {

    //权限管理
    private RxPermissions rxPermissions = null;
    /**
     * Top-bar views, looked up from the fragment layout in findView.
     */
    private ImageView mIvLeft;
    private NestRelativeLayout rl_authentication;
    private ImageView iv_bg_top;
    private ImageView mVCateStatus1;
    private FrameLayout fl_message;
    private TextView et_text_input;
    private TextView tv_right;
    private LinearLayout ll_search_and_message;
    private TextView tv_message;
    private NestLinearLayout mLlSearch;
    /**
     * Two-column goods adapter, created once in getAdapter and reused after that.
     */
    private HomeGoodsG2Adapter mCommonGoodsG2Adapter;
    /**
     * Header views below, bound in addHeadView from the inflated header layout.
     */
    private Banner banner_top;
    private NestLinearLayout nl_scroll;
    private MarqueeView mv_notices;
    private TextView tv_look_up;
    /**
     * Image models shown by banner_top, kept in the same order as bannerAds so that a clicked
     * position maps back to its ad.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    /**
     * Ads behind the top banner; replaced on each non-empty type "1" result and read by the banner
     * click listener.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    /**
     * Guide ads (type "3"), prepended to the first page of goods when that page arrives.
     */
    private List<AdvertisementModel> iconAds = new ArrayList<>();
    /**
     * Recommend ads (type "6"), split into pages of five for vp_recommend.
     */
    private List<AdvertisementModel> recommendAds = new ArrayList<>();
    /**
     * Ad for the recommend background image (type "4"); stays null until an ad with a non-empty
     * app image arrives, and clicks on the image are ignored while it is null.
     */
    private AdvertisementModel bgIvAd;
    private ImageView iv_bg_recommend;
    private ViewPager vp_recommend;
    private int mSelectedPosition = 0;
    /**
     * Popup ad dialog, built on the first showAdDialog call and reused afterwards.
     */
    private Dialog mDialog;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private RecyclerView rv_activity;
    private HomeActivityAdapter activityAdapter;
    private List<ActivityResponseModel> activityResponseModels = new ArrayList<>();
    private LinearLayout ll_vp_scroll;
    private LinearLayout ll_recommend;
    /**
     * Set through setCanLoadData; no method in this class reads it.
     */
    private boolean isCanLoadData = false;

    @Override
    public HomeContact.presenter initRecyclerPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The advertisement presenter needs the context before any ad click is handled, so it is set
     * here before findView wires up the click listeners.
     */
    @Override
    protected void init() {
        super.init();
        setShowListNull(false);
        rxPermissions = new RxPermissions(this);
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        findView();
    }

    private void findView() {
        iv_bg_top = view.findViewById(R.id.iv_bg_top);
        fl_message = view.findViewById(R.id.fl_message);
        tv_message = view.findViewById(R.id.tv_message);
        mLlSearch = view.findViewById(R.id.ll_search);
        et_text_input = view.findViewById(R.id.et_text_input);
        tv_right = view.findViewById(R.id.tv_right);
        ll_search_and_message = view.findViewById(R.id.ll_search_and_message);
        mVCateStatus1 = view.findViewById(R.id.v_cate_status_1);
        mIvLeft = view.findViewById(R.id.iv_left);
        rl_authentication = view.findViewById(R.id.rl_authentication);

        // Pushes the search bar down by the status bar height so it sits below the status bar.
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) ll_search_and_message.getLayoutParams();
        rlp.setMargins(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);
        ll_search_and_message.setLayoutParams(rlp);

        // Sizes the status background strip to cover the status bar plus a 48dp bar. For example,
        // a 24px status bar at density 3 gives 24 + 144 = 168px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVCateStatus1.getLayoutParams();
        lp.height = ScreenUtils.getStatusHeight(getContext()) + DensityUtils.dp2px(mContext, 48);
        mVCateStatus1.setLayoutParams(lp);

        // The search box is only a tappable entry, so it shows a fixed hint and hides the
        // right-hand action. A tap opens the search screen.
        mLlSearch.setBorderColor(Color.parseColor("#E3E3E3"));
        mLlSearch.setBackgroundColor(Color.parseColor("#E3E3E3"));
        et_text_input.setBackgroundColor(Color.parseColor("#E3E3E3"));
        tv_right.setVisibility(View.GONE);
        et_text_input.setText("搜索产品和商家名称");

        fl_message.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        rl_authentication.setOnClickListener(this);
        //滚动状态变化时重新分配瀑布流各列
        rv_base_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works because getLayoutManager always supplies a
                // StaggeredGridLayoutManager. Invalidating span assignments lets items be laid out
                // again into balanced columns after scrolling changes state.
                StaggeredGridLayoutManager staggeredGridLayoutManager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new HomeGoodsG2Adapter();
        }
        // Checking the decoration count keeps repeat calls from stacking another 10dp divider
        // decoration on the list.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecorationInShoppingCar(mContext,
                    DensityUtils.dp2px(mContext, 10),
                    DensityUtils.dp2px(mContext, 10)));
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected View getHeadView() {
        return addHeadView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isSmoothTop() {
        return false;
    }

    /**
     * Inflates the header with a null parent and binds its views. The init calls then attach
     * adapters and listeners while the lists are still empty, and the presenter callbacks fill
     * them in later.
     */
    private View addHeadView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_home, null);

        banner_top = headView.findViewById(R.id.banner_top);
        nl_scroll = headView.findViewById(R.id.nl_scroll);
        mv_notices = headView.findViewById(R.id.mv_notices);
        tv_look_up = headView.findViewById(R.id.tv_look_up);
        iv_bg_recommend = headView.findViewById(R.id.iv_bg_recommend);
        vp_recommend = headView.findViewById(R.id.vp_recommend);
        ll_vp_scroll = headView.findViewById(R.id.ll_vp_scroll);
        ll_recommend = headView.findViewById(R.id.ll_recommend);
        rv_activity = headView.findViewById(R.id.rv_activity);
        nl_scroll.setOnClickListener(this);
        iv_bg_recommend.setOnClickListener(this);
        tv_look_up.setOnClickListener(this);

        initMarqueeView();
        initBannerTop();
        initBannerPush();
        initRvGuide();
        initRecommend();
        initActivity();
        return headView;
    }

    /**
     * Left empty; the marquee is filled only in getMessageMallHeadLineSuccess.
     */
    private void initMarqueeView() {

    }


    private void initBannerTop() {
        // The banner adapter keeps a reference to bannerTopList, which updateBannerTop clears and
        // refills. The lifecycle observer ties banner autoplay to this fragment.
        banner_top.setAdapter(new BannerImageCommonAdapter(bannerTopList)).setIndicator(new CircleIndicator(mContext)).setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes bannerAds, which matches bannerTopList one to one
                        // because both are built from the same list in updateBannerTop.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    private void initRvGuide() {

    }

    private void initBannerPush() {

    }

    private void initRecommend() {
        // Keeps the page-indicator dots in ll_vp_scroll in step with the selected recommend page.
        vp_recommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes every child of ll_vp_scroll is an ImageView, which holds because
                // updateRecommend adds only ImageViews. The dot at the selected position gets the
                // darker drawable and the rest get the lighter one.
                for (int i = 0; i < ll_vp_scroll.getChildCount(); i++) {
                    ImageView imageView = (ImageView) ll_vp_scroll.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.drawable.rectangle_ff8c37_no_line_radius_5dp);
                    } else {
                        imageView.setImageResource(R.drawable.rectangle_fca66c_no_line_radius_5dp);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Zone list inside the header. Its adapter is built on the shared activityResponseModels list
     * and later swapped with setNewData. Item animations are turned off.
     */
    private void initActivity() {
        activityAdapter = new HomeActivityAdapter(activityResponseModels);
        activityAdapter.setType(1);
        rv_activity.setAdapter(activityAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_activity.setItemAnimator(null);
        rv_activity.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the manager move items
        // between columns to close gaps left by items of different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
    }

    @Override
    protected void loadData() {
        // Shows the store-authentication entry only while LogoutHelper reports it should be shown.
        if (LogoutHelper.isShowAuthStore(mContext)) {
            rl_authentication.setVisibility(View.VISIBLE);
        } else {
            rl_authentication.setVisibility(View.GONE);
        }
        if (pageNo == 1) {
            getHeadData();
        }
        recyclerPresenter.getMessageReadStatus();
        recyclerPresenter.getMallHaoHuoRecommendList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void firstLoad() {
        recyclerPresenter.getMallAdList("7", "");
    }


    /**
     * 获取头部数据
     */
    private void getHeadData() {
        //轮播广告
        recyclerPresenter.getMallAdList("1", "");
        //推送广告
        recyclerPresenter.getMallAdList("2", "");
        //引导广告
        recyclerPresenter.getMallAdList("3", "");
        //顶部广告
        recyclerPresenter.getMallAdList("4", "");
        //推荐广告
        recyclerPresenter.getMallAdList("6", "");
        //轮播公告
        recyclerPresenter.getMessageMallHeadLineList("1", "6");
        //专区
        recyclerPresenter.getSystemZoneProductList();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Login and store switch reload silently. Logout hides the unread badge, shows the auth
        // entry again, tells the mine screen there are no unread messages, then reloads.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "login_success":
                    case "switch_store": {
                        autoRefreshNoAnimation();
                        break;
                    }
                    case "logout_success": {
                        tv_message.setVisibility(View.GONE);
                        rl_authentication.setVisibility(View.VISIBLE);
                        //退出登录后通知我的界面清除未读消息状态
                        Intent updateMineIntent = new Intent("update_mine");
                        updateMineIntent.putExtra("value", false);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(updateMineIntent);
                        autoRefreshNoAnimation();
                        break;
                    }
                    case "update_auth": {
                        // Only hides the auth entry and never shows it again; it is shown again by
                        // logout or by the next loadData.
                        if (!LogoutHelper.isShowAuthStore(mContext)) {
                            rl_authentication.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case "update_message_center":
                        recyclerPresenter.getMessageReadStatus();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // These five actions are the only ones the receiver handles. An action added here also
        // needs a case in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        intentFilter.addAction("update_auth");
        intentFilter.addAction("switch_store");
        intentFilter.addAction("update_message_center");
        return intentFilter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_message: {
                // The message centre and authentication screens open only when the user is logged
                // in; otherwise the tap does nothing.
                if (LogoutHelper.isLogin(mContext)) {
                    MessageCenterActivity.start(getContext());
                }
                break;
            }
            case R.id.iv_left:
                // The scan button only triggers a camera permission request through
                // PermissionUtils and the shared RxPermissions instance.
                PermissionUtils.requestCamera(getContext(), rxPermissions);
                break;
            case R.id.ll_search: {
                SearchIndexActivity.start(getContext(), "");
                break;
            }
            case R.id.iv_bg_recommend: {
                if (ObjectUtils.isNotEmpty(bgIvAd)) {
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bgIvAd);
                }
                break;
            }
            case R.id.rl_authentication: {
                if (LogoutHelper.isLogin(mContext)) {
                    AuthCreateActivity.start(getContext());
                }
                break;
            }
            case R.id.tv_look_up: {
                MessageMallHeadLineActivity.start(mContext);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Stores the flag and always reloads, whatever value is passed.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        loadData();
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getMessageReadStatusSuccess(MessageReadStatusModel jsonObject) {
        boolean isUnReadMessage = false;
        if (ObjectUtils.isNotEmpty(jsonObject) && "1".equals(jsonObject.getRead_status())) {
            isUnReadMessage = true;
        }
        tv_message.setVisibility(isUnReadMessage ? View.VISIBLE : View.GONE);
        if (ObjectUtils.isNotEmpty(jsonObject)) {
            // read_count is passed straight to setText, so its text is whatever the model holds.
            tv_message.setText(jsonObject.getRead_count());
        }
        //通知我的界面更新未读消息状态
        Intent updateMineIntent = new Intent("update_mine");
        updateMineIntent.putExtra("value", isUnReadMessage);
        if (ObjectUtils.isNotEmpty(jsonObject)) {
            updateMineIntent.putExtra("count", jsonObject.getRead_count());
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(updateMineIntent);
    }

    @Override
    public void getMallAdListSuccess(String type, List<AdvertisementModel> advertisementModels) {
        switch (type) {
            case "1": {
                updateBannerTop(advertisementModels);
                break;
            }
            case "2": {
                updatePush(advertisementModels);
                break;
            }
            case "3": {
                updateGuide(advertisementModels);
                break;
            }
            case "4": {
                //推荐区背景图广告
                if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0 && ObjectUtils.isNotEmpty(advertisementModels.get(0).getImg_app())) {
                    bgIvAd = advertisementModels.get(0);
                    iv_bg_recommend.setVisibility(View.VISIBLE);
                    GlideImgManager.glideLoader(mContext, advertisementModels.get(0).getImg_app(), iv_bg_recommend);
                } else {
                    iv_bg_recommend.setVisibility(View.GONE);
                }
                break;
            }
            case "6": {
                updateRecommend(advertisementModels);
                break;
            }
            case "7": {
                // Only the first type "7" ad is shown.
                if (ObjectUtils.isNotEmpty(advertisementModels)) {
                    showAdDialog(advertisementModels.get(0));
                }
                break;
            }
            default:
                break;
        }
    }

    //引导广告
    private void updateGuide(List<AdvertisementModel> advertisementModels) {
        // An empty or null result leaves the previous iconAds in place rather than clearing it.
        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
            iconAds = advertisementModels;
        }
    }

    //推送广告
    private void updatePush(List<AdvertisementModel> advertisementModels) {

    }

    //更新轮播图
    private void updateBannerTop(List<AdvertisementModel> advertisementModels) {
        // Clearing first means an empty result also leaves bannerTopList empty while the banner is
        // hidden. bannerAds itself keeps the earlier list.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
            banner_top.setVisibility(View.VISIBLE);
            bannerAds = advertisementModels;
            for (AdvertisementModel advertisementModel : advertisementModels) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(advertisementModel.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner_top.setDatas(bannerTopList);
        } else {
            banner_top.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the recommend area and builds one RecommendFragment page per full group of five ads,
     * plus one indicator dot per page. An empty result hides the whole area.
     */
    private void updateRecommend(List<AdvertisementModel> advertisementModels) {
        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
            ll_recommend.setVisibility(View.VISIBLE);
            recommendAds = advertisementModels;
            //每5个广告一页
            List<Fragment> fragmentList = new ArrayList<>();
            // Integer division decides the page count, so only full groups of five become pages.
            // With 12 ads, size is 2, the pages hold ads 0–4 and 5–9, and ads 10 and 11 get no
            // page. With fewer than five ads, size is 0 and the pager has no pages.
            int size = recommendAds.size() / 5;
            for (int i = 0; i < size; i++) {
                List<AdvertisementModel> adList = recommendAds.subList(i * 5, i * 5 + 5);
                // Each page gets its own ArrayList copy of the five-item subList view.
                ArrayList<AdvertisementModel> arrayList = new ArrayList<>(adList);
                fragmentList.add(RecommendFragment.newInstance(arrayList));
            }
            // The child fragment manager ties the page fragments to this fragment's lifecycle.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
            vp_recommend.setAdapter(fragmentAdapter);
            // Sets the offscreen limit to the page count so every page stays created while
            // swiping.
            vp_recommend.setOffscreenPageLimit(size);
            // Old dots are removed before the new set is built, so the dot count always equals the
            // page count.
            ll_vp_scroll.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 4));
                layoutParams.setMargins(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
                imageView.setLayoutParams(layoutParams);
                // The first dot starts highlighted because a newly set adapter shows page 0.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.rectangle_ff8c37_no_line_radius_5dp);
                } else {
                    imageView.setImageResource(R.drawable.rectangle_fca66c_no_line_radius_5dp);
                }
                ll_vp_scroll.addView(imageView);
            }
            // With one page or none, the dots are hidden.
            ll_vp_scroll.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    private void showAdDialog(AdvertisementModel advertisementModel) {
        // The dialog is built only once. Its image and click target come from the ad passed on
        // that first call, and later calls just show the same dialog again.
        if (mDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_ad, null);
            ImageView cancelView = contentView.findViewById(R.id.iv_cancel);
            ImageView adView = contentView.findViewById(R.id.iv_ad);
            GlideImgManager.glideLoader(mContext, advertisementModel.getImg_app(),
                    adView);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModel);
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
            mDialog = new DialogBuilder(mContext, R.style.CustomDialog, contentView).build();
        }
        mDialog.show();

    }

    @Override
    public void getMallHaoHuoRecommendListSuccess(List<HomeGoodsResponseModel> homeGoodsResponseModels) {
        // The merge and list update are posted to the view's queue, so they run later on the main
        // thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (pageNo == 1) {
                    //插入引导广告
                    if (ObjectUtils.isNotEmpty(iconAds) && iconAds.size() > 0) {
                        // Walks iconAds backwards and inserts each ad at index 0, so the guide ads
                        // keep their order at the front. For ads A, B, C, inserting C, then B,
                        // then A gives A, B, C followed by the goods. The list passed in must
                        // accept add.
                        for (int i = iconAds.size() - 1; i >= 0; i--) {
                            AdvertisementModel advertisementModel = iconAds.get(i);
                            HomeGoodsResponseModel goodsResponseModel = new HomeGoodsResponseModel();
                            goodsResponseModel.setAd(advertisementModel);
                            homeGoodsResponseModels.add(0, goodsResponseModel);
                        }
                    }
                }
                setRefreshLoadData(homeGoodsResponseModels);
            }
        });

    }

    @Override
    public void getMessageMallHeadLineSuccess(List<AdvertisementModel> advertisementModels) {
        if (ObjectUtils.isNotEmpty(advertisementModels)) {
            List<String> stringList = new ArrayList<>();
            for (AdvertisementModel advertisementModel : advertisementModels) {
                // Each marquee entry is the title, a line break, a comma and then the brief. An
                // empty or null list leaves the marquee as it was.
                stringList.add(advertisementModel.getTitle() + "\n" + "," + advertisementModel.getBrief());
            }
            mv_notices.startWithList(stringList);
            mv_notices.startFlipping();
        }
    }

    @Override
    public void getSystemZoneProductListSuccess(List<ActivityResponseModel> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            int size = list.size();
        }
        // The null check covers a callback that arrives before initActivity has created the
        // adapter. setNewData receives the list even when it is null or empty.
        if (activityAdapter != null) {
            activityAdapter.setNewData(list);
        }
    }
}
