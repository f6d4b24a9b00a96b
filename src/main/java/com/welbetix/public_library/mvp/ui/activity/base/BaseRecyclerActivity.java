/*
 * Builds a paged list page on top of BaseActivity. initView finds the RecyclerView and refresh
 * layout, builds the subclass adapter, and wires pull-to-refresh and load-more to loadData. pageNo
 * is the shared state: a refresh resets it to the first page, load-more advances it, and
 * setRefreshLoadData uses it to choose between replacing and appending results. A page shorter
 * than pageSize ends load-more, and a failed refresh restores the page number saved before it.
 * listAll mirrors the adapter data, so a page advance can be checked against the number of items
 * actually loaded.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.presenter.contact.BaseRecyclerContact;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.view.easy_refresh_layout.EasyRefreshLayout;
import com.example.mvplibrary.view.easy_refresh_layout.LoadModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerActivity<P extends BasePresenter> extends BaseActivity<P> implements BaseRecyclerContact.view{

    /**
     * recyclerview的adapter
     */
    protected BaseQuickAdapter pullToRefreshAdapter;

    /**
     * 网络请求的presenter
     */
    protected P recyclerPresenter;

    /**
     * easy标题导航
     */
    protected LinearLayout ll_base_recycler_title;

    /**
     * easy分割线
     */
    protected View v_line;

    /**
     * easy最外层布局
     */
    protected LinearLayout ll_base_recycler;

    /**
     * easy自定义刷新布局
     */
    protected EasyRefreshLayout easyRefreshLayout;

    /**
     * easy的recyclerview
     */
    protected RecyclerView rv_base_recycler;
    /**
     * 空布局数据
     */
    private String emptyText = "";

    /**
     * 空布局图片
     */
    private int emptyRes = -1;

    /**
     * 第几页
     */
    protected int pageNo = Contants.PAGE;

    /**
     * 刷新前的页码，刷新失败时恢复
     */
    private int pageNoBeforeRefresh = Contants.PAGE;

    /**
     * 页面请求的数量
     */
    protected int pageSize = Contants.PAGE_SIZE;

    /**
     * 从第一页到最后一页的所有数据集合
     */
    private List listAll  = new ArrayList();

    /**
     * 加载更多的布局，默认为true，修改为false，在item中不加载点击刷新更多，只能
     * 通过pulltorefresh的刷新
     */
    private boolean isLoadMoreRequested = true;

    /**
     * 默认页面无数据时展示空布局，true-->显示，false-->不显示
     */
    private boolean isShowListNull = true;

    /**
     * easy分割线，默认没有
     */
    private boolean isDivider = false;

    /**
     * 列表尾部是否隐藏加载完毕，默认false：显示，true：不显示
     */
    private boolean isLoadMoreEndGone = false;

    /**
     * 设置页面布局
     * @return
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void initView() {
        // initView is reached from BaseActivity.onCreate. The list uses its own recyclerPresenter,
        // because initPresenter returns null here and BaseActivity's presenter stays empty.
        recyclerPresenter = initRecyclerPresenter();
        if(recyclerPresenter != null){
            recyclerPresenter.setContext(mContext);
        }
        // Order matters: views are looked up first, the adapter is built on the RecyclerView just
        // found, and initEasyRefreshLayout then attaches its load-more listener to that adapter.
        initRecyclerView();
        initAdapter();
        initEasyRefreshLayout();
    }

    /**
     * 设置自定义布局，隐藏标题栏后进行添加
     * 如有需求，子类进行复写
     */
    protected void setCustomTitleLayout(int layout){
        // Hides the inherited title bar and shows the custom container. removeAllViews makes a
        // second call replace the earlier custom title instead of stacking a new one. The view is
        // inflated without a parent, then passed to initCustomTitleView for binding.
        hideTitleBar();
        ll_base_recycler_title.setVisibility(View.VISIBLE);
        View customView = LayoutInflater.from(mContext).inflate(layout, null);
        ll_base_recycler_title.removeAllViews();
        ll_base_recycler_title.addView(customView);
        initCustomTitleView(customView);
    }

    /**
     * 初始化自定义title view
     */
    public abstract void initCustomTitleView(View customView);

    protected void initRecyclerView(){
        // These ids come from activity_base_recycler; a subclass that swaps the content layout
        // must keep them, or findViewById leaves these fields null.
        rv_base_recycler = findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = findViewById(R.id.easyRefreshLayout);
        ll_base_recycler = findViewById(R.id.ll_base_recycler);
        ll_base_recycler_title = findViewById(R.id.ll_base_recycler_title);
        v_line = findViewById(R.id.v_line);
    }

    /**
     * 获取adapter
     * @return
     */
    protected abstract BaseQuickAdapter getAdapter();

    protected void initAdapter(){
        if(rv_base_recycler != null){
            // The layout manager and divider are set before the adapter, and the divider flag is
            // read only here during initView, so changing it later has no effect.
            rv_base_recycler.setLayoutManager(getLayoutManager());
            if(isDivider()){
                rv_base_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }
            pullToRefreshAdapter = getAdapter();
            // Load-more enablement and the end-footer setting are taken from the current flags
            // before the adapter is attached.
            pullToRefreshAdapter.setEnableLoadMore(isLoadMoreRequested());
            pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());//设置列表尾部加载完毕状态
            pullToRefreshAdapter.closeLoadAnimation();//关闭动画效果
            rv_base_recycler.setAdapter(pullToRefreshAdapter);

            // Header and footer are optional hooks that return null by default, in which case
            // nothing is added.
            View headView = getHeadView();
            if(headView != null){
                pullToRefreshAdapter.addHeaderView(headView);
            }

            View footView = getFootView();
            if(footView != null){
                pullToRefreshAdapter.addFooterView(footView);
            }
        }
    }

    protected View getHeadView(){
        return null;
    }

    protected View getFootView(){
        return null;
    }

    /**
     * 设置下拉刷新属性
     */
    protected void initEasyRefreshLayout(){
        if(easyRefreshLayout != null){
            // The refresh layout's events and the adapter's own load-more trigger both lead to the
            // same paging logic in pageNoIncrease and loadData.
            easyRefreshLayout.addEasyEvent(getEasyEvent());
        }
        if(easyRefreshLayout!=null){
            easyRefreshLayout.setLoadMoreModel(getLoadModel());
        }
        pullToRefreshAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignored while the activity is finishing. When load-more is switched off, the
                // adapter's indicator is completed without sending a request.
                if (!isFinishing()) {
                    if(isLoadMoreRequested()){
                        pageNoIncrease();
                        loadData();
                    }else {
                        if(pullToRefreshAdapter!=null){
                            pullToRefreshAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        }, rv_base_recycler);
    }

    /**
     * 页面+1
     */
    private void pageNoIncrease(){
        // pageNo advances only when listAll holds more than the pages before it. For example, with
        // pageSize 10 and pageNo 2, 15 items gives 15 > 10, so pageNo becomes 3; exactly 10 items
        // leaves pageNo at 2, so the same page is asked for again.
        if(Arith.hasList(listAll) && listAll.size()>(pageNo-1)*getPageSize()){
            pageNo++;
        }
    }

    /**
     * 外部自动刷新
     */
    protected void autoRefresh(){
        if(easyRefreshLayout!=null){
            easyRefreshLayout.autoRefresh();
        }
    }

    /**
     * 无动画刷新
     */
    protected void autoRefreshNoAnimation(){
        // The current page is remembered so requestError can restore it if the refresh fails. The
        // page is then reset to the first one, so isRefresh is true when the data comes back.
        if (!isFinishing()) {
            if(isSmoothTop()){
                // Optional scroll to the top, controlled by isSmoothTop.
                rv_base_recycler.smoothScrollToPosition(0);
            }
            pageNoBeforeRefresh = pageNo;
            pageNo = Contants.PAGE;
            loadData();
        }
    }

    protected RecyclerView getRecyclerView(){
        return rv_base_recycler;
    }

    /**
     * 刷新或加载更多后设置列表数据
     * @param list
     */
    @Override
    public void setRefreshLoadData(List list) {
        L.i("setRefreshLoadData-->"+(list == null ? 0 : list.size()));
        if (!isFinishing()) {
            // Any successful response turns the error layout off, so later errors show it only if
            // a subclass enables it again.
            setShowErrorView(false);
            // Refresh or append is decided only by pageNo: the first page replaces the adapter
            // data, and any later page appends to it.
            if (isRefresh()) {
                L.i("刷新");
                // A successful refresh clears the saved page, so a later failed refresh falls back
                // to the first page rather than an old position.
                pageNoBeforeRefresh = Contants.PAGE;
                if(!Arith.hasList(list)){
                    if(isShowListNull()){
                        showEmpty(getEmptyRes(),getEmptyText());
                    }
                }else {
                    showContent();
                }
                pullToRefreshAdapter.setNewData(list);
                // listAll follows the adapter's list after every change, so pageNoIncrease counts
                // all loaded items.
                listAll = pullToRefreshAdapter.getData();
                if(!isLoadMoreRequested()){
                    pullToRefreshAdapter.setEnableLoadMore(isLoadMoreRequested());
                }
                // A page shorter than pageSize means there is no more data. For example, with
                // pageSize 10, a refresh that returns 7 items shows the end state at once; a null
                // list also counts as short.
                if(list == null || list.size() < getPageSize()){
                    if(pullToRefreshAdapter != null){
                        pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                    }
                }
                if (easyRefreshLayout!=null) {
                    easyRefreshLayout.refreshComplete();
                }
            } else {
                L.i("加载");
                if(Arith.hasList(list)){
                    // Appends the new page, then clears the loading indicator, and ends paging if
                    // the page came back short.
                    pullToRefreshAdapter.addData(list);
                    listAll = pullToRefreshAdapter.getData();
                    if(pullToRefreshAdapter != null){
                        pullToRefreshAdapter.loadMoreComplete();
                    }
                    if(list.size() < getPageSize()){
                        if(pullToRefreshAdapter != null){
                            pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                        }
                    }
                }else {
                    // An empty follow-up page ends loading. pageNoIncrease will not advance again
                    // after this, because listAll did not grow.
                    if(pullToRefreshAdapter != null){
                        pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                    }
                }
            }
        }
    }

    /**
     * 刷新当前列表中的数据
     * @param position
     */
    protected void updateChangeListData(int position,Object bean) {
        if(bean != null){
            // position indexes the adapter's data list. The whole list is redrawn and listAll
            // resynced, and a null bean is ignored.
            pullToRefreshAdapter.setData(position,bean);
            pullToRefreshAdapter.notifyDataSetChanged();
            setListAll(pullToRefreshAdapter.getData());
        }
    }

    protected EasyRefreshLayout.EasyEvent getEasyEvent(){
        return new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (!isFinishing()){
                    if(isLoadMoreRequested()){
                        pageNoIncrease();
                        loadData();
                    }else {
                        if(easyRefreshLayout!=null){
                            easyRefreshLayout.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh goes through autoRefreshNoAnimation, so it shares the same page
                // save and reset steps.
                autoRefreshNoAnimation();
            }
        };
    }

    /**
     * 是否刷新
     * @return
     */
    protected boolean isRefresh(){
        // setRefreshLoadData, requestError and autoRefreshNoAnimation all rely on this test: being
        // on the first page means a refresh.
        return pageNo == Contants.PAGE;
    }

    @Override
    public void requestError(String str) {
        // Only a failed refresh shows the error layout and rolls pageNo back to the page saved
        // before the refresh, so paging resumes where it was. A failed load-more keeps the list
        // and only marks load-more as failed.
        if(isRefresh()) {
            super.requestError(str);
            pageNo = pageNoBeforeRefresh;
            pageNoBeforeRefresh = Contants.PAGE;
        }
        if(easyRefreshLayout!=null){
            easyRefreshLayout.refreshComplete();
            pullToRefreshAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        // The list presenter is detached here; super.onDestroy then handles BaseActivity's
        // presenter and the loading dialog.
        if (null != recyclerPresenter) {
            recyclerPresenter.detach();
            recyclerPresenter = null;
        }
        super.onDestroy();
    }

    protected LoadModel getLoadModel() {
        // Default NONE; override to give the refresh layout a different load-more mode.
        return LoadModel.NONE;
    }

    protected RecyclerView.LayoutManager getLayoutManager(){
        return new LinearLayoutManager(this);
    }

    protected void setBackgroundColor(int color){
        // color is a color resource id, resolved through ContextCompat for the outer list layout.
        ll_base_recycler.setBackgroundColor(ContextCompat.getColor(mContext,color));
    }

    public boolean isLoadMoreRequested() {
        return isLoadMoreRequested;
    }

    public void setLoadMoreRequested(boolean isLoadMoreRequested) {
        this.isLoadMoreRequested = isLoadMoreRequested;
    }

    public List getListAll() {
        return listAll;
    }

    public void setListAll(List listAll) {
        this.listAll = listAll;
    }

    public boolean isShowListNull() {
        return isShowListNull;
    }

    public void setShowListNull(boolean showListNull) {
        isShowListNull = showListNull;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    /**
     * pageSize drives both the short-page end check in setRefreshLoadData and the item count in
     * pageNoIncrease.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getEmptyRes() {
        return emptyRes;
    }

    public void setEmptyRes(int emptyRes) {
        this.emptyRes = emptyRes;
    }

    public boolean isLoadMoreEndGone() {
        return isLoadMoreEndGone;
    }

    public void setLoadMoreEndGone(boolean loadMoreEndGone) {
        isLoadMoreEndGone = loadMoreEndGone;
    }

    /**
     * Returns true by default, so a no-animation refresh first smooth-scrolls the list back to the
     * top.
     */
    protected boolean isSmoothTop(){
        return true;
    }

    public abstract P initRecyclerPresenter();

    @Override
    public P initPresenter() {
        return null;
    }
}
