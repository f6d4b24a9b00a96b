/*
 * Shows the images the user has already uploaded in a two-column staggered grid and returns the
 * URL of a tapped image to the activity that opened it. loadData asks the presenter for the list,
 * and the presenter hands it back through getUploadImagesSuccess, which passes it to the base
 * class to fill the grid. Callers open the screen with start so the result comes back under
 * REQUEST_CODE.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.ImageUploadModel;
import com.example.yao12345.mvp.presenter.contact.UploadImageContact;
import com.example.yao12345.mvp.presenter.presenter.UploadImagesPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.auth.ImageUploadAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.StaggeredDividerItemDecorationInShoppingCar;

import java.util.List;

public class UploadImagesActivity extends BaseRecyclerActivity<UploadImageContact.presenter> implements UploadImageContact.view, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code that callers match in onActivityResult to pick up the chosen image URL.
     */
    public static final int REQUEST_CODE = 2001;
    private ImageUploadAdapter mImageUploadAdapter;

    public static void start(Activity context) {
        // The screen opens only when FastClick.isFastClick returns true; otherwise the call does
        // nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, UploadImagesActivity.class);
            context.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void unLogin() {
        // Called from the view contract when the session is not logged in; it opens the login
        // screen.
        LoginActivity.start(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public UploadImageContact.presenter initRecyclerPresenter() {
        return new UploadImagesPresenter(this);
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getUploadImages();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is built once, so later calls reuse it without adding the click listener
        // again.
        if (mImageUploadAdapter == null) {
            mImageUploadAdapter = new ImageUploadAdapter();
            mImageUploadAdapter.setOnItemClickListener(this);
            // Adds the 10dp by 10dp spacing decoration only if none exists, so spacing does not
            // stack up.
            if (rv_base_recycler.getItemDecorationCount() == 0) {
                rv_base_recycler.addItemDecoration(new StaggeredDividerItemDecorationInShoppingCar(mContext, DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10)));
            }
        }
        return mImageUploadAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets items move between the two columns to fill gaps left by images of different
        // heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        return staggeredGridLayoutManager;
    }

    @Override
    protected String getTitleText() {
        return "已上传图片";
    }

    @Override
    public boolean isLoadMoreRequested() {
        // Paging is off, so the whole list arrives in a single load.
        return false;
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
    public void onClick(View v) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_upload_image;
    }

    @Override
    public void initCustomTitleView(View titleBarView) {

    }

    @Override
    public void getUploadImagesSuccess(List<ImageUploadModel> models) {
        //noinspection unchecked
        setRefreshLoadData(models);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reuses the launching intent as the result and stores the image URL under "value" before
        // finishing.
        ImageUploadModel imageUploadModel= (ImageUploadModel) adapter.getItem(position);
        Intent intent=getIntent();
        intent.putExtra("value",imageUploadModel.getUrl());
        setResult(RESULT_OK,intent);
        finish();
    }
}
