/*
 * Shows the category screen: an ad banner over two panes, a left list of top-level category names
 * and a right three-column grid of second-level headers, each followed by its third-level items.
 * firstLoad asks the presenter for ads and for the category tree. getMallAdListSuccess fills the
 * banner and moves the grid below it. getSystemCateListSuccess flattens the tree with convertData
 * and then builds both panes. The panes stay in step through mLeftSelectedPosition,
 * mRightVisPosition and the floating mRightHeadText: left taps scroll the grid, and grid scrolls
 * update the header text and the left highlight.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;
import com.example.yao12345.mvp.data.bean.cate.SystemCateBean;
import com.example.yao12345.mvp.presenter.contact.CateContact;
import com.example.yao12345.mvp.presenter.presenter.CatePresenter;
import com.example.yao12345.mvp.ui.activity.cate.CateProductListActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.adapter.banner.BannerImageCommonAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeSortLeftAdapter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeSortRightAdapter;
import com.example.yao12345.mvp.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends BaseFragment<CateContact.presenter> implements View.OnClickListener, CateContact.view {
    NestLinearLayout mLlSearch;
    View mVCateStatus;
    private ImageView mIvLeft;
    Banner mBannerCate;
    RecyclerView mRvLeft;
    RecyclerView mRvRight;
    TextView mRightHeadText;

    /**
     * Created in init and passed to the camera permission request when the left icon is tapped.
     */
    private RxPermissions rxPermissions = null;
    private HomeSortLeftAdapter mLeftAdapter;
    private HomeSortRightAdapter mRightAdapter;
    /**
     * Kept so left taps can scroll the grid and the scroll listener can query visible positions;
     * null until setRight first runs.
     */
    private GridLayoutManager mRightManager;

    private List<String> mLeftDatas;//分类的一级标题
    private List<ScrollBean> mRightDatas;//分类的二级标题和item

    private List<BannerModel> bannerTopList = new ArrayList<>();

    /**
     * Index into mLeftDatas of the highlighted top-level category.
     */
    private int mLeftSelectedPosition = 0;
    /**
     * Index into mRightDatas of the row the floating header follows, updated by left taps and by
     * scrolling.
     */
    private int mRightVisPosition = 0;

    /**
     * Height of the floating header, captured on the first scroll state change; until then it is
     * 0.
     */
    private int mHeight;

    /**
     * Set by setCanLoadData.
     */
    private boolean isCanLoadData=false;

    @Override
    public CateContact.presenter initPresenter() {
        return new CatePresenter(this);
    }

    @Override
    protected void init() {
        // Built before findView so the permission helper exists before any click listener is
        // attached.
        rxPermissions = new RxPermissions(this);
        findView();
    }

    private void findView() {
        mLlSearch = (NestLinearLayout)view. findViewById(R.id.ll_search);
        mVCateStatus = view. findViewById(R.id.v_cate_status);
        mIvLeft = (ImageView)view. findViewById(R.id.iv_left);
        mBannerCate = (Banner)view. findViewById(R.id.banner_cate);
        mRvLeft = (RecyclerView)view. findViewById(R.id.rv_left);
        mRvRight =(RecyclerView) view. findViewById(R.id.rv_right);
        mRightHeadText = (TextView)view. findViewById(R.id.tv_right_head_title);


        // The cast needs the spacer to sit in a LinearLayout; its height is set to the status bar
        // height so content starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVCateStatus.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusHeight(getContext());
        mVCateStatus.setLayoutParams(layoutParams);
        mLlSearch.setBorderColor(Color.parseColor("#E6E6E6"));
        mLlSearch.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        initBanner();
    }

    /**
     * The banner starts on bannerTopList, which stays empty until getMallAdListSuccess fills it
     * and calls setDatas.
     */
    private void initBanner() {
        //banner适配器  适配器是BannerImageCommonAdapter
        mBannerCate.setAdapter(new BannerImageCommonAdapter(bannerTopList))
                //设置banner指示器
                .setIndicator(new CircleIndicator(mContext))
                //banner指示器的位置
                .setIndicatorGravity(1)
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int i) {
                    }
                });
    }

    /**
     * Builds the left list only on the first call; later calls leave the existing adapter and its
     * data as they are.
     */
    private void setLeft() {
        if (mLeftAdapter == null) {
            mLeftAdapter = new HomeSortLeftAdapter(R.layout.item_home_sort_left, null);
            mRvLeft.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            mRvLeft.setAdapter(mLeftAdapter);
            mLeftAdapter.setNewData(mLeftDatas);
            mLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rl_left) {
                        // Highlights the tapped name, then finds the first non-header grid row
                        // whose type equals that name. Example: right data [header A1, item A,
                        // item A, header B1, item B]; tapping "B" matches i=4 and scrolls to row
                        // 3. Row i-1 is always the group header, because convertData puts each
                        // header directly before its items. If no row matches, nothing scrolls.
                        mLeftSelectedPosition = position;
                        mLeftAdapter.selectItem(position);
                        String currentType = mLeftDatas.get(mLeftSelectedPosition);
                        //某个孩子View在RecyclerView中的位置，不在屏幕上也有位置数据（如4456,只有固定数量的Item在屏幕上，其他的都是动态进行绑定）
                        for (int i = 0; i < mRightDatas.size(); i++) {
                            ScrollBean.ScrollItemBean itemBean = mRightDatas.get(i).t;
                            if (!mRightDatas.get(i).isHeader && currentType.equals(itemBean.getType())) {
                                //滚动
                                mRightManager.scrollToPositionWithOffset(i - 1, 0);
                                mRightVisPosition = i;
                                return;
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * show right RecyclerView
     */
    private void setRight() {
        if (mRightAdapter == null) {
            // Three items per grid row; mRightManager is the only handle the other handlers use
            // for positions.
            mRightManager = new GridLayoutManager(getActivity(), 3);
            mRightAdapter = new HomeSortRightAdapter(R.layout.item_home_sort_right, R.layout.layout_home_sort_right_title, null);
            mRvRight.setLayoutManager(mRightManager);
            mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Adapter positions match mRightDatas, because that same list is handed to
                    // setNewData.
                    ScrollBean scrollBean = mRightDatas.get(position);
                    if (!scrollBean.isHeader) {
                        ScrollBean.ScrollItemBean itemBean = scrollBean.t;
                        // Headers are ignored, and an item opens the product list only when both
                        // its text and id pass the emptiness check; the padding items from
                        // convertData carry empty text.
                        if (ObjectUtils.isNotEmpty(itemBean.getText()) && ObjectUtils.isNotEmpty(itemBean.getId())) {
                            CateProductListActivity.start(getContext(),itemBean);
                        }
                    }
                }
            });
            mRvRight.setAdapter(mRightAdapter);
            mRightAdapter.setNewData(mRightDatas);
        }
        //显示第一条标题
        if (!mRightDatas.isEmpty() && mRightDatas.get(mRightVisPosition).isHeader) {
            mRightHeadText.setText(mRightDatas.get(mRightVisPosition).header);
        }
        // Unlike the adapter setup, this listener is added on every call to setRight.
        mRvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measured here rather than at setup, since the header view has a real height only
                // after layout.
                mHeight = mRightHeadText.getHeight();//item的头部高度
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the tracked row is a header, the floating header follows it: with mHeight
                // 40, a row top of 100 puts it at y 60, and a row top of 30 pins it at 0.
                if (mRightDatas.get(mRightVisPosition).isHeader) {
                    //item置顶
                    View childAt = mRightManager.findViewByPosition(mRightVisPosition);
                    if (childAt != null) {
                        if (childAt.getTop() >= mHeight) {
                            mRightHeadText.setY(childAt.getTop() - mHeight);
                        } else {
                            mRightHeadText.setY(0);
                        }
                    }
                }
                // When the first visible row changes, the header is reset to the top and
                // relabelled. A header followed by an item shows that item's type, which is the
                // top-level name. Otherwise a header shows its own text, and an item shows its
                // type. The size-2 bound keeps the lookahead at position+1 inside the list.
                int currentPos = mRightManager.findFirstVisibleItemPosition();
                if (mRightVisPosition != currentPos && currentPos >= 0) {
                    mRightVisPosition = currentPos;
                    mRightHeadText.setY(0);
                    if (mRightDatas.get(mRightVisPosition).isHeader)
                        if (mRightVisPosition < mRightDatas.size() - 2 && !mRightDatas.get(mRightVisPosition + 1).isHeader)
                            mRightHeadText.setText(mRightDatas.get(mRightVisPosition + 1).t.getType());
                        else
                            mRightHeadText.setText(mRightDatas.get(mRightVisPosition).header);
                    else
                        mRightHeadText.setText(mRightDatas.get(mRightVisPosition).t.getType());
                }
                //设置左侧选中项
                for (int i = 0; i < mLeftDatas.size(); i++) {
                    if (mLeftDatas.get(i).equals(mRightHeadText.getText().toString()))
                        mLeftSelectedPosition = i;
                }
                //滚动到最后
                if (mRightManager.findLastCompletelyVisibleItemPosition() == mRightDatas.size() - 1) {
                    mLeftSelectedPosition = mLeftDatas.size() - 1;
                }
                // Re-applied on every scroll event, including ones that do not change the
                // selection.
                mLeftAdapter.selectItem(mLeftSelectedPosition);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cate;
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
    protected void firstLoad() {
        // Both requests start together, and each result arrives through its own success callback.
        presenter.getMallAdList("8", "");
        presenter.getSystemCateList();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                SearchIndexActivity.start(getContext(),"");
                break;
            case R.id.iv_left:
                PermissionUtils.requestCamera(getContext(),rxPermissions);
                break;
        }
    }

    /**
     * Flags whether loading is allowed and calls loadData when it is; loadData here has an empty
     * body.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    @Override
    public void getSystemCateListSuccess(List<SystemCateBean> data) {
        // Null or empty data leaves both panes untouched; convertData must run first because
        // setLeft and setRight read the lists it builds.
        if (ObjectUtils.isNotEmpty(data)) {
            convertData(data);
            setLeft();
            setRight();
        }
    }

    @Override
    public void getMallAdListSuccess(String data, List<AdvertisementModel> model) {
        // Cleared first so ads from an earlier response do not stay; the banner adapter holds this
        // same list.
        bannerTopList.clear();
        if (ObjectUtils.isNotEmpty(model) && model.size() > 0) {
            for (int i = 0; i < model.size(); i++) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setUrl(model.get(i).getImg_app());
                bannerTopList.add(bannerModel);
            }
        }
        mBannerCate.setDatas(bannerTopList);
        // The cast needs the grid to sit in a FrameLayout; a 90dp top margin keeps it below a
        // visible banner, and no ads means margin 0 and a hidden banner.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRvRight.getLayoutParams();
        if (ObjectUtils.isEmpty(bannerTopList)) {
            layoutParams.setMargins(0, 0, 0, 0);
            mBannerCate.setVisibility(View.GONE);
        } else {
            layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 90.0F), 0, 0);
            mBannerCate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds both lists from scratch. Example: top level "A" with a child "A1" holding items x
     * and y gives left ["A"] and right [header A1, x, y], where x and y carry type "A". That type
     * is what left taps and the floating header match on. A second-level group with no children
     * still adds its header, and a top level with no children adds only its left name.
     */
    private void convertData(List<SystemCateBean> data) {
        mLeftDatas = new ArrayList<>();
        mRightDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SystemCateBean scb1 = data.get(i);
            List<SystemCateBean.FCateBean> fCateBeans = scb1.getChild_list();
            mLeftDatas.add(scb1.getName());
            if (ObjectUtils.isNotEmpty(fCateBeans)) {
                for (int j = 0; j < fCateBeans.size(); j++) {
                    SystemCateBean.FCateBean fcb = fCateBeans.get(j);
                    mRightDatas.add(new ScrollBean(true, fcb.getName()));
                    List<SystemCateBean.FCateBean.SCateBean> scateBeans = fcb.getChild_list();
                    if (ObjectUtils.isNotEmpty(scateBeans)) {
                        for (int k = 0; k < scateBeans.size(); k++) {
                            SystemCateBean.FCateBean.SCateBean scb = scateBeans.get(k);

                            ScrollBean.ScrollItemBean scrollItemBean = new ScrollBean.ScrollItemBean(scb.getId(),
                                    scb.getName(), scb1.getName(), scb.getImage());
                            ScrollBean scrollBean = new ScrollBean(scrollItemBean);
                            mRightDatas.add(scrollBean);
                            // pad the last group with empty items so it can scroll to the top
                            if (i == data.size() - 1 && j == fCateBeans.size() - 1 && k == scateBeans.size() - 1) {
                                // Nine copies of the last item's id with empty name and image give
                                // three extra grid rows of three. They are added only when the
                                // final group of the final top level has items.
                                for (int l = 0; l < 9; l++) {
                                    SystemCateBean.FCateBean.SCateBean scb3 = scateBeans.get(k);

                                    ScrollBean.ScrollItemBean scrollItemBean1 = new ScrollBean.ScrollItemBean(scb3.getId(),
                                            "", scb1.getName(), "");
                                    ScrollBean scrollBean1 = new ScrollBean(scrollItemBean1);
                                    mRightDatas.add(scrollBean1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
