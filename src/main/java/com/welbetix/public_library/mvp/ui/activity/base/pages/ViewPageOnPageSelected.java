/*
 * Single-method callback that receives the index of the newly selected page.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

/**
 * ViewPager 页面切换回调
 */
public interface ViewPageOnPageSelected {

    void onPageSelected(int position);
}
