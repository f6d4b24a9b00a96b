/*
 * Named option with a selected flag, false by default, that a list can toggle through setSelected.
 */
package com.example.yao12345.mvp.data.bean;

/**
 * 简单的可选条目（金额、原因、发票文件）：名称 + 是否选中
 */
public class SimpleSelectItemModel {
    private String name;
    private boolean selected;
    /**
     * This public field is read and written directly, with no getter or setter, unlike name and
     * selected.
     */
    public String url;  //发票文件地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
