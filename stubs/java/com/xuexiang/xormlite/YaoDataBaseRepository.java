// Stand-in for XORMLite (com.xuexiang.xormlite, not served here), written over the served ORMLite 5.1:
// only the members this app calls. The app's single database: set its definition (IDatabase), init
// once with a Context, then get a DBService per model class.
package com.xuexiang.xormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class YaoDataBaseRepository {
    private static final YaoDataBaseRepository sInstance = new YaoDataBaseRepository();

    private IDatabase mIDatabase;
    private OpenHelper mHelper;
    private final Map<Class<?>, DBService<?>> mServices = new HashMap<>();

    public static YaoDataBaseRepository getInstance() {
        return sInstance;
    }

    public YaoDataBaseRepository setIDatabase(IDatabase database) {
        mIDatabase = database;
        return this;
    }

    public synchronized void init(Context context) {
        if (mHelper != null) return;
        if (mIDatabase == null) throw new IllegalStateException("setIDatabase must be called before init");
        mHelper = new OpenHelper(context.getApplicationContext(), mIDatabase);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> DBService<T> getDataBase(Class<T> clazz) {
        if (mHelper == null) throw new IllegalStateException("YaoDataBaseRepository.init has not run");
        DBService<T> service = (DBService<T>) mServices.get(clazz);
        if (service == null) {
            try {
                Dao<T, ?> dao = mHelper.getDao(clazz);
                service = new DBService<>(dao);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
            mServices.put(clazz, service);
        }
        return service;
    }

    private static class OpenHelper extends OrmLiteSqliteOpenHelper {
        private final IDatabase mDatabase;

        OpenHelper(Context context, IDatabase database) {
            super(context, database.getDataBaseName(), null, database.getDataBaseVersion());
            mDatabase = database;
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            try {
                mDatabase.onCreate(db, connectionSource);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            try {
                mDatabase.onUpgrade(db, connectionSource, oldVersion, newVersion);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
