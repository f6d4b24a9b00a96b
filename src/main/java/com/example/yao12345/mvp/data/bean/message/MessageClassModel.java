/*
 * Mutable, serializable summary of one message category: type code, title, latest content and
 * time, and unread count, each with a getter and setter.
 */
package com.example.yao12345.mvp.data.bean.message;

import java.io.Serializable;

/**
 * 消息分类：类型、标题、最新一条内容与时间、未读数（消息中心各分类也用它解析）
 */
public class MessageClassModel implements Serializable {
    private int msg_type; //1 交易 2 售后 3 系统 4 活动
    private String title;
    private String content;
    private String time;
    /**
     * The unread count is a String, so it must be parsed before it is compared with zero; null
     * means no count was set.
     */
    private String not_read; //未读数

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNot_read() {
        return not_read;
    }

    public void setNot_read(String not_read) {
        this.not_read = not_read;
    }
}
