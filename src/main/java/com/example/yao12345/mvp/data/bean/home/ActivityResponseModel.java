/*
 * Activity zone entry for a multi-type list. It carries the zone's id, name, picture, product list
 * and countdown state. It returns its type as the item view type, so the adapter picks a layout
 * for each kind of zone. Every field except number has both a getter and a setter, which lets
 * instances be built or adjusted on the client, for example when copied from another model.
 * timeTag, limitTime and pause hold countdown display state.
 */
package com.example.yao12345.mvp.data.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 / 商家活动专区：名称、类型、图片、倒计时与商品列表
 */
public class ActivityResponseModel implements MultiItemEntity, Serializable {
    private String zone_id;
    private String name;
    private int type; //1 普通 2 限时
    private String image;
    private String number;
    private String timeTag; //后开始 / 后结束
    /**
     * limitTime is a long count of seconds; a countdown can lower it through setLimitTime and mark
     * the end with setPause(true).
     */
    private long limitTime; //倒计时 S
    private boolean pause; //倒计时结束
    private List<GoodsResponseModel> product_list;

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(long limitTime) {
        this.limitTime = limitTime;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public List<GoodsResponseModel> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<GoodsResponseModel> product_list) {
        this.product_list = product_list;
    }

    /**
     * 1 普通专区 2 限时专区，对应列表的布局
     */
    @Override
    public int getItemType() {
        // Returns the raw type field; because it defaults to 0, an unset type gives view type 0.
        return type;
    }
}
