/*
 * One hot search keyword with a getter and setter; it is null until assigned.
 */
package com.example.yao12345.mvp.data.bean.search;

/**
 * 热门搜索词
 */
public class SearchHotModel {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
