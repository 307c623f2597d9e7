/*
 * Stores and reads credit-detail records in the creditdetail SQLite table, one row per
 * CreditDetailEntity holding ID numbers, names and image fields for the customer, spouse,
 * co-borrower and guarantor, plus an update time. The constructor opens a writable database
 * through its own DatabaseHelper, and every method then reuses that one handle. Inserts use
 * positional SQL, while update, delete and query address columns by name and rows by the text id.
 * Call close() last, because the handle is never reopened.
 */
package com.cysato.taimengbao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cysato.taimengbao.entity.CreditDetailEntity;

import java.util.ArrayList;

public class CreaditDao {

    /**
     * Opened once in the constructor and shared by every method; it stays open until close().
     */
    private SQLiteDatabase db;
    /**
     * Built per DAO with new rather than taken from DatabaseHelper.getInstance, so each DAO owns
     * its own helper.
     */
    private DatabaseHelper helper;

    public CreaditDao(Context context) {
        helper = new DatabaseHelper(context);
        // Opening the database is when DatabaseHelper.onCreate or onUpgrade runs, so a failed
        // upgrade script surfaces here as an SQLiteException.
        db = helper.getWritableDatabase();
    }

    /**
     * 添加征信资料
     */
    public void addCredit(CreditDetailEntity creditDetailEntity) {
        // If execSQL throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the insert back before the exception propagates.
        db.beginTransaction();  //开始事务
        try {
            // The values are positional with no column list, so the array must follow the table's
            // column order. Null lets AUTOINCREMENT assign id, then come 7 customer, 7 spouse, 7
            // co-borrower and 7 guarantor fields plus updateTime: 29 placeholders for 29 values.
            // Adding a table column without adding a value here makes the insert fail with a
            // column-count error.
            db.execSQL(
                    "INSERT INTO creditdetail VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{creditDetailEntity.getIdCardNum(), creditDetailEntity.getName(),
                            creditDetailEntity.getIdCardPostiveImg(), creditDetailEntity.getIdCardOppositeImg(),
                            creditDetailEntity.getFaceImg(), creditDetailEntity.getAuthBookImg(),
                            creditDetailEntity.getHoldAuthBookImg(), creditDetailEntity.getSpouseIdCardNum(),
                            creditDetailEntity.getSpouseName(), creditDetailEntity.getSpouseIdCardPostiveImg(), creditDetailEntity.getSpouseIdCardOppositeImg(),
                            creditDetailEntity.getSpouseFaceImg(), creditDetailEntity.getSpouseAuthBookImg(), creditDetailEntity.getSpouseHoldAuthBookImg(),
                            creditDetailEntity.getTogetherIdCardNum(), creditDetailEntity.getTogetherName(), creditDetailEntity.getTogetherIdCardPostiveImg(),
                            creditDetailEntity.getTogetherIdCardOppositeImg(), creditDetailEntity.getTogetherFaceImg(), creditDetailEntity.getTogetherAuthBookImg(),
                            creditDetailEntity.getTogetherHoldAuthBookImg(), creditDetailEntity.getGuarantorIdCardNum(), creditDetailEntity.getGuarantorName(),
                            creditDetailEntity.getGuarantorIdCardPostiveImg(), creditDetailEntity.getGuarantorIdCardOppositeImg(), creditDetailEntity.getGuarantorFaceImg(),
                            creditDetailEntity.getGuarantorAuthBookImg(), creditDetailEntity.getGuarantorHoldAuthBookImg(), creditDetailEntity.getUpdateTime()
                    });
            db.setTransactionSuccessful();  //设置事务完成
        } finally {
            db.endTransaction();    //结束事务
        }
    }

    /**
     * 更新征信
     */
    public void updateCredit(CreditDetailEntity credit) {
        // Every column except id is overwritten, so a null getter writes NULL instead of keeping
        // the stored value; callers must pass a fully populated entity.
        ContentValues values = new ContentValues();
        values.put("idCardNum", credit.getIdCardNum());
        values.put("name", credit.getName());
        values.put("idCardPostiveImg", credit.getIdCardPostiveImg());
        values.put("idCardOppositeImg", credit.getIdCardOppositeImg());
        values.put("faceImg", credit.getFaceImg());
        values.put("authBookImg", credit.getAuthBookImg());
        values.put("holdAuthBookImg", credit.getHoldAuthBookImg());
        values.put("spouseIdCardNum", credit.getSpouseIdCardNum());
        values.put("spouseName", credit.getSpouseName());
        values.put("spouseIdCardPostiveImg", credit.getSpouseIdCardPostiveImg());
        values.put("spouseIdCardOppositeImg", credit.getSpouseIdCardOppositeImg());
        values.put("spouseFaceImg", credit.getSpouseFaceImg());
        values.put("spouseAuthBookImg", credit.getSpouseAuthBookImg());
        values.put("spouseHoldAuthBookImg", credit.getSpouseHoldAuthBookImg());
        values.put("togetherIdCardNum", credit.getTogetherIdCardNum());
        values.put("togetherName", credit.getTogetherName());
        values.put("togetherIdCardPostiveImg", credit.getTogetherIdCardPostiveImg());
        values.put("togetherIdCardOppositeImg", credit.getTogetherIdCardOppositeImg());
        values.put("togetherFaceImg", credit.getTogetherFaceImg());
        values.put("togetherAuthBookImg", credit.getTogetherAuthBookImg());
        values.put("togetherHoldAuthBookImg", credit.getTogetherHoldAuthBookImg());
        values.put("guarantorIdCardNum", credit.getGuarantorIdCardNum());
        values.put("guarantorName", credit.getGuarantorName());
        values.put("guarantorIdCardPostiveImg", credit.getGuarantorIdCardPostiveImg());
        values.put("guarantorIdCardOppositeImg", credit.getGuarantorIdCardOppositeImg());
        values.put("guarantorFaceImg", credit.getGuarantorFaceImg());
        values.put("guarantorAuthBookImg", credit.getGuarantorAuthBookImg());
        values.put("guarantorHoldAuthBookImg", credit.getGuarantorHoldAuthBookImg());
        values.put("updateTime", credit.getUpdateTime());
        // The row is matched by its text id; if no row has that id, nothing changes, and the
        // returned row count is ignored, so the caller gets no signal.
        db.update("creditdetail", values, "id = ?", new String[]{credit.getId()});
    }

    /**
     * 根据id删除征信资料
     */
    public void deleteCrediteById(String id) {
        // An unknown id deletes nothing and reports nothing.
        db.delete("creditdetail", "id = ?", new String[]{id});
    }

    /**
     * 查询征信资料
     */
    public ArrayList<CreditDetailEntity> query() {
        ArrayList<CreditDetailEntity> creditetails = new ArrayList<CreditDetailEntity>();
        // updateTime is a TEXT column, so newest-first means string order, which matches time
        // order only when every stored time uses the same fixed-width format. An empty table
        // yields an empty list, never null.
        Cursor c = db.rawQuery("select * from creditdetail order by updateTime desc", null);
        while (c.moveToNext()) {
            CreditDetailEntity creditDetailEntity = new CreditDetailEntity();
            // Columns are looked up by name, so unlike addCredit this mapping does not depend on
            // column order; getString returns null for NULL columns.
            creditDetailEntity.setId(c.getString(c.getColumnIndex("id")));
            creditDetailEntity.setIdCardNum(c.getString(c.getColumnIndex("idCardNum")));
            creditDetailEntity.setName(c.getString(c.getColumnIndex("name")));
            creditDetailEntity.setIdCardPostiveImg(c.getString(c.getColumnIndex("idCardPostiveImg")));
            creditDetailEntity.setIdCardOppositeImg(c.getString(c.getColumnIndex("idCardOppositeImg")));
            creditDetailEntity.setFaceImg(c.getString(c.getColumnIndex("faceImg")));
            creditDetailEntity.setAuthBookImg(c.getString(c.getColumnIndex("authBookImg")));
            creditDetailEntity.setHoldAuthBookImg(c.getString(c.getColumnIndex("holdAuthBookImg")));
            creditDetailEntity.setSpouseIdCardNum(c.getString(c.getColumnIndex("spouseIdCardNum")));
            creditDetailEntity.setSpouseName(c.getString(c.getColumnIndex("spouseName")));
            creditDetailEntity.setSpouseIdCardPostiveImg(c.getString(c.getColumnIndex("spouseIdCardPostiveImg")));
            creditDetailEntity.setSpouseIdCardOppositeImg(c.getString(c.getColumnIndex("spouseIdCardOppositeImg")));
            creditDetailEntity.setSpouseFaceImg(c.getString(c.getColumnIndex("spouseFaceImg")));
            creditDetailEntity.setSpouseAuthBookImg(c.getString(c.getColumnIndex("spouseAuthBookImg")));
            creditDetailEntity.setSpouseHoldAuthBookImg(c.getString(c.getColumnIndex("spouseHoldAuthBookImg")));
            creditDetailEntity.setTogetherIdCardNum(c.getString(c.getColumnIndex("togetherIdCardNum")));
            creditDetailEntity.setTogetherName(c.getString(c.getColumnIndex("togetherName")));
            creditDetailEntity.setTogetherIdCardPostiveImg(c.getString(c.getColumnIndex("togetherIdCardPostiveImg")));
            creditDetailEntity.setTogetherIdCardOppositeImg(c.getString(c.getColumnIndex("togetherIdCardOppositeImg")));
            creditDetailEntity.setTogetherFaceImg(c.getString(c.getColumnIndex("togetherFaceImg")));
            creditDetailEntity.setTogetherAuthBookImg(c.getString(c.getColumnIndex("togetherAuthBookImg")));
            creditDetailEntity.setTogetherHoldAuthBookImg(c.getString(c.getColumnIndex("togetherHoldAuthBookImg")));
            creditDetailEntity.setGuarantorIdCardNum(c.getString(c.getColumnIndex("guarantorIdCardNum")));
            creditDetailEntity.setGuarantorName(c.getString(c.getColumnIndex("guarantorName")));
            creditDetailEntity.setGuarantorIdCardPostiveImg(c.getString(c.getColumnIndex("guarantorIdCardPostiveImg")));
            creditDetailEntity.setGuarantorIdCardOppositeImg(c.getString(c.getColumnIndex("guarantorIdCardOppositeImg")));
            creditDetailEntity.setGuarantorFaceImg(c.getString(c.getColumnIndex("guarantorFaceImg")));
            creditDetailEntity.setGuarantorAuthBookImg(c.getString(c.getColumnIndex("guarantorAuthBookImg")));
            creditDetailEntity.setGuarantorHoldAuthBookImg(c.getString(c.getColumnIndex("guarantorHoldAuthBookImg")));
            creditDetailEntity.setUpdateTime(c.getString(c.getColumnIndex("updateTime")));
            creditetails.add(creditDetailEntity);
        }
        c.close();
        return creditetails;
    }


    /**
     * 查询最后一条征信资料的id，没有资料时返回空字符串
     */
    public String selectLastCreditId() {
        // Stays empty when the table has no rows.
        String id="";
        // The query has no ORDER BY, so the result is whichever row the cursor yields last; the
        // loop walks every row and keeps only the final id.
        Cursor c = db.rawQuery("select id from creditdetail", null);
        while (c.moveToNext()) {
            id=c.getString(c.getColumnIndex("id"));
        }
        c.close();
        return id;
    }


    /**
     * 关闭数据库
     */
    public void close() {
        // Any DAO call after this throws, since db is not reopened.
        db.close();
    }

}
