/*
 * Holds one carousel item: a main url, a second url and a viewType that picks the item's kind. It
 * has only plain getters and setters.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * 轮播项：viewType 1 图片，2 视频（doubleurl 为视频封面）
 */
public class BannerModel implements Serializable {

    private String url;
    private String doubleurl;
    /**
     * Public as well as wrapped in accessors, so callers may read or write it directly. Its
     * default of 0 matches neither listed kind.
     */
    public int viewType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDoubleurl() {
        return doubleurl;
    }

    public void setDoubleurl(String doubleurl) {
        this.doubleurl = doubleurl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
