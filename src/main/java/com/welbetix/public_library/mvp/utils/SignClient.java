/*
 * Builds request-signing values: a random nonce, a timestamp in seconds and an MD5 signature. The
 * signature covers the non-empty parameters in key order, followed by the nonce and timestamp.
 * Callers must pass the same fcno and fcts to getSign that they send with the request. The Context
 * argument is not read.
 */
package com.welbetix.public_library.mvp.utils;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 请求签名：__fcno 随机串，__fcts 秒级时间戳，
 * __fccy = md5(参数按 key 排序拼成 k=v&k=v，再拼 &__fcno=..&__fcts=..)
 */
public class SignClient {

    public static String getFCNO() {
        // A random UUID with its hyphens removed gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getFCTS() {
        // Integer division of milliseconds by 1000 truncates to whole seconds since the epoch.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getSign(HashMap params, String fcno, String fcts, Context context) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Null values and values whose toString is empty are left out of the signed
                // string. The TreeMap then orders keys by String order, uppercase before
                // lowercase.
                if (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString())) {
                    sorted.put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Example: {b=2, a=1, c=""} signs "a=1&b=2&__fcno=N&__fcts=T".
        sb.append("__fcno=").append(fcno).append("&__fcts=").append(fcts);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads each
                // byte to two lowercase hex digits, so the result always has 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
