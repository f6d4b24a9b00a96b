/*
 * Carries one entrance entry: a name, an int icon next to an image_url string, a link and jump
 * address, ordering, a time window, enable and lock flags, region and relation data, and a flag
 * for local icons. The class has no logic. Each getter returns its field as stored and each setter
 * overwrites it, so a null set stays null.
 */
package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * Every field type here (int, boolean, String) is itself serializable, so an instance can be
 * written whole with Java serialization.
 */
public class IconEntranceModel implements Serializable {

    /**
     * A primitive, so it reads 0 until set and has no null state to test, unlike the String
     * fields.
     */
    private int icon;
    private String style_num;
    /**
     * Kept as an int and separate from the String entry_type field; the two are set and read
     * independently.
     */
    private int type;
    private String entry_image_id;
    private String image_url;
    private String entry_name;
    private String entry_link;
    private String id;
    private String entry_type;
    /**
     * This flag, and is_lock, sort_order and click_count, are Strings. Any check must compare text
     * or parse it first; nothing here converts them.
     */
    private String enabled;
    private String sort_order;
    private String app_type;
    /**
     * start_time and end_time are plain text; this class never parses or compares them.
     */
    private String start_time;
    private String end_time;
    private String create_time;
    private String update_time;
    private String relation_type;
    /**
     * Holds all related ids in a single String, and nothing here splits it.
     */
    private String relation_ids;
    private String click_count;
    private String is_lock;
    private String jump_address;
    private String limit_region;

    private boolean isLocaIcon = false; //是否是本地内置图标

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEntry_name() {
        return entry_name;
    }

    public void setEntry_name(String entry_name) {
        this.entry_name = entry_name;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getStyle_num() {
        return style_num;
    }

    public void setStyle_num(String style_num) {
        this.style_num = style_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getLimit_region() {
        return limit_region;
    }

    public void setLimit_region(String limit_region) {
        this.limit_region = limit_region;
    }

    public String getRelation_ids() {
        return relation_ids;
    }

    public void setRelation_ids(String relation_ids) {
        this.relation_ids = relation_ids;
    }

    public String getEntry_image_id() {
        return entry_image_id;
    }

    public void setEntry_image_id(String entry_image_id) {
        this.entry_image_id = entry_image_id;
    }

    public String getEntry_link() {
        return entry_link;
    }

    public void setEntry_link(String entry_link) {
        this.entry_link = entry_link;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getJump_address() {
        return jump_address;
    }

    public void setJump_address(String jump_address) {
        this.jump_address = jump_address;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    /**
     * The getter and setter drop the "is" of the field name, so JavaBeans introspection sees a
     * boolean property named locaIcon.
     */
    public boolean isLocaIcon() {
        return isLocaIcon;
    }

    public void setLocaIcon(boolean locaIcon) {
        isLocaIcon = locaIcon;
    }
}
