/*
 * Shows a search entry page scoped to one merchant: a text box prefilled from the launching
 * intent, a list of past searches kept in a local database, and hot keywords loaded through the
 * presenter. Every query, whether typed with the keyboard's search action or tapped from either
 * tag list, goes through onQueryResult, which opens the merchant's product list and then inserts
 * or re-timestamps the matching type-1 record. initView must run findView and initEditTextContent
 * first, because later steps use the views, mMerchantId and mDBService they set. History and hot
 * lists are set up only when this is the sole open instance of the activity.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.gsonBuilderUtils.TypeToken;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.SearchIndexContact;
import com.example.yao12345.mvp.presenter.presenter.SearchIndexPresenter;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.adapter.search.SearchHotTagAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchRecordTagAdapter;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.xuexiang.xormlite.YaoDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家搜索索引页页面
 */
public class SearchMerchantIndexActivity extends BaseActivity<SearchIndexContact.presenter> implements SearchIndexContact.view {

    private EditText et_text_input;
    private TextView tv_cancel;
    private LinearLayout ll_record;
    private NestLinearLayout ll_search;
    /**
     * Full list of type-1 records from the last refresh, newest first, not just the six shown; the
     * delete icon removes all of it.
     */
    private List<SearchRecordModel> mData = new ArrayList<>();
    private ImageView mIvDelete;
    private RecyclerView mRecyclerViewHistory;
    private SearchRecordTagAdapter mRecordAdapter;
    private String mSearchText;
    /**
     * Merchant id from the intent's "id" extra, passed on to the product list and to the merchant
     * goods page.
     */
    private String mMerchantId;
    /**
     * Database service for SearchRecordModel rows, taken from the shared repository in
     * initEditTextContent before any query or refresh uses it.
     */
    private DBService<SearchRecordModel> mDBService;
    private RecyclerView mRecyclerViewHot;
    private SearchHotTagAdapter mHotAdapter;

    /**
     * Reused backing list for the hot adapter, cleared and refilled on each successful hot-list
     * response.
     */
    private List<SearchHotModel> mHotData = new ArrayList<>();


    /**
     * Opens the page only when FastClick.isFastClick() returns true; id and value become
     * mMerchantId and the prefilled search text.
     */
    public static void start(Context context, String id, String value) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SearchMerchantIndexActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("value", value);
            context.startActivity(intent);
        }
    }

    @Override
    public SearchIndexContact.presenter initPresenter() {
        return new SearchIndexPresenter(this);
    }

    /*** 弹出键盘 */
    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the input view with a 100 ms delay, so focus and the keyboard are requested
        // from the UI thread after resume finishes.
        et_text_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_text_input.requestFocus();
                showKeyboard();
            }
        }, 100);
    }

    /*** 隐藏键盘 */
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard through the same 100 ms post as onResume.
        et_text_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);
    }

    /**
     * Also read by onQueryResult to decide whether the history list exists and can be refreshed.
     */
    boolean isShowRecord = true;

    @Override
    protected void initView() {
        findView();
        initEditTextContent();
        initListeners();
        // Counts open instances of this activity; a second one stacked on the first hides the
        // record area and skips the history and hot setup.
        if (ActivityManager.getAppInstance().getActivityCount(SearchMerchantIndexActivity.class) == 1) {
            isShowRecord = true;
        } else {
            isShowRecord = false;
        }
        if (isShowRecord) {
            ll_record.setVisibility(View.VISIBLE);
            initHistoryRecord();
            refreshHistoryRecord();
            initHotSearch();
            getSearchHotData();
        } else {
            ll_record.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    private void initListeners() {
        tv_cancel.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        // Only IME_ACTION_SEARCH triggers a query; returning false leaves the action unconsumed
        // for the default handling.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onQueryResult(et_text_input.getText().toString().trim());
            }
            return false;
        });
    }

    private void findView() {
        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_record = findViewById(R.id.ll_record);
        mIvDelete = findViewById(R.id.mIvDelete);
        mRecyclerViewHistory = findViewById(R.id.mRecyclerViewHistory);
        mRecyclerViewHot = findViewById(R.id.mRecyclerViewHot);
        et_text_input.setHint("请输入商品名称");
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        et_text_input.setBackgroundColor(getResources().getColor(R.color.backGround16Color));

    }

    private void initEditTextContent() {
        Intent intent = getIntent();
        if (intent != null) {
            mSearchText = intent.getStringExtra("value");
            mMerchantId = intent.getStringExtra("id");
        }
        // Obtained here so the history and query code that runs later in initView has a database
        // service.
        mDBService = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class);
        // Puts the cursor at the end of the prefilled text, e.g. "abc" sets the selection to 3.
        if (ObjectUtils.isNotEmpty(mSearchText)) {
            et_text_input.setText(mSearchText);
            et_text_input.setSelection(mSearchText.length());
        }
    }

    /*** 初始化历史记录 */
    private void initHistoryRecord() {
        // Tags wrap across rows through the flexbox layout manager from ViewUtil.
        mRecyclerViewHistory.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        mRecyclerViewHistory.setAdapter(mRecordAdapter = new SearchRecordTagAdapter());
        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored; otherwise the stored content is searched again, which
                // also moves it to the front.
                SearchRecordModel item = (SearchRecordModel) adapter.getItem(position);
                if (item != null) {
                    String content = item.getContent();
                    onQueryResult(content);
                }
            }
        });
    }

    /*** 初始化热点搜索 */
    private void initHotSearch() {
        mRecyclerViewHot.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        mRecyclerViewHot.setAdapter(mHotAdapter = new SearchHotTagAdapter());
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHotModel item = (SearchHotModel) adapter.getItem(position);
                if (item != null) {
                    String keyword = item.getKeyword();
                    onQueryResult(keyword);
                }
            }
        });
    }

    /*** 刷新历史记录 */
    private void refreshHistoryRecord() {
        try {
            // Type-1 records ordered by time descending, so the most recently searched comes
            // first.
            mData = mDBService.queryAndOrderBy("type", 1, "time", false);
            List<SearchRecordModel> datas = new ArrayList<>();
            // Caps the display at six; with nine records only indexes 0 to 5 are shown, as a
            // subList view over mData.
            if (mData.size() > 6)
                datas = mData.subList(0, 6);
            else
                datas = mData;
            mRecordAdapter.refresh(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty content shows a toast and touches neither the database nor navigation.
     */
    private void onQueryResult(String content) {
        if (ObjectUtils.isNotEmpty(content)) {
            hideKeyboard();
            et_text_input.setText(content);
            // Navigation happens before the database write, so a SQLException there is only
            // printed and does not stop the search.
            SearchMerchantProductListActivity.start(SearchMerchantIndexActivity.this, mMerchantId, content);
            try {
                // Looks up an existing type-1 row with the same content so duplicates are not
                // inserted.
                SearchRecordModel model = mDBService.queryForColumnFirst("type", 1, "content", content);
                if (model == null) {
                    model = new SearchRecordModel().setType(1).setContent(content).setTime(System.currentTimeMillis());
                    mDBService.insert(model);
                } else {
                    // Refreshing the time moves a repeated search to the top; with A at 100 and B
                    // at 200, searching A at 300 orders A before B.
                    model.setTime(System.currentTimeMillis());
                    mDBService.updateData(model);
                }
                // Skipped when the record area is hidden, since the history adapter was never
                // created then.
                if (isShowRecord) {
                    refreshHistoryRecord();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }

    /*** 获取热点 */
    private void getSearchHotData() {
        // Asks the presenter for hot keywords with the fixed argument "8"; the result arrives in
        // getSearchHotListSuccess.
        presenter.getSearchHotList("8");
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
        return R.layout.activity_search_merchant_index;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Cancel opens the merchant goods page for the same merchant rather than only closing this
     * page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                MerChantGoodsActivity.start(mContext, mMerchantId);
                break;
            case R.id.mIvDelete:
                try {
                    // The list is refreshed only if at least one row was deleted.
                    if (mDBService.deleteDatas(mData) > 0) {
                        refreshHistoryRecord();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getSearchHotListSuccess(String result) {
        // An empty response leaves the current hot tags unchanged.
        if (ObjectUtils.isNotEmpty(result)) {
            // Expects a JSON array of strings; ["x","y"] becomes two SearchHotModel items with
            // keywords x and y.
            List<String> keys = JsonUtil.fromJson(result, new TypeToken<List<String>>() {
            }.getType());
            mHotData.clear();
            for (String key : keys) {
                SearchHotModel model = new SearchHotModel();
                model.setKeyword(key);
                mHotData.add(model);
            }
            // Hands the refilled list to the adapter, replacing whatever it showed before.
            mHotAdapter.setNewData(mHotData);
        }
    }

    @Override
    public void getSearchHistoryListSuccess(String result) {
    }
}
