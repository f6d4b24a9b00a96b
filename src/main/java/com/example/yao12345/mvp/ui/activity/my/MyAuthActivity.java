/*
 * Lists the user's stores and lets the user switch the active one. loadData() fetches the list
 * from MyAuthPresenter in a single unpaged request, and getUserStoreListSuccess() shows it.
 * Tapping a row's switch view calls switchStore(). When that succeeds, the row is marked as the
 * recent one, saved through UserServiceUtil.setStore(), and announced with a local "switch_store"
 * broadcast. An "update_auth" broadcast reloads the list, and the add button opens
 * AuthCreateActivity.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.MyAuthContact;
import com.example.yao12345.mvp.presenter.presenter.MyAuthPresenter;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.adapter.my.MyAuthAdapter;

import java.util.List;

/**
 * 我的身份
 */

public class MyAuthActivity extends BaseRecyclerActivity<MyAuthContact.presenter> implements MyAuthContact.view {

    public static void start(Context context) {
        // The activity starts only when FastClick.isFastClick() returns true. NEW_TASK allows a
        // non-Activity context, and CLEAR_TOP finishes any activities above an existing instance.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MyAuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private MyAuthAdapter mMyAuthAdapter;
    private NestFrameLayout fl_add;
    private TextView tv_add;

    @Override
    protected void initView() {
        super.initView();
        // Load-more is turned off after the base setup, since getUserStoreList() takes no page
        // arguments.
        setLoadMoreRequested(false);
        findView();
    }

    @Override
    public MyAuthContact.presenter initRecyclerPresenter() {
        return new MyAuthPresenter(this);
    }

    private void findView() {
        fl_add = findViewById(R.id.fl_add);

        tv_add = findViewById(R.id.tv_add);
        // Clicks on the add button are handled by this activity's onClick().
        tv_add.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getUserStoreList();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mMyAuthAdapter == null) {
            mMyAuthAdapter = new MyAuthAdapter();
            mMyAuthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.fl_cut) {
                        // The clicked position is sent with the request so that
                        // switchStoreSuccess() can update the same row.
                        StoreModel storeModel = (StoreModel) adapter.getItem(position);
                        recyclerPresenter.switchStore(storeModel.getStores_id(), position);
                    }
                }
            });
        }
        return mMyAuthAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "update_auth":
                        // When another screen sends "update_auth", this list reloads without the
                        // refresh animation.
                        autoRefreshNoAnimation();
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_auth");
        return intentFilter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                AuthCreateActivity.start(mContext);
                break;
        }
    }

    @Override
    public void getUserStoreListSuccess(List<StoreModel> dataList) {
        setRefreshLoadData(dataList);
    }

    @Override
    public void switchStoreSuccess(int position, String message) {
        ToastUtil.showShort("切换身份成功");
        // Only one store stays marked as recent: every row is reset to "0" and the switched row is
        // set to "1". With three stores and the second one switched, the flags become "0", "1",
        // "0". position is the index captured at click time, so this assumes the list was not
        // reloaded in between.
        List<StoreModel> dataList = mMyAuthAdapter.getData();
        for (StoreModel storeModel : dataList) {
            storeModel.setIs_recent("0");
        }
        dataList.get(position).setIs_recent("1");
        mMyAuthAdapter.notifyDataSetChanged();
        // The switched store is saved as the current one, and other screens learn of it through a
        // local "switch_store" broadcast.
        UserServiceUtil.setStore(dataList.get(position));
        Intent intent = new Intent("switch_store");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_auth;
    }

    @Override
    protected String getTitleText() {
        return "我的身份";
    }

    @Override
    public void initCustomTitleView(View customTitle) {

    }

    @Override
    public void unLogin() {

    }
}
