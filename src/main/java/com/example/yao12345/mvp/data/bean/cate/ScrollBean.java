/*
 * Row type for a sectioned list. Each instance is either a header row built from a title string,
 * or a content row that wraps one ScrollItemBean. The two SectionEntity constructors choose
 * between these two kinds.
 */
package com.example.yao12345.mvp.data.bean.cate;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * 分类页右侧列表：标题行（header）或分类格子（t）
 */
public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {

    /**
     * Header row: isHeader marks it as a section title, and header is the text it shows.
     */
    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content row; the wrapped item is passed to SectionEntity as the row's payload.
     */
    public ScrollBean(ScrollItemBean bean) {
        super(bean);
    }

    /**
     * Serializable, and fixed once built, because the constructor is the only place its four
     * fields are set.
     */
    public static class ScrollItemBean implements Serializable {
        private String id;
        private String text;  //三级分类名称
        private String type;  //所属一级分类名称
        private String url;   //分类图片

        public ScrollItemBean(String id, String text, String type, String url) {
            this.id = id;
            this.text = text;
            this.type = type;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
