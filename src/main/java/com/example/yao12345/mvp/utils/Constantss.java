/*
 * Process-wide mutable static state shared across screens: a change-listening flag, the logistics
 * company beans with their display names, a raw json string and a string array.
 */
package com.example.yao12345.mvp.utils;

import com.example.yao12345.mvp.data.bean.order.TransCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class Constantss {


    /**
     * 数据改变监听
     */
    public static boolean listenForChanges = true;

    /**
     * 物流公司集合
     */
    public static List<TransCompanyBean> companys = null;

    /**
     * 物流公司显示名称集合
     */
    public static List<String> companysNames = new ArrayList<String>();

    public static String json;

    public static String[] companyStrs = new String[] {};
}
