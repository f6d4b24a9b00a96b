/*
 * Shows a merchant's certification page: an ad banner, an HTML company description in a web view,
 * a list of company services, and a bottom dialog with a two-column grid of license images. Data
 * arrives from outside through updateData and updateBanner. Either can be called before the views
 * exist, in which case it only stores the model or ad list, and init() replays them after it finds
 * the views and builds the adapter and banner. Banner taps map the position back into the stored
 * ad list and pass that ad to ClickAdvertisementHandlePresenter. Taps on the license grid open
 * PreviewActivity over the whole license list.
 */
package com.example.yao12345.mvp.ui.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImage120Adapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantCertificationAdapter;
import com.example.yao12345.mvp.ui.adapter.merchant.MerchantServiceAdapter;
import com.example.yao12345.mvp.ui.view.CustomWebView;
import com.example.yao12345.mvp.ui.view.recyclerview_item.GridSpacingItemDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MerchantCertificationFragment extends BaseFragment implements View.OnClickListener, ClickAdvertisementHandleContact.view {

    private NestFrameLayout ll_look_up;

    private ImageView iv_phone;

    private Banner banner;

    private CustomWebView webview;

    private RecyclerView rv_service;

    /**
     * The same list object is handed to BannerImage120Adapter in initBanner, so updateBanner
     * clears and refills it in place instead of replacing it.
     */
    private List<BannerModel> bannerList = new ArrayList<>();

    /**
     * Kept in the same order as bannerList, so a banner position indexes straight into it on
     * click; before init() it also holds ads waiting to be shown.
     */
    private List<AdvertisementModel> bannerAds = new ArrayList<>();

    /**
     * License image entries from the current model, shown by the dialog grid and passed whole to
     * PreviewActivity with the tapped index.
     */
    private List<String> mDialogData = new ArrayList<>();

    private List<MerchantModel.CompanyService> mServiceData = new ArrayList<>();

    /**
     * Null until the certification dialog is first opened; each opening replaces it with that
     * dialog's adapter.
     */
    private MerchantCertificationAdapter mMerchantCertificationAdapter;

    private MerchantServiceAdapter merchantServiceAdapter;

    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * 门店
     */
    private MerchantModel merchantModel;

    public static MerchantCertificationFragment newInstance(String merchantId) {
        Bundle args = new Bundle();
        MerchantCertificationFragment fragment = new MerchantCertificationFragment();
        // The id goes into the fragment arguments under the key "id", which Android keeps when it
        // recreates the fragment.
        args.putString("id", merchantId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Before init() the model is only kept, and init() shows it. merchantModel must not be null.
     */
    public void updateData(MerchantModel merchantModel) {
        this.merchantModel = merchantModel;
        if (webview == null) {// 页面尚未创建
            return;
        }

        // The dialog adapter exists only after the dialog has been opened, hence the null check;
        // if it is null, the next opening reads the new mDialogData instead.
        mDialogData = merchantModel.getLicense_list();
        if (mMerchantCertificationAdapter != null) {
            mMerchantCertificationAdapter.setNewData(mDialogData);
        }

        // merchantServiceAdapter is created in init(), which runs before any call gets past the
        // web view check above.
        mServiceData = merchantModel.getCompany_service();
        if (merchantServiceAdapter != null) {
            merchantServiceAdapter.setNewData(mServiceData);
        }

        // The HTML is loaded with a null base URL; an empty company_info leaves whatever the web
        // view showed before.
        if (ObjectUtils.isNotEmpty(merchantModel.getCompany_info())) {
            webview.loadDataWithBaseURL(null, merchantModel.getCompany_info(), "text/html", "utf-8", null);
        }
    }

    /**
     * Before init() the list is only kept, and init() shows it. A null or empty list hides the banner.
     */
    public void updateBanner(List<AdvertisementModel> advertisementModels) {
        if (banner == null) {// 页面尚未创建：先记下，创建后显示
            bannerAds = advertisementModels;
            return;
        }
        // bannerList is rebuilt on every call: for example, three ads give three BannerModels
        // holding their img_app URLs, in the same order as bannerAds.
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
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_merchant_certification;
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
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Created first because banner clicks set up in initBanner call this presenter.
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);

        // Order matters: findView supplies rv_service and banner for initAdapter and initBanner,
        // and the banner needs its adapter before updateBanner pushes data; the two replay steps
        // then show what arrived before the views existed.
        findView();
        initAdapter();
        initBanner();
        updateBanner(bannerAds);
        if (merchantModel != null) {
            updateData(merchantModel);
        }
    }

    private void findView() {
        ll_look_up = view.findViewById(R.id.ll_look_up);

        iv_phone = view.findViewById(R.id.iv_phone);

        banner = view.findViewById(R.id.banner);

        webview = view.findViewById(R.id.webview);

        rv_service = view.findViewById(R.id.rv_service);

        // The web view is set up here, before updateData can load HTML into it.
        AssistUtils.initWebView(mContext, webview);

        ll_look_up.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
    }

    private void initAdapter() {
        // The null guard keeps one adapter across repeated init() calls; item animations are
        // turned off for the list.
        if (merchantServiceAdapter == null) {
            merchantServiceAdapter = new MerchantServiceAdapter();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            rv_service.setItemAnimator(null);
            rv_service.setLayoutManager(linearLayoutManager);
            rv_service.setAdapter(merchantServiceAdapter);
        }
    }

    private void initBanner() {
        // The adapter wraps bannerList by reference, and addBannerLifecycleObserver ties the
        // banner to this fragment's lifecycle.
        banner.setAdapter(new BannerImage120Adapter(bannerList))
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position indexes bannerAds, which matches bannerList order: tapping
                        // the second image hands bannerAds.get(1) to the presenter.
                        mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, bannerAds.get(position));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_look_up:
                showCertificationDialog();
                break;
            case R.id.iv_phone:
                // The phone dialog needs a loaded model; the cast needs the host activity to be an
                // AppCompatActivity.
                if (ObjectUtils.isNotEmpty(merchantModel)) {
                    AssistUtils.showPhoneDialog((AppCompatActivity) getActivity(), merchantModel.getCustomer_phone());
                }
                break;
            default:
                break;
        }
    }

    private void showCertificationDialog() {
        // A new bottom-aligned, full-screen, cancellable dialog is built on every tap; an
        // exception while building or showing it is printed and swallowed, so the tap then shows
        // nothing.
        try {
            CustomDialog.build(((AppCompatActivity) getActivity()), R.layout.dialog_merchant_certification,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View view) {
                            ImageView iv_close = view.findViewById(R.id.iv_close);
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            RecyclerView mRecyclerView = view.findViewById(R.id.rc_certification_dialog);
                            // Each binding builds a fresh grid adapter and stores it in the field,
                            // so updateData refreshes the dialog that was bound last.
                            initDialogAdapter(mRecyclerView);

                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                        }
                    })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDialogAdapter(RecyclerView mRecyclerView) {
        // Replaces any adapter from an earlier opening of the dialog.
        mMerchantCertificationAdapter = new MerchantCertificationAdapter();
        mMerchantCertificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the full license list together with the tapped index.
                PreviewActivity.start(mContext, mDialogData, position);
            }
        });
        mRecyclerView.setAdapter(mMerchantCertificationAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Two columns, with 20dp spacing converted to pixels for the device.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 20), false));

        // Fills the grid from whatever mDialogData holds at the moment the dialog binds.
        mMerchantCertificationAdapter.setNewData(mDialogData);
    }

    @Override
    public void unLogin() {

    }
}
