/*
 * Static Gson and org.json conversion helpers, each making a new Gson per call. Parse failures are
 * printed and return null instead of throwing. toJSONObject(Object) serializes through Gson first
 * and then parses the string into a JSONObject.
 */
package com.example.yao12345.mvp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private JsonUtil() {
        // Throwing here stops even reflective instantiation of this static-only helper.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Json转实体类
     */
    public static <T> T fromJson(String result, Class<T> tClass) {
        Gson gson = new Gson();
        T t = null;
        try {
            // Malformed input raises JsonSyntaxException, a subclass of JsonParseException, so it
            // is caught and null is returned; a null input string also gives null from Gson.
            t = gson.fromJson(result, tClass);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Json转实体类
     */
    public static <T> T fromJson(String result, Type type) {
        Gson gson = new Gson();
        T t = null;
        try {
            // The Type overload handles generic targets, such as a list type built with TypeToken,
            // which a Class cannot express.
            t = gson.fromJson(result, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 实体类转Json串
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * 对象转对象json
     */
    public static JSONObject toJSONObject(Object object) {
        // When the object is null, Gson writes "null", which is not a JSON object, so parsing
        // fails and null is returned.
        return toJSONObject(toJson(object));
    }

    /**
     * 字符串转对象json
     */
    public static JSONObject toJSONObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
