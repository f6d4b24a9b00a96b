/*
 * Public-field holder for one payment record: description, money, type and time, all Strings.
 */
package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

public class PayListModel implements Serializable {

    // 支付描述
    public String describe;
    public String money;
    public String type;
    // 支付时间
    public String time;
}
