/*
 * Three-level tree of provinces, cities and areas. Each province holds a list of cities, each city
 * holds a list of areas, and every level carries a name and a code. Every level's toString returns
 * only its name, so any widget that renders items through toString shows the plain name. There are
 * only getters, so the tree is read-only through this API.
 */
package com.example.yao12345.mvp.data.bean;

import java.util.List;

/**
 * 省市区（assets/area.json），用于地址选择；toString 为选择器上显示的文字
 */
public class ProvinceBean {
    private String province;
    private String provincecode;
    private List<CityBean> data;

    public String getProvince() {
        return province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public List<CityBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return province;
    }

    /**
     * City node nested in a province; getList returns the areas beneath it.
     */
    public static class CityBean {
        private String city;
        private String citycode;
        private List<AreaBean> list;

        public String getCity() {
            return city;
        }

        public String getCitycode() {
            return citycode;
        }

        public List<AreaBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            return city;
        }

        /**
         * Leaf of the tree: an area has a name and a code but no children.
         */
        public static class AreaBean {
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
