/*
 * Gives the ORM its database name and version, and creates the search record table.
 */
package com.example.yao12345.mvp.utils;

import android.database.sqlite.SQLiteDatabase;

import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;

/**
 * 应用内部数据库：搜索记录表
 */
public class InternalDataBase implements IDatabase {

    @Override
    public String getDataBaseName() {
        return "yao12345.db";
    }

    @Override
    public int getDataBaseVersion() {
        // Raising this number runs onUpgrade on existing installs.
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, SearchRecordModel.class);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
        // An upgrade drops the table, ignoring errors, and recreates it, so saved search records
        // are lost.
        TableUtils.dropTable(connectionSource, SearchRecordModel.class, true);
        onCreate(db, connectionSource);
    }
}
