/*
 * Base fragment for a paged list: a RecyclerView inside a SmartRefreshLayout, where the layout
 * supplies pull-to-refresh and the BaseQuickAdapter supplies load-more. init() wires the views,
 * then the adapter, then the listeners, and that order matters because each step reads fields set
 * by the one before. A refresh resets pageNo to the first page and a load-more may advance it, and
 * both then call loadData(). Results come back through setRefreshLoadData, which uses pageNo to
 * decide whether to replace or append the list; failures come back through requestError. listAll
 * mirrors the adapter's data and drives the page arithmetic.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSmarRecyclerFragment<P extends BasePresenter> extends BaseFragment<P> implements BaseRecyclerContact.view, OnRefreshListener {

    protected RecyclerView rv_base_recycler;
    protected SmartRefreshLayout easyRefreshLayout;
    protected LinearLayout ll_base_recycler;
    protected View v_line;
    //当前请求的页面
    protected int pageNo = Contants.PAGE;
    protected int pageSize = Contants.PAGE_SIZE;
    protected BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Kept equal to the adapter's own data list after every replace, append or item update, so
     * pageNoIncrease can count the rows already loaded.
     */
    protected List listAll = new ArrayList();
    /**
     * When false, load-more requests only close the adapter's loading state, and a refresh also
     * disables the adapter's load-more.
     */
    private boolean isLoadMoreRequested = true;
    private String emptyText = "";
    private int emptyRes = -1;
    private boolean isShowListNull = true;
    private boolean isDivider = false;
    /**
     * Passed to loadMoreEnd; true hides the end-of-list footer instead of showing it.
     */
    private boolean isLoadMoreEndGone = false;
    protected P recyclerPresenter;

    /**
     * The base presenter slot stays null; list screens get their presenter from
     * initRecyclerPresenter instead, and onDestroy detaches that one.
     */
    @Override
    public P initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler;
    }

    @Override
    protected void init() {
        // Reset first, so a re-run of init starts from the first page and isRefresh() is true for
        // the first load.
        pageNo = Contants.PAGE;
        recyclerPresenter = initRecyclerPresenter();
        if (recyclerPresenter != null) recyclerPresenter.setContext(mContext);
        initRecyclerView();
        initAdapter();
        initEasyRefreshLayout();
    }

    public abstract P initRecyclerPresenter();

    protected void initRecyclerView() {
        rv_base_recycler = view.findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = view.findViewById(R.id.easyRefreshLayout);
        ll_base_recycler = view.findViewById(R.id.ll_base_recycler);
        v_line = view.findViewById(R.id.v_line);
    }


    /**
     * 初始化适配器
     */
    protected void initAdapter() {
        rv_base_recycler.setLayoutManager(getLayoutManager());
        if (isDivider())
            rv_base_recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        pullToRefreshAdapter = getAdapter();
        if (pullToRefreshAdapter != null) {
            // The adapter starts with load-more switched off; setRefreshLoadData and the load-more
            // listener manage its state after that.
            pullToRefreshAdapter.setEnableLoadMore(false);
            pullToRefreshAdapter.closeLoadAnimation();
            ((SimpleItemAnimator) rv_base_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
            rv_base_recycler.setAdapter(pullToRefreshAdapter);
            View headView = getHeadView();
            if (headView != null) pullToRefreshAdapter.addHeaderView(headView);
            View footView = getFootView();
            if (footView != null) pullToRefreshAdapter.addFooterView(footView);
        }
    }

    protected View getHeadView() {
        return null;
    }

    protected View getFootView() {
        return null;
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    protected abstract BaseQuickAdapter getAdapter();


    protected void initEasyRefreshLayout() {
        if (easyRefreshLayout != null) {
            // The layout's own load-more is switched off, so paging is driven only by the adapter
            // listener below, which needs rv_base_recycler to detect the end of the scroll.
            easyRefreshLayout.setEnableLoadMore(false);
            easyRefreshLayout.setOnRefreshListener(this);
        }
        pullToRefreshAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A response can arrive after the host activity has started finishing, and then
                // there are no views left to update.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (isLoadMoreRequested()) {
                    pageNoIncrease();
                    loadData();
                } else {
                    // Without this call the adapter's footer would stay in its loading state.
                    if (pullToRefreshAdapter != null) pullToRefreshAdapter.loadMoreComplete();
                }
            }
        }, rv_base_recycler);
    }


    protected void autoRefresh() {
        easyRefreshLayout.autoRefresh();
    }

    protected void autoRefreshNoAnimation() {
        if (isSmoothTop()) rv_base_recycler.smoothScrollToPosition(0);
        // Setting pageNo back to the first page is what makes setRefreshLoadData take its replace
        // branch.
        pageNo = Contants.PAGE;
        loadData();
    }


    @Override
    public void setRefreshLoadData(List list) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // pageNo decides the branch: the first page replaces the whole list, and any later page is
        // appended.
        if (isRefresh()) {
            L.i("刷新");
            if (!Arith.hasList(list)) {
                // An empty first page shows the empty view (emptyRes defaults to -1) unless
                // isShowListNull is turned off; the adapter is still cleared by setNewData below.
                if (isShowListNull()) showEmpty(getEmptyRes(), getEmptyText());
            } else {
                showContent();
            }
            pullToRefreshAdapter.setNewData(list);
            listAll = pullToRefreshAdapter.getData();
            if (!isLoadMoreRequested()) pullToRefreshAdapter.setEnableLoadMore(isLoadMoreRequested());
            // A short first page means there is nothing more to load: with pageSize 10, a reply of
            // 7 items (or null) ends load-more at once.
            if (list == null || (list.size() < getPageSize())) {
                if (pullToRefreshAdapter != null) {
                    pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                }
            }
            // A delay of 0 closes the pull-down header as soon as the data is set.
            if (easyRefreshLayout != null) easyRefreshLayout.finishRefresh(0);
        } else {
            L.i("加载");
            if (Arith.hasList(list)) {
                pullToRefreshAdapter.addData(list);
                listAll = pullToRefreshAdapter.getData();
                if (pullToRefreshAdapter != null) {
                    pullToRefreshAdapter.loadMoreComplete();
                }
                // A short page is treated as the last one; for example, 4 items with pageSize 10
                // completes this load and then ends load-more.
                if (list.size() < getPageSize()) {
                    if (pullToRefreshAdapter != null) {
                        pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                    }
                }
            } else {
                //没有数据 全部加载完
                if (pullToRefreshAdapter != null) {
                    pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                }
            }
        }
    }

    /**
     * 更新单项数据
     */
    protected void updateChangeListData(int pos, Object data) {
        // A null item is ignored. The whole list is re-notified, not just pos, and listAll is
        // re-synced afterwards.
        if (data != null) {
            pullToRefreshAdapter.setData(pos, data);
            pullToRefreshAdapter.notifyDataSetChanged();
            setListAll(pullToRefreshAdapter.getData());
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        L.i("刷新");
        autoRefreshNoAnimation();
    }


    private void pageNoIncrease() {
        if (Arith.hasList(listAll)) {
            //列表个数是否大于实际需要显示的个数
            if (listAll.size() > (pageNo - 1) * getPageSize()) {
                pageNo = pageNo + 1;
            }
        }
    }

    protected boolean isRefresh() {
        return pageNo == Contants.PAGE;
    }

    @Override
    public void requestError(String error) {
        L.i("加载失败:pageNo=" + pageNo + " " + easyRefreshLayout);
        // Only a failed first page goes to the base error handling. A failed later page just sets
        // the adapter's load-more to its failed state, and the rows already shown stay visible.
        if (isRefresh()) super.requestError(error);
        if (easyRefreshLayout != null) easyRefreshLayout.finishRefresh(0);
        if (pullToRefreshAdapter != null) pullToRefreshAdapter.loadMoreFail();
    }

    @Override
    public void onDestroy() {
        // The list presenter is detached and cleared before the fragment finishes its own
        // teardown.
        if (recyclerPresenter != null) {
            recyclerPresenter.detach();
            recyclerPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Takes a color resource id, not a color value; mContext resolves it.
     */
    protected void setBackgroundColor(int color) {
        ll_base_recycler.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    public List getListAll() {
        return listAll;
    }

    public void setListAll(List listAll) {
        this.listAll = listAll;
    }

    public boolean isLoadMoreRequested() {
        return isLoadMoreRequested;
    }

    public void setLoadMoreRequested(boolean loadMoreRequested) {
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

    public RecyclerView getRecyclerView() {
        return rv_base_recycler;
    }

    public void setRv_base_recycler(RecyclerView rv_base_recycler) {
        this.rv_base_recycler = rv_base_recycler;
    }

    public SmartRefreshLayout getEasyRefreshLayout() {
        return easyRefreshLayout;
    }

    public void setEasyRefreshLayout(SmartRefreshLayout easyRefreshLayout) {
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
        return isLoadMoreEndGone;
    }

    public void setLoadMoreEndGone(boolean loadMoreEndGone) {
        isLoadMoreEndGone = loadMoreEndGone;
    }

    protected boolean isSmoothTop() {
        return true;
    }
}
