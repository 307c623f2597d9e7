/*
 * Stores, lists and clears search terms in one of several history tables, picked from the flags
 * the constructor sets. addSearchHistory, getSearchHistory and deleteAll each work out the table
 * again with the same branches: isNewChange with tableType first, otherwise isApply with flag.
 * Inserts keep a table at ten rows through a temporary trigger, and reads return the newest terms
 * first. Each method closes the helper and sets it to null, so one instance serves one call.
 */
package com.cysato.taimengbao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cysato.taimengbao.config.Config;

import java.util.ArrayList;

public class SearchHistoryDao {

    /**
     * Set to null by closeDBHelp after the first method call; no method checks it for null, so
     * each instance is good for one operation.
     */
    private DatabaseHelper helper;
    /**
     * The one-argument constructor sets this to false, which selects BackMoneySearchHistory.
     */
    private Boolean  isApply;
    /**
     * Read only when isNewChange is true: 1 selects Config.TABLE_ICBC_CARD_LIST, and any other
     * value leaves no table chosen.
     */
    private int tableType;
    /**
     * Read only when isApply is true and isNewChange is false: empty selects HetongSearchHistory,
     * "communication" selects CommunicationSearchHistory, and anything else falls back to
     * BackMoneySearchHistory.
     */
    private String flag = "";
    /**
     * When true it overrides isApply and flag, and the table comes from tableType alone.
     */
    private Boolean  isNewChange = false;

    public SearchHistoryDao(Context context) {
        synchronized (SearchHistoryDao.class) {
            helper = new DatabaseHelper(context);
            this.isApply = false;
        }
    }
    public SearchHistoryDao(Context context,boolean apply) {
        synchronized (SearchHistoryDao.class) {
            helper = new DatabaseHelper(context);
            this.isApply = apply;
        }
    }

    /**
     * The communication string must be non-null, because every method calls flag.equals on it.
     */
    public SearchHistoryDao(Context context,boolean  apply,String communication){
        helper = new DatabaseHelper(context);
        this.isApply = apply;
        this.flag = communication;
    }

    /**
     * While isNewChange is true, the isApply value stored here is never read.
     */
    public SearchHistoryDao(Context context,boolean  apply,boolean isNewChange,int tableType){
        helper = new DatabaseHelper(context);
        this.isApply = apply;
        this.isNewChange = isNewChange;
        this.tableType = tableType;
    }

    // 关闭数据库操作对象
    private void closeDBHelp() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * @param searchName 记录的搜索记录
     * @方法描述：添加搜索记录，表中最多保留10条
     */
    public void addSearchHistory(String searchName) {
        synchronized(SearchHistoryDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            String tableName = "";
            // With isNewChange true and a tableType other than 1, the name stays empty, CREATE
            // TRIGGER fails with SQLException, and nothing is inserted.
            if (isNewChange){
                if (tableType == 1){
                    tableName  = Config.TABLE_ICBC_CARD_LIST;
                }
            }else{
                // For example, apply=true with flag "communication" fails this test and takes the
                // next branch, while apply=false skips both and lands on BackMoneySearchHistory
                // whatever the flag holds.
                if (isApply && flag.equals("")){
                    tableName = "HetongSearchHistory";
                }else if (isApply && flag.equals("communication")){
                    tableName = "CommunicationSearchHistory";
                }else{
                    tableName = "BackMoneySearchHistory";
                }
            }
            try {
                // This applies the same 10-row cap as SearchCommunicationHistoryDao. A table
                // holding 10 rows loses its smallest id before the insert and ends at 10. The
                // trigger is dropped right after, so it trims only this insert. Any trigger
                // named deT left from an earlier run is dropped before CREATE.
                db.execSQL("DROP TRIGGER IF EXISTS deT");
                db.execSQL("CREATE TRIGGER  deT BEFORE INSERT ON " + tableName + " BEGIN DELETE FROM " + tableName + " WHERE (SELECT COUNT(*) FROM " + tableName + ") > 9 AND id = (SELECT MIN(id) FROM " + tableName + ");END;");
                values.put("searchName", searchName);
                // Only searchName is set, so id is left for the table to assign; the trigger
                // removes the smallest id, which is the oldest row when ids grow with each insert.
                db.insert(tableName, null, values);
                db.execSQL("DROP TRIGGER deT");
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    /**
     * @return ArrayList<String> 查询失败时为 null
     * @方法描述：获取数据库搜索记录
     */
    public ArrayList<String> getSearchHistory() {
        synchronized(SearchHistoryDao.class) {
            // 未知的表类型没有查询语句，查询会失败并返回 null
            String selectSql = null;
            if (isNewChange){
                if (tableType == 1){
                    selectSql = "SELECT searchName FROM  " + Config.TABLE_ICBC_CARD_LIST + "  ORDER BY id Desc";
                }
            }else{
                // Rows come newest first by id, and the branches mirror addSearchHistory, so reads
                // see the same table the writes went to.
                selectSql = isApply && flag.equals("") ?  "SELECT searchName FROM  HetongSearchHistory  ORDER BY id Desc" :
                     isApply && flag.equals("communication")
                        ? "SELECT searchName FROM  CommunicationSearchHistory  ORDER BY id Desc":
                        "SELECT searchName FROM  BackMoneySearchHistory  ORDER BY id Desc";
            }
            ArrayList<String> list = new ArrayList<String>();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(selectSql, null);
                while (cursor.moveToNext()) {
                    String searchName = cursor.getString(cursor.getColumnIndex("searchName"));
                    list.add(searchName);
                }
                // An empty table gives an empty list; null comes only from a failure.
                return list;
            } catch (Exception e) {
                // 查询失败时返回 null
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return null;
        }
    }

    /**
     * @return boolean 是否删除成功
     * @方法描述：删除所有搜索记录
     */
    public boolean deleteAll() {
        synchronized(SearchHistoryDao.class) {
            boolean isDelete = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            // 未知的表类型没有删除语句，执行会失败并返回 false
            String deleteSql = null;
            if (isNewChange){
                if (tableType == 1){
                    deleteSql = "DELETE FROM  " + Config.TABLE_ICBC_CARD_LIST;
                }
            }else{
                // This is the same three-way choice as the insert and the query, so all three must
                // stay in step when a table is added.
                deleteSql = isApply && flag.equals("") ? "DELETE FROM HetongSearchHistory " :
                        isApply && flag.equals("communication")? "DELETE FROM CommunicationSearchHistory " :
                        "DELETE FROM BackMoneySearchHistory " ;
            }

            try {
                db.execSQL(deleteSql);
            } catch (Exception e) {
                isDelete = false;
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return isDelete;
        }
    }

}
