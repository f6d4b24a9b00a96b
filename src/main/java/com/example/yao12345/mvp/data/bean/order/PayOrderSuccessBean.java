/*
 * Carries an order number and the amount actually paid, both as text.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;

public class PayOrderSuccessBean implements Serializable{
    public String order_number;
    public String actual_pay;
}
