/*
 * Stores one row per update package in a single SQLite table and maps rows to and from
 * UpdateLocalInfo objects, keyed by the new-version string rather than by the auto-increment id.
 * getContentValues turns an object into column values for insert and update, and getEntity turns
 * the current cursor row back into an object. Each database method takes the mDatabaseSync lock,
 * opens a connection through the helper into the shared db field, and closes it in a finally block
 * via closeDB. Because the lock is reentrant, insertOrUpdate and insertList can call the other
 * locked methods while already holding it.
 */
package com.aldemex.plugin.update.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.aldemex.plugin.update.module.UpdateLocalInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateLocalDao {

    private static final String TABLE_NAME = "MCC_DOWNLOAD";
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_NAME_REMOTE_PATH = "REMOTE_PATH";
    private static final String COLUMN_NAME_LOCAL_PATH = "LOCAL_PATH";
    private static final String COLUMN_NAME_INSTALL_PATH = "INSTALL_PATH";
    private static final String COLUMN_NAME_FILE_DOWNLOAD_SIZE = "DOWNLOAD_SIZE";
    private static final String COLUMN_NAME_REMOTE_FILE_SIZE = "REMOTE_SIZE";
    private static final String COLUMN_NAME_DOWNLOAD_STATUS = "DOWNLOAD_STATUS";
    private static final String COLUMN_NAME_UPDATE_CONTENT = "UPDATE_CONTENT";
    private static final String COLUMN_NAME_NEW_VERSION = "NEW_VERSION";
    private static final String COLUMN_NAME_PRE_VERSION = "PRE_VERSION";
    private static final String COLUMN_NAME_IS_INSTALL = "IS_INSTALL";
    private static final String COLUMN_NAME_PACKAGE_TYPE = "PACKAGE_TYPE";
    private static final String COLUMN_NAME_UPDATE_TYPE = "UPDATE_TYPE";
    private static final String COLUMN_NAME_INSTALL_TYPE = "INSTALL_TYPE";
    private static final String COLUMN_NAME_DOWNLOAD_NET_TYPE = "DOWNLOAD_NET_TYPE";
    private static final String COLUMN_NAME_MD5 = "MD5";
    private static final String COLUMN_NAME_BLANK1 = "BLANK1";
    private static final String COLUMN_NAME_BLANK2 = "BLANK2";
    private static final String COLUMN_NAME_BLANK3 = "BLANK3";
    private static final String COLUMN_NAME_BLANK4 = "BLANK4";
    private static final String COLUMN_NAME_BLANK5 = "BLANK5";

    /**
     * Holds TABLE_NAME; insertOrUpdate and deleteAll use this field while the other methods use
     * the constant directly, and both name the same table.
     */
    private final String tableName;
    /**
     * Monitor for every database operation; it also guards the shared db field, which each
     * operation overwrites and closeDB nulls, so one thread cannot close a connection another
     * thread is still using.
     */
    private final Object mDatabaseSync = new Object();
    private MccSQLiteOpenHelper helper;
    /**
     * Connection of the operation currently holding the lock; null between operations.
     */
    private SQLiteDatabase db;

    public UpdateLocalDao(Context context) {
        // Constructing the helper does not open the file; that happens on the first
        // getWritableDatabase or getReadableDatabase call.
        helper = new MccSQLiteOpenHelper(context);
        tableName = TABLE_NAME;
    }

    /**
     * Builds the statement run by MccSQLiteOpenHelper.onCreate, e.g. "CREATE TABLE IF NOT EXISTS
     * MCC_DOWNLOAD (_id INTEGER PRIMARY KEY AUTOINCREMENT,REMOTE_PATH TEXT,...,BLANK5 TEXT);"; IF
     * NOT EXISTS makes running it against an existing table harmless.
     */
    public static String createTableSQL() {
        StringBuilder sbQql = new StringBuilder();
        sbQql.append("CREATE TABLE IF NOT EXISTS ");
        sbQql.append(TABLE_NAME);
        sbQql.append(" (");
        append(sbQql, COLUMN_NAME_ID, "INTEGER PRIMARY KEY AUTOINCREMENT", false);
        append(sbQql, COLUMN_NAME_REMOTE_PATH, "TEXT", false);
        append(sbQql, COLUMN_NAME_LOCAL_PATH, "TEXT", false);
        append(sbQql, COLUMN_NAME_INSTALL_PATH, "TEXT", false);
        // The two size columns are TEXT: getContentValues writes each long as decimal text and
        // getEntity parses it back.
        append(sbQql, COLUMN_NAME_REMOTE_FILE_SIZE, "TEXT", false);
        append(sbQql, COLUMN_NAME_FILE_DOWNLOAD_SIZE, "TEXT", false);
        append(sbQql, COLUMN_NAME_DOWNLOAD_STATUS, "INTEGER", false);
        append(sbQql, COLUMN_NAME_UPDATE_CONTENT, "TEXT", false);
        append(sbQql, COLUMN_NAME_NEW_VERSION, "TEXT", false);
        append(sbQql, COLUMN_NAME_PRE_VERSION, "TEXT", false);
        append(sbQql, COLUMN_NAME_IS_INSTALL, "INTEGER", false);
        append(sbQql, COLUMN_NAME_PACKAGE_TYPE, "INTEGER", false);
        append(sbQql, COLUMN_NAME_UPDATE_TYPE, "INTEGER", false);
        append(sbQql, COLUMN_NAME_INSTALL_TYPE, "INTEGER", false);
        append(sbQql, COLUMN_NAME_DOWNLOAD_NET_TYPE, "INTEGER", false);
        append(sbQql, COLUMN_NAME_MD5, "TEXT", false);
        append(sbQql, COLUMN_NAME_BLANK1, "TEXT", false);
        append(sbQql, COLUMN_NAME_BLANK2, "TEXT", false);
        append(sbQql, COLUMN_NAME_BLANK3, "TEXT", false);
        append(sbQql, COLUMN_NAME_BLANK4, "TEXT", false);
        // Only the final column passes true, so no trailing comma precedes the closing
        // parenthesis; a column added after BLANK5 must take over the true flag.
        append(sbQql, COLUMN_NAME_BLANK5, "TEXT", true);
        sbQql.append(");");
        return sbQql.toString();
    }

    /**
     * Appends "name type" plus a separating comma unless isLast is set.
     */
    private static void append(StringBuilder sbSql, String columnName, String type, boolean isLast) {
        sbSql.append(columnName);
        sbSql.append(" ");
        sbSql.append(type);
        if (!isLast) {
            sbSql.append(",");
        }
    }

    /**
     * Returns either the number of rows updated, when a row with this new version exists, or the
     * row id from insert, which is -1 if the insert fails. isExist and update each open and close
     * their own connection, so the insert branch opens a fresh one.
     */
    public long insertOrUpdate(UpdateLocalInfo entity) {
        synchronized (mDatabaseSync) {
            try {
                // A null new version makes isExist report false, so such entities are always
                // inserted as new rows and cannot be matched by this method later.
                if (isExist(entity)) {
                    return update(entity);
                } else {
                    db = helper.getWritableDatabase();
                    return db.insert(tableName, null, getContentValues(entity));
                }
            } finally {
                // After isExist or update has already closed and nulled db this does nothing;
                // after an insert it closes that connection.
                closeDB();
            }
        }
    }

    /**
     * Each element goes through insertOrUpdate, so one whose new version is already stored
     * overwrites that row instead of adding another. Holding the lock across the loop keeps other
     * operations from interleaving between elements, but there is no transaction, so a failure
     * leaves earlier elements written.
     */
    public void insertList(List<UpdateLocalInfo> datas) {
        synchronized (mDatabaseSync) {
            for (int i = 0; i < datas.size(); i++) {
                insertOrUpdate(datas.get(i));
            }
        }
    }

    public void deleteAll() {
        synchronized (mDatabaseSync) {
            try {
                db = helper.getWritableDatabase();
                // A null where clause removes every row.
                db.delete(tableName, null, null);
            } finally {
                closeDB();
            }
        }
    }

    public void deleteModel(UpdateLocalInfo model) {
        synchronized (mDatabaseSync) {
            try {
                db = helper.getWritableDatabase();
                // Removes every row whose NEW_VERSION equals the model's, not just one.
                db.delete(TABLE_NAME, COLUMN_NAME_NEW_VERSION + " = ?", new String[]{model.getNewVersion()});
            } finally {
                closeDB();
            }
        }
    }

    /**
     * Overwrites all mapped columns of every row matching the bean's new version and returns the
     * number of rows changed, 0 when none match.
     */
    public long update(UpdateLocalInfo bean) {
        synchronized (mDatabaseSync) {
            try {
                db = helper.getWritableDatabase();
                return db.update(TABLE_NAME, getContentValues(bean), COLUMN_NAME_NEW_VERSION + " = ?", new String[]{bean.getNewVersion()});
            } finally {
                closeDB();
            }
        }
    }

    public boolean isExist(UpdateLocalInfo info) {
        synchronized (mDatabaseSync) {
            boolean result = false;
            // Returns false without opening the database when info or its new version is null.
            if (info != null && info.getNewVersion() != null) {
                Cursor cursor = null;
                try {
                    db = helper.getReadableDatabase();
                    // Only the id column is fetched since only the row count matters.
                    cursor = db.query(TABLE_NAME, new String[]{COLUMN_NAME_ID}, COLUMN_NAME_NEW_VERSION + " = ?", new String[]{info.getNewVersion()}, null, null, null);
                    result = cursor.getCount() > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception still reaches the caller after its stack trace is printed; the
                    // finally block closes the cursor and connection either way.
                    throw e;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    closeDB();
                }
            }
            return result;
        }
    }

    /**
     * Returns the first row stored for this new version, or null when newVersion is null or
     * nothing matches; the null check runs before taking the lock, so that case never waits.
     */
    public UpdateLocalInfo getUpdateModuleByNewVersion(String newVersion) {
        if (newVersion == null) {
            return null;
        }
        synchronized (mDatabaseSync) {
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                cursor = db.query(TABLE_NAME, null, COLUMN_NAME_NEW_VERSION + " = ?", new String[]{newVersion}, null, null, null);
                // The body returns on its first pass, so only the first matching row is read; the
                // finally block still closes the cursor and connection before the value is
                // returned.
                while (cursor.moveToNext()) {
                    return getEntity(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDB();
            }
            return null;
        }
    }

    public List<UpdateLocalInfo> query(int runMode) {
        return null;
    }

    /**
     * Returns every row as an object; an empty table gives an empty list rather than null, since a
     * failing query throws instead of reaching the return.
     */
    public List<UpdateLocalInfo> queryAll() {
        synchronized (mDatabaseSync) {
            List<UpdateLocalInfo> list = null;
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
                list = new ArrayList<UpdateLocalInfo>();
                while (cursor.moveToNext()) {
                    UpdateLocalInfo info = getEntity(cursor);
                    if (info != null) {
                        list.add(info);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDB();
            }
            return list;
        }
    }

    public List<UpdateLocalInfo> queryInstallableInfo() {
        synchronized (mDatabaseSync) {
            List<UpdateLocalInfo> list = null;
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                StringBuilder selection = new StringBuilder();
                // All four conditions must hold for a row to be returned.
                selection.append(COLUMN_NAME_DOWNLOAD_STATUS).append(" = ? and ");
                selection.append(COLUMN_NAME_IS_INSTALL).append(" = ? and ");
                selection.append(COLUMN_NAME_INSTALL_TYPE).append(" = ? and ");
                selection.append(COLUMN_NAME_PACKAGE_TYPE).append(" = ?");
                // downloaded, not installed, install on next start, package type 2
                String[] selectionArgs = {String.valueOf(2), String.valueOf(0), String.valueOf(0), String.valueOf(2)};
                // IS_INSTALL is matched against "0" because getContentValues stores false as 0 and
                // true as 1.
                cursor = db.query(TABLE_NAME, null, selection.toString(), selectionArgs, null, null, null);
                list = new ArrayList<UpdateLocalInfo>();

                while (cursor.moveToNext()) {
                    UpdateLocalInfo info = getEntity(cursor);
                    if (info != null) {
                        list.add(info);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDB();
            }
            return list;
        }
    }

    /**
     * Reads the row the cursor currently points at by column name, so the cursor must include
     * every mapped column, as the null projections in the queries here do; the id and BLANK
     * columns are not read.
     */
    public UpdateLocalInfo getEntity(Cursor c) {
        UpdateLocalInfo updateLocalInfo = new UpdateLocalInfo();
        updateLocalInfo.setRemotePath(c.getString(c.getColumnIndex(COLUMN_NAME_REMOTE_PATH)));
        updateLocalInfo.setLocalPath(c.getString(c.getColumnIndex(COLUMN_NAME_LOCAL_PATH)));
        updateLocalInfo.setWidgetInstallPath(c.getString(c.getColumnIndex(COLUMN_NAME_INSTALL_PATH)));
        String fileSize = c.getString(c.getColumnIndex(COLUMN_NAME_REMOTE_FILE_SIZE));
        // Empty or NULL text leaves the object's default size; any other text must parse as a
        // long, e.g. "1048576" becomes 1048576, or NumberFormatException is thrown.
        if (!TextUtils.isEmpty(fileSize)) {
            updateLocalInfo.setFileSize(Long.parseLong(fileSize));
        }
        String fileDownloadSize = c.getString(c.getColumnIndex(COLUMN_NAME_FILE_DOWNLOAD_SIZE));
        if (!TextUtils.isEmpty(fileDownloadSize)) {
            updateLocalInfo.setFileDownloadSize(Long.parseLong(fileDownloadSize));
        }
        updateLocalInfo.setDownloadStatus(c.getInt(c.getColumnIndex(COLUMN_NAME_DOWNLOAD_STATUS)));
        updateLocalInfo.setUpdateContent(c.getString(c.getColumnIndex(COLUMN_NAME_UPDATE_CONTENT)));
        updateLocalInfo.setNewVersion(c.getString(c.getColumnIndex(COLUMN_NAME_NEW_VERSION)));
        updateLocalInfo.setPreVersion(c.getString(c.getColumnIndex(COLUMN_NAME_PRE_VERSION)));
        // Stored as 1 or 0; any value other than 1 reads as false.
        updateLocalInfo.setIsInstall(c.getInt(c.getColumnIndex(COLUMN_NAME_IS_INSTALL)) == 1);
        updateLocalInfo.setPkgType(c.getInt(c.getColumnIndex(COLUMN_NAME_PACKAGE_TYPE)));
        updateLocalInfo.setUpdateType(c.getInt(c.getColumnIndex(COLUMN_NAME_UPDATE_TYPE)));
        updateLocalInfo.setInstallType(c.getInt(c.getColumnIndex(COLUMN_NAME_INSTALL_TYPE)));
        updateLocalInfo.setDownloadNetType(c.getInt(c.getColumnIndex(COLUMN_NAME_DOWNLOAD_NET_TYPE)));
        updateLocalInfo.setMd5((c.getString(c.getColumnIndex(COLUMN_NAME_MD5))));
        return updateLocalInfo;
    }

    /**
     * Builds the values for insert and update; the id is left out so the table assigns it on
     * insert and keeps it on update.
     */
    public ContentValues getContentValues(UpdateLocalInfo info) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_REMOTE_PATH, info.getRemotePath());
        cv.put(COLUMN_NAME_LOCAL_PATH, info.getLocalPath());
        cv.put(COLUMN_NAME_INSTALL_PATH, info.getWidgetInstallPath());
        // Written as text, e.g. 2048 becomes "2048", matching the TEXT column and the parse in
        // getEntity.
        cv.put(COLUMN_NAME_REMOTE_FILE_SIZE, String.valueOf(info.getFileSize()));
        cv.put(COLUMN_NAME_FILE_DOWNLOAD_SIZE, String.valueOf(info.getFileDownloadSize()));
        cv.put(COLUMN_NAME_DOWNLOAD_STATUS, info.getDownloadStatus());
        cv.put(COLUMN_NAME_UPDATE_CONTENT, info.getUpdateContent());
        cv.put(COLUMN_NAME_NEW_VERSION, info.getNewVersion());
        cv.put(COLUMN_NAME_PRE_VERSION, info.getPreVersion());
        cv.put(COLUMN_NAME_IS_INSTALL, info.isInstall() ? 1 : 0);
        cv.put(COLUMN_NAME_PACKAGE_TYPE, info.getPkgType());
        cv.put(COLUMN_NAME_UPDATE_TYPE, info.getUpdateType());
        cv.put(COLUMN_NAME_INSTALL_TYPE, info.getInstallType());
        cv.put(COLUMN_NAME_DOWNLOAD_NET_TYPE, info.getDownloadNetType());
        cv.put(COLUMN_NAME_MD5, info.getMd5());
        return cv;
    }

    /**
     * Nulling db makes a second call a no-op, so when a nested method has already closed the
     * connection the outer finally does not close it again.
     */
    private void closeDB() {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
