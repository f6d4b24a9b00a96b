/*
 * Holds one shared Gson instance for turning objects into JSON and JSON text back into an object
 * of a given class.
 */
package com.example.mvplibrary.utils.gson_util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson 转换
 */
public class MyJsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 转对象，json 为空或格式不对时返回null
     */
    public static <T> T JsonO(String json, Class<T> cls) {
        try {
            // Malformed text throws a subclass of JsonParseException and ends up as null.
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
