/*
 * Shows one merchant's storefront: a two-column staggered grid of recommended goods under a header
 * view that holds an ad banner and a vertical list of activity zones. updateFirstPage resets to
 * page 1 and requests both the activity list and the first recommendation page, while loadData
 * only fetches later pages. Banner ads may arrive before the header is inflated; updateBanner then
 * keeps them in bannerAds, and addHeadView replays them once the Banner exists. Activity results
 * are converted into ActivityResponseModel items, and each item gets a countdown value and a start
 * or end label computed from its goods' times.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantActivityResponseModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MerchantIndexContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MerchantIndexPresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.home.ActivityAdapter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInShoppingCar;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MerchantIndexFragment extends BaseRecyclerFragment<MerchantIndexContact.presenter> implements MerchantIndexContact.view, ClickAdvertisementHandleContact.view{
    private CommonGoodsG2Adapter mCommonGoodsG2Adapter;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private Banner banner;
    private RecyclerView rv_activity;
    /**
     * Image models for the banner, rebuilt in order from bannerAds on each update; initBanner
     * hands this same list object to the banner adapter.
     */
    private List<BannerModel> bannerList = new ArrayList<>();
    /**
     * Index i here matches index i in bannerList, so a click position maps back to its ad; before
     * the header exists, this holds ads waiting to be shown.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();
    /**
     * Shared with activityAdapter: the success callback clears and refills this list and then
     * gives it back to the adapter.
     */
    private List<ActivityResponseModel> activityResponseModels = new ArrayList<>();
    private ActivityAdapter activityAdapter;
    /**
     * Read from the "id" argument in init and sent with every presenter request and to the
     * activity adapter.
     */
    private String mMerchantID;

    public static MerchantIndexFragment newInstance(String id) {
        Bundle args = new Bundle();
        MerchantIndexFragment fragment = new MerchantIndexFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    //更新顶部banner
    public void updateBanner(List<AdvertisementModel> advertBanner) {
        if (banner == null) {// 页面尚未创建：先记下，创建后显示
            bannerAds = advertBanner;
            return;
        }
        // Cleared before the check, so an update that fails it leaves no old images behind the
        // hidden banner.
        bannerList.clear();
        if (ObjectUtils.isNotEmpty(advertBanner) && advertBanner.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            bannerAds = advertBanner;
            for (AdvertisementModel advertisementModel : bannerAds) {
                // This local shadows the banner field; after the loop, banner.setDatas refers to
                // the field again.
                BannerModel banner = new BannerModel();
                banner.setUrl(advertisementModel.getImg_app());
                bannerList.add(banner);
            }
            banner.setDatas(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Resets paging to 1 and requests both the activity zones and the first page of
     * recommendations; loadData skips page 1, so this is the only path that fetches it.
     */
    public void updateFirstPage() {
        pageNo = 1;
        recyclerPresenter.getMerchantIndexProductList(mMerchantID);
        recyclerPresenter.getMerchantRecommendList(mMerchantID, String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    protected void init() {
        super.init();
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // Must be read before initActivity, which passes the id to the activity adapter.
        mMerchantID = getArguments().getString("id");
        //限时活动
        initActivity();
    }

    /**
     * Dereferences rv_activity, which only addHeadView assigns, so the header must already be
     * built when init calls this. Disabling nested scrolling leaves scrolling to the outer list,
     * and a null item animator means setNewData redraws rows without change animations.
     */
    private void initActivity() {
        activityAdapter = new ActivityAdapter(activityResponseModels);
        activityAdapter.setType(2);
        activityAdapter.setMerchantId(mMerchantID);
        rv_activity.setAdapter(activityAdapter);
        LinearLayoutManager linearLayoutManager_xsqg = new LinearLayoutManager(getContext());
        rv_activity.setItemAnimator(null);
        rv_activity.setLayoutManager(linearLayoutManager_xsqg);
        rv_activity.setNestedScrollingEnabled(false);
    }

    /**
     * The click handler indexes bannerAds with the banner position, which works because bannerList
     * is built one entry per ad in the same order.
     */
    private void initBanner() {
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
            }
        });
    }

    @Override
    public MerchantIndexContact.presenter initRecyclerPresenter() {
        return new MerchantIndexPresenter(this);
    }

    /**
     * Handles later pages only; for example, pageNo 2 sends "2" and pageSize as strings.
     */
    @Override
    protected void loadData() {
        if (pageNo != 1) {
            recyclerPresenter.getMerchantRecommendList(mMerchantID, String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mCommonGoodsG2Adapter == null) {
            mCommonGoodsG2Adapter = new CommonGoodsG2Adapter();
            mCommonGoodsG2Adapter.setShowMerchant(false);
        }

        // Adds the 10dp spacing only if no decoration is present, so repeated getAdapter calls do
        // not stack extra gaps.
        if (rv_base_recycler.getItemDecorationCount() == 0) {
            rv_base_recycler.addItemDecoration(
                    new StaggeredDividerItemDecorationInShoppingCar(
                            mContext,
                            DensityUtils.dp2px(mContext, 10),
                            DensityUtils.dp2px(mContext, 10))
            );
        }
        return mCommonGoodsG2Adapter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_index;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical columns; GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the layout move items
        // across columns to close gaps left by items of different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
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
    protected View getHeadView() {
        return addHeadView();
    }

    /**
     * Inflated without a parent. initBanner runs before updateBanner, so the adapter is in place
     * before any replayed ads are set.
     */
    private View addHeadView() {
        View rv_head = LayoutInflater.from(getContext()).inflate(R.layout.item_head_merchant_index, null);
        banner = rv_head.findViewById(R.id.banner);
        //限时特购,特价疯抢,买赠活动列表
        rv_activity = rv_head.findViewById(R.id.rv_activity);
        initBanner();
        updateBanner(bannerAds);
        return rv_head;
    }

    /**
     * Works in two passes: first it copies each merchant activity into an ActivityResponseModel
     * whose goods are wrapped in GoodsResponseModel, then it computes each zone's countdown. A
     * null entry still yields a zone with an empty goods list. An empty activityList leaves the
     * old zones in place and recomputes them.
     */
    @Override
    public void getMerchantIndexProductListSuccess(List<MerchantActivityResponseModel> activityList) {
        //限时特购,特价疯抢,买赠活动列表
        if (ObjectUtils.isNotEmpty(activityList)) {
            activityResponseModels.clear();

            ActivityResponseModel activityResponseModel;
            GoodsResponseModel goodsResponseModel;
            List<GoodsResponseModel> activityGoodsList;
            for (MerchantActivityResponseModel merchantActivityResponseModel : activityList) {
                activityResponseModel = new ActivityResponseModel();
                activityGoodsList = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(merchantActivityResponseModel)){
                    activityResponseModel.setZone_id(merchantActivityResponseModel.getZone_id());
                    activityResponseModel.setImage(merchantActivityResponseModel.getImage());
                    activityResponseModel.setName(merchantActivityResponseModel.getName());
                    activityResponseModel.setNumber(merchantActivityResponseModel.getNumber());
                    activityResponseModel.setType(merchantActivityResponseModel.getType());
                    for (GoodsModel goodsModel : merchantActivityResponseModel.getProduct_list()){
                        goodsResponseModel = new GoodsResponseModel();
                        goodsResponseModel.setProduct_info(goodsModel);
                        activityGoodsList.add(goodsResponseModel);
                    }
                }
                activityResponseModel.setProduct_list(activityGoodsList);
                activityResponseModels.add(activityResponseModel);
            }

        }

        if (ObjectUtils.isNotEmpty(activityResponseModels) && activityResponseModels.size() > 0){
            for(ActivityResponseModel activityResponseModel : activityResponseModels){

                List<GoodsResponseModel> goodsResponseList = activityResponseModel.getProduct_list();

                // Per zone, the smallest positive below_time wins and gives the label 后开始. If no
                // good has one, the largest positive over_time wins with 后结束, or 0 if there is
                // none. Example: over_times 300 then 500 give 500; a later below_time of 120
                // replaces that with 120, and another of 60 lowers it to 60.
                String overTimeTag;
                boolean isBelowTimeFirst = true;
                Long overTime = 0L;
                if (ObjectUtils.isNotEmpty(goodsResponseList) && goodsResponseList.size() > 0) {
                    for (GoodsResponseModel goodsResponseModel : goodsResponseList) {
                        GoodsModel goodsModel = goodsResponseModel.getProduct_info();
                        // Long.parseLong throws NumberFormatException on a null or non-numeric
                        // time, which ends the callback before the adapter is refreshed.
                        Long belowTime = Long.parseLong(goodsModel.getBelow_time());
                        Long overTimeTemp = Long.parseLong(goodsModel.getOver_time());
                        if (belowTime > 0) {
                            if (overTime == 0 || isBelowTimeFirst || overTime > belowTime) {
                                overTime = belowTime;
                            }
                            isBelowTimeFirst = false;
                        }
                        if (overTimeTemp > 0) {
                            // End times count only until the first positive below_time is seen;
                            // after that the flag is false and over_time is ignored, even for that
                            // same good.
                            if (isBelowTimeFirst && (overTime == 0 || overTime < overTimeTemp)) {
                                overTime = overTimeTemp;
                            }
                        }
                    }
                }

                if (isBelowTimeFirst) {
                    overTimeTag = "后结束";
                }else {
                    overTimeTag = "后开始";
                }

                activityResponseModel.setLimitTime(overTime);
                activityResponseModel.setTimeTag(overTimeTag);
            }
        }

        if (activityAdapter != null) {
            activityAdapter.setNewData(activityResponseModels);
        }
    }

    @Override
    public void getMerchantRecommendListSuccess(List<GoodsModel> list) {
        // A null or empty list skips setRefreshLoadData entirely.
        if (ObjectUtils.isNotEmpty(list)) {
            List<GoodsResponseModel> recommendList = AssistUtils.convertToGoodsResponse(list);
            setRefreshLoadData(recommendList);
        }
    }

    @Override
    public void unLogin() {

    }
}
