// Stand-in for XORMLite (com.xuexiang.xormlite, not served here), written over the served ORMLite 5.1:
// only the members this app calls. Table access for one model class; values go in as parameters.
package com.xuexiang.xormlite.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

public class DBService<T> {
    private final Dao<T, ?> mDao;

    public DBService(Dao<T, ?> dao) {
        mDao = dao;
    }

    /** First row whose two columns equal the given values, or null. */
    public T queryForColumnFirst(String column1, Object value1, String column2, Object value2) throws SQLException {
        return mDao.queryBuilder().where()
                .eq(column1, new SelectArg(value1)).and()
                .eq(column2, new SelectArg(value2))
                .queryForFirst();
    }

    /** Rows whose column equals the value, ordered by orderColumn. */
    public List<T> queryAndOrderBy(String column, Object value, String orderColumn, boolean ascending) throws SQLException {
        return mDao.queryBuilder().orderBy(orderColumn, ascending)
                .where().eq(column, new SelectArg(value))
                .query();
    }

    public int insert(T data) throws SQLException {
        return mDao.create(data);
    }

    public int updateData(T data) throws SQLException {
        return mDao.update(data);
    }

    /** Deletes the given rows (by id); returns how many were removed. */
    public int deleteDatas(List<T> datas) throws SQLException {
        if (datas == null || datas.isEmpty()) return 0;
        return mDao.delete(datas);
    }
}
