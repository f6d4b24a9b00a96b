/*
 * Plain holder for one API reply, which Gson fills by matching the JSON keys to the three field
 * names.
 */
package com.example.mvplibrary.mvpbase.model;

import com.google.gson.JsonElement;

/**
 * 接口统一返回格式：{"errcode": 0, "errmsg": "ok", "data": ...}
 * errcode 0 成功，401 登录失效，其它为失败（errmsg 提示给用户）。
 * data 保持原始 json，由 BasePresenterImpl 按需解析成对象、列表或字符串。
 */
public class ResponseModel {

    private int errcode;
    private String errmsg;
    /**
     * Kept as a raw JsonElement so the same class fits replies whose data is an object, an array
     * or a string.
     */
    private JsonElement data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
