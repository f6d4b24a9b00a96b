/*
 * Builds the maps that go with each HTTP request: a header map carrying the login token, a map
 * with a trace id and the API version, a map with the device id, and the final signed parameter
 * map. conductEncryptionParameter drops empty values, adds fixed client fields and two values from
 * SignClient, then signs only the caller's remaining values together with those two.
 */
package com.welbetix.public_library.mvp.data.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.welbetix.public_library.mvp.utils.DeviceIdUtil;
import com.welbetix.public_library.mvp.utils.SignClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * description: 网络请求公共参数管理
 */
public class PublicParameterUtil {

    public static HashMap getHeaderMap(Context context) {
        HashMap headerMap = new HashMap();
        //如果token不为空 就添加到头信息
        if (!TextUtils.isEmpty(UserServiceUtil.getToken())) {
            // The token comes from UserServiceUtil with a "Bearer " prefix; when no token is
            // stored, the map comes back empty rather than null.
            headerMap.put("Authorization", "Bearer " + UserServiceUtil.getToken());
        }
        return headerMap;
    }

    /**
     * 放入 trace_id 和 api 版本
     *
     * @param context
     * @return
     */
    public static HashMap putPublicParameter(Context context) {
        HashMap paramsMap = new HashMap();
        // Each call creates a fresh random UUID, so every map this method returns carries its own
        // trace id.
        paramsMap.put("__trace_id", UUID.randomUUID().toString());
        paramsMap.put("api_version", Contants.API_VERSION);
        return paramsMap;
    }

    /**
     * 只放 only_id
     *
     * @param context
     * @return
     */
    public static HashMap putOnlyId(Context context) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("only_id", DeviceIdUtil.getDeviceId(context));
        return paramsMap;
    }

    /**
     * 公共参数
     *
     * @param context
     * @return
     */
    public static HashMap conductEncryptionParameter(Context context, HashMap paramsMap) {
        //构建请求参数 同时加密签名
        if (paramsMap == null) {
            // A null argument is treated as no parameters, so the result still carries the public
            // fields and a signature.
            paramsMap = new HashMap();
        }

        //重新构建参数，过滤值为null和空的参数
        HashMap realParamsMap = new HashMap();
        Set<Map.Entry> sets = paramsMap.entrySet();
        HashMap signParamsMap = new HashMap();
        for (Map.Entry entry : sets) {
            // Example: {a=null, b="", c=5} leaves only c="5"; values are kept as their toString()
            // text, and the caller's map is not modified.
            if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString())) {
                signParamsMap.put(entry.getKey(), entry.getValue().toString());
            }
        }

        String fcno = SignClient.getFCNO();
        String fcts = SignClient.getFCTS();
        realParamsMap.putAll(signParamsMap); // 不包含公共参数和签名

        // 以下是公共参数
        realParamsMap.put("os_type", "android");
        realParamsMap.put("__fcno", fcno);
        realParamsMap.put("__fcts", fcts);
        realParamsMap.put("os_version", Build.VERSION.RELEASE);
        realParamsMap.put("network_type", "WIFI");
        realParamsMap.put("format", "json");

        //重新生成签名
        String sign = SignClient.getSign(signParamsMap, fcno, fcts, context);
        realParamsMap.put("__fccy", sign);
        return realParamsMap;
    }

}
