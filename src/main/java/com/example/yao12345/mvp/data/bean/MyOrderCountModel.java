package com.example.yao12345.mvp.data.bean;

/**
 * "我的"页各状态订单数量（接口未接入，目前无字段被读取）
 */
public class MyOrderCountModel {
}
