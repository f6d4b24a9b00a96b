/*
 * Lists merchant coupons, grouped per merchant, under a header banner of mall adverts, and lets
 * the user claim them. Nothing is requested until setCanLoadData(true); loadData then asks the
 * presenter for both the adverts and the coupon list. The list callback stamps each merchant's
 * company id and short name onto its coupons before handing the groups to the list. A claim comes
 * in from the adapter callback and goes to the presenter with the store id; on success a toast
 * shows and a refresh is triggered. Banner clicks go to a separate advert presenter with the
 * advert at the clicked position.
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
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.CouponMerchantContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.CouponMerchantPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.my.CouponMerchantAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 商户券
 */
public class CouponMerchantFragment extends BaseRecyclerFragment<CouponMerchantContact.presenter>
        implements CouponMerchantContact.view, CouponMerchantAdapter.MerchantCouponCallBack, ClickAdvertisementHandleContact.view {

    /**
     * Built once in getAdapter, together with the banner header. init uses it right after
     * super.init.
     */
    CouponMerchantAdapter mCouponMerchantAdapter;

    /**
     * Set only when addHeadView inflates the header. initBannerTop and getMallAdListSuccess both
     * use it.
     */
    private Banner banner;
    /**
     * Image entries for the banner, rebuilt from the adverts on every advert response.
     */
    private List<BannerModel> bannerTopList = new ArrayList<>();
    /**
     * Adverts behind the banner images, in the same order as bannerTopList, so a click position
     * picks the matching advert.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    /**
     * Gate for loadData; it stays false until the host calls setCanLoadData.
     */
    private boolean isCanLoadData = false;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    @Override
    public CouponMerchantContact.presenter initRecyclerPresenter() {
        return new CouponMerchantPresenter(this);
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected void loadData() {
        if (isCanLoadData) {
            // Both requests go out together on every load that passes the gate.
            recyclerPresenter.getMallAdList("10", "");
            recyclerPresenter.getAllMerchantCouponList();
        }
    }

    /**
     * Unlike the platform fragment, this calls loadData even when passed false; the gate then
     * makes that call do nothing.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        loadData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon_merchant;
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
        // The advert presenter gets its context here, before initBannerTop registers the click
        // listener that uses it.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        easyRefreshLayout.setEnablePullToRefresh(false);
        // The whole list arrives in a single response, so load more is turned off.
        mCouponMerchantAdapter.setEnableLoadMore(false);
        mCouponMerchantAdapter.setLoadMoreView(new LoadMoreEmptyView());
        initBannerTop();
    }

    /**
     * 顶部广告轮播图
     */
    private void initBannerTop() {
        // The click position indexes bannerAds, which lines up with bannerTopList because both are
        // filled from the same advert list in order.
        banner.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mCouponMerchantAdapter == null) {
            mCouponMerchantAdapter = new CouponMerchantAdapter();
            mCouponMerchantAdapter.setMerchantCouponCallBack(this);
            // Adding the header here is what sets banner, so banner stays null until getAdapter
            // runs.
            mCouponMerchantAdapter.addHeaderView(addHeadView());
        }
        return mCouponMerchantAdapter;
    }

    private View addHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_head_coupon, null);
        banner = view.findViewById(R.id.banner);
        return view;
    }


    @Override
    public void getAllMerchantCouponListSuccess(List<CouponMerchantResponse> models) {
        // A null or empty response skips the loop but is still passed to setRefreshLoadData.
        if (ObjectUtils.isNotEmpty(models) && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                CouponMerchantResponse couponMerchantResponse = models.get(i);
                String company_id = couponMerchantResponse.getCompany_id();
                String short_name = couponMerchantResponse.getShort_name();
                List<CouponModel> coupons_list = couponMerchantResponse.getCoupons_list();
                if (ObjectUtils.isNotEmpty(coupons_list) && coupons_list.size() > 0) {
                    for (int j = 0; j < coupons_list.size(); j++) {
                        CouponModel couponModel = coupons_list.get(j);
                        // Each coupon gets its group's id and short name. For example, a group
                        // with company_id 7 stamps 7 on every coupon in it, so a coupon carries
                        // its merchant without needing its group.
                        couponModel.setCompany_id(company_id);
                        couponModel.setCompany_name(short_name);
                    }
                }
            }
        }
        setRefreshLoadData(models);
    }

    @Override
    public void getMerchantCouponSuccess(String msg) {
        // The toast text is fixed; msg from the response is not shown.
        ToastUtil.showShort("领取优惠券成功");
        autoRefreshNoAnimation();
    }

    @Override
    public void getMerchantCoupon(String company_id, String coupon_id) {
        // Called by the adapter with the merchant and coupon ids; the current store id is added
        // here.
        recyclerPresenter.getMerchantCoupon(UserServiceUtil.getStoreId(), company_id, coupon_id);
    }

    @Override
    public void getMallAdListSuccess(String msg, List<AdvertisementModel> models) {
        // Cleared first so that each response replaces the images rather than adding to them.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(models) && models.size() > 0) {
            // Replaced only when adverts arrive. After an empty response bannerAds keeps the old
            // adverts while the banner is hidden.
            this.bannerAds = models;
            for (AdvertisementModel adModel : models) {
                BannerModel model = new BannerModel();
                model.setUrl(adModel.getImg_app());
                bannerTopList.add(model);
            }
            banner.setDatas(bannerTopList);
        }

        if (ObjectUtils.isEmpty(bannerTopList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }
}
