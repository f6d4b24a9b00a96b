/*
 * Search entry screen. It reads an optional starting query from the "value" extra, keeps a local
 * history of searches through a DBService for SearchRecordModel, and asks SearchIndexPresenter for
 * hot keywords. Every route to a search (the keyboard search action, a history tag or a hot tag)
 * ends in onQueryResult. That method opens SearchResultActivity and upserts the query as a type-1
 * record stamped with the current time. The history and hot lists are built only when this is the
 * sole SearchIndexActivity instance; otherwise both adapters stay null. The keyboard is shown on
 * resume and hidden on pause.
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
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.adapter.search.SearchHotTagAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchRecordTagAdapter;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.xuexiang.xormlite.YaoDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchIndexActivity extends BaseActivity<SearchIndexContact.presenter> implements SearchIndexContact.view {

    private NestLinearLayout ll_search;
    private EditText et_text_input;
    private TextView tv_cancel;
    private LinearLayout ll_record;
    private RecyclerView mRecyclerViewHistory;
    private RecyclerView mRecyclerViewHot;
    private ImageView mIvDelete;
    /**
     * 历史搜索 适配器
     **/
    private SearchRecordTagAdapter mRecordAdapter;

    /**
     * 热门搜索 适配器
     **/
    private SearchHotTagAdapter mHotAdapter;

    /**
     * 搜索文字
     */
    private String mSearchText;
    /**
     * Database access for SearchRecordModel rows, fetched in initEditTextContent; every history
     * read and write goes through it.
     */
    private DBService<SearchRecordModel> mDBService;

    /**
     * Holds the full result of the last history query, not only the six tags shown, so the delete
     * button removes every stored type-1 record it loaded.
     */
    private List<SearchRecordModel> mData = new ArrayList<>();
    /**
     * Reused across hot-list responses and cleared before each refill, so repeated responses do
     * not pile up duplicate keywords.
     */
    private List<SearchHotModel> mHotData = new ArrayList<>();

    public static void start(Context context, String text) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SearchIndexActivity.class);
            intent.putExtra("value", text);
            context.startActivity(intent);
        }
    }

    @Override
    public SearchIndexContact.presenter initPresenter() {
        return new SearchIndexPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_index;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel:// 返回主页面
                MainActivity.start(mContext);
                break;
            case R.id.mIvDelete:
                try {
                    // deleteDatas returns the number of rows removed, and the list reloads only
                    // when that is above zero. For example, with 9 stored records it returns 9 and
                    // the history refreshes to empty.
                    if (mDBService.deleteDatas(mData) > 0) {
                        refreshHistoryRecord();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }


    private void initListeners() {
        tv_cancel.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        // Only the IME search action starts a query, with surrounding whitespace trimmed.
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        et_text_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onQueryResult(et_text_input.getText().toString().trim());
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // delay to show soft input
        et_text_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focus is requested first so the keyboard opens for this field.
                et_text_input.requestFocus();
                showKeyboard();
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // delay to hide soft input
        et_text_input.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);
    }
    /**
     * Decides whether this instance builds the history and hot sections. onQueryResult also reads
     * it to avoid refreshing an adapter that was never created.
     */
    boolean isShowRecord = true;
    @Override
    protected void initView() {
        findView();
        initEditTextContent();
        initListeners();
        // If ActivityManager reports any count other than exactly one SearchIndexActivity, this
        // instance shows only the input box.
        if(ActivityManager.getAppInstance().getActivityCount(SearchIndexActivity.class) == 1){
            isShowRecord = true;

        }else {
            isShowRecord = false;
        }
        // 历史记录
        if (isShowRecord) {
            ll_record.setVisibility(View.VISIBLE);
            // 初始化搜索记录
            initHistoryRecord();
            // 刷新搜索记录
            refreshHistoryRecord();

            // 初始化热门搜索
            initHotSearch();

            // Hot keywords arrive later in getSearchHotListSuccess, which needs the mHotAdapter
            // created by initHotSearch just above.
            getSearchHotData();
        } else {
            ll_record.setVisibility(View.GONE);
        }
    }

    private void findView() {
        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_record = findViewById(R.id.ll_record);
        mIvDelete = findViewById(R.id.mIvDelete);
        mRecyclerViewHistory = findViewById(R.id.mRecyclerViewHistory);
        mRecyclerViewHot = findViewById(R.id.mRecyclerViewHot);
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        et_text_input.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
    }

    /**
     * 初始化输入框内容和数据库
     */
    private void initEditTextContent() {
        Intent intent = getIntent();
        if (intent != null) {
            mSearchText = intent.getStringExtra("value");
        }
        // Opened even when history is hidden, because onQueryResult still records every query.
        mDBService = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class);
        if (ObjectUtils.isNotEmpty(mSearchText)) {
            et_text_input.setText(mSearchText);
            // Moves the cursor to the end of the prefilled text; for "abc" the selection index is
            // 3.
            et_text_input.setSelection(mSearchText.length());
        }
    }

    /**
     * 初始化历史搜索记录
     */
    private void initHistoryRecord() {
        mRecyclerViewHistory.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        // The adapter is created only here, so mRecordAdapter stays null unless the history
        // section is shown.
        mRecyclerViewHistory.setAdapter(mRecordAdapter = new SearchRecordTagAdapter());
        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history tag reruns that query, and onQueryResult also updates its
                // stored time.
                SearchRecordModel recordModel = (SearchRecordModel) adapter.getItem(position);
                if (recordModel != null) {
                    String content = recordModel.getContent();
                    onQueryResult(content);
                }
            }
        });
    }

    /**
     * 初始化热门搜索
     */
    private void initHotSearch() {
        mRecyclerViewHot.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        mRecyclerViewHot.setAdapter(mHotAdapter = new SearchHotTagAdapter());
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot keyword is run as a normal query, so it is also written into the history.
                SearchHotModel recordModel = (SearchHotModel) adapter.getItem(position);
                if (recordModel != null) {
                    String content = recordModel.getKeyword();
                    onQueryResult(content);
                }
            }
        });
    }

    /**
     * 刷新历史搜索记录
     */
    private void refreshHistoryRecord() {
        try {
            // Loads all type-1 records, ordered by the "time" column with the order flag false,
            // into mData.
            mData = mDBService.queryAndOrderBy("type",1,"time",false);
            List<SearchRecordModel> data = new ArrayList<>();
            // Caps the display at six tags. With 10 records, subList(0, 6) shows items 0 to 5;
            // with 4 records, all four are shown. subList is a view backed by mData, not a copy.
            if (mData.size() > 6) {
                data = mData.subList(0, 6);
            } else {
                data = mData;
            }

            mRecordAdapter.refresh(data);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * 跳转到搜索结果
     *
     * @param text 搜索文字
     */
    private void onQueryResult(String text) {
        // Null or empty text never starts a search. The keyboard path trims first, so input made
        // only of spaces is rejected too.
        if (ObjectUtils.isNotEmpty(text)) {
            // 隐藏软件盘
            hideKeyboard();
            // Writes the chosen text back into the field so a tapped tag appears as the current
            // query.
            et_text_input.setText(text);
            // 跳转到搜索结果
            SearchResultActivity.start(this, text);
            // 将搜索历史存到数据库
            try {
                // Keeps one row per distinct query. A repeated search finds its existing type-1
                // row and only updates its time; a new query inserts a fresh row.
                SearchRecordModel searchRecordModel = mDBService.queryForColumnFirst("type", 1, "content", text);
                if (searchRecordModel == null) {
                    searchRecordModel = new SearchRecordModel().setType(1).setContent(text).setTime(System.currentTimeMillis());
                    mDBService.insert(searchRecordModel);
                } else {
                    searchRecordModel.setTime(System.currentTimeMillis());
                    mDBService.updateData(searchRecordModel);
                }
                // This guard is needed because mRecordAdapter exists only when the history section
                // was built.
                if (isShowRecord) {
                    refreshHistoryRecord();
                }
            } catch (SQLException e) {
                // Navigation has already happened, so on a database error the search still goes
                // ahead but is not recorded.
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }

    private void getSearchHotData() {
        // Passes "8" to the presenter unchanged; the reply comes back through
        // getSearchHotListSuccess.
        presenter.getSearchHotList("8");
    }

    @Override
    protected void loadData() {


    }

    @Override
    public void getSearchHistoryListSuccess(String json) {
    }

    @Override
    public void getSearchHotListSuccess(String json) {
        if (ObjectUtils.isNotEmpty(json)) {
            // The response is read as a JSON array of strings, and each string is wrapped in a
            // SearchHotModel.
            List<String> list = JsonUtil.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            mHotData.clear();
            for (String keyword : list) {
                SearchHotModel searchHotModel = new SearchHotModel();
                searchHotModel.setKeyword(keyword);
                mHotData.add(searchHotModel);
            }
            mHotAdapter.setNewData(mHotData);
        }
    }


}
