/*
 * One plate letter entry: an id and a display name, both read-only.
 */
package com.welbetix.public_library.mvp.data.bean;

/**
 * 车牌字母
 */
public class CarMarkCityModel {

    private String letter_id;
    private String letter_name;

    public String getLetter_id() {
        return letter_id;
    }

    public String getLetter_name() {
        return letter_name;
    }
}
