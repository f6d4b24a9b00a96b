/*
 * Holds the province, city and district lists used for address selection as static state that the
 * whole process shares, and maps address names to positions in those lists and positions back to
 * models. The three lists run in parallel: cityList.get(p) holds the cities of province p, and
 * districtList.get(p).get(c) holds the districts of city c in that province. Callers install the
 * data through the three setters. They then resolve names in order, province first, then city,
 * then district, passing each resulting index into the next lookup, and finally fetch models by
 * those indexes.
 */
package com.welbetix.public_library.mvp.data.addres_operation;

import android.text.TextUtils;

import campusfriends.xgh.com.selector.model.CitySelectModel;

import java.util.ArrayList;

public class CityContants {

    /**
     * Starts empty, so until a setter runs, each index lookup returns 0 and each model getter
     * returns a fresh, empty CitySelectModel for non-negative indexes.
     */
    private static ArrayList<CitySelectModel> provinceList = new ArrayList();

    private static ArrayList<ArrayList<CitySelectModel>> cityList = new ArrayList();

    private static ArrayList<ArrayList<ArrayList<CitySelectModel>>> districtList = new ArrayList();

    /**
     * Matches on substrings in both directions and takes the first hit. An input of "Guangdong
     * Province" matches an entry named "Guangdong", so list order decides which entry wins when
     * several match. A null or empty input, or no match at all, also gives 0, the same as a match
     * on the first entry.
     */
    public static int getProvinceIndex(String province){
        int privinceIndex = 0;
        if (!TextUtils.isEmpty(province)){
            for (int i = 0 ; i < getProvinceList().size(); ++i){
                if (province.contains(getProvinceList().get(i).getName())
                    || getProvinceList().get(i).getName().contains(province)
                ){
                    privinceIndex = i;
                    break;
                }
            }
        }
        return privinceIndex;
    }

    /**
     * Uses the same two-way match over the cities of one province. A province index past the end
     * of cityList skips the scan and gives 0.
     */
    public static int getCityIndex(int privinceIndex , String city){
        int cityIndex = 0;
        if (!TextUtils.isEmpty(city) && getCityList().size() > privinceIndex){
            for (int i = 0 ; i < getCityList().get(privinceIndex).size(); ++i){
                if (city.contains(getCityList().get(privinceIndex).get(i).getName())
                        || getCityList().get(privinceIndex).get(i).getName().contains(city)
                ){
                    cityIndex = i;
                    break;
                }
            }
        }
        return cityIndex;
    }

    /**
     * Checks the province bound and then the city bound before scanning. With three provinces and
     * a province index of 5, the check fails and 0 is returned without reading the lists.
     */
    public static int getDistrictIndex(int privinceIndex , int cityIndex , String district){
        int districtIndex = 0;
        if (!TextUtils.isEmpty(district) && getDistrictList().size() > privinceIndex  && getDistrictList().get(privinceIndex).size() > cityIndex){
            for (int i = 0 ; i < getDistrictList().get(privinceIndex).get(cityIndex).size(); ++i){
                if (district.contains(getDistrictList().get(privinceIndex).get(cityIndex).get(i).getName())
                        || getDistrictList().get(privinceIndex).get(cityIndex).get(i).getName().contains(district)
                ){
                    districtIndex = i;
                    break;
                }
            }
        }
        return districtIndex;
    }

    /**
     * When the list is unset or the index is past its end, returns a new, empty model instead of
     * null, so callers can read the result directly. The fallback is never added to the list.
     */
    public static CitySelectModel getProvinceModel(int index){
        if (provinceList != null && provinceList.size() > index){
            return provinceList.get(index);
        }else{
            return new CitySelectModel();
        }
    }

    public static CitySelectModel getCityModel(int privinceIndex , int cityIndex){
        if (cityList != null && cityList.size() >privinceIndex && cityList.get(privinceIndex).size() > cityIndex){
            return cityList.get(privinceIndex).get(cityIndex);
        }else{
            return new CitySelectModel();
        }
    }

    public static CitySelectModel getDistrictModel(int privinceIndex , int cityIndex , int districtIndex){
        if (districtList != null && districtList.size() > privinceIndex && districtList.get(privinceIndex).size() > cityIndex && districtList.get(privinceIndex).get(cityIndex).size() > districtIndex){
            return districtList.get(privinceIndex).get(cityIndex).get(districtIndex);
        }else{
            return new CitySelectModel();
        }
    }

    public static ArrayList<CitySelectModel> getProvinceList() {
        return provinceList;
    }

    /**
     * Stores the caller's list reference as it is. The city and district lists must follow the
     * same province order for the indexes to line up.
     */
    public static void setProvinceList(ArrayList<CitySelectModel> provinceList) {
        CityContants.provinceList = provinceList;
    }

    public static ArrayList<ArrayList<CitySelectModel>> getCityList() {
        return cityList;
    }

    public static void setCityList(ArrayList<ArrayList<CitySelectModel>> cityList) {
        CityContants.cityList = cityList;
    }

    public static ArrayList<ArrayList<ArrayList<CitySelectModel>>> getDistrictList() {
        return districtList;
    }

    public static void setDistrictList(ArrayList<ArrayList<ArrayList<CitySelectModel>>> districtList) {
        CityContants.districtList = districtList;
    }
}
