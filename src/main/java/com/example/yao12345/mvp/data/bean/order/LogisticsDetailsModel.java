/*
 * One tracking entry: context and time are read-only, while the public areaName is assigned
 * directly.
 */
package com.example.yao12345.mvp.data.bean.order;

/**
 * 物流轨迹一条：所在地区、描述、时间
 */
public class LogisticsDetailsModel {
    private String context;
    private String time;
    public String areaName;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
