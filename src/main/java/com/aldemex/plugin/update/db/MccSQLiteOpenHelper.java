/*
 * Creates the SQLite database file for update records; on first creation it runs the table schema
 * built by UpdateLocalDao.createTableSQL.
 */
package com.aldemex.plugin.update.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MccSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "mcc_update.db";
    private static final int DATABASE_VERSION_INIT = 1;
    /**
     * Equal to the initial version, so onUpgrade is not invoked until this number is raised.
     */
    private static final int DATABASE_VERSION = DATABASE_VERSION_INIT;

    public MccSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(UpdateLocalDao.createTableSQL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
