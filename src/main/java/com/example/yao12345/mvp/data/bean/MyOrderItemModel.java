/*
 * Mutable entry for one order-status shortcut: the name, icon resource id and type each have a
 * getter and setter, while the status count has only a getter.
 */
package com.example.yao12345.mvp.data.bean;

/**
 * "我的订单"入口：名称、图标、类型、数量
 */
public class MyOrderItemModel {
    private String name;
    private int res;    //图标资源id
    private int type;   //0 待付款 ... 4 售后
    /**
     * The count is kept as text and has no setter, so it stays null unless it is assigned outside
     * these methods.
     */
    private String status_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus_count() {
        return status_count;
    }
}
