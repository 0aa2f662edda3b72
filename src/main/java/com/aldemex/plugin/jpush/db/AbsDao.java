/*
 * Base data-access class over VKSQLiteOpenHelper. Subclasses supply row mapping, existence checks
 * and updates, and this class builds insert-or-update, batch insert and delete-all on top of them.
 * Every operation opens the database into the shared db field and closes it in finally, all under
 * mDatabaseSync.
 */
package com.aldemex.plugin.jpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class AbsDao<T> {
    protected SQLiteDatabase db;
    protected final String tableName;
    protected VKSQLiteOpenHelper helper;
    /**
     * Lock per DAO instance that guards db; separate instances don't share it.
     */
    protected final Object mDatabaseSync = new Object();

    public AbsDao(Context context, String tableName) {
        helper = new VKSQLiteOpenHelper(context);
        this.tableName = tableName;
    }

    /**
     * 更新一条新的数据
     *
     * @param data 需要修改的数据
     * @return >0 则成功
     */
    public abstract long update(T data);

    /**
     * 判断数据是否存在
     *
     * @param data 需要检测的数据
     * @return true 存在
     */
    public abstract boolean isExist(T data);

    /**
     * 根据条数查询数据
     *
     * @param size 条数
     * @return 数据
     */
    public abstract List<T> query(int size);

    /**
     * 查询所有数据
     *
     * @return 数据
     */
    public abstract List<T> queryAll();


    /**
     * 获取所有的字段对应的值
     *
     * @param entity 实体类
     * @return
     */
    public abstract ContentValues getContentValues(T entity);

    /**
     * 获取数据
     *
     * @param c
     * @return
     */
    public abstract T getEntity(Cursor c);

    /**
     * 插入或更新数据
     *
     * @param data 需要插入或更新的数据
     * @return
     */
    public long insertOrUpdate(T data) {

        // The lock is reentrant, so the subclass's isExist and update can take it again; each of
        // them opens and closes db itself, so an update opens the database twice.
        synchronized (mDatabaseSync) {
            try {
                if (isExist(data)) {
                    return update(data);
                } else {
                    db = helper.getWritableDatabase();
                    // Returns the new row id, or -1 if SQLite rejects the insert.
                    return db.insert(tableName, null, getContentValues(data));
                }
            } finally {
                closeDB();
            }
        }
    }

    /**
     * 列表插入
     *
     * @param data
     */
    public void insertList(List<T> data) {
        // Holding the lock across the loop keeps other calls on this DAO from interleaving with
        // the batch.
        synchronized (mDatabaseSync) {
            for (int i = 0; i < data.size(); i++) {
                T entity = data.get(i);
                insertOrUpdate(entity);
            }
        }

    }

    /**
     * 删除所有数据
     */
    public void deleteAll() {
        synchronized (mDatabaseSync) {
            try {
                db = helper.getWritableDatabase();
                db.delete(tableName, null, null);
            } finally {
                closeDB();
            }
        }
    }


    /**
     * 关闭数据库
     */
    public void closeDB() {
        // Nulling db makes a second call do nothing.
        if (db != null) {
            db.close();
            db = null;
        }
    }




}
