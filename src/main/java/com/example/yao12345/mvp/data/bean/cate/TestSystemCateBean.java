/*
 * Wraps a single list of SystemCateBean, which stays null until setList is called.
 */
package com.example.yao12345.mvp.data.bean.cate;

import java.util.List;

public class TestSystemCateBean {
    private List<SystemCateBean> list;

    public List<SystemCateBean> getList() {
        return list;
    }

    public void setList(List<SystemCateBean> list) {
        this.list = list;
    }

}
