/*
 * Holds the details of one after-sale request in twelve private fields, each with a paired setter
 * and getter and no logic between them. Every scalar value, including amounts and counts, is
 * stored as a String, so callers must parse it and handle null for anything not set. The class
 * implements Serializable without a declared serialVersionUID, so the runtime computes one from
 * the class shape; adding, removing or renaming a field changes it.
 */
package com.example.yao12345.mvp.data.bean.order;

import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class AfterSaleDetailInfo implements Serializable {

  private String apply_time;
  private String return_number;
  private String reason;
  private String logistics_number;
  private String note;
  private String order_number;
  private String type;
  private String remark;
  private String return_number_all;
  private String return_amount;
  private String status;
  /**
   * During Java serialization these GoodsModel elements are written along with this object, so
   * they must be serializable too. The accessors share the list itself and do not copy it.
   */
  private List<GoodsModel> product_list;

  public void setOrder_number(String order_number) {
    this.order_number = order_number;
  }

  public String getOrder_number() {
    return order_number;
  }

  public void setReturn_number(String return_number) {
    this.return_number = return_number;
  }

  public String getReturn_number() {
    return return_number;
  }

  public void setApply_time(String apply_time) {
    this.apply_time = apply_time;
  }

  public String getApply_time() {
    return apply_time;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public String getReason() {
    return reason;
  }

  public void setReturn_amount(String return_amount) {
    this.return_amount = return_amount;
  }

  public String getReturn_amount() {
    return return_amount;
  }

  public void setLogistics_number(String logistics_number) {
    this.logistics_number = logistics_number;
  }

  public String getLogistics_number() {
    return logistics_number;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getNote() {
    return note;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getRemark() {
    return remark;
  }

  public void setReturn_number_all(String return_number_all) {
    this.return_number_all = return_number_all;
  }

  public String getReturn_number_all() {
    return return_number_all;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }

  public void setProduct_list(List<GoodsModel> product_list) {
    this.product_list = product_list;
  }

  /**
   * Returns the stored reference, so edits made through it change this object.
   */
  public List<GoodsModel> getProduct_list() {
    return product_list;
  }

}
