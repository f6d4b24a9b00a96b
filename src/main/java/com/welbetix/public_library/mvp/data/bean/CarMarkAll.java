/*
 * Groups the province list with one default plate prefix. The DefaultMark ids carry the same field
 * names as the ids in CarMarkProvinceModel and CarMarkCityModel.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.util.List;

/**
 * 车牌数据：全部省份 + 默认车牌
 */
public class CarMarkAll {

    private List<CarMarkProvinceModel> provs;
    /**
     * Null until filled from outside. No setters or constructor assign it.
     */
    private DefaultMark default_mark;

    public List<CarMarkProvinceModel> getProvs() {
        return provs;
    }

    public DefaultMark getDefault_mark() {
        return default_mark;
    }

    public static class DefaultMark {

        private String short_id;
        private String letter_id;

        public String getShort_id() {
            return short_id;
        }

        public String getLetter_id() {
            return letter_id;
        }
    }
}
