/*
 * Carries the data for one selectable specification of a goods item, adding eighteen fields to
 * those inherited from SeckillBaseModel. It has no logic: each private field has a getter and
 * setter that read or overwrite it directly. toString prints every field declared here in
 * declaration order, but none of the inherited ones. Numeric-looking values such as price,
 * original price and discount are kept as Strings, so any arithmetic or comparison needs parsing
 * by the caller.
 */
package com.example.yao12345.mvp.data.bean;

import com.welbetix.public_library.mvp.data.bean.SeckillBaseModel;

import java.io.Serializable;

public class SpecCheckModel extends SeckillBaseModel implements Serializable {
    /**
     * is_matching, is_can_lottery and is_support_distribution_rebates are ints rather than
     * booleans, and each reads 0 until its setter runs.
     */
    private int is_matching;
    private String goods_name;
    private String img_url;
    private String activity_tag_img;
    /**
     * price, goods_original_price and discount are Strings, so a value such as "12.50" must be
     * parsed before any sum or comparison, and a null or non-numeric value will make that parse
     * fail.
     */
    private String price;
    private String goods_original_price;
    /**
     * stock_num defaults to 0, and no lower bound is enforced here, so a setter call can store a
     * negative count.
     */
    private int stock_num;
    private String discount;
    private String sku_name;
    /**
     * id and spu_id are ints while b2b_spec_id is a String, so comparing the two kinds of id needs
     * a conversion on one side.
     */
    private int id;
    private String goods_type;
    private int spu_id;
    /**
     * s1 and s2 are stored and returned exactly as given, with no checks, and toString quotes them
     * like the other String fields.
     */
    private String s1;
    private String s2;
    private String v_goods_unit;
    private String b2b_spec_id;
    private int is_can_lottery;
    private int is_support_distribution_rebates;

    public int getIs_matching() {
        return is_matching;
    }

    public void setIs_matching(int is_matching) {
        this.is_matching = is_matching;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getActivity_tag_img() {
        return activity_tag_img;
    }

    public void setActivity_tag_img(String activity_tag_img) {
        this.activity_tag_img = activity_tag_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public int getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(int spu_id) {
        this.spu_id = spu_id;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public String getGoods_original_price() {
        return goods_original_price;
    }

    public void setGoods_original_price(String goods_original_price) {
        this.goods_original_price = goods_original_price;
    }

    public String getV_goods_unit() {
        return v_goods_unit;
    }

    public void setV_goods_unit(String v_goods_unit) {
        this.v_goods_unit = v_goods_unit;
    }

    public int getIs_support_distribution_rebates() {
        return is_support_distribution_rebates;
    }

    public void setIs_support_distribution_rebates(int is_support_distribution_rebates) {
        this.is_support_distribution_rebates = is_support_distribution_rebates;
    }

    public String getB2b_spec_id() {
        return b2b_spec_id;
    }

    public void setB2b_spec_id(String b2b_spec_id) {
        this.b2b_spec_id = b2b_spec_id;
    }

    public int getIs_can_lottery() {
        return is_can_lottery;
    }

    public void setIs_can_lottery(int is_can_lottery) {
        this.is_can_lottery = is_can_lottery;
    }

    /**
     * Strings are wrapped in single quotes and ints are not, so an unset String prints as 'null'
     * and an unset int as 0, which keeps the two cases apart in the output.
     */
    @Override
    public String toString() {
        return "SpecCheckModel{" +
                "is_matching=" + is_matching +
                ", goods_name='" + goods_name + '\'' +
                ", img_url='" + img_url + '\'' +
                ", activity_tag_img='" + activity_tag_img + '\'' +
                ", price='" + price + '\'' +
                ", goods_original_price='" + goods_original_price + '\'' +
                ", stock_num=" + stock_num +
                ", discount='" + discount + '\'' +
                ", sku_name='" + sku_name + '\'' +
                ", id=" + id +
                ", goods_type='" + goods_type + '\'' +
                ", spu_id=" + spu_id +
                ", s1='" + s1 + '\'' +
                ", s2='" + s2 + '\'' +
                ", v_goods_unit='" + v_goods_unit + '\'' +
                ", b2b_spec_id='" + b2b_spec_id + '\'' +
                ", is_can_lottery=" + is_can_lottery +
                ", is_support_distribution_rebates=" + is_support_distribution_rebates +
                '}';
    }
}
