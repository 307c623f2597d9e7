package com.cysato.taimengbao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SearchCommunicationHistoryDao {

    private DatabaseHelper helper;
    /**
     * This chooses the table: true uses goutongSearchHistory, false uses BackMoneySearchHistory.
     * The one-argument constructor sets it to false.
     */
    private Boolean  isApply;

    public SearchCommunicationHistoryDao(Context context) {
        synchronized (SearchCommunicationHistoryDao.class) {
            helper = new DatabaseHelper(context);
            this.isApply = false;
        }
    }
    public SearchCommunicationHistoryDao(Context context,Boolean isApply) {
        synchronized (SearchCommunicationHistoryDao.class) {
            helper = new DatabaseHelper(context);
            this.isApply = isApply;
        }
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
        synchronized(SearchCommunicationHistoryDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            String tableName = isApply ? "goutongSearchHistory":"BackMoneySearchHistory";
            try {
                // The temporary trigger caps the table at 10 rows. Before each insert, if the
                // table holds more than 9 rows, the smallest id is deleted, so 10 rows become 9
                // and the new one makes 10 again. Duplicate terms stay as separate rows. Any
                // trigger named deT left from an earlier run is dropped before CREATE.
                db.execSQL("DROP TRIGGER IF EXISTS deT");
                db.execSQL("CREATE TRIGGER  deT BEFORE INSERT ON " + tableName + " BEGIN DELETE FROM " + tableName + " WHERE (SELECT COUNT(*) FROM " + tableName + ") > 9 AND id = (SELECT MIN(id) FROM " + tableName + ");END;");
                values.put("searchName", searchName);
                db.insert(tableName, null, values);
                // Dropping the trigger right after the insert keeps it from trimming other inserts
                // into this table.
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
        synchronized(SearchCommunicationHistoryDao.class) {
            // Rows come back highest id first, the reverse of the order in which the trigger trims
            // them.
            String selectSql = isApply ?  "SELECT searchName FROM  goutongSearchHistory  ORDER BY id Desc" : "SELECT searchName FROM  BackMoneySearchHistory  ORDER BY id Desc";
            ArrayList<String> list = new ArrayList<String>();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(selectSql, null);
                while (cursor.moveToNext()) {
                    String searchName = cursor.getString(cursor.getColumnIndex("searchName"));
                    list.add(searchName);
                }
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
        synchronized(SearchCommunicationHistoryDao.class) {
            boolean isDelete = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            String deleteSql = isApply ? "DELETE FROM goutongSearchHistory " : "DELETE FROM BackMoneySearchHistory " ;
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
