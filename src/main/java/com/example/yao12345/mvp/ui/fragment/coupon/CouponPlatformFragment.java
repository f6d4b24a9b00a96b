/*
 * Lists platform coupons under a header banner of mall adverts and lets the user claim the ones
 * not yet taken. Loading waits for setCanLoadData(true); loadData then asks the presenter for the
 * adverts and for the platform coupon list. The coupon list goes to the adapter unchanged. Tapping
 * ll_take on a coupon whose status is 未领取 sends a claim with the store id and coupon id; on
 * success a toast shows and a refresh is triggered. Banner clicks go to a separate advert
 * presenter with the advert at the clicked position.
 */
package com.example.yao12345.mvp.ui.fragment.coupon;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreEmptyView;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.CouponPlatformContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.CouponPlatformPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.CommonCouponAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 平台券
 */
public class CouponPlatformFragment extends BaseRecyclerFragment<CouponPlatformContact.presenter> implements CouponPlatformContact.view, ClickAdvertisementHandleContact.view {

    /**
     * Built once in getAdapter with the show-time and platform flags and the banner header. init
     * uses it right after super.init.
     */
    CommonCouponAdapter commonCouponAdapter;

    private Banner banner;
    private List<BannerModel> bannerTopList = new ArrayList<>();
    /**
     * Adverts behind the banner images, kept in the same order as bannerTopList.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    /**
     * Gate for loadData; it stays false until the host enables it.
     */
    private boolean isCanLoadData = false;

    @Override
    public CouponPlatformContact.presenter initRecyclerPresenter() {
        return new CouponPlatformPresenter(this);
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected void loadData() {
        if (isCanLoadData) {
            recyclerPresenter.getMallAdList("10", "");
            recyclerPresenter.getPlatformCouponList();
        }
    }

    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        // Passing false only clears the gate and sends no requests.
        if (isCanLoadData){
            loadData();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_platform;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }


    @Override
    protected void init() {
        super.init();
        // Created before initBannerTop, so the banner click listener finds a presenter that
        // already has its context.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        easyRefreshLayout.setEnablePullToRefresh(false);
        // The full list comes in one response, so load more stays off.
        commonCouponAdapter.setEnableLoadMore(false);
        commonCouponAdapter.setLoadMoreView(new LoadMoreEmptyView());

        initBannerTop();
    }


    /**
     * 顶部广告轮播图
     */
    private void initBannerTop() {
        banner.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position picks the right advert because bannerTopList is built from
                        // bannerAds in the same order.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });

    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        if (commonCouponAdapter == null) {
            commonCouponAdapter = new CommonCouponAdapter();
            commonCouponAdapter.setShowTime(true);
            commonCouponAdapter.setPlatCoupon(true);
            // Adding the header also sets banner, which initBannerTop needs.
            commonCouponAdapter.addHeaderView(addHeadView());
            commonCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponModel model = (CouponModel) adapter.getItem(position);
                    if (view.getId() == R.id.ll_take) {
                        // Only unclaimed coupons send a claim; taps on coupons with any other
                        // status do nothing.
                        if ("未领取".equals(model.getCoupons_status())) {
                            recyclerPresenter.getPlatformCoupon(UserServiceUtil.getStoreId(), model.getCoupons_id());
                        }
                    }
                }
            });
        }
        return commonCouponAdapter;
    }

    private View addHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_head_coupon, null);
        banner = view.findViewById(R.id.banner);
        return view;
    }


    @Override
    public void getMallAdListSuccess(String msg, List<AdvertisementModel> models) {
        // Cleared first so each response replaces the banner images rather than adding to them.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(models) && models.size() > 0) {
            // Replaced only when adverts arrive, so an empty response leaves the old adverts while
            // the banner is hidden.
            this.bannerAds = models;
            for (AdvertisementModel adModel : models) {
                BannerModel model = new BannerModel();
                model.setUrl(adModel.getImg_app());
                bannerTopList.add(model);
            }
            banner.setDatas(bannerTopList);
        }

        // Visibility follows bannerTopList, so a null or empty response hides the banner.
        if (ObjectUtils.isEmpty(bannerTopList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPlatformCouponListSuccess(List<CouponModel> models) {
        // Coupons go to the list as received; unlike merchant coupons, no fields are stamped onto
        // them.
        setRefreshLoadData(models);
    }

    @Override
    public void getPlatformCouponSuccess(String msg) {
        // The toast text is fixed and msg is not shown.
        ToastUtil.showShort("领取优惠券成功");
        autoRefreshNoAnimation();
    }
}
