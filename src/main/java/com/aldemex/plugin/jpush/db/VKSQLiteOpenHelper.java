/*
 * Opens wx_frame.db at version 1 and, when the file is first created, builds the MARKET table from
 * PushDao's schema; onUpgrade leaves an existing database unchanged.
 */
package com.aldemex.plugin.jpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VKSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION_INIT = 1;
    /**
     * Equal to the initial version; onUpgrade runs only when this value exceeds the stored one.
     */
    private static final int DATABASE_VERSION = DATABASE_VERSION_INIT;

    public static final String DATABASE_NAME = "wx_frame.db";

    public VKSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PushDao.createTableSQL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
