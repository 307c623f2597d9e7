/*
 * Creates and versions the app's SQLite database, which holds the creditdetail and MaterialInfo
 * tables. A fresh install builds both tables at version 1 in onCreate and then calls onUpgrade
 * itself, so new and old installs run the same chain of raw SQL scripts, one per version up to
 * DB_VERSION. loadSql reads each script and splits it into statements, and insertSql executes
 * them. A failing script stops the chain and raises an SQLiteException, so the open fails.
 */
package com.cysato.taimengbao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库助手类
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tanmengbao.db";
    /**
     * Target schema version; onUpgrade reaches it with raw scripts db_version_2 to db_version_4,
     * so raising it needs a new script and a new switch case.
     */
    private static final int DB_VERSION = 4;

    /**
     * Kept so loadSql can open raw resources.
     */
    private Context context;

    private static DatabaseHelper instance;
    /**
     * Created lazily on the first call and then reused, so the context from that first call is the
     * one retained.
     */
    public static DatabaseHelper getInstance(Context context){
        if(instance == null){
            instance = new DatabaseHelper(context);
        }
        return instance;
    }
    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DB_VERSION);
        this.context=context;

        // Ensures the db directory under Config.FILE_ROOT_PATH exists; mkdirs also creates missing
        // parents.
        File file = new File(Config.FILE_ROOT_PATH + "db/");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Starting the new database at version 1 makes the onUpgrade call below apply every script
        // to it.
        db.setVersion(1);
        /** 创建征信资料表 */
        db.execSQL("CREATE TABLE IF NOT EXISTS creditdetail (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                //客户
                " idCardNum TEXT, name TEXT, idCardPostiveImg TEXT, idCardOppositeImg TEXT, faceImg TEXT, " +
                "authBookImg TEXT, holdAuthBookImg TEXT, " +
                //配偶
                "spouseIdCardNum TEXT, spouseName TEXT, spouseIdCardPostiveImg TEXT, spouseIdCardOppositeImg TEXT, spouseFaceImg TEXT," +
                "spouseAuthBookImg TEXT, spouseHoldAuthBookImg TEXT," +
                //共同借款人
                " togetherIdCardNum TEXT, togetherName TEXT, togetherIdCardPostiveImg TEXT, togetherIdCardOppositeImg TEXT, " +
                "togetherFaceImg TEXT,togetherAuthBookImg TEXT, togetherHoldAuthBookImg TEXT, " +
                // 担保人
                "guarantorIdCardNum TEXT, guarantorName TEXT, guarantorIdCardPostiveImg TEXT,  " +
                "guarantorIdCardOppositeImg TEXT, guarantorFaceImg TEXT ,guarantorAuthBookImg TEXT, guarantorHoldAuthBookImg TEXT," +
                "updateTime TEXT)");
        // 创建资料影像表
        db.execSQL("CREATE TABLE IF NOT EXISTS MaterialInfo (Id TEXT PRIMARY KEY," +
                "MaterialName TEXT," +
                "MaterialType TEXT," +
                "FilePath TEXT," +
                "FilePosition TEXT," +
                "FileUrl TEXT," +
                "FileState TEXT," +
                "DateTime TEXT)");
        // For example, onUpgrade(db, 1, 4) enters case 2 and falls through to case 4, running
        // scripts 2, 3 and 4.
        onUpgrade(db,db.getVersion(),DB_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing to do when the stored version is already at or past the target.
        if (oldVersion>=newVersion){
            return;
        }
        boolean isCreate=true;
        // 从旧版本的下一个版本开始依次执行升级脚本
        int lastVersion=oldVersion+1;
        // A successful case has no break, so execution falls through and each later script runs in
        // turn; for example, oldVersion 2 starts at case 3 and runs scripts 3 and 4. A failed
        // script breaks out before its setVersion, so the stored version is that of the last
        // script that succeeded.
        switch (lastVersion){
            case 2://oldversion=1
                isCreate=insertSql(db,R.raw.db_version_2);
                if (isCreate){
                    db.setVersion(2);
                }else {
                    break;
                }
            case 3://oldversion=2
                isCreate=insertSql(db,R.raw.db_version_3);
                if (isCreate){
                    db.setVersion(3);
                }else {
                    break;
                }
            case 4://oldversion=3
                isCreate=insertSql(db,R.raw.db_version_4);
                if (isCreate){
                    db.setVersion(4);
                }
                break;
            default:
        }
        if (!isCreate) {
            // This makes the open that triggered the upgrade fail, rather than return a database
            // whose schema stopped partway.
            throw new SQLiteException("Database upgrade script failed");
        }
    }
    /**
     * 插入sql语句
     */
    public boolean insertSql(SQLiteDatabase db, int rawResId) {
        // Counts the statements reached, so the log gives the 1-based position of the one that
        // failed.
        int i = 0;
        try {
            // If loadSql returns null after a read error, the for loop throws, and the catch turns
            // that into false as well.
            List<String> lstSQL = loadSql(rawResId);
            for (String str : lstSQL) {
                i++;
                if (!"".equals(str)) {
                    db.execSQL(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DatabaseHelper", "\u63d2\u5165\u7b2c" + i + "\u6761SQL\u8bed\u53e5\u9519\u8bef\uff01");
            return false;
        }
        return true;
    }

    private List<String> loadSql(int rawResId) {
        List<String> lstSql = new ArrayList<String>();
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(rawResId);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // toString decodes the bytes with the platform default charset.
            String sqlScript = baos.toString();
            // 根据分号+回车识别sql
            String[] sqlArr = sqlScript.split("(;\\s*\\r\\n)|(;\\s*\\n)");
            for (int i = 0; i < sqlArr.length; i++) {
                // Removes everything from "--" to the end of each line, then trims, so scripts
                // must not contain "--" inside string literals; blank pieces are dropped.
                String str = sqlArr[i].replaceAll("--.*", "").trim();
                if (!str.equals("")) {
                    lstSql.add(str);
                }
            }
        } catch (Exception e) {
            Log.e("Sql","sql\u66f4\u65b0\u6587\u4ef6\u8bfb\u53d6\u9519\u8bef");
            // Any read failure returns null rather than a partial list.
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return lstSql;
    }
}
