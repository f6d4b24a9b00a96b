/*
 * Holds a public list of GoodListBean entries that starts as an empty ArrayList, so it is non-null
 * until reassigned.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.welbetix.public_library.mvp.data.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleBean extends BaseModel{

  public List<GoodListBean> shopList = new ArrayList<>();

  public static class GoodListBean  {
    public int count ;
    public String title;
    public Integer icon;
    public boolean isSelectGood;

  }

}
