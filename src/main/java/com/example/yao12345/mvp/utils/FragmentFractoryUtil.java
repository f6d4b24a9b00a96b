/*
 * Holds a static map of fragments keyed by tab constants 0 to 3. getHomePageFragment reads key 0
 * and returns null when the map is null or empty, and cleanFragmentMap empties the map and drops
 * it.
 */
package com.example.yao12345.mvp.utils;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;

import java.util.Map;

/**
 * 类的用途：Fragment工厂
 */
public class FragmentFractoryUtil {
    private static Map<Integer, BaseFragment> sFragmentMap = null;

    public static final int HOME_PAGE = 0;

    public static final int HOME_SHOPPING_MALL = HOME_PAGE + 1;
    public static final int HOME_SHOPPING_CAR = HOME_PAGE + 2;
    public static final int HOME_MY = HOME_PAGE + 3;
    private static BaseFragment baseFragment;

    public static BaseFragment getHomePageFragment() {
        // A non-empty map with no entry for key 0 still gives null, through Map.get.
        if (sFragmentMap != null && sFragmentMap.size() > 0) {
            return sFragmentMap.get(HOME_PAGE);
        }
        return null;
    }

    public static void cleanFragmentMap() {
        if (sFragmentMap != null) {
            sFragmentMap.clear();
            sFragmentMap = null;
        }
    }
}
