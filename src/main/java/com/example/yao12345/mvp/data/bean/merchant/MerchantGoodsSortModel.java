/*
 * Merchant product category: a read-only id and name, plus a mutable selected flag that is false
 * until set and marks the current category.
 */
package com.example.yao12345.mvp.data.bean.merchant;

/**
 * 商家商品分类
 */
public class MerchantGoodsSortModel {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
