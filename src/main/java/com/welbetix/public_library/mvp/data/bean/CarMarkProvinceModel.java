/*
 * One province entry: its short id and name, plus the list of letters filed under it.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.util.List;

/**
 * 车牌省份简称及其字母
 */
public class CarMarkProvinceModel {

    private String short_id;
    private String short_name;
    /**
     * May be null. No setter or constructor here fills it.
     */
    private List<CarMarkCityModel> cars_letter;

    public String getShort_id() {
        return short_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public List<CarMarkCityModel> getCars_letter() {
        return cars_letter;
    }
}
