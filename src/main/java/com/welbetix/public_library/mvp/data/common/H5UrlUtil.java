/*
 * Keeps a set of web page addresses in one SmallProgramUrlModel, cached in memory and persisted as
 * JSON in SPUtils. Each page getter reads through getSmallProgramUrlModel. packingParameter turns
 * a map into a query string for appending to those addresses.
 */
package com.welbetix.public_library.mvp.data.common;

import com.welbetix.public_library.mvp.data.bean.SmallProgramUrlModel;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class H5UrlUtil {

    private static SmallProgramUrlModel smallProgramUrlModel;
    private static String FILE_SMALL_PROGRAM_URL = "file_small_program_url";

    /**
     * 商城首页
     * @return
     */
    public static String getHome(){
        return getSmallProgramUrlModel().getHome();
    }

    /**
     * 服务方案
     * @return
     */
    public static String getServicePlanRecommend(){
        return getSmallProgramUrlModel().getServicePlanRecommend();
    }

    /**
     * 商品列表页
     * @return
     */
    public static String getMall(){
        return getSmallProgramUrlModel().getMall();
    }

    /**
     * 商品详情
     * @return
     */
    public static String getGoodsDetail(){
        return getSmallProgramUrlModel().getGoodsDetail();
    }

    /**
     * 领券中心
     * @return
     */
    public static String getVoucherCenter(){
        return getSmallProgramUrlModel().getVoucherCenter();
    }

    /**
     * 预定模式
     * @return
     */
    public static String getReservation(){
        return getSmallProgramUrlModel().getReservation();
    }

    /**
     * 业务员模式
     * @return
     */
    public static String getOfferPay(){
        return getSmallProgramUrlModel().getOfferPay();
    }
    /**
     * 要拿取套餐的配件和服务时
     * 注意跳转到这里页面，适用于所有套餐的配件和服务,拿完返回到服务方案
     * @return
     */
    public static String getServiceList(){
        return getSmallProgramUrlModel().getServiceList();
    }

    /**
     * map转get参数
     *
     * @param params
     * @return
     */
    public static String packingParameter(HashMap<String, String> params) {
        // A null or empty map gives an empty string. Otherwise the result starts with ? and joins
        // key=value pairs with &, adding the separator only when another key follows. For example,
        // {a=1, b=2} gives ?a=1&b=2 or ?b=2&a=1, because HashMap order is unspecified. Values are
        // appended as given, and a null value becomes the text null.
        String paramString = "";
        if (params != null && params.size() > 0) {
            paramString = "?";
            Set<String> set = params.keySet();
            Iterator<String> it = set.iterator();
            String key;
            while (it.hasNext()) {
                key = it.next();
                paramString = paramString + key + "=" + params.get(key);
                if (it.hasNext()) {
                    paramString = paramString + "&";
                }
            }
        }
        return paramString;
    }

    public static void setSmallProgramUrlModel(SmallProgramUrlModel smallProgramUrlModel) {

        // Null is ignored, so clearSmallProgramUrlModel is the only way shown to drop the cached
        // model.
        if (smallProgramUrlModel == null) {
            return;
        }
        H5UrlUtil.smallProgramUrlModel = smallProgramUrlModel;

        String searchCarMarks = MyJsonUtils.toJson(H5UrlUtil.smallProgramUrlModel);

        SPUtils.putString(FILE_SMALL_PROGRAM_URL, searchCarMarks);
    }

    public static void clearSmallProgramUrlModel() {
        // After clearing, the next get builds an empty model, because nothing is left in storage
        // to parse.
        SPUtils.remove(FILE_SMALL_PROGRAM_URL);
        smallProgramUrlModel = null;
    }

    public static SmallProgramUrlModel getSmallProgramUrlModel() {

        // The model is taken from memory first, then from the persisted JSON. If the JSON is
        // missing or fails to parse, an empty model is cached, so the getters above never receive
        // a null model.
        if (smallProgramUrlModel != null) {
            return smallProgramUrlModel;
        }

        String searchCarMarksJson = SPUtils.getString(FILE_SMALL_PROGRAM_URL, "");

        smallProgramUrlModel = MyJsonUtils.JsonO(searchCarMarksJson, SmallProgramUrlModel.class);
        if (smallProgramUrlModel == null) {
            smallProgramUrlModel = new SmallProgramUrlModel();
        }
        return smallProgramUrlModel;
    }
}
