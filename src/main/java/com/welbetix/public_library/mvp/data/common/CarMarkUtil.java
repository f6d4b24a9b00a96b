/*
 * Caches the car mark data set, which is a list of provinces that each carry a list of letter
 * entries, on two levels. One copy lives in static fields, and a JSON copy lives in SPUtils under
 * a key equal to the day it was saved; that day string is itself stored under LOCATION_TODAY.
 * Getters fill the static fields lazily from storage. Index i of the province list matches index i
 * of the per-province letter lists. getDefaultMarkProvinceIndex must run before
 * getDefaultMarkCityIndex, because the city search reads the province it left in provinceIndex.
 */
package com.welbetix.public_library.mvp.data.common;

import android.text.TextUtils;

import com.welbetix.public_library.mvp.data.bean.CarMarkAll;
import com.welbetix.public_library.mvp.data.bean.CarMarkCityModel;
import com.welbetix.public_library.mvp.data.bean.CarMarkProvinceModel;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.system_utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CarMarkUtil {

    private static CarMarkAll carMarkAll;
    private static List<CarMarkProvinceModel> provinceCarMarkList;
    private static List<List<CarMarkCityModel>> cityCarMarkList;
    private static int provinceIndex;
    private static int cityIndex;
    private static String LOCATION_TODAY = "location_today";
    private static String today = "";

    /**
     * 缓存日期为今天时返回true
     */
    public static boolean isOverdue() {
        // This returns true only when a save date exists and falls on the current day. With no
        // saved date it returns false, so empty storage reads the same as data from an earlier
        // day.
        if (!TextUtils.isEmpty(getToday())) {
            return TimeUtil.isSameDay(TimeUtil.getInTime(), TimeUtil.getStringToLong(getToday(), "yyyyMMdd"));
        } else {
            return false;
        }
    }

    public static void setCarMark(CarMarkAll carMarkAll) {
        if (carMarkAll == null) {
            return;
        }
        // The date is refreshed before writing, so the JSON is stored under the current day's key,
        // which getCarMark reads later.
        setToday();
        CarMarkUtil.carMarkAll = carMarkAll;
        String carMarkAllJson = MyJsonUtils.toJson(CarMarkUtil.carMarkAll);

        SPUtils.putString(getToday(), carMarkAllJson);
    }

    public static void clearAllData() {
        // The JSON is removed while the date key can still be resolved from today or
        // LOCATION_TODAY. Clearing either of those first would lose the key needed to find the
        // entry.
        SPUtils.remove(getToday());
        SPUtils.remove(LOCATION_TODAY);
        today = "";
        carMarkAll = null;
        provinceCarMarkList = null;
        cityCarMarkList = null;
        provinceIndex = 0;
        cityIndex = 0;
    }

    public static CarMarkAll getCarMark() {
        if (carMarkAll != null) {
            return carMarkAll;
        }
        // On a cold start the JSON is read under the saved date key. If nothing parses, an empty
        // CarMarkAll is cached instead, so this method never returns null.
        String carMarkAllJson = SPUtils.getString(getToday(), "");
        carMarkAll = MyJsonUtils.JsonO(carMarkAllJson, CarMarkAll.class);
        if (carMarkAll == null) {
            carMarkAll = new CarMarkAll();
        }
        return carMarkAll;
    }

    public static List<CarMarkProvinceModel> getProvinceCarMarkList() {
        if (!Arith.hasList(provinceCarMarkList)) {
            if (Arith.hasList(getCarMark().getProvs())) {
                provinceCarMarkList = getCarMark().getProvs();
            } else {
                provinceCarMarkList = new ArrayList<>();
            }
        }
        return provinceCarMarkList;
    }

    public static List<List<CarMarkCityModel>> getCityCarMarkList() {
        // The list is built only when the province list has entries, and entry i is the letter
        // list of province i. Before the first build it returns whatever is cached, which is null.
        if (!Arith.hasList(cityCarMarkList) && Arith.hasList(getProvinceCarMarkList())) {
            cityCarMarkList = new ArrayList<>();
            for (int i = 0; i < getProvinceCarMarkList().size(); i++) {
                List<CarMarkCityModel> carMarkCityModels = getProvinceCarMarkList().get(i).getCars_letter();
                cityCarMarkList.add(carMarkCityModels);
            }
            return cityCarMarkList;
        }

        return cityCarMarkList;
    }

    public static int getDefaultMarkProvinceIndex(String provinceName) {
        // provinceIndex is reset first so that a failed search leaves 0. With an empty name the
        // default mark's short_id is matched, otherwise the short_name is matched; for example,
        // short names [A, B, C] and the name B give 1.
        provinceIndex = 0;
        if (getCarMark() != null && (getCarMark().getDefault_mark() != null ||
                !TextUtils.isEmpty(provinceName))
        ) {
            for (int i = 0; getProvinceCarMarkList() != null && i < getProvinceCarMarkList().size(); i++) {
                if (TextUtils.isEmpty(provinceName)) {
                    if (TextUtils.equals(getProvinceCarMarkList().get(i).getShort_id(),
                            getCarMark().getDefault_mark().getShort_id())) {
                        provinceIndex = i;
                        break;
                    }
                } else {
                    if (TextUtils.equals(getProvinceCarMarkList().get(i).getShort_name(),
                            provinceName)) {
                        provinceIndex = i;
                        break;
                    }
                }

            }
        }
        return provinceIndex;
    }

    public static int getDefaultMarkCityIndex(String cityName) {
        // The search covers only the letter list of the province chosen by the last province
        // lookup. It matches the default mark's letter_id when the name is empty, else
        // letter_name, and no match leaves 0.
        cityIndex = 0;
        if (getCarMark() != null && (getCarMark().getDefault_mark() != null ||
                !TextUtils.isEmpty(cityName))
                && Arith.hasList(getCityCarMarkList())
                && getCityCarMarkList().size() > provinceIndex
        ) {

            for (int i = 0; i < getCityCarMarkList().get(provinceIndex).size(); i++) {
                if (TextUtils.isEmpty(cityName)) {
                    if (TextUtils.equals(getCityCarMarkList().get(provinceIndex).get(i).
                                    getLetter_id(),
                            getCarMark().getDefault_mark().getLetter_id())) {
                        cityIndex = i;
                        break;
                    }
                } else {
                    if (TextUtils.equals(getCityCarMarkList().get(provinceIndex).get(i).getLetter_name(),
                            cityName)) {
                        cityIndex = i;
                        break;
                    }
                }

            }
        }
        return cityIndex;
    }

    private static String getToday() {
        // The date is loaded lazily, so after a restart it is restored from storage on first use.
        if (TextUtils.isEmpty(today)) {
            today = SPUtils.getString(LOCATION_TODAY, "");
        }
        return today;
    }

    private static void setToday() {
        today = TimeUtil.getLongToString(TimeUtil.getInTime(), "yyyyMMdd");
        SPUtils.putString(LOCATION_TODAY, today);
    }
}
