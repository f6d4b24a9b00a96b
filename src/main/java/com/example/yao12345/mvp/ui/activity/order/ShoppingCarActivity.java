/*
 * Wraps the cart screen in its own activity: it sets a white, light-mode status bar and adds a
 * CartFragment built with newInstance(true). It has no presenter, receiver, intent filter or title
 * text, so those hooks return null.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.fragment.CartFragment;

public class ShoppingCarActivity extends BaseActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void unLogin() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        initShowFragment();
    }

    /**
     * commitAllowingStateLoss lets the transaction proceed even if the activity's state was
     * already saved, where commit would throw.
     */
    private void initShowFragment() {
        CartFragment cartFragment = CartFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ll_shopping_car_activity,cartFragment).commitAllowingStateLoss();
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
        return R.layout.activity_shopping_car;
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
