// Stand-in for XORMLite (com.xuexiang.xormlite, not served here), written over the served ORMLite 5.1:
// only the members this app calls. The app's database definition (its InternalDataBase) implements
// this: the file name, the version and the tables to make or upgrade.
package com.xuexiang.xormlite.db;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public interface IDatabase {

    String getDataBaseName();

    int getDataBaseVersion();

    /** Makes the tables, e.g. TableUtils.createTableIfNotExists(connectionSource, Model.class). */
    void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException;

    void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException;
}
