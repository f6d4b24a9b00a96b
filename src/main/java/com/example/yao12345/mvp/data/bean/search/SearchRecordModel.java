/*
 * Maps one row of the search_goods_record table through ORMLite annotations. ORMLite builds rows
 * through the implicit no-argument constructor and fills each annotated field. Every setter
 * returns this, so a new record can be built with chained calls before it is saved.
 */
package com.example.yao12345.mvp.data.bean.search;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索记录表
 */
@DatabaseTable(tableName = "search_goods_record")
public class SearchRecordModel {
    /**
     * id : 主键,唯一
     * type : 分类 ： 1、当搜索字段为空时返回
     *              2、当搜索字段为普通字段时 返回用户输入的文本内容或者存储搜索的文本内容
     * content : 文本内容,当 type ！= 1 时 该字段为显示的文字,
     * time : 时间 ： 存储每搜索一个内容时的系统时间,用于排序
     */
    @DatabaseField(generatedId = true)
    private long Id;
    /**
     * Without an explicit column name, ORMLite uses the field name as the column, so renaming any
     * annotated field changes the table layout.
     */
    @DatabaseField
    private int type;
    @DatabaseField
    private String content;
    @DatabaseField
    private long time;

    public long getId() {
        return Id;
    }

    /**
     * Because Id is marked generatedId, the database assigns it when the row is created.
     */
    public SearchRecordModel setId(long id) {
        Id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public SearchRecordModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SearchRecordModel setContent(String content) {
        this.content = content;
        return this;
    }

    public long getTime() {
        return time;
    }

    /**
     * The stored value is a long holding the time of the search, and the field notes say this time
     * drives ordering.
     */
    public SearchRecordModel setTime(long time) {
        this.time = time;
        return this;
    }
}
