/*
 * Builds the account page: a profile header (name, verification label, avatar), two fixed
 * five-column grids of order-status and tool shortcuts, four shortcut cards and an advertisement
 * banner. init() finds the views, creates the ad-click presenter, wires the banner and then calls
 * updateUI(), which draws the header from the session held in UserServiceUtil. firstLoad() asks
 * MyPresenter for ads. getMallAdListSuccess() fills two parallel lists: one feeds the banner
 * images and the other is read by position when a banner is tapped. Pull-to-refresh and several
 * broadcasts call getUserInfo(). Its success callback stores the user and runs updateUI() again.
 * Most taps first pass LogoutHelper.isLogin(mContext).
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.MyOrderItemModel;
import com.example.yao12345.mvp.data.bean.MyToolsItemModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MyContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MyPresenter;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCollectActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.adapter.MyOrderItemAdapter;
import com.example.yao12345.mvp.ui.adapter.MyToolsItemAdapter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.MyServiceRecyclerViewItemDecoration;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters, MyPresenter through the base class and
 * ClickAdvertisementHandlePresenter through a field. It is also the shared click listener for the
 * header, cards and message entry.
 */
public class MyFragment extends BaseFragment<MyContact.presenter> implements View.OnClickListener, MyContact.view, ClickAdvertisementHandleContact.view {
    private LinearLayout llMyPageTitleBar;
    private ImageView imgMySetting;
    private EasyRefreshLayout easyRefreshLayout;
    private RelativeLayout rlMyInformation;
    private LinearLayout LLMyModifyData;
    private RadiusImageView imgMyHeadPortrait;
    private LinearLayout llPractical;
    private LinearLayout llMyAllOrder;
    private RecyclerView rvMyOrder;
    private RecyclerView rvMyTools;
    MyOrderItemAdapter mMyOrderItemAdapter;
    /**
     * The same list instance is cleared and refilled by constructData() and then handed to the
     * order adapter with setNewData().
     */
    private List<MyOrderItemModel> orderList = new ArrayList<>();
    MyToolsItemAdapter mMyToolsItemAdapter;
    private TextView tvMyName;
    private Banner banner;
    /**
     * This exact instance is given to BannerImage120Adapter in initBanner(), so
     * getMallAdListSuccess() clears and refills it rather than replacing it.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();//首页轮播
    /**
     * Replaced by the presenter's list on each non-empty ad result; entry i matches bannerTopList
     * entry i because both are built in the same loop order.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();//广告列表
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Written only by setCanLoadData(); a true value immediately triggers loadData().
     */
    private boolean isCanLoadData = false;

    private FrameLayout fl_message;
    private TextView tv_message;
    private TextView tv_auth_state;

    @Override
    public MyContact.presenter initPresenter() {
        // The presenter receives this fragment as its view, so its results come back through
        // getUserInfoSuccess() and getMallAdListSuccess().
        return new MyPresenter(this);
    }
    @Override
    protected int getContentLayout() {
        //初始化布局
        return R.layout.fragment_my;
    }

    /**
     * Order matters: initView() must run first because initBanner() and updateUI() use the view
     * fields it assigns.
     */
    @Override
    protected void init() {
        //初始化View
        initView();

        // The ad-click presenter gets mContext here, before any banner tap can reach
        // clickAdvertisementHandle().
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);

        // At this point the banner is bound to an empty bannerTopList; its images arrive later
        // from getMallAdListSuccess().
        initBanner();

        // Draws the header from whatever session is already stored, before any network refresh.
        updateUI();
    }

    private void initBanner() {

        banner.setAdapter(new BannerImage120Adapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The tapped position indexes bannerAds, the list that sits parallel to
                        // the banner's image list, so the handled ad matches the tapped image.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    /**
     * 根据登录状态和门店认证类型刷新昵称、认证状态和头像
     */
    private void updateUI() {
        // A non-empty token selects the logged-in branch; this branch then reads getUser() several
        // times, so a user object is expected whenever a token exists.
        if(ObjectUtils.isNotEmpty(UserServiceUtil.getToken())){

            String wx_nickname = UserServiceUtil.getUser().getWx_nickname();//微信昵称
            String minip_user_name = UserServiceUtil.getUser().getMinip_user_name();
            String handset = UserServiceUtil.getUser().getHandset();//手机号
            String wx_head_img_url = UserServiceUtil.getUser().getWx_head_img_url();//微信头像
            String minip_head_photo = UserServiceUtil.getUser().getMinip_head_photo();//头像

            // The display name falls back in order: WeChat nickname, then minip_user_name, then
            // phone number. For example, an empty nickname with minip_user_name "A" shows "A".
            if(ObjectUtils.isEmpty(wx_nickname)){
                wx_nickname = minip_user_name;
            }

            if(ObjectUtils.isEmpty(wx_nickname)){
                wx_nickname = handset;
            }

            // This default label stays when there is no store, or when its apply type is none of
            // the four checked below.
            String auth_state = "您尚未认证";

            StoreModel store = UserServiceUtil.getStore();
            // A verified store overrides the fallback name: type "个人" shows the purchaser name
            // with the personal label, and the other three types show the store name with the
            // store label.
            if(ObjectUtils.isNotEmpty(store)){
                if("个人".equals(store.getApply_type())){
                    wx_nickname = store.getPurchase_name();//姓名
                    auth_state = "个人已认证";
                }else if("个体户".equals(store.getApply_type())){
                    wx_nickname = store.getStores_name();//门店名称
                    auth_state = "门店已认证";
                }else if("药店".equals(store.getApply_type())){
                    wx_nickname = store.getStores_name();//门店名称
                    auth_state = "门店已认证";
                }else if("诊所".equals(store.getApply_type())){
                    wx_nickname = store.getStores_name();//门店名称
                    auth_state = "门店已认证";
                }
            }

            tvMyName.setText(wx_nickname);
            tv_auth_state.setText(auth_state);
            // Avatar priority: WeChat image URL, then the minip photo, then the bundled default
            // icon.
            if (ObjectUtils.isNotEmpty(wx_head_img_url)){
                GlideImgManager.glideLoader(mContext,wx_head_img_url,imgMyHeadPortrait);//头像
            }else if(ObjectUtils.isNotEmpty(minip_head_photo)){
                GlideImgManager.glideLoader(mContext,minip_head_photo,imgMyHeadPortrait);//头像
            }else {
                imgMyHeadPortrait.setImageResource(R.mipmap.icon_head_def);
            }

        }else {
            // Logged-out state; while the token is empty, tapping this name opens LoginActivity
            // through onClick().
            tvMyName.setText("点击登录/注册");
            tv_auth_state.setText("您尚未认证");
            imgMyHeadPortrait.setImageResource(R.mipmap.icon_head_def);
        }
    }

    /**
     * When called with true, this stores the flag and then loads at once; false only stores it.
     */
    public void setCanLoadData(boolean isCanLoadData){
        this.isCanLoadData = isCanLoadData;
        if(this.isCanLoadData){
            loadData();
        }
    }

    @Override
    protected void firstLoad() {
        // Requests the ad list with location "9" and an empty second argument; the result arrives
        // in getMallAdListSuccess().
        presenter.getMallAdList("9", "");
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Handles the actions registered in initIntentFilter(); the lists in the two methods must
        // be kept in step.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    // These four actions fall through to one user-info request, whose success
                    // redraws the header.
                    case "login_success":
                    case "switch_store":
                    case "wechat_bind_update":
                    case "wechat_unbind":
                        presenter.getUserInfo();
                        break;

                    // Resets the same three views as updateUI()'s logged-out branch, without
                    // reading the session.
                    case "logout_success":
                        tvMyName.setText("点击登录/注册");
                        tv_auth_state.setText("您尚未认证");
                        imgMyHeadPortrait.setImageResource(R.mipmap.icon_head_def);
                        break;

                    case "update_mine":
                        // The unread badge shows only when "value" is true; a missing extra
                        // defaults to false and hides it, while the count text is set in every
                        // case.
                        Boolean value = intent.getBooleanExtra("value", false);
                        String count = intent.getStringExtra("count");
                        tv_message.setText(count);
                        tv_message.setVisibility(value ? View.VISIBLE : View.GONE);
                        break;

                    // Also refreshes the user through getUserInfo().
                    case "chongzhisuccess":
                        presenter.getUserInfo();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Registers seven actions, and every one of them has a case in the receiver above.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_success");
        intentFilter.addAction("logout_success");
        intentFilter.addAction("switch_store");
        intentFilter.addAction("update_mine");
        intentFilter.addAction("chongzhisuccess");
        intentFilter.addAction("wechat_bind_update");
        intentFilter.addAction("wechat_unbind");
        return intentFilter;
    }

    /**
     * Every later step reads the fields assigned here from the inflated view.
     */
    private void initView() {
        //标题行
        setTitleText("我的");

        llMyPageTitleBar = (LinearLayout) view.findViewById(R.id.ll_my_page_title_bar);//title
        imgMySetting = (ImageView) view.findViewById(R.id.img_my_setting);//设置
        easyRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.easyRefreshLayout);//刷新
        rlMyInformation = (RelativeLayout) view.findViewById(R.id.rl_my_information);//信息
        LLMyModifyData = (LinearLayout) view.findViewById(R.id.LL_my_modify_data);//修改资料按钮
        imgMyHeadPortrait = (RadiusImageView) view.findViewById(R.id.img_my_head_portrait);//头像
        tvMyName = (TextView) view.findViewById(R.id.tv_my_name);//姓名
        llPractical = (LinearLayout) view.findViewById(R.id.ll_practical);//订单项
        llMyAllOrder = (LinearLayout) view.findViewById(R.id.ll_my_all_order);//全部订单
        rvMyOrder = (RecyclerView) view.findViewById(R.id.rv_my_order);//订单
        rvMyTools = (RecyclerView) view.findViewById(R.id.rv_my_tools);//工具
        banner = (Banner) view.findViewById(R.id.banner);//广告轮播
        tv_auth_state = (TextView) view.findViewById(R.id.tv_auth_state);//认证状态
        fl_message = (FrameLayout) view.findViewById(R.id.fl_message);//消息
        tv_message = (TextView) view.findViewById(R.id.tv_message);//消息条数

        //刷新控件初始化
        easyRefreshLayout.addEasyEvent(getEasyEvent());//刷新事件
        //点击事件
        fl_message.setOnClickListener(this);
        imgMySetting.setOnClickListener(this);
        tvMyName.setOnClickListener(this);
        llMyAllOrder.setOnClickListener(this);

        //沉浸式状态栏-将标题栏延伸到状态栏
        RelativeLayout.LayoutParams pamRelativeLayout = (RelativeLayout.LayoutParams) llMyPageTitleBar.getLayoutParams();
        // The bar height is 50dp plus the status bar height. For example, at density 2 with a 50px
        // status bar, the height is 100 + 50 = 150px. The top padding of 50px then leaves 100px
        // for the title content.
        int statusBarHeight = DensityUtils.dp2px(getContext(), 50.0F) + ScreenUtils.getStatusHeight(getContext());
        pamRelativeLayout.height = statusBarHeight;
        llMyPageTitleBar.setLayoutParams(pamRelativeLayout);
        llMyPageTitleBar.setPadding(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);

        View containerMyWallet = view.findViewById(R.id.container_my_wallet);//我的钱包
        // The index passed to initCardView picks the label and icon in its switch; only 0 to 3 are
        // handled.
        initCardView(0, containerMyWallet);
        View containerCoupon = view.findViewById(R.id.container_coupon);//优惠券
        initCardView(1, containerCoupon);
        View containerKefu = view.findViewById(R.id.container_kefu);//客服
        initCardView(2, containerKefu);
        View containerCollect = view.findViewById(R.id.container_collect);//我的收藏
        initCardView(3, containerCollect);

        // 条目点击事件
        containerMyWallet.setOnClickListener(this);//我的钱包
        containerCoupon.setOnClickListener(this);//优惠券
        containerKefu.setOnClickListener(this);//客服
        containerCollect.setOnClickListener(this);//我的收藏

        // Five spans, so the five items built in constructData() sit in one row.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);//将原来空出的位置合并占用掉
        rvMyOrder.setLayoutManager(mStaggeredGridLayoutManager);

        rvMyOrder.setItemAnimator(null);//解决闪烁问题

        // This 5dp gap and the five-column count are shared by the decorations of both grids.
        int space = DensityUtils.dp2px(getContext(), 5.0F);
        rvMyOrder.addItemDecoration(new MyServiceRecyclerViewItemDecoration(getContext(), space,
                5));
        //解决item不占屏铺满问题
        rvMyOrder.setNestedScrollingEnabled(false);
        mMyOrderItemAdapter = new MyOrderItemAdapter();
        rvMyOrder.setAdapter(mMyOrderItemAdapter);

        // The item's type is set in constructData(). Types 0 to 3 open MyOrderActivity on the tab
        // with the same number, and type 4 opens the after-sale list on tab 0.
        mMyOrderItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderItemModel item = mMyOrderItemAdapter.getItem(position);
                switch (item.getType()) {
                    case 0://待付款
                        MyOrderActivity.start(getContext(), 0);
                        break;
                    case 1://待发货
                        MyOrderActivity.start(getContext(), 1);
                        break;
                    case 2://待收货
                        MyOrderActivity.start(getContext(), 2);
                        break;
                    case 3://已完成
                        MyOrderActivity.start(getContext(), 3);
                        break;
                    case 4://售后
                        AfterSaleOrderActivity.start(getContext(), 0);
                        break;
                }
            }
        });

        mMyToolsItemAdapter = new MyToolsItemAdapter();
        StaggeredGridLayoutManager mToolsLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        mToolsLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rvMyTools.setLayoutManager(mToolsLayoutManager);
        rvMyTools.setItemAnimator(null);//解决闪烁问题
        rvMyTools.addItemDecoration(new MyServiceRecyclerViewItemDecoration(getContext(), space,
                5));
        //解决item不占屏铺满问题
        rvMyTools.setNestedScrollingEnabled(false);
        rvMyTools.setAdapter(mMyToolsItemAdapter);

        // Tool types 1 and 2 require login through LogoutHelper.isLogin(); types 0, 3 and 4 open
        // without that check.
        mMyToolsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyToolsItemModel item = mMyToolsItemAdapter.getItem(position);
                switch (item.getType()) {
                    case 0:
                        // Casts the host activity, so this item requires the fragment to be hosted
                        // by an AppCompatActivity. The number shown comes from the stored platform
                        // model.
                        AssistUtils.showPhoneDialog((AppCompatActivity) getActivity(), UserServiceUtil.getPlatform().getService_phone());
                        break;

                    case 1:
                        if (LogoutHelper.isLogin(mContext)) {
                            AccountSafeIndexActivity.start(mContext);
                        }
                        break;

                    case 2:
                        if (LogoutHelper.isLogin(mContext)) {
                            MyAuthActivity.start(mContext);
                        }
                        break;

                    case 3:
                        PlatformQualificationActivity.start(mContext);
                        break;

                    case 4:
                        AboutActivity.start(mContext);
                        break;
                }
            }
        });

        // Runs last because it calls setNewData() on both adapters, which are created above.
        constructData();
    }

    /**
     * Builds the fixed shortcut lists. In each loop the index i equals the item's type, which the
     * click listeners in initView() switch on.
     */
    private void constructData(){
        // Clearing first keeps repeated calls from adding a second set of five.
        orderList.clear();
        //默认5个
        for(int i = 0; i < 5;i++){
            MyOrderItemModel model = new MyOrderItemModel();
            switch (i){
                case 0:
                    model.setName("待付款");
                    model.setRes(R.mipmap.ic_myorder1);
                    model.setType(0);
                    orderList.add(model);
                    break;

                case 1:
                    model.setName("待发货");
                    model.setRes(R.mipmap.ic_myorder2);
                    model.setType(1);
                    orderList.add(model);
                    break;

                case 2:
                    model.setName("待收货");
                    model.setRes(R.mipmap.ic_myorder3);
                    model.setType(2);
                    orderList.add(model);
                    break;

                case 3:
                    model.setName("已完成");
                    model.setRes(R.mipmap.ic_myorder4);
                    model.setType(3);
                    orderList.add(model);
                    break;

                case 4:
                    model.setName("售后");
                    model.setRes(R.mipmap.ic_myorder5);
                    model.setType(4);
                    orderList.add(model);
                    break;

                default:
                    model.setName("");
                    model.setRes(R.mipmap.icon_my_store_select);
                    model.setType(-1);
                    orderList.add(model);
                    break;
            }
        }

        // The order adapter receives the orderList field itself.
        mMyOrderItemAdapter.setNewData(orderList);

        // Unlike orderList, the tools list is a new local list on each call.
        List<MyToolsItemModel> tooList = new ArrayList<>();
        //默认5个
        for(int i = 0; i < 5;i++){
            MyToolsItemModel model = new MyToolsItemModel();
            switch (i){
                case 0:
                    model.setName("服务热线");
                    model.setRes(R.mipmap.ic_my_lv3_1);
                    model.setType(0);
                    break;

                case 1:
                    model.setName("账户安全");
                    model.setRes(R.mipmap.ic_my_lv3_2);
                    model.setType(1);
                    break;

                case 2:
                    model.setName("我的身份");
                    model.setRes(R.mipmap.ic_my_lv3_3);
                    model.setType(2);
                    break;

                case 3:
                    model.setName("资质证件");
                    model.setRes(R.mipmap.ic_my_lv3_4);
                    model.setType(3);
                    break;

                case 4:
                    model.setName("关于我们");
                    model.setRes(R.mipmap.ic_my_lv3_5);
                    model.setType(4);
                    break;

                default:
                    model.setName("");
                    model.setRes(R.mipmap.icon_home_store_select);
                    model.setType(-1);
                    break;
            }
            // Added after the switch, so every index gets exactly one entry.
            tooList.add(model);
        }


        mMyToolsItemAdapter.setNewData(tooList);
    }


    private void initCardView(int position, View cardView) {

        // The two card fields are overwritten on each call, so after initView() they hold the
        // views of the last card, index 3.
        tvCardName = (TextView) cardView.findViewById(R.id.tv_name);//名称
        imgCardImage = (ImageView) cardView.findViewById(R.id.img_card_type);//图标

        // A position outside 0 to 3 matches no case and leaves the card's text and icon as
        // inflated.
        switch (position) {
            case 0:
                ViewSetTextUtils.setTextViewText(tvCardName, "我的钱包");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_1);
                break;

            case 1:
                ViewSetTextUtils.setTextViewText(tvCardName, "优惠券");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_2);
                break;

            case 2:
                ViewSetTextUtils.setTextViewText(tvCardName, "客服");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_3);
                break;

            case 3:
                ViewSetTextUtils.setTextViewText(tvCardName, "我的收藏");
                imgCardImage.setImageResource(R.mipmap.ic_my_lv1_4);
                break;
        }
    }

    private ImageView imgCardImage;//图标
    private TextView tvCardName;//名字


    /**
     * 刷新控件的回调
     *
     * @return EasyEvent
     */
    protected EasyRefreshLayout.EasyEvent getEasyEvent() {
        // No paging here: a load-more is completed at once so the spinner does not stay.
        return new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                easyRefreshLayout.refreshComplete();
            }

            @Override
            public void onRefreshing() {
                L.i("刷新");
                // The spinner is stopped in getUserInfoSuccess() when the request succeeds.
                presenter.getUserInfo();

                // When logged out, the spinner is stopped immediately, without waiting for
                // getUserInfoSuccess().
                if (!UserServiceUtil.isLogin()) {
                    easyRefreshLayout.refreshComplete();
                }
            }
        };
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        // The ids here match the listeners set in initView(); settings opens without a login
        // check, and the name opens login only while logged out.
        switch (v.getId()) {

            case R.id.img_my_setting:
                SettingActivity.start(getActivity());
                break;

            case R.id.container_my_wallet:
                if (LogoutHelper.isLogin(mContext)) {
                    MyWalletActivity.start(getActivity());
                }
                break;

            case R.id.container_coupon:
                if (LogoutHelper.isLogin(mContext)) {
                    MyCouponActivity.start(getActivity());
                }
                break;

            case R.id.container_kefu:
                //客服，启动
                if (LogoutHelper.isLogin(mContext)) {
                    // Passes the stored user's shop id and service URL to
                    // AssistUtils.callWxService().
                    AssistUtils.callWxService(mContext, UserServiceUtil.getUser().getWx_shop_id(), UserServiceUtil.getUser().getWx_kf_id_url());
                }
                break;

            case R.id.container_collect:
                if (LogoutHelper.isLogin(mContext)) {
                    MyCollectActivity.start(getActivity());
                }
                break;

            case R.id.fl_message:
                if (LogoutHelper.isLogin(mContext)) {
                    MessageCenterActivity.start(getContext());
                }
                break;

            case R.id.tv_my_name:
                if (!UserServiceUtil.isLogin()) {
                    LoginActivity.start(mContext);
                }
                break;

            case R.id.ll_my_all_order:
                if (LogoutHelper.isLogin(mContext)) {
                    // The all-orders entry opens tab 0, the same tab as the first order shortcut.
                    MyOrderActivity.start(getContext(), 0);
                }
                break;
        }
    }

    @Override
    public void orderStatusListSuccess(List<MyOrderCountModel> ordernum) {

    }

    @Override
    public void getUserInfoSuccess(UserModel model) {
        // Stops the pull-to-refresh spinner that onRefreshing() left running while logged in.
        easyRefreshLayout.refreshComplete();
        // Must come before updateUI(), which reads the user back from UserServiceUtil.
        UserServiceUtil.setUser(model);
        updateUI();
    }
    @Override
    public void getMallAdListSuccess(String ad_location, List<AdvertisementModel> ads) {
        // Cleared on every result, so an empty or null ad list leaves the banner data empty. In
        // that case bannerAds keeps its previous value.
        bannerTopList.clear();
        // For example, three ads give three BannerModels built from each ad's img_app URL, pushed
        // to the banner in the same order as bannerAds.
        if (ObjectUtils.isNotEmpty(ads) && ads.size() > 0) {
            bannerAds = ads;
            for (AdvertisementModel model : ads) {

                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(model.getImg_app());
                bannerTopList.add(bannerModel);
            }
            banner.setDatas(bannerTopList);
        }

        // Visibility follows the rebuilt list: zero images hide the banner, and one or more show
        // it.
        if (ObjectUtils.isEmpty(bannerTopList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }
}
