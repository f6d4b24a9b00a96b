package com.example.mvplibrary.view.easy_refresh_layout;

/**
 * 上拉加载更多的模式
 */
public enum LoadModel {
    //滑到底部继续上拉时加载更多
    COMMON_MODEL,
    //不加载更多
    NONE
}
