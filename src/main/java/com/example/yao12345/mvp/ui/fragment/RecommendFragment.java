/*
 * Shows five advertisement images from a list passed in the fragment arguments. A tap on any of
 * them sends the matching advertisement to ClickAdvertisementHandlePresenter. The base presenter
 * is unused and the fragment loads nothing itself; everything happens in init, which restores the
 * list, wires the views and starts the image loads.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener, ClickAdvertisementHandleContact.view {
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;
    private ImageView iv_1,iv_2,iv_3,iv_4,iv_5;
    private List<AdvertisementModel> advertisementModels;

    //返回当前实例
    public static RecommendFragment newInstance(ArrayList<AdvertisementModel> advertisementModels) {
        Bundle bundle = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        // Stored as Serializable under "list"; init reads it back with the same key.
        bundle.putSerializable("list",advertisementModels);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void firstLoad() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No base-class presenter; the advertisement presenter is created in init instead.
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected void loadData() {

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
    protected int getContentLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the list stays null and no image is loaded.
            advertisementModels = (List<AdvertisementModel>) bundle.getSerializable("list");
        }
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // findView looks up views in the inflated fragment_recommend layout, so init must run
        // after that layout is in view.
        findView();
        // The check only rejects null or empty; indexes 0 to 4 are read, so a non-empty list must
        // hold at least five entries.
        if (ObjectUtils.isNotEmpty(advertisementModels)){
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(0).getImg_app(), iv_1);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(1).getImg_app(), iv_2);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(2).getImg_app(), iv_3);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(3).getImg_app(), iv_4);
            GlideImgManager.glideLoader(getContext(), advertisementModels.get(4).getImg_app(), iv_5);
        }
    }
    private void findView(){
        // Each image maps to a fixed list index, iv_1 to entry 0 up to iv_5 to entry 4, both here
        // and in onClick.
        iv_1 = (ImageView) view.findViewById(R.id.iv_1);
        iv_2 = (ImageView) view.findViewById(R.id.iv_2);
        iv_3 = (ImageView) view.findViewById(R.id.iv_3);
        iv_4 = (ImageView) view.findViewById(R.id.iv_4);
        iv_5 = (ImageView) view.findViewById(R.id.iv_5);
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches the advertisement at the tapped image's index, so the image shown and the
        // target of a tap come from the same entry.
        switch (view.getId()) {
            case R.id.iv_1:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(0));
                break;
            case R.id.iv_2:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(1));
                break;
            case R.id.iv_3:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(2));
                break;
            case R.id.iv_4:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(3));
                break;
            case R.id.iv_5:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(4));
                break;
        }
    }
}
