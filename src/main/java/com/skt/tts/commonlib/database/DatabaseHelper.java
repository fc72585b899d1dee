package com.skt.tts.commonlib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.skt.tts.commonlib.BuildConfig;
import com.skt.tts.commonlib.app.BaseApplication;
import com.skt.tts.commonlib.log.Logger;
import com.skt.tts.commonlib.util.FileUtils;
import com.skt.tts.commonlib.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * DB Helper 클래스
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private static final boolean DEBUG = BuildConfig.DEBUG;
    private static String TAG = "";
    static {
        if (DEBUG) {
            TAG = "TDataBaseHelper";
        }
    }

    /**
     * Instantiates a new database helper.
     *
     * @param context
     *            the context
     * @param dbName
     *            the db name
     * @param factory
     *            the factory
     * @param dbVersion
     *            the database version
     */
    public DatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, dbName, factory, dbVersion);
    }

    /**
     * Column 이 없는 경우 추가한다.
     */
    protected void addColumnIfNotExists(SQLiteDatabase db, String tableName, String columnName, String columnType, String defaultValue) {
        Cursor cursor = null;
        try {
            // Passing null for the columns selects every column, so the cursor's column names show
            // the table's full schema.
            cursor = db.query(tableName, null, null, null, null, null, null);
            // The column exists, so nothing is altered. getColumnIndex returns -1 for an unknown
            // name.
            if (null != cursor && -1 < cursor.getColumnIndex(columnName)) {
                if(DEBUG) Logger.debug(TAG, "alterTableAddColumnIfNotExists() exist : "+tableName +" / "+ columnName);
                return;
            }
        } catch (Exception e) {
            // 조회에 실패해도 컬럼 추가를 시도한다
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        if(DEBUG) Logger.debug(TAG, "alterTableAddColumnIfNotExists() not exist : "+tableName +" / "+ columnName);
        if (!StringUtil.isEmpty(defaultValue)) {
            // defaultValue goes into the SQL verbatim, so a text default must carry its own
            // quotes. Example: "'none'", not "none".
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType + " DEFAULT " + defaultValue);
        } else {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType);
        }
    }

    /**
     * SQL을 실행합니다.
     *
     * @param db
     *            the SQLiteDatabase
     * @param sql
     *            the sql
     */
    protected void execSql(SQLiteDatabase db, String sql) {
        // put execSQL into a separate method
        db.execSQL(sql);
    }

    /**
     * Drop 테이블.
     *
     * @param db
     *            the SQLiteDatabase
     * @param tableName
     *            the table name
     */
    protected void dropTable(SQLiteDatabase db, String tableName) {
        // IF EXISTS lets dropping an absent table succeed without error.
        db.execSQL(String.format(Locale.getDefault(), "DROP TABLE IF EXISTS %s ", tableName));
    }

    /**
     * 파일을 지정된 경로나 파일명으로 생성
     *
     * @param path     생성할 경로
     * @param filename 생성한 파일 이름(filename.db 또는 filename)
     * @return 성공 여부
     * @throws IOException the io exception
     */
    public static boolean backupDatabaseFile(String path, String filename) throws IOException {
        File dbFile = BaseApplication.getInstance().getDatabasePath(filename);

        if(dbFile.exists()) {
            FileInputStream fis = null;
            try{
                fis = new FileInputStream(dbFile);

                // path is joined directly to filename, so it needs a trailing separator. Example:
                // "backup/" and "user" become "backup/user.db".
                String outFilename = path + filename;
                if(!outFilename.endsWith(".db"))
                    outFilename += ".db";
                File outFile = new File(outFilename);

                // Parent folders are created only when the target file does not exist yet. A
                // failed mkdirs returns false before anything is copied.
                if (!outFile.exists()) {
                    if (!outFile.getParentFile().exists()) {
                        if(!outFile.getParentFile().mkdirs())
                            return false;
                    }
                }

                FileUtils.writeStreamToFile(outFilename, fis);
                return true;
            }finally {
                try{
                    if(fis != null) fis.close();
                }catch(IOException e) {
                    if(DEBUG) Logger.errorWithThrowable(TAG, "backupDatabaseFileForDebug() " + e.getMessage(), e);
                    // Returning from finally replaces the earlier return: a failed close yields
                    // false even after a complete copy.
                    return false;
                }
            }
        }else{
            return false;
        }
    }

    /**
     * DB file 삭제.
     *
     * @param filename 삭제 파일 이름.
     */
    public static void deleteDatabaseFile(String filename) {
        File dbFile = BaseApplication.getInstance().getDatabasePath(filename);

        // Only a regular file is deleted. The result of delete() is ignored, so failure is silent.
        if(dbFile != null && dbFile.isFile()) {
            dbFile.delete();
        }
    }

    /**
     * get user db.
     *
     * @param isWritable DB access mode
     * @return database database
     */
    public SQLiteDatabase getDatabase(boolean isWritable) {
        SQLiteDatabase database = null;

        try {
            if (isWritable) {
                database = getWritableDatabase();
                // A writable request that got a read-only or closed database returns null. It does
                // not fall back to a readable one.
                if (database != null && database.isOpen() && !database.isReadOnly())
                    return database;
                else {
                    return null; // do not reopen database
                }
            }

            database = getReadableDatabase();
            if (database != null && database.isOpen())
                return database;
            else {
                return null; // do not reopen database
            }
        } catch (Exception e) {
            // Open failures never reach the caller; they all end as null.
            if(DEBUG) Logger.errorWithThrowable(TAG, "getDatabase error", e);
        }
        return null;
    }

    /**
     * Close cursor.
     *
     * @param cursor the cursor
     */
    public static void closeCursor(Cursor cursor){
        if (null != cursor) {
            try{
                cursor.close();
            } catch (Exception e) {
                if(DEBUG) Logger.errorWithThrowable(TAG, "closeCursor exception", e);
            }
        }
    }

    /**
     * End transaction.
     *
     * @param sqLiteDatabase the sq lite database
     * @return true, if successful
     */
    public static boolean endTransaction(SQLiteDatabase sqLiteDatabase) {
        try {
            if (null != sqLiteDatabase) {
                // Returns true only when endTransaction ran without throwing. A null database
                // gives false.
                sqLiteDatabase.endTransaction();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            if(DEBUG) Logger.errorWithThrowable(TAG, "endTransaction exception", e);
            return false;
        }
    }

}
