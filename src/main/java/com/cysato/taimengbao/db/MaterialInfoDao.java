/*
 * Stores, reads, updates and deletes material (file or audio) records in the MaterialInfo table
 * through a DatabaseHelper. Every method takes the same class-wide lock, opens the database, runs
 * one insert, query, update or delete, then closes the helper and sets it to null in a finally
 * block or straight after the work. Because of that, each instance supports one database call and
 * callers create a fresh MaterialInfoDao per operation. Rows come back as MaterialInfoEntity, or
 * as DownLoadInfoEntity for finished downloads. FilePosition is written as text and parsed back to
 * a long when read.
 */
package com.cysato.taimengbao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.cysato.taimengbao.entity.DownLoadInfoEntity;
import com.cysato.taimengbao.entity.MaterialInfoEntity;

import java.util.ArrayList;

/**
 * @类名：材料信息数据持久层操作类
 */

public class MaterialInfoDao {

    /**
     * Created in the constructor and set to null by closeDBHelp after the first database method
     * finishes; no method checks it for null, so a second call on the same instance meets a null
     * helper.
     */
    private DatabaseHelper helper;
    private Context context;

    public MaterialInfoDao(Context context) {
        // This is the same class-object lock every method takes, so construction never overlaps a
        // running call made through another instance.
        synchronized (MaterialInfoDao.class) {
            helper = new DatabaseHelper(context);
        }
    }

    // 关闭数据库操作对象
    private void closeDBHelp() {
        // Closing the helper closes the database it opened; setting the field to null marks this
        // instance as used up.
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * @param materialInfos 文件或音频信息列表
     * @方法描述：添加多个文件或音频信息
     */
    public void addMaterialInfoToDB(ArrayList<MaterialInfoEntity> materialInfos) {
        synchronized (MaterialInfoDao.class) {
            // The database is opened outside the try, so a failure to open it reaches the caller
            // instead of the catch below.
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            try {
                // Each entity is inserted as its own statement with no transaction around the
                // loop, so rows already written stay if a later one fails; an empty list writes
                // nothing but still closes the helper.
                for (MaterialInfoEntity materialInfo : materialInfos) {
                    values = new ContentValues();
                    values.put("Id", materialInfo.getId());
                    values.put("MaterialName", materialInfo.getMaterialName());
                    values.put("MaterialType", materialInfo.getMaterialType());
                    values.put("FilePath", materialInfo.getFilePath());
                    // FilePosition is saved as text, so position 1024 becomes "1024", and the
                    // readers turn it back with Long.parseLong.
                    values.put("FilePosition", String.valueOf(materialInfo.getFilePositon()));
                    values.put("FileUrl", materialInfo.getFileUrl());
                    values.put("FileState", materialInfo.getFileState());
                    values.put("DateTime", materialInfo.getDateTime());
                    // 添加数据
                    db.insert("MaterialInfo", null, values);
                }
            } catch (SQLiteException e) {
                // Android's insert returns -1 instead of throwing on most constraint failures, so
                // a rejected row is skipped and the loop goes on; errors caught here are only
                // printed and the caller gets no signal.
                e.printStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    /**
     * @param materialInfo 文件或音频信息
     * @方法描述：添加文件或音频信息
     */
    public void addMaterialInfoToDB(MaterialInfoEntity materialInfo) {
        synchronized (MaterialInfoDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            try {
                // A null entity writes nothing, yet the finally block still closes the helper, so
                // the instance is used up all the same.
                if (materialInfo != null) {
                    values = new ContentValues();
                    values.put("Id", materialInfo.getId());
                    values.put("MaterialName", materialInfo.getMaterialName());
                    values.put("MaterialType", materialInfo.getMaterialType());
                    values.put("FilePath", materialInfo.getFilePath());
                    values.put("FilePosition", String.valueOf(materialInfo.getFilePositon()));
                    values.put("FileUrl", materialInfo.getFileUrl());
                    values.put("FileState", materialInfo.getFileState());
                    values.put("DateTime", materialInfo.getDateTime());
                    // 添加数据
                    db.insert("MaterialInfo", null, values);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    /**
     * @param materialType 材料类型
     * @return ArrayList<MaterialInfoEntity> 查询失败时为 null
     * @方法描述：获取数据库某种类型的材料信息
     */
    public ArrayList<MaterialInfoEntity> getMaterialInfo(String materialType) {
        synchronized (MaterialInfoDao.class) {
            // Rows come newest first by DateTime. The type is bound as a parameter, and
            // String.valueOf turns a null type into the text "null", which matches only rows whose
            // type is literally that string.
            String selectSql = "SELECT * FROM  MaterialInfo WHERE MaterialType=? ORDER BY DateTime DESC";
            ArrayList<MaterialInfoEntity> materialInfoList = new ArrayList<MaterialInfoEntity>();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(selectSql, new String[]{String.valueOf(materialType)});
                while (cursor.moveToNext()) {
                    MaterialInfoEntity materialInfoEntity = new MaterialInfoEntity();
                    materialInfoEntity.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    materialInfoEntity.setMaterialName(cursor.getString(cursor.getColumnIndex("MaterialName")));
                    materialInfoEntity.setMaterialType(cursor.getString(cursor.getColumnIndex("MaterialType")));
                    materialInfoEntity.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
                    // A FilePosition that is null or not a number makes Long.parseLong throw; the
                    // catch then drops every row read so far and the method returns null instead
                    // of a partial list.
                    materialInfoEntity.setFilePositon(Long.parseLong(cursor.getString(cursor.getColumnIndex("FilePosition"))));
                    materialInfoEntity.setFileUrl(cursor.getString(cursor.getColumnIndex("FileUrl")));
                    materialInfoEntity.setFileState(cursor.getString(cursor.getColumnIndex("FileState")));
                    materialInfoEntity.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
                    materialInfoList.add(materialInfoEntity);
                }
                // Returning here still runs the finally block, so the cursor and helper are closed
                // before the list reaches the caller; no matching rows give an empty list, not
                // null.
                return materialInfoList;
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
     * @param ID 材料ID
     * @return MaterialInfoEntity 未找到或查询失败时为 null
     * @方法描述：根据ID获取数据库中的材料信息
     */
    public MaterialInfoEntity getMaterialInfoByID(String ID) {
        synchronized (MaterialInfoDao.class) {
            // Only the first row is used, so if several rows share the Id, the DESC order makes
            // the one with the latest DateTime win.
            String selectSql = "SELECT * FROM  MaterialInfo WHERE Id=? ORDER BY DateTime DESC";
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(selectSql, new String[]{String.valueOf(ID)});
                // The body returns on its first pass, so the loop acts as an if; with no matching
                // row control falls through to the null return below.
                while (cursor.moveToNext()) {
                    MaterialInfoEntity materialInfoEntity = new MaterialInfoEntity();
                    materialInfoEntity.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    materialInfoEntity.setMaterialName(cursor.getString(cursor.getColumnIndex("MaterialName")));
                    materialInfoEntity.setMaterialType(cursor.getString(cursor.getColumnIndex("MaterialType")));
                    materialInfoEntity.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
                    materialInfoEntity.setFilePositon(Long.parseLong(cursor.getString(cursor.getColumnIndex("FilePosition"))));
                    materialInfoEntity.setFileUrl(cursor.getString(cursor.getColumnIndex("FileUrl")));
                    materialInfoEntity.setFileState(cursor.getString(cursor.getColumnIndex("FileState")));
                    materialInfoEntity.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
                    return materialInfoEntity;
                }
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
     * @return ArrayList<DownLoadInfoEntity> 查询失败时为 null
     * @方法描述：获取数据库下载完成的文件或音频信息
     */
    public ArrayList<DownLoadInfoEntity> getDownloadInfoList() {
        synchronized (MaterialInfoDao.class) {
            // The state filter is the literal '已完成' written into the SQL, so only rows whose
            // FileState equals that text exactly are returned; any other state set by
            // upDateMaterialFileState is left out.
            String selectSql = "SELECT * FROM  MaterialInfo  "
                    + "WHERE FileState= '已完成'" + "ORDER BY DateTime DESC";
            ArrayList<DownLoadInfoEntity> materialInfoList = new ArrayList<DownLoadInfoEntity>();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(selectSql, null);
                while (cursor.moveToNext()) {
                    // Every column except FilePosition is copied, so entries in the download list
                    // carry no saved position.
                    DownLoadInfoEntity materialInfoEntity = new DownLoadInfoEntity();
                    materialInfoEntity.setId(cursor.getString(cursor.getColumnIndex("Id")));
                    materialInfoEntity.setMaterialName(cursor.getString(cursor.getColumnIndex("MaterialName")));
                    materialInfoEntity.setMaterialType(cursor.getString(cursor.getColumnIndex("MaterialType")));
                    materialInfoEntity.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
                    materialInfoEntity.setFileUrl(cursor.getString(cursor.getColumnIndex("FileUrl")));
                    materialInfoEntity.setFileState(cursor.getString(cursor.getColumnIndex("FileState")));
                    materialInfoEntity.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
                    materialInfoList.add(materialInfoEntity);
                }
                return materialInfoList;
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
     * @param materialID
     * @param materialState
     * @return boolean 是否更新成功
     * @方法描述：更新文件状态
     */
    public boolean upDateMaterialFileState(String materialID, String materialState) {
        synchronized (MaterialInfoDao.class) {
            // The result starts true and turns false only when execSQL throws; an Id that matches
            // no row still gives true, because execSQL reports no row count.
            boolean isUpDate = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            String upDateSql = "UpDate MaterialInfo set FileState=? where Id=?";
            try {
                // String.valueOf turns a null state or Id into the text "null", so a null Id
                // updates only a row whose Id is literally that text.
                db.execSQL(upDateSql, new Object[]{String.valueOf(materialState), String.valueOf(materialID)});
            } catch (Exception e) {
                isUpDate = false;
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return isUpDate;
        }
    }

    /**
     * @param materialID
     * @param materialState
     * @param filePath
     * @return boolean 是否更新成功
     * @方法描述：更新文件状态和文件路径
     */
    public boolean upDateMaterialFileState(String materialID, String materialState, String filePath) {
        synchronized (MaterialInfoDao.class) {
            boolean isUpDate = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            // State, path and Id are all bound as parameters; a null filePath is stored as the
            // text "null", not as SQL NULL.
            String upDateSql = "UpDate MaterialInfo set FileState=?, " + "FilePath=? where Id=?";
            try {
                db.execSQL(upDateSql, new Object[]{String.valueOf(materialState), String.valueOf(filePath),
                        String.valueOf(materialID)});
            } catch (Exception e) {
                isUpDate = false;
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return isUpDate;
        }
    }

    /**
     * @param materialID
     * @param materialState
     * @param filePositon
     * @return boolean 是否更新成功
     * @方法描述：更新文件状态和下载位置
     */
    public boolean upDateMaterialFileState(String materialID, String materialState, long filePositon) {
        synchronized (MaterialInfoDao.class) {
            boolean isUpDate = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            // The long position is joined into the SQL inside quotes, so it is stored as text just
            // as the inserts store it: position 2048 gives FilePosition='2048', which the readers
            // parse back to 2048.
            String upDateSql = "UpDate MaterialInfo set FileState=?, "
                    + "FilePosition='" + filePositon + "' where Id=?";
            try {
                db.execSQL(upDateSql, new Object[]{String.valueOf(materialState), String.valueOf(materialID)});
            } catch (Exception e) {
                isUpDate = false;
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return isUpDate;
        }
    }

    /**
     * @param ID
     * @param filePath
     * @return boolean 是否更新成功
     * @方法描述：更新文件路径
     */
    public boolean upDateMaterialFilePath(String ID, String filePath) {
        synchronized (MaterialInfoDao.class) {
            boolean isUpdate = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            // Only FilePath changes, while FileState and FilePosition stay as they were; the
            // result follows the same true-unless-exception rule as the state updates.
            String upDateSql = "UpDate MaterialInfo set FilePath=? where Id=?";
            try {
                db.execSQL(upDateSql, new Object[]{String.valueOf(filePath), String.valueOf(ID)});
            } catch (Exception e) {
                isUpdate = false;
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return isUpdate;
        }
    }

    /**
     * @return boolean 是否删除成功
     * @方法描述：删除所有文件或音频信息
     */
    public boolean deleteAll() {
        synchronized (MaterialInfoDao.class) {
            // 设置删除表数据的标记
            boolean isDelete = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            // With no WHERE clause every material row is removed, including the finished ones
            // getDownloadInfoList would return.
            String deleteSql = "DELETE FROM MaterialInfo ";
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

    /**
     * @param materialID
     * @return boolean 是否删除成功
     * @方法描述：删除一行文件或音频信息
     */
    public boolean deleteByID(String materialID) {
        synchronized (MaterialInfoDao.class) {
            // 设置删除表数据的标记
            boolean isDelete = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            // Every row carrying this Id is removed, whether one or several; an Id with no row
            // still returns true.
            String deleteSql = "DELETE FROM MaterialInfo where Id=?";
            try {
                db.execSQL(deleteSql, new Object[]{String.valueOf(materialID)});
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
