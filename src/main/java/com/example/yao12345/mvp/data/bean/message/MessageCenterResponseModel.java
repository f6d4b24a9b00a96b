/*
 * Groups one MessageClassModel for each of four categories; each getter returns null until its
 * field is assigned, so callers should check before reading counts.
 */
package com.example.yao12345.mvp.data.bean.message;

/**
 * 消息中心：交易、售后、系统、活动四类的未读数与最新一条
 */
public class MessageCenterResponseModel {
    private MessageClassModel trade;
    private MessageClassModel after_sale;
    private MessageClassModel system;
    private MessageClassModel activity;

    public MessageClassModel getTrade() {
        return trade;
    }

    public MessageClassModel getAfter_sale() {
        return after_sale;
    }

    public MessageClassModel getSystem() {
        return system;
    }

    public MessageClassModel getActivity() {
        return activity;
    }
}
