/*
 * Read-only three-level category tree. Each top-level entry holds a name and a list of
 * second-level entries, and those in turn list third-level entries. Only getters exist, so the
 * tree cannot be changed through this API.
 */
package com.example.yao12345.mvp.data.bean.cate;

import java.util.List;

/**
 * 系统分类：一级 -> 二级(FCateBean) -> 三级(SCateBean)
 */
public class SystemCateBean {
    private String name;
    private List<FCateBean> child_list;

    public String getName() {
        return name;
    }

    public List<FCateBean> getChild_list() {
        return child_list;
    }

    public static class FCateBean {
        private String name;
        private List<SCateBean> child_list;

        public String getName() {
            return name;
        }

        public List<SCateBean> getChild_list() {
            return child_list;
        }

        /**
         * Only the leaf level carries an id and an image; the two upper levels have just a name
         * and their children.
         */
        public static class SCateBean {
            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
