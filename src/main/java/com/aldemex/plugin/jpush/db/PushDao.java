/*
 * Stores pushes in the MARKET table of VKSQLiteOpenHelper's database, one row per push, identified
 * by its action type and notification id. getContentValues and getEntity map PushModel to and from
 * columns. update and isExist match on that pair through DEFAULT_WHERE, which lets the inherited
 * insertOrUpdate replace a row rather than add a second one. The module reads every row of one
 * action type with queryAllNotificationByActionType and then removes those rows with
 * deleteAllNotificationByActionType. createTableSQL supplies the schema the helper runs when the
 * database is first created.
 */
package com.aldemex.plugin.jpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.aldemex.plugin.jpush.push.PushModel;

import java.util.ArrayList;
import java.util.List;

public class PushDao extends AbsDao<PushModel> {
    /**
     * createTableSQL builds the schema from these same constants, so queries and schema always use
     * matching names.
     */
    private static final String TABLE_NAME = "MARKET";
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_NAME_MSG_ID = "MSG_ID";
    private static final String COLUMN_NAME_NOTIFICATION_ID = "NOTIFICATION_ID";
    private static final String COLUMN_NAME_EXTRA = "EXTRA";
    private static final String COLUMN_NAME_ALERT = "ALERT";
    private static final String COLUMN_NAME_CONTENT_TITLE = "CONTENT_TITLE";
    private static final String COLUMN_NAME_ALERT_TYPE = "ALERT_TYPE";
    /**
     * Holds the action type; the module drains types 1, 2 and 3.
     */
    private static final String COLUMN_NAME_ACTION_TYPE = "TYPE";
    //备用字段：
    private static final String COLUMN_NAME_BLANK1 = "BLANK1";
    private static final String COLUMN_NAME_BLANK2 = "BLANK2";
    private static final String COLUMN_NAME_BLANK3 = "BLANK3";
    private static final String COLUMN_NAME_BLANK4 = "BLANK4";
    private static final String COLUMN_NAME_BLANK5 = "BLANK5";


    /**
     * Matches rows by action type and notification id; for example, a push with type 1 and id 42
     * binds the arguments "1" and "42".
     */
    private final String DEFAULT_WHERE = COLUMN_NAME_ACTION_TYPE + " = ? AND " + COLUMN_NAME_NOTIFICATION_ID + " = ?";

    public PushDao(Context context) {
        super(context, TABLE_NAME);
    }

    @Override
    public long update(PushModel data) {
        synchronized (mDatabaseSync) {
            try {
                db = helper.getWritableDatabase();
                // Returns the number of rows changed; every row with the same pair is rewritten,
                // and 0 means none matched.
                return db.update(TABLE_NAME, getContentValues(data), DEFAULT_WHERE, new String[]{
                        String.valueOf(data.getActionType()),
                        String.valueOf(data.getNotificationId())
                });
            } finally {
                closeDB();
            }
        }
    }


    @Override
    public boolean isExist(PushModel data) {
        synchronized (mDatabaseSync) {
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                // Only _id is selected because just the row count is needed.
                cursor = db.query(TABLE_NAME, new String[]{COLUMN_NAME_ID}, DEFAULT_WHERE, new String[]{
                        String.valueOf(data.getActionType()),
                        String.valueOf(data.getNotificationId())

                }, null, null, null);
                return cursor.getCount() > 0;

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDB();
            }
        }
    }


    @Override
    public List<PushModel> query(int size) {
        return null;
    }

    /**
     * 根据推送类型获取全部推送数据
     *
     * @param actionType 推送类型
     * @return 通知列表
     */
    public List<PushModel> queryAllNotificationByActionType(int actionType) {
        synchronized (mDatabaseSync) {
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                // Binds the type as text; SQLite applies the INTEGER column's affinity when
                // comparing, so "2" matches rows stored with 2.
                cursor = db.query(TABLE_NAME, null, COLUMN_NAME_ACTION_TYPE + " = ?", new String[]{
                        String.valueOf(actionType)
                }, null, null, null);
                List<PushModel> infos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    PushModel info = getEntity(cursor);
                    if (info != null) {
                        infos.add(info);
                    }
                }
                // With no matching row the result is an empty list, never null.
                return infos;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDB();
            }
        }
    }


    @Override
    public List<PushModel> queryAll() {
        synchronized (mDatabaseSync) {
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                // Uses the same row loop as the action-type query, over every row of the table.
                cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
                List<PushModel> infos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    PushModel info = getEntity(cursor);
                    if (info != null) {
                        infos.add(info);
                    }
                }
                return infos;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDB();
            }
        }
    }

    /**
     * 根据ActionType删除全部数据
     *
     * @param actionType 推送类型
     */
    public void deleteAllNotificationByActionType(int actionType) {
        synchronized (mDatabaseSync) {
            try {
                db = helper.getWritableDatabase();
                // Deletes every row of that type, whatever its notification id.
                db.delete(TABLE_NAME, COLUMN_NAME_ACTION_TYPE + " = ?", new String[]{
                        String.valueOf(actionType)
                });
            } finally {
                closeDB();
            }
        }
    }

    @Override
    public PushModel getEntity(Cursor c) {
        // Each column is found by name, so the cursor must include all of them, as both queries
        // here do with a null projection; _id isn't read.
        PushModel pushModel = new PushModel();
        pushModel.setActionType(c.getInt(c.getColumnIndex(COLUMN_NAME_ACTION_TYPE)));
        pushModel.setNotificationId(c.getInt(c.getColumnIndex(COLUMN_NAME_NOTIFICATION_ID)));
        pushModel.setContentTitle(c.getString(c.getColumnIndex(COLUMN_NAME_CONTENT_TITLE)));
        pushModel.setMsgId(c.getString(c.getColumnIndex(COLUMN_NAME_MSG_ID)));
        pushModel.setExtra(c.getString(c.getColumnIndex(COLUMN_NAME_EXTRA)));
        pushModel.setAlert(c.getString(c.getColumnIndex(COLUMN_NAME_ALERT)));
        pushModel.setAlertType(c.getString(c.getColumnIndex(COLUMN_NAME_ALERT_TYPE)));
        return pushModel;
    }

    @Override
    public ContentValues getContentValues(PushModel pushModel) {
        // _id is left out so AUTOINCREMENT assigns it on insert and update never changes it.
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME_ACTION_TYPE, pushModel.getActionType());
        values.put(COLUMN_NAME_NOTIFICATION_ID, pushModel.getNotificationId());
        values.put(COLUMN_NAME_CONTENT_TITLE, pushModel.getContentTitle());
        values.put(COLUMN_NAME_MSG_ID, pushModel.getMsgId());
        values.put(COLUMN_NAME_EXTRA, pushModel.getExtra());
        values.put(COLUMN_NAME_ALERT, pushModel.getAlert());
        values.put(COLUMN_NAME_ALERT_TYPE, pushModel.getAlertType());
        return values;
    }


    /**
     * The five BLANK columns exist only in this schema, and no mapping here reads or writes them;
     * IF NOT EXISTS makes running it against an existing table do nothing.
     */
    public static String createTableSQL() {
        StringBuilder sbQql = new StringBuilder();
        sbQql.append("CREATE TABLE IF NOT EXISTS ");
        sbQql.append(TABLE_NAME);
        sbQql.append(" (");
        sbQql.append(COLUMN_NAME_ID);
        sbQql.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sbQql.append(COLUMN_NAME_ACTION_TYPE);
        sbQql.append(" INTEGER,");
        sbQql.append(COLUMN_NAME_NOTIFICATION_ID);
        sbQql.append(" INTEGER,");
        sbQql.append(COLUMN_NAME_CONTENT_TITLE);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_MSG_ID);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_EXTRA);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_ALERT);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_ALERT_TYPE);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_BLANK1);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_BLANK2);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_BLANK3);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_BLANK4);
        sbQql.append(" TEXT,");
        sbQql.append(COLUMN_NAME_BLANK5);
        sbQql.append(" TEXT);");
        return sbQql.toString();
    }

}
