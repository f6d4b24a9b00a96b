/*
 * Read-only pair of strings: compare read_status with "1" as text, and parse read_count before
 * doing any arithmetic.
 */
package com.example.yao12345.mvp.data.bean.message;

/**
 * 未读消息：是否有未读(1 有) + 未读数
 */
public class MessageReadStatusModel {
    private String read_status;
    private String read_count;

    public String getRead_status() {
        return read_status;
    }

    public String getRead_count() {
        return read_count;
    }
}
