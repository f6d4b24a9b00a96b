/*
 * Keeps the login token, platform data, logged-in user and current store, each in a static field
 * backed by an SPUtils entry, with the objects stored as JSON through MyJsonUtils. Getters return
 * the cached value or else load it from storage and cache it; setters ignore null or empty input
 * and write to both places. setUser also builds and saves a store from the user's shop fields, so
 * whichever of setUser and setStore runs last decides the stored store. Being logged in means only
 * having a non-empty token, and quitUser clears token, user and store but leaves the platform.
 */
package com.welbetix.public_library.mvp.data.common;

import android.text.TextUtils;

import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;

/**
 * 用户相关信息管理
 *
 */
public class UserServiceUtil {

    /**
     * token 相关 变量
     */
    private static String token = "";
    public static String FILE_TOKEN_INFO = "file_token_info";

    /**
     * While the cache is empty, every call reads storage again, so after quitUser each call goes
     * back to storage until a new token is set.
     */
    public static String getToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        token = SPUtils.getString(FILE_TOKEN_INFO, "");
        return token;
    }

    public static void setToken(String token) {
        // An empty token shows a short toast and keeps the previous token, so this method cannot
        // log a user out; quitUser does that.
        if (TextUtils.isEmpty(token)) {
            T.showShort("token为空，保存失败！");
            return;
        }
        UserServiceUtil.token = token;
        SPUtils.putString(FILE_TOKEN_INFO, UserServiceUtil.token);
    }


    /**
     * 渠道相关内容
     */
    public static String FILE_PLATFORM = "file_platform_info";
    private static PlatformModel platformModel;

    public static void setPlatform(PlatformModel model) {
        if (model == null) {
            return;
        }
        platformModel = model;
        String data = MyJsonUtils.toJson(platformModel);
        SPUtils.putString(FILE_PLATFORM, data);
    }

    public static PlatformModel getPlatform() {
        if (platformModel != null) {
            return platformModel;
        }
        // When JsonO yields null for a missing or unusable entry, a blank PlatformModel is cached
        // instead, so this getter does not return null; the blank model is not written to storage.
        String data = SPUtils.getString(FILE_PLATFORM, "");
        platformModel = MyJsonUtils.JsonO(data, PlatformModel.class);
        if (platformModel == null) {
            platformModel = new PlatformModel();
        }
        return platformModel;
    }






    /**
     *
     * 登录用户相关信息
     *
     */
    private static UserModel user;//用户对象
    public static String FILE_USER = "file_user_info";

    /**
     * 当用户登录成功的时候  通过此方法传入参数即可
     *
     * @param model
     */
    public static void setUser(UserModel model) {
        if (model == null) {
            return;
        }
        user = model;
        String data = MyJsonUtils.toJson(user);
        SPUtils.putString(FILE_USER, data);
        //存储用户数据时  把门店也同步更新
        StoreModel storeModel = new StoreModel();
        storeModel.setStores_id(user.getShop_id());
        storeModel.setApply_type(user.getShop_type());
        storeModel.setStores_name(user.getShop_name());
        storeModel.setPurchase_name(user.getShop_person_name());
        storeModel.setPurchase_phone(user.getShop_purchase_phone());
        storeModel.setProvince(user.getShop_province());
        storeModel.setCity(user.getShop_city());
        storeModel.setDistrict(user.getShop_district());
        storeModel.setLocation(user.getShop_location());
        setStore(storeModel);
    }

    /**
     * 获取当前用户对象 如果穿透到sp都没有  就返回一个新的对象  为了防止空指针问题
     *
     * @return
     */
    public static UserModel getUser() {
        if (user != null) {
            return user;
        }
        String data = SPUtils.getString(FILE_USER, "");
        // As with the platform, a null result is replaced by a blank UserModel that stays cached,
        // though not stored, until setUser or quitUser.
        user = MyJsonUtils.JsonO(data, UserModel.class);
        if (user == null) {
            user = new UserModel(); //防止空指针

        }
        return user;
    }

    /**
     * 门店相关信息
     */
    public static String FILE_STORE = "file_store";
    public static StoreModel storeModel;

    public static StoreModel getStore() {
        if (storeModel != null) {
            return storeModel;
        }
        String data = SPUtils.getString(FILE_STORE, "");
        // Unlike the user and platform getters, this one can return null when nothing is stored,
        // which is why getStoreId checks for it.
        storeModel = MyJsonUtils.JsonO(data, StoreModel.class);
        return storeModel;
    }

    public static void setStore(StoreModel model) {
        if (model == null) {
            return;
        }
        storeModel = model;
        String data = MyJsonUtils.toJson(storeModel);
        SPUtils.putString(FILE_STORE, data);
    }

    public static String getStoreId() {
        if (getStore() != null) {
            return getStore().getStores_id();
        }
        // An empty string stands for no known store.
        return "";
    }


    /**
     * 获取用户的client_id 未登录时返回空
     *
     * @return
     */
    public static String getClient_id() {
        if (isLogin()) {
            return getUser().getClient_id();
        }
        return "";
    }


    /**
     * 清空用户数据
     */
    public static void quitUser() {
        //清空用户相关数据内容
        SPUtils.remove(FILE_USER);
        SPUtils.remove(FILE_TOKEN_INFO);
        SPUtils.remove(FILE_STORE);
        //同步清空内存中对象 以便重新更新数据
        user = null;
        // The getters reread storage only when their cache is null or empty, so without these
        // resets the old user, store and token would still be returned after logout.
        storeModel = null;
        token = "";
    }

    /**
     * 判断是否登录 本地有token 就当已经登录
     *
     * @return
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }


    /**
     * 判断是否是分销员
     *
     * @return
     */
    public static boolean isDistribution() {
        // Needs a token first, then a non-null distribution_info on the cached or stored user.
        return isLogin() && getUser().getDistribution_info() != null;
    }

}
