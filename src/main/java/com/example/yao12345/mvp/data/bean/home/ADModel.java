/*
 * Holds one list of IconEntranceModel items; getList returns the stored reference, or null until
 * setList is called.
 */
package com.example.yao12345.mvp.data.bean.home;

import com.welbetix.public_library.mvp.data.bean.IconEntranceModel;

import java.util.List;

public class ADModel   {


  private List<IconEntranceModel> list;

  public List<IconEntranceModel> getList() {
    return list;
  }

  public void setList(List<IconEntranceModel> list) {
    this.list = list;
  }
}
