/*
 * Lists a merchant's goods in two panes: a left list of categories and a right, paged goods list
 * run by BaseSmarRecyclerFragment, with an ad banner above. firstLoad asks the presenter for the
 * category list. Its success callback marks the selected category, picks that category's id if
 * none was chosen yet, and calls autoRefreshNoAnimation. loadData requests one page of goods for
 * the merchant and the selected category, and the goods callback passes the converted result to
 * setRefreshLoadData. A tap on another category moves the selection and refreshes again, while the
 * banner keeps its ads until the views exist.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseSmarRecyclerFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantGoodsSortModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.contact.MerchantGoodsContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.presenter.presenter.MerchantGoodsPresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsLeftAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantGoodsRightAdapter;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Decribe 门店--商品
 */
public class MerchantGoodsFragment extends BaseSmarRecyclerFragment<MerchantGoodsContact.presenter> implements MerchantGoodsContact.view, ClickAdvertisementHandleContact.view {

    private Banner banner;
    private MerchantGoodsLeftAdapter mLeftAdapter;
    private MerchantGoodsRightAdapter mRightAdapter;

    /**
     * Left category list, filled by getMerchantGoodsSortListSuccess.
     */
    RecyclerView mRvLeft;

    /**
     * Title above the right list, set to the selected category's name.
     */
    TextView mRightHeadText;

    private List<BannerModel> bannerList = new ArrayList<>();
    private List<AdvertisementModel> bannerAds = new ArrayList<>();

    /**
     * Null until the first category list arrives; it is the list the left adapter shows, so
     * selection flags changed here appear after a notify.
     */
    private List<MerchantGoodsSortModel> mLeftDatas;

    /**
     * Read from the "id" argument in init() and sent with both the category and the goods
     * requests.
     */
    private String merchantId = "";

    /**
     * 左侧对应当前选的item
     */
    private int mLeftSelectedPosition = 0;

    /**
     * 左侧对应当前选的id
     */
    private String mLeftSelectedID = "";

    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    public static MerchantGoodsFragment newInstance(String merchantId) {
        Bundle args = new Bundle();
        MerchantGoodsFragment fragment = new MerchantGoodsFragment();
        args.putString("id", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before the banner exists the list is only stored. A null or empty list hides the banner.
     * bannerList is refilled in place because the banner adapter holds that same list.
     */
    public void updateBanner(List<AdvertisementModel> advertisementModels) {
        if (banner == null) {// 页面尚未创建：先记下，创建后显示
            bannerAds = advertisementModels;
            return;
        }
        bannerList.clear();

        if (ObjectUtils.isNotEmpty(advertisementModels) && advertisementModels.size() > 0) {
            banner.setVisibility(View.VISIBLE);

            bannerAds = advertisementModels;

            for (AdvertisementModel advertisementModel : advertisementModels) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(advertisementModel.getImg_app());
                bannerList.add(bannerModel);
            }

            banner.setDatas(bannerList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_goods;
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
    protected boolean isSmoothTop() {
        return false;
    }

    @Override
    protected void init() {
        super.init();

        // A missing "id" key gives an empty merchant id.
        merchantId = getArguments().getString("id", "");
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);

        findView();
        initLeftAdapter();
        initBanner();
        // Shows ads that arrived before the banner existed.
        updateBanner(bannerAds);
    }

    private void findView() {
        mRvLeft = view.findViewById(R.id.rv_left);
        mRightHeadText = view.findViewById(R.id.tv_right_head_title);
        banner = view.findViewById(R.id.banner);
    }

    private void initLeftAdapter() {
        if (mLeftAdapter == null) {
            mLeftAdapter = new MerchantGoodsLeftAdapter(R.layout.item_merchant_goods_left);
            mRvLeft.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mRvLeft.setAdapter(mLeftAdapter);

            mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the category that is already selected does nothing. Otherwise,
                    // moving from 0 to 3 clears item 0's flag, sets item 3's flag and redraws the
                    // list. It then stores position 3 with item 3's id and name and calls
                    // autoRefreshNoAnimation for the new category.
                    if (mLeftSelectedPosition != position) {
                        MerchantGoodsSortModel mo = (MerchantGoodsSortModel) adapter.getItem(position);
                        mLeftDatas.get(mLeftSelectedPosition).setSelected(false);
                        mLeftDatas.get(position).setSelected(true);

                        adapter.notifyDataSetChanged();
                        mLeftSelectedPosition = position;
                        mLeftSelectedID = mo.getId();
                        mRightHeadText.setText(mo.getName());
                        autoRefreshNoAnimation();
                    }
                }
            });
        }
    }

    @Override
    public MerchantGoodsContact.presenter initRecyclerPresenter() {
        return new MerchantGoodsPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Created once and reused, so every call returns the same adapter instance.
        if (mRightAdapter == null) {
            mRightAdapter = new MerchantGoodsRightAdapter(R.layout.item_merchant_goods_right);
        }
        return mRightAdapter;
    }

    private void initBanner() {
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position indexes bannerAds, which is built in the same order as
                        // bannerList.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    protected void firstLoad() {
        // The first load fetches categories only; goods wait until a category id is known.
        updatePageData();
    }

    @Override
    protected void loadData() {
        if (ObjectUtils.isNotEmpty(mLeftSelectedID)) {
            // Page number and page size come from the base class and are sent as strings.
            recyclerPresenter.getMerchantGoodsValueList(merchantId, mLeftSelectedID, String.valueOf(pageNo), String.valueOf(pageSize));
        }
    }

    @Override
    public void getMerchantGoodsSortListSuccess(List<MerchantGoodsSortModel> goodsSortModels) {
        // A null or empty list leaves the left pane unchanged. The flag goes on the item at
        // mLeftSelectedPosition, so a refetch keeps the user's choice highlighted: with position 2
        // chosen, the new list marks item 2 again.
        if (ObjectUtils.isNotEmpty(goodsSortModels)) {
            goodsSortModels.get(mLeftSelectedPosition).setSelected(true);
            mLeftDatas = goodsSortModels;
            mLeftAdapter.setNewData(mLeftDatas);

            // Only a load with no id chosen yet picks one and starts the goods refresh; later
            // refetches keep the existing id and trigger no refresh.
            if (ObjectUtils.isEmpty(mLeftSelectedID)) {
                mLeftSelectedID = goodsSortModels.get(mLeftSelectedPosition).getId();
                mRightHeadText.setText(goodsSortModels.get(mLeftSelectedPosition).getName());
                autoRefreshNoAnimation();
            }
        }
    }

    @Override
    public void getMerchantGoodsValueListSuccess(List<GoodsModel> goodsModels) {
        // A null page is passed to setRefreshLoadData as an empty list.
        setRefreshLoadData(AssistUtils.convertToGoodsResponse(goodsModels != null ? goodsModels : new ArrayList<GoodsModel>()));
    }

    public void updatePageData() {
        // Refetches the category list; the selected position and id stay as they are.
        recyclerPresenter.getMerchantGoodsSortList(merchantId);
    }

    @Override
    public void unLogin() {

    }
}
