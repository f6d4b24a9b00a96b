/*
 * Shows a paged list fragment with pull-to-refresh and load-more. init() resolves the list
 * presenter, finds the views, builds the adapter and then wires the refresh and load-more events,
 * in that order, because the last step uses the adapter built before it. Every refresh or
 * load-more event sets pageNo and calls loadData(); the reply comes back through
 * setRefreshLoadData or requestError. When pageNo equals Contants.PAGE the reply replaces the
 * list, and any other value appends to it. listAll follows the adapter's data and decides whether
 * pageNo may advance.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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

/**
 * 描述：下拉刷新，上拉加载，带列表的fragment
 */
//带presenter的fragment基类
public abstract class BaseRecyclerFragment<P extends BasePresenter> extends BaseFragment<P> implements BaseRecyclerContact.view {
    private String emptyText = "";
    /**
     * Passed unchanged, together with emptyText, to showEmpty when a refresh returns no rows and
     * isShowListNull is true.
     */
    private int emptyRes = -1;
    /**
     * Current page; isRefresh compares it with Contants.PAGE to choose between replacing the list
     * and appending to it.
     */
    protected int pageNo = Contants.PAGE;
    /**
     * A reply with fewer rows than this is taken as the last page and ends load-more.
     */
    protected int pageSize = Contants.PAGE_SIZE;
    /**
     * Holds the list presenter, which comes from initRecyclerPresenter because initPresenter
     * returns null; onDestroy detaches it.
     */
    protected P recyclerPresenter;
    //数据容器
    protected List listAll = new ArrayList<>();
    //加载更多功能开关
    private boolean isLoadMoreRequested = true;
    protected RecyclerView rv_base_recycler;
    protected EasyRefreshLayout easyRefreshLayout;
    protected LinearLayout ll_base_recycler;
    protected View v_line;
    //列表为空时是否显示空页面
    private boolean isShowListNull = true;
    private boolean isDivider = false;
    //无更多数据
    private boolean isLoadMoreEndGone=false;
    /**
     * Built by getAdapter() in initAdapter; the refresh, append, single-item update and error
     * paths all act on this adapter.
     */
    protected  BaseQuickAdapter pullToRefreshAdapter;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void init() {
        // Resetting the page here makes a repeated init start from the first page again.
        pageNo=Contants.PAGE;
        recyclerPresenter = initRecyclerPresenter();
        if (recyclerPresenter!=null){
            // The context is set before any view or adapter setup, so the presenter has it before
            // the first loadData().
            recyclerPresenter.setContext(mContext);
        }
        // initAdapter needs rv_base_recycler from initRecyclerView, and initEasyRefreshLayout
        // needs the adapter from initAdapter, so this order must stay.
        initRecyclerView();
        initAdapter();
        initEasyRefreshLayout();
    }

    protected void initRecyclerView() {
        rv_base_recycler = (RecyclerView) view.findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.easyRefreshLayout);
        ll_base_recycler = (LinearLayout) view.findViewById(R.id.ll_base_recycler);
        v_line= view.findViewById(R.id.v_line);
    }

    //设置布局管理器、分隔线和适配器
    protected void initAdapter() {
        rv_base_recycler.setLayoutManager(getLayoutManager());
        // 添加android自带的分割线
        if (isDivider()) {
            rv_base_recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        pullToRefreshAdapter = getAdapter();
        if (pullToRefreshAdapter!=null){
            pullToRefreshAdapter.setEnableLoadMore(false);
            pullToRefreshAdapter.closeLoadAnimation();;        //      Disable item load animation
            ((SimpleItemAnimator)rv_base_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
            rv_base_recycler.setAdapter(pullToRefreshAdapter);
            //添加头部和尾部
            View headView = getHeadView();
            if (headView != null) {
                pullToRefreshAdapter.addHeaderView(headView);
            }
            View footView = getFootView();
            if (footView != null) {
                pullToRefreshAdapter.addFooterView(footView);
            }
        }
    }
    protected abstract BaseQuickAdapter getAdapter();
    protected View getHeadView() {
        return null;
    }
    protected View getFootView() {
        return null;
    }


    protected void initEasyRefreshLayout() {
        if (easyRefreshLayout!=null){
            easyRefreshLayout.addEasyEvent(getEasyEvent());//加载事件
        }
        if (easyRefreshLayout!=null){
            easyRefreshLayout.setLoadMoreModel(getLoadModel());
        }
        //也是实现了自动加载功能
        pullToRefreshAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips the request once the activity is finishing, so no reply arrives for views
                // that are going away.
                if (getActivity()!=null&&!getActivity().isFinishing()){  //Activity未销毁时
                    if (isLoadMoreRequested()){
                        pageNoIncrease();
                        loadData();
                    }else{
                        if (pullToRefreshAdapter!=null){//加载更多已关闭
                            pullToRefreshAdapter.loadMoreComplete();
                        }
                    }
                }
            }
        }, rv_base_recycler);//--关联列表UI，加载数据

    }


    //带动画的刷新
    protected void autoRefresh() {
     easyRefreshLayout.autoRefresh();
    }
    //无动画刷新，重置页码并加载数据
    protected void autoRefreshNoAnimation() {
       // Scrolls to the top first, since a refresh replaces the whole list; subclasses can turn
       // this off through isSmoothTop.
       if (isSmoothTop()){
           rv_base_recycler.smoothScrollToPosition(0);
       }
        pageNo = Contants.PAGE;
        loadData();
    }
    protected boolean isSmoothTop(){
        return true;
    }

    //根据页码刷新或追加列表数据
    @Override
    public void setRefreshLoadData(List datas) {
        if (getActivity()!=null&&!getActivity().isFinishing()){
            if (isRefresh()) {//刷新
                L.i("刷新");
                if (!Arith.hasList(datas)) {
                    if (isShowListNull()){
                        showEmpty(getEmptyRes(),getEmptyText());
                    }
                }else{
                    showContent();
                }
                // setNewData replaces all rows, and listAll is then re-read so pageNoIncrease
                // counts the new list.
                pullToRefreshAdapter.setNewData(datas);
                listAll = pullToRefreshAdapter.getData();
                // This only ever disables load-more here; turning the flag back on later does not
                // re-enable the adapter in this method.
                if (!isLoadMoreRequested()){
                    pullToRefreshAdapter.setEnableLoadMore(isLoadMoreRequested());
                }
                // Example: with pageSize 10, a reply of 7 rows ends load-more at once. A full
                // reply of 10 leaves it open, and if the next page is empty the else branch below
                // ends it instead.
                if (datas==null||datas.size()<getPageSize()){//没有更多数据了
                    if (  pullToRefreshAdapter!=null){
                        pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());//true---隐藏
                    }
                }
                if (easyRefreshLayout!=null){
                    easyRefreshLayout.refreshComplete();
                }
            } else {//加载
                L.i("加载");
                // Empty or null rows on a later page mean no more data, so only a non-empty reply
                // is appended.
                if (Arith.hasList(datas)) {
                    pullToRefreshAdapter.addData(datas);
                    listAll = pullToRefreshAdapter.getData();
                    if (  pullToRefreshAdapter!=null){
                        pullToRefreshAdapter.loadMoreComplete();
                    }
                    if (datas.size()<getPageSize()){
                        if (  pullToRefreshAdapter!=null){
                            pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());//true---隐藏
                        }
                    }
                }else{//完成
                    if (  pullToRefreshAdapter!=null){
                        pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());//设置没有更多数据了，
                    }
                }
            }
        }
    }

    //更新单条数据
    protected void updateChangeListData(int position,Object object) {
        // A null object is ignored; otherwise the row at position is replaced and the whole list
        // is redrawn.
        if (object != null){
            pullToRefreshAdapter.setData(position,object);
            pullToRefreshAdapter.notifyDataSetChanged();
            setListAll(pullToRefreshAdapter.getData());
        }
    }
    /**
     * Second path into the same paging logic, driven by the refresh layout's own gestures instead
     * of the adapter's scroll listener.
     */
    protected EasyRefreshLayout.EasyEvent getEasyEvent() {
        return new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                L.i("加载");
                if (isLoadMoreRequested()){
                    pageNoIncrease();
                    loadData();
                }else {
                    easyRefreshLayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                    L.i("刷新");
                    autoRefreshNoAnimation();
            }
        };
    }
    //已加载数据超过之前各页总数时页码加一
    private void pageNoIncrease(){
        // Advances only if earlier pages are filled. Example: pageSize 10 and pageNo 2 with 15
        // rows gives 15 > 10, so pageNo becomes 3. If the page-2 request failed and only 10 rows
        // are held, pageNo stays 2 and the retry asks for the same page.
        if (Arith.hasList(listAll)&&listAll.size()>(pageNo-1)*getPageSize()){
            pageNo+=1;
        }
    }

    //当前是否为第一页（刷新）
    protected boolean isRefresh() {
        // Only an exact match counts as the first page; every other value is treated as an append.
        if (pageNo==Contants.PAGE){
            return true;
        }
        return false;
    }
    //请求失败，刷新时给出提示
    @Override
    public void requestError(String msg) {
        L.i("加载失败:pageNo="+pageNo+" "+easyRefreshLayout);
        // Only a failed first page reports through the base fragment; a failed later page just
        // marks the footer as failed.
        if (isRefresh()){//刷新
            super.requestError(msg);
        }
        if (easyRefreshLayout != null) {
            easyRefreshLayout.refreshComplete();
            pullToRefreshAdapter.loadMoreFail();
        }
    }
    protected LoadModel getLoadModel(){
        // Default load model for the refresh layout; subclasses override it to change how the
        // layout offers load-more.
        return LoadModel.NONE;
    };
    //子类实现
    @Override
    public P initPresenter() {
        // Left null on purpose; this class takes its presenter from initRecyclerPresenter.
        return null;
    };
    public abstract P initRecyclerPresenter();
    @Override
    public void onDestroy() {
        // Detaches and drops the list presenter before the base teardown, so no later reply is
        // routed to this fragment.
        if (recyclerPresenter!=null){
            recyclerPresenter.detach();
            recyclerPresenter=null;
        }
        super.onDestroy();
    }
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Default vertical list; override to use a grid or another layout.
        return new LinearLayoutManager(getContext());
    }

    public RecyclerView getRecyclerView(){
        return rv_base_recycler;
    }

    protected void setBackgroundColor(int colorId){
        // colorId is a color resource id, resolved through mContext.
        ll_base_recycler.setBackgroundColor(ContextCompat.getColor(mContext,colorId));
    }
    public List getListAll() {
        return listAll;
    }
    public void setListAll(List listall){
        // Replaces only the reference pageNoIncrease reads; the rows the adapter shows stay as
        // they are.
        this.listAll=listall;
    }
    public boolean isLoadMoreRequested() {
        return isLoadMoreRequested;
    }
    public void setLoadMoreRequested(boolean loadMoreRequested) {
        // When false, load-more events finish without a request, and the next first-page reply
        // also disables the adapter's load-more.
        isLoadMoreRequested = loadMoreRequested;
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
    public P getRecyclerPresenter() {
        return recyclerPresenter;
    }
    public void setRecyclerPresenter(P recyclerPresenter) {
        this.recyclerPresenter = recyclerPresenter;
    }
    public void setRv_base_recycler(RecyclerView rv_base_recycler) {
        this.rv_base_recycler = rv_base_recycler;
    }
    public EasyRefreshLayout getEasyRefreshLayout() {
        return easyRefreshLayout;
    }
    public void setEasyRefreshLayout(EasyRefreshLayout easyRefreshLayout) {
        this.easyRefreshLayout = easyRefreshLayout;
    }
    public LinearLayout getLl_base_recycler() {
        return ll_base_recycler;
    }
    public void setLl_base_recycler(LinearLayout ll_base_recycler) {
        this.ll_base_recycler = ll_base_recycler;
    }
    public View getV_line() {
        return v_line;
    }
    public void setV_line(View v_line) {
        this.v_line = v_line;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public BaseQuickAdapter getPullToRefreshAdapter() {
        return pullToRefreshAdapter;
    }

    public void setPullToRefreshAdapter(BaseQuickAdapter pullToRefreshAdapter) {
        this.pullToRefreshAdapter = pullToRefreshAdapter;
    }

    public boolean isLoadMoreEndGone() {
        // Passed to every loadMoreEnd call, in both the refresh and the append branches.
        return isLoadMoreEndGone;
    }

    public void setLoadMoreEndGone(boolean loadMoreEndGone) {
        isLoadMoreEndGone = loadMoreEndGone;
    }
}
