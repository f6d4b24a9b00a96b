/*
 * Holds one int status with a getter and setter; it defaults to 0.
 */
package com.example.yao12345.mvp.data.bean.sign;

/**
 * 待领取的签到奖励：状态
 */
public class SignWaitTakeModel {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
