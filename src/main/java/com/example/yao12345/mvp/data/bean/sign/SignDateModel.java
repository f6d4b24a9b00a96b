/*
 * Mutable day cell for a sign-in calendar: an int day index, a reward count kept as text, and an
 * int status whose values this class does not interpret.
 */
package com.example.yao12345.mvp.data.bean.sign;

/**
 * 签到日历的一天：第几天、奖励、状态
 */
public class SignDateModel {
    private int day;
    private String count;
    private int status;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
