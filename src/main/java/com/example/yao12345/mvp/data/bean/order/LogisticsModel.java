/*
 * Holds shipment tracking data in two styles: some values are public fields read directly, and
 * others are private with a getter and setter. It also has two separate lists of
 * LogisticsDetailsModel, logistics_data and data, which nothing here keeps in step. All scalars
 * are Strings and default to null.
 */
package com.example.yao12345.mvp.data.bean.order;

import java.io.Serializable;
import java.util.List;

public class LogisticsModel implements Serializable{

    public String logistics_name ;

    public String ischeck ;

    public String logistics_number;

    private String exp_company;

    private String com;

    private String sn;

    private String ship_type;

    private String state;

    private String message;

    private String status;

    public String logistics_code;

    public String logistics_phone;

    /**
     * Reached only through getLogistics_data and setLogistics_data, which share the reference
     * rather than copying it.
     */
    private List<LogisticsDetailsModel> logistics_data;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getExp_company() {
        return exp_company;
    }

    public void setExp_company(String exp_company) {
        this.exp_company = exp_company;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getShip_type() {
        return ship_type;
    }

    public void setShip_type(String ship_type) {
        this.ship_type = ship_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LogisticsDetailsModel> getLogistics_data() {
        return logistics_data;
    }

    public void setLogistics_data(List<LogisticsDetailsModel> logistics_data) {
        this.logistics_data = logistics_data;
    }

    /**
     * A public list with the same element type as logistics_data but a different field, so filling
     * one leaves the other null.
     */
    public List<LogisticsDetailsModel> data;

    public String nu ;
}
