/*
 * Reads and writes the local SQLite records of client applications. A base row in ClientBaseInfo
 * has an Id, and that same value serves as the ClientId key in the job, address, spouse,
 * emergency-contact, person and attachment tables. Each public data method takes the class-wide
 * lock and opens the database through the helper. It then runs its inserts, updates, deletes or
 * raw queries, and most methods close and clear the helper in finally, so an instance normally
 * serves one call; getAttachmentUpload therefore builds a fresh DAO for each query. Attachments
 * form a three-level chain: AttachedFilesInfo holds three FileInfoIds per client (applicant,
 * guarantor, co-applicant), AttachedFiles holds the file groups under each FileInfoId, and
 * AttachedFileList holds the individual entries under each FileId. SQLite failures caught inside a
 * method surface only as -1, false, null, 0 or a partial list.
 */
package com.cysato.taimengbao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.cysato.taimengbao.entity.MaterialInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.ApplyBaseInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.ApplyUsersItemEntity;
import com.cysato.taimengbao.entity.onlineapply.AttachedFiles;
import com.cysato.taimengbao.entity.onlineapply.AttachedFilesEntity;
import com.cysato.taimengbao.entity.onlineapply.AttachedFilesInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.ClientAddressEntity;
import com.cysato.taimengbao.entity.onlineapply.ClientJobEntity;
import com.cysato.taimengbao.entity.onlineapply.EmergencyContactEntity;
import com.cysato.taimengbao.entity.onlineapply.PersonInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.SpouseEntity;
import com.cysato.taimengbao.entity.onlineapply.UploadImgEntity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 描述： 在线板块数据库操作类
 */

public class OnlineApplyDao {

    /**
     * Handed to each new DAO that getAttachmentUpload builds for its separate lookups; no other
     * shown method reads it.
     */
    private Context context;
    /**
     * Source of every database handle in this class. closeDBHelp closes it and sets it to null,
     * which is why an instance is normally used for a single data call.
     */
    private DatabaseHelper helper;

    /**
     * Obtains the helper under the same class-wide lock the data methods use, so construction does
     * not interleave with a running read or write.
     */
    public OnlineApplyDao(Context context) {
        synchronized (OnlineApplyDao.class) {
            this.helper = DatabaseHelper.getInstance(context);
        }
    }

    /**
     * Called from the finally blocks of most methods. The null check turns a repeated call into a
     * no-op, and clearing the field marks this instance as spent.
     */
    private void closeDBHelp() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * Copies one material record into the MaterialInfo table. A null entity inserts nothing. The
     * method returns void and does not look at the result of insert, so the caller cannot see
     * whether a row was written.
     */
    public void addJobInfo(MaterialInfoEntity materialInfoEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (materialInfoEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("Id", materialInfoEntity.getId());
                    cvs.put("MaterialName", materialInfoEntity.getMaterialName());
                    cvs.put("MaterialType", materialInfoEntity.getMaterialType());
                    cvs.put("FilePath", materialInfoEntity.getFilePath());
                    // String.valueOf turns the position number into text (3 becomes "3"), so this
                    // column always receives a string value from here.
                    cvs.put("FilePosition", String.valueOf(materialInfoEntity.getFilePositon()));
                    cvs.put("FileUrl", materialInfoEntity.getFileUrl());
                    cvs.put("FileState", materialInfoEntity.getFileState());
                    cvs.put("DateTime", materialInfoEntity.getDateTime());
                    long id = db.insert("MaterialInfo", null, cvs);
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    /**
     * Inserts a new client base row and returns its row id, which the other tables then use as
     * ClientId; getAllStatus and deleteUserInfo match ClientBaseInfo.Id against that same value.
     * The result is -1 when userInfo is null or when insert reports failure. Otherwise the long
     * row id is narrowed to int, so row 42 returns 42.
     */
    public int addBaseInfo(ApplyBaseInfoEntity userInfo) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            // Starts at -1 so that a null entity reports the same sentinel that
            // SQLiteDatabase.insert gives for a failed insert.
            Integer id = -1;
            try {
                if (userInfo != null) {
                    ContentValues cvs = new ContentValues();
                    // Creator is written only here, never in updateBaseInfo, and it is the value
                    // getUsers filters on.
                    cvs.put("Creator", userInfo.getCreator());
                    cvs.put("Name", userInfo.getName());
                    cvs.put("Gender", userInfo.getGender());
                    cvs.put("CertificateType", userInfo.getCertificateType());
                    cvs.put("CertificateCode", userInfo.getCertificateNum());
                    cvs.put("MobilePhone", userInfo.getMobilePhone());
                    cvs.put("Telephone", userInfo.getTelephone());
                    cvs.put("MarryStatus", userInfo.getMarryStatus());
                    cvs.put("HuKouType", userInfo.getHukouType());
                    cvs.put("Education", userInfo.getEducation());
                    cvs.put("HasHouse", userInfo.getHasHouse());
                    cvs.put("CarUseFor", userInfo.getCarUseFor());
                    cvs.put("hasDrivingLicense", userInfo.getHasDrivingLicense());
                    cvs.put("CarUseCity", userInfo.getCarUseCity());
                    cvs.put("Birthday", userInfo.getBirthDay());
                    // Date is set only on insert; updateBaseInfo leaves it unchanged. The Date
                    // DESC order in getUsers therefore follows creation time, not the time of the
                    // last edit.
                    cvs.put("Date", userInfo.getDate());
                    cvs.put("Status", userInfo.getStatus());
                    id = (int) db.insert("ClientBaseInfo", null, cvs);
                }
                return id;
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
                // returning here also swallows any other error and yields the current id
                return id;
            }
        }
    }

    /**
     * Overwrites the editable columns of the row whose Id equals userInfo.getId() and returns that
     * id. The result is -1 only when userInfo is null or when update throws before id is assigned.
     * Creator and Date are left as they were.
     */
    public int updateBaseInfo(ApplyBaseInfoEntity userInfo) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            Integer id = -1;
            try {
                if (userInfo != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("Name", userInfo.getName());
                    cvs.put("Gender", userInfo.getGender());
                    cvs.put("CertificateType", userInfo.getCertificateType());
                    cvs.put("CertificateCode", userInfo.getCertificateNum());
                    cvs.put("MobilePhone", userInfo.getMobilePhone());
                    cvs.put("Telephone", userInfo.getTelephone());
                    cvs.put("MarryStatus", userInfo.getMarryStatus());
                    cvs.put("HuKouType", userInfo.getHukouType());
                    cvs.put("Education", userInfo.getEducation());
                    cvs.put("HasHouse", userInfo.getHasHouse());
                    cvs.put("CarUseFor", userInfo.getCarUseFor());
                    cvs.put("hasDrivingLicense", userInfo.getHasDrivingLicense());
                    cvs.put("CarUseCity", userInfo.getCarUseCity());
                    cvs.put("Birthday", userInfo.getBirthDay());
                    cvs.put("Status", userInfo.getStatus());
                    // The affected-row count is discarded, so an Id that matches no row still
                    // yields userInfo.getId() as the result.
                    db.update("ClientBaseInfo", cvs, "Id = ?", new String[]{String.valueOf(userInfo.getId())});
                    id = userInfo.getId();
                } else {
                    Log.i("OnlineApplyDao", "update fail  userInfo is null");
                }
                return id;
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
                // returning here also swallows any other error and yields the current id
                return id;
            }
        }
    }

    /**
     * Lists the base rows created by one creator, newest Date first, as summary items. Each item's
     * total is fixed and its complete count starts at 0, for the caller to fill in. If reading
     * throws partway, the rows read so far are returned, because the list is filled before the
     * catch and returned after finally.
     */
    public ArrayList<ApplyUsersItemEntity> getUsers(String creator) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  ClientBaseInfo WHERE Creator = ? ORDER BY Date DESC";
            ArrayList<ApplyUsersItemEntity> lists = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, new String[]{creator});
                while (cursor.moveToNext()) {
                    ApplyUsersItemEntity user = new ApplyUsersItemEntity();
                    user.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    user.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    user.setDate(cursor.getLong(cursor.getColumnIndex("Date")));
                    // 9 equals the number of UNION ALL branches in getAllStatus, so a fully
                    // completed client can reach 9 of 9.
                    user.setTotalCount(9);
                    user.setCompleteCount(0);
                    lists.add(user);
                }
                return lists;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return lists;
        }
    }

    /**
     * Loads one base row by Id into an entity. It returns null when no row matches or when the
     * read throws. Creator and Date are not copied back, so the entity holds the editable fields
     * plus Id and Status.
     */
    public ApplyBaseInfoEntity getBaseUserInfo(int id) {
        synchronized (OnlineApplyDao.class) {
            ApplyBaseInfoEntity userInfo;
            String sql = "SELECT * FROM  ClientBaseInfo WHERE Id = '" + id + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                // Only the first matching row is used; any further rows with the same Id are
                // ignored.
                if (cursor.moveToNext()) {
                    userInfo = new ApplyBaseInfoEntity();
                    userInfo.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    userInfo.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    userInfo.setGender(cursor.getString(cursor.getColumnIndex("Gender")));
                    userInfo.setCertificateType(cursor.getString(cursor.getColumnIndex("CertificateType")));
                    userInfo.setCertificateNum(cursor.getString(cursor.getColumnIndex("CertificateCode")));
                    userInfo.setMobilePhone(cursor.getString(cursor.getColumnIndex("MobilePhone")));
                    userInfo.setTelephone(cursor.getString(cursor.getColumnIndex("Telephone")));
                    userInfo.setMarryStatus(cursor.getString(cursor.getColumnIndex("MarryStatus")));
                    userInfo.setHukouType(cursor.getString(cursor.getColumnIndex("HuKouType")));
                    userInfo.setEducation(cursor.getString(cursor.getColumnIndex("Education")));
                    userInfo.setHasHouse(cursor.getString(cursor.getColumnIndex("HasHouse")));
                    userInfo.setCarUseFor(cursor.getString(cursor.getColumnIndex("CarUseFor")));
                    userInfo.setHasDrivingLicense(cursor.getString(cursor.getColumnIndex("hasDrivingLicense")));
                    userInfo.setCarUseCity(cursor.getString(cursor.getColumnIndex("CarUseCity")));
                    userInfo.setBirthDay(cursor.getString(cursor.getColumnIndex("Birthday")));
                    userInfo.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    return userInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * Inserts one job row under the entity's ClientId and returns true only when insert gives a
     * real row id. A null entity or a caught SQLiteException gives false. Calling it twice for one
     * ClientId adds two rows unless the table forbids it: getClientJobInfo then reads the first
     * and updateClientJobInfo rewrites both.
     */
    public boolean addClientJobInfo(ClientJobEntity jobEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            long rowId = 0;
            try {
                if (jobEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", jobEntity.getClientId());
                    cvs.put("Company", jobEntity.getCompany());
                    cvs.put("CompanyProperty", jobEntity.getCompanyProperty());
                    cvs.put("IndustryInvolved", jobEntity.getIndustryInvolved());
                    cvs.put("Job", jobEntity.getJob());
                    cvs.put("Title", jobEntity.getTitle());
                    cvs.put("WorkingLife", jobEntity.getWorkingLife());
                    cvs.put("CompanyLocation", jobEntity.getCompanyLocation());
                    cvs.put("CompanyPhone", jobEntity.getCompanyPhone());
                    cvs.put("CompanyAddress", jobEntity.getCompanyAddress());
                    cvs.put("Salary", jobEntity.getSalary());
                    cvs.put("Status", jobEntity.getStatus());
                    rowId = db.insert("ClientJobInfo", null, cvs);
                    return rowId != -1;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Returns the first job row for the client, or null when there is none or the query throws.
     * The loop returns on its first pass, so it behaves like an if.
     */
    public ClientJobEntity getClientJobInfo(String clientId) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  ClientJobInfo WHERE ClientId = '" + clientId + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    ClientJobEntity jobEntity = new ClientJobEntity();
                    jobEntity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    jobEntity.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    jobEntity.setCompanyProperty(cursor.getString(cursor.getColumnIndex("CompanyProperty")));
                    jobEntity.setIndustryInvolved(cursor.getString(cursor.getColumnIndex("IndustryInvolved")));
                    jobEntity.setJob(cursor.getString(cursor.getColumnIndex("Job")));
                    jobEntity.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    jobEntity.setWorkingLife(cursor.getString(cursor.getColumnIndex("WorkingLife")));
                    jobEntity.setCompanyLocation(cursor.getString(cursor.getColumnIndex("CompanyLocation")));
                    jobEntity.setCompanyPhone(cursor.getString(cursor.getColumnIndex("CompanyPhone")));
                    jobEntity.setCompanyAddress(cursor.getString(cursor.getColumnIndex("CompanyAddress")));
                    jobEntity.setSalary(cursor.getString(cursor.getColumnIndex("Salary")));
                    jobEntity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    return jobEntity;
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * Rewrites every job row whose ClientId equals the entity's ClientId, writing ClientId back
     * with the same value. It returns true whenever the entity is non-null and no SQLiteException
     * occurs, even if no row matched. To choose between add and update, callers rely on the null
     * result of getClientJobInfo.
     */
    public boolean updateClientJobInfo(ClientJobEntity jobEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (jobEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", jobEntity.getClientId());
                    cvs.put("Company", jobEntity.getCompany());
                    cvs.put("CompanyProperty", jobEntity.getCompanyProperty());
                    cvs.put("IndustryInvolved", jobEntity.getIndustryInvolved());
                    cvs.put("Job", jobEntity.getJob());
                    cvs.put("Title", jobEntity.getTitle());
                    cvs.put("WorkingLife", jobEntity.getWorkingLife());
                    cvs.put("CompanyLocation", jobEntity.getCompanyLocation());
                    cvs.put("CompanyPhone", jobEntity.getCompanyPhone());
                    cvs.put("CompanyAddress", jobEntity.getCompanyAddress());
                    cvs.put("Salary", jobEntity.getSalary());
                    cvs.put("Status", jobEntity.getStatus());
                    db.update("ClientJobInfo", cvs, "ClientId = ?", new String[]{jobEntity.getClientId()});
                    return true;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Follows the same pattern as addClientJobInfo for the address table: one insert under the
     * entity's ClientId. It returns true only when insert did not give -1, and false for null
     * input or a caught SQLiteException.
     */
    public boolean addClientAddressInfo(ClientAddressEntity addressEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            long rowId = 0;
            try {
                if (addressEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", addressEntity.getClientId());
                    cvs.put("LivingTime", addressEntity.getLivingTime());
                    cvs.put("LivingSituation", addressEntity.getLivingSituation());
                    cvs.put("LivingLocation", addressEntity.getLivingLocation());
                    cvs.put("LivingAddress", addressEntity.getLivingAddress());
                    cvs.put("HouseType", addressEntity.getHouseType());
                    cvs.put("HouseLocation", addressEntity.getHouseLocation());
                    cvs.put("HouseArea", addressEntity.getHouseArea());
                    cvs.put("HouseMortgage", addressEntity.getHouseMortgage());
                    cvs.put("HuKouLocation", addressEntity.getHuKouLocation());
                    cvs.put("HuKouAddress", addressEntity.getHuKouAddress());
                    cvs.put("Status", addressEntity.getStatus());
                    rowId = db.insert("ClientAddressInfo", null, cvs);
                    return rowId != -1;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Returns the first address row for the client, or null. Status is read as an int;
     * getAllStatus counts this section as complete when Status is 1.
     */
    public ClientAddressEntity getClientAddressInfo(String clientId) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  ClientAddressInfo WHERE ClientId = '" + clientId + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    ClientAddressEntity addressEntity = new ClientAddressEntity();
                    addressEntity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    addressEntity.setLivingTime(cursor.getString(cursor.getColumnIndex("LivingTime")));
                    addressEntity.setLivingSituation(cursor.getString(cursor.getColumnIndex("LivingSituation")));
                    addressEntity.setLivingLocation(cursor.getString(cursor.getColumnIndex("LivingLocation")));
                    addressEntity.setLivingAddress(cursor.getString(cursor.getColumnIndex("LivingAddress")));
                    addressEntity.setHouseType(cursor.getString(cursor.getColumnIndex("HouseType")));
                    addressEntity.setHouseLocation(cursor.getString(cursor.getColumnIndex("HouseLocation")));
                    addressEntity.setHouseArea(cursor.getString(cursor.getColumnIndex("HouseArea")));
                    addressEntity.setHouseMortgage(cursor.getString(cursor.getColumnIndex("HouseMortgage")));
                    addressEntity.setHuKouLocation(cursor.getString(cursor.getColumnIndex("HuKouLocation")));
                    addressEntity.setHuKouAddress(cursor.getString(cursor.getColumnIndex("HuKouAddress")));
                    addressEntity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    return addressEntity;
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * Rewrites all address rows for the client. A true result means the statement ran, not that
     * any row changed.
     */
    public boolean updateClientAddressInfo(ClientAddressEntity addressEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (addressEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", addressEntity.getClientId());
                    cvs.put("LivingTime", addressEntity.getLivingTime());
                    cvs.put("LivingSituation", addressEntity.getLivingSituation());
                    cvs.put("LivingLocation", addressEntity.getLivingLocation());
                    cvs.put("LivingAddress", addressEntity.getLivingAddress());
                    cvs.put("HouseType", addressEntity.getHouseType());
                    cvs.put("HouseLocation", addressEntity.getHouseLocation());
                    cvs.put("HouseArea", addressEntity.getHouseArea());
                    cvs.put("HouseMortgage", addressEntity.getHouseMortgage());
                    cvs.put("HuKouLocation", addressEntity.getHuKouLocation());
                    cvs.put("HuKouAddress", addressEntity.getHuKouAddress());
                    cvs.put("Status", addressEntity.getStatus());
                    db.update("ClientAddressInfo", cvs, "ClientId = ?", new String[]{addressEntity.getClientId()});
                    return true;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Replaces the client's contacts: all rows for clientId are deleted, then each entity is
     * inserted with its own ClientId. A later getEmergencyContacts(clientId) finds only the
     * entries whose ClientId equals the argument. No transaction wraps the delete and the inserts.
     * For example, with three contacts where the second insert returns -1, the old rows are gone,
     * one new row remains, and false is returned. A null list throws NullPointerException, which
     * the SQLiteException catch does not handle.
     */
    public boolean addEmergencyContacts(String clientId, final ArrayList<EmergencyContactEntity> contacts) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                // Deleting before inserting makes the call a full replacement, so contacts dropped
                // from the list do not remain in the table.
                int rows = db.delete("EmergencyContact", "ClientId = ?", new String[]{clientId});
                for (EmergencyContactEntity contact : contacts) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", contact.getClientId());
                    cvs.put("SerialCode", contact.getSerialCode());
                    cvs.put("ContactName", contact.getContactName());
                    cvs.put("ContactPhone", contact.getContactPhone());
                    cvs.put("ContactAddress", contact.getContactAddress());
                    cvs.put("Relationship", contact.getRelationship());
                    cvs.put("Status", contact.getStatus());
                    long rowId = db.insert("EmergencyContact", null, cvs);
                    if (rowId == -1) {
                        return false;
                    }
                }
                return true;
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Collects every contact row for the client. An empty list means none are stored, while null
     * means the query threw, so callers have to handle both outcomes.
     */
    public ArrayList<EmergencyContactEntity> getEmergencyContacts(String clientId) {
        synchronized (OnlineApplyDao.class) {
            ArrayList<EmergencyContactEntity> contactEntities = new ArrayList<>();
            String sql = "SELECT * FROM  EmergencyContact WHERE ClientId = '" + clientId + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    EmergencyContactEntity entity = new EmergencyContactEntity();
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setSerialCode(cursor.getInt(cursor.getColumnIndex("SerialCode")));
                    entity.setContactName(cursor.getString(cursor.getColumnIndex("ContactName")));
                    entity.setContactPhone(cursor.getString(cursor.getColumnIndex("ContactPhone")));
                    entity.setRelationship(cursor.getString(cursor.getColumnIndex("Relationship")));
                    entity.setContactAddress(cursor.getString(cursor.getColumnIndex("ContactAddress")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    contactEntities.add(entity);
                }
                return contactEntities;
            } catch (Exception e) {
                e.printStackTrace();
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
     * Inserts one spouse row under the entity's ClientId. It returns true only for a real row id,
     * and false for null input or a caught SQLiteException.
     */
    public boolean addSpouseInfo(SpouseEntity spouseEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            long rowId = 0;
            try {
                if (spouseEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", spouseEntity.getClientId());
                    cvs.put("Name", spouseEntity.getName());
                    cvs.put("MobilePhone", spouseEntity.getMobilePhone());
                    cvs.put("CertificateType", spouseEntity.getCertificateType());
                    cvs.put("CertificateCode", spouseEntity.getCertificateCode());
                    cvs.put("Company", spouseEntity.getCompany());
                    cvs.put("Job", spouseEntity.getJob());
                    cvs.put("CompanyPhone", spouseEntity.getCompanyPhone());
                    cvs.put("CompanyAddress", spouseEntity.getCompanyAddress());
                    cvs.put("Salary", spouseEntity.getSalary());
                    cvs.put("Status", spouseEntity.getStatus());
                    rowId = db.insert("SpouseInfo", null, cvs);
                    return rowId != -1;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Returns the first spouse row for the client, or null when there is none or the read throws.
     */
    public SpouseEntity getSpouseInfo(String clientId) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  SpouseInfo WHERE ClientId = '" + clientId + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    SpouseEntity entity = new SpouseEntity();
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    entity.setMobilePhone(cursor.getString(cursor.getColumnIndex("MobilePhone")));
                    entity.setCertificateType(cursor.getString(cursor.getColumnIndex("CertificateType")));
                    entity.setCertificateCode(cursor.getString(cursor.getColumnIndex("CertificateCode")));
                    entity.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    entity.setJob(cursor.getString(cursor.getColumnIndex("Job")));
                    entity.setCompanyPhone(cursor.getString(cursor.getColumnIndex("CompanyPhone")));
                    entity.setCompanyAddress(cursor.getString(cursor.getColumnIndex("CompanyAddress")));
                    entity.setSalary(cursor.getString(cursor.getColumnIndex("Salary")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * Rewrites all spouse rows for the entity's ClientId. A true result means no SQLiteException
     * occurred, whether or not any row matched.
     */
    public boolean updateSpouseInfo(SpouseEntity spouseEntity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (spouseEntity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", spouseEntity.getClientId());
                    cvs.put("Name", spouseEntity.getName());
                    cvs.put("MobilePhone", spouseEntity.getMobilePhone());
                    cvs.put("CertificateType", spouseEntity.getCertificateType());
                    cvs.put("CertificateCode", spouseEntity.getCertificateCode());
                    cvs.put("Company", spouseEntity.getCompany());
                    cvs.put("Job", spouseEntity.getJob());
                    cvs.put("CompanyPhone", spouseEntity.getCompanyPhone());
                    cvs.put("CompanyAddress", spouseEntity.getCompanyAddress());
                    cvs.put("Salary", spouseEntity.getSalary());
                    cvs.put("Status", spouseEntity.getStatus());
                    db.update("SpouseInfo", cvs, "ClientId = ?", new String[]{spouseEntity.getClientId()});
                    return true;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }


    /**
     * Inserts one related-person row. PersonType separates the kinds of person kept in this table;
     * getAllStatus looks for 共申人 (co-applicant) and 担保人 (guarantor). It returns true only for a
     * real row id.
     */
    public boolean addPersonInfo(PersonInfoEntity entity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            long rowId = 0;
            try {
                if (entity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", entity.getClientId());
                    cvs.put("PersonType", entity.getPersonType());
                    cvs.put("Relationship", entity.getRelationship());
                    cvs.put("Name", entity.getName());
                    cvs.put("Sex", entity.getSex());
                    cvs.put("CertificateType", entity.getCertificateType());
                    cvs.put("CertificateCode", entity.getCertificateCode());
                    cvs.put("MobilePhone", entity.getMobilePhone());
                    cvs.put("MaritalStatus", entity.getMaritalStatus());
                    cvs.put("HuKouType", entity.getHuKouType());
                    cvs.put("Job", entity.getJob());
                    cvs.put("Company", entity.getCompany());
                    cvs.put("CompanyPhone", entity.getCompanyPhone());
                    cvs.put("LivingTime", entity.getLivingTime());
                    cvs.put("LivingSituation", entity.getLivingSituation());
                    cvs.put("LivingLocation", entity.getLivingLocation());
                    cvs.put("LivingAddress", entity.getLivingAddress());
                    cvs.put("Status", entity.getStatus());
                    rowId = db.insert("PersonInfo", null, cvs);
                    return rowId != -1;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Reads the first PersonInfo row matching both the client and the person type, so each person
     * type of a client is a separate row.
     */
    public PersonInfoEntity getPersonInfo(String clientId, String personType) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  PersonInfo WHERE ClientId = '" + clientId + "' and  PersonType = '" + personType + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    PersonInfoEntity entity = new PersonInfoEntity();
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setPersonType(cursor.getString(cursor.getColumnIndex("PersonType")));
                    entity.setRelationship(cursor.getString(cursor.getColumnIndex("Relationship")));
                    entity.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    entity.setSex(cursor.getString(cursor.getColumnIndex("Sex")));
                    entity.setCertificateType(cursor.getString(cursor.getColumnIndex("CertificateType")));
                    entity.setCertificateCode(cursor.getString(cursor.getColumnIndex("CertificateCode")));
                    entity.setMobilePhone(cursor.getString(cursor.getColumnIndex("MobilePhone")));
                    entity.setMaritalStatus(cursor.getString(cursor.getColumnIndex("MaritalStatus")));
                    entity.setHuKouType(cursor.getString(cursor.getColumnIndex("HuKouType")));
                    entity.setJob(cursor.getString(cursor.getColumnIndex("Job")));
                    entity.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    entity.setCompanyPhone(cursor.getString(cursor.getColumnIndex("CompanyPhone")));
                    entity.setLivingTime(cursor.getString(cursor.getColumnIndex("LivingTime")));
                    entity.setLivingSituation(cursor.getString(cursor.getColumnIndex("LivingSituation")));
                    entity.setLivingLocation(cursor.getString(cursor.getColumnIndex("LivingLocation")));
                    entity.setLivingAddress(cursor.getString(cursor.getColumnIndex("LivingAddress")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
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
     * The WHERE clause uses the personType argument, while the written values include
     * entity.getPersonType(). Passing the old type with an entity that holds a new type therefore
     * moves the row to the new type. For example, an entity with PersonType 担保人 passed with "共申人"
     * turns the co-applicant row into a guarantor row.
     */
    public boolean updatePersonInfo(PersonInfoEntity entity, String personType) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (entity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", entity.getClientId());
                    cvs.put("PersonType", entity.getPersonType());
                    cvs.put("Relationship", entity.getRelationship());
                    cvs.put("Name", entity.getName());
                    cvs.put("Sex", entity.getSex());
                    cvs.put("MobilePhone", entity.getMobilePhone());
                    cvs.put("CertificateType", entity.getCertificateType());
                    cvs.put("CertificateCode", entity.getCertificateCode());
                    cvs.put("MaritalStatus", entity.getMaritalStatus());
                    cvs.put("HuKouType", entity.getHuKouType());
                    cvs.put("Job", entity.getJob());
                    cvs.put("Company", entity.getCompany());
                    cvs.put("CompanyPhone", entity.getCompanyPhone());
                    cvs.put("LivingTime", entity.getLivingTime());
                    cvs.put("LivingSituation", entity.getLivingSituation());
                    cvs.put("LivingLocation", entity.getLivingLocation());
                    cvs.put("LivingAddress", entity.getLivingAddress());
                    cvs.put("Status", entity.getStatus());
                    db.update("PersonInfo", cvs, "ClientId = ? and PersonType = ?",
                            new String[]{entity.getClientId(), personType});
                    return true;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Counts how many of nine application sections are marked complete for a client. Each UNION
     * ALL branch selects DISTINCT Status from one table, filtered to Status = '1', so a branch
     * contributes at most one row however many rows match. COUNT(*) over the union is therefore
     * between 0 and 9. For example, base info, job info and three emergency contacts, all with
     * Status 1, give 1 + 1 + 1 = 3. The base table is matched by Id and every other table by
     * ClientId.
     */
    public int getAllStatus(int clientId) {
        synchronized (OnlineApplyDao.class) {
            // The two PersonInfo branches count the co-applicant and the guarantor separately,
            // each at most once. A client with only a completed guarantor row gets 1 from this
            // pair.
            String sql = "SELECT COUNT(*) FROM (SELECT DISTINCT Status FROM  ClientBaseInfo WHERE Id = '" + clientId + "' and Status = '1' UNION ALL SELECT DISTINCT Status FROM  ClientJobInfo WHERE ClientId = '" +
                    clientId + "' and Status = '1' UNION ALL SELECT DISTINCT Status FROM  ClientAddressInfo WHERE ClientId = '" + clientId + "' and Status = '1' UNION ALL SELECT DISTINCT Status FROM  SpouseInfo WHERE ClientId = '" +
                    clientId + "' and Status = '1' UNION ALL SELECT DISTINCT Status FROM  EmergencyContact WHERE ClientId = '" +
                    clientId + "' and Status = '1' " + "UNION ALL SELECT DISTINCT Status FROM  PersonInfo WHERE ClientId = '" + clientId + "'and PersonType = '共申人' and Status = '1' " +
                    "UNION ALL SELECT DISTINCT Status FROM  PersonInfo WHERE ClientId = '" + clientId + "'and PersonType = '担保人' and Status = '1'" +
                    " UNION ALL SELECT DISTINCT Status FROM  AttachedFilesInfo WHERE ClientId = '" + clientId + "' and Status = '1' " +
                    "UNION ALL SELECT DISTINCT Status FROM  FinancingOtherInfo WHERE ClientId = '" + clientId + "' and Status = '1' )";
            // Stays 0 when the query throws, so an error reads the same as a client with no
            // completed section.
            int completeCount = 0;
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    completeCount = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return completeCount;
        }
    }

    /**
     * Keeps a single AttachedFilesInfo row per client. Any existing row for the ClientId is
     * deleted, then one row is inserted holding the three FileInfoIds that group the applicant's,
     * guarantor's and co-applicant's files. The null check runs before the lock, so a null entity
     * returns false without opening the database or clearing the helper.
     */
    public boolean addAttachedFileInfo(AttachedFilesInfoEntity entity) {
        if (entity == null) {
            return false;
        }
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            long rowId = 0;
            try {
                int rows = db.delete("AttachedFilesInfo", "ClientId = ?", new String[]{entity.getClientId()});
                if (entity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("ClientId", entity.getClientId());
                    cvs.put("ClientFileId", entity.getClientFileId());
                    cvs.put("DBRFileId", entity.getDBRFileId());
                    cvs.put("GSRFileId", entity.getGSRFileId());
                    cvs.put("Status", entity.getStatus());
                    rowId = db.insert("AttachedFilesInfo", null, cvs);
                    return rowId != -1;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Stores file groups and their entries in two passes. The first pass deletes old data: each
     * group's rows in AttachedFiles by FileInfoId, and each entry's rows in AttachedFileList by
     * FileId. The second pass inserts everything. This order matters when two groups share a
     * FileInfoId: deleting each group just before its insert would wipe the group inserted one
     * step earlier. A null list returns false without touching the database.
     */
    public boolean addAttachedFile(ArrayList<AttachedFilesEntity> entitys) {
        synchronized (OnlineApplyDao.class) {
            if (entitys != null) {
                SQLiteDatabase db = helper.getWritableDatabase();
                long rowId = 0;
                int rows;
                for (AttachedFilesEntity entity : entitys) {
                    rows = db.delete("AttachedFiles", "FileInfoId = ?", new String[]{entity.getFileInfoId()});
                    // Entries are cleared by the FileIds found in the new list. Old entries whose
                    // FileId no longer appears there stay in AttachedFileList.
                    for (AttachedFiles files : entity.getAttachedFiles()) {
                        rows = db.delete("AttachedFileList", "FileId = ?", new String[]{files.getFileId()});
                    }
                }
                try {
                    for (AttachedFilesEntity entity : entitys) {
                        ContentValues cvs = new ContentValues();
                        cvs.put("FileId", entity.getFileId());
                        cvs.put("FileInfoId", entity.getFileInfoId());
                        cvs.put("FileType", entity.getFileType());
                        cvs.put("FileComment", entity.getFileComment());
                        // Booleans are stored as the strings "true" or "false". getAttachedFiles
                        // converts them back with Boolean.parseBoolean, so any other text in these
                        // columns reads as false.
                        cvs.put("IsMust", String.valueOf(entity.isMust()));
                        cvs.put("IsPhotoFixed", String.valueOf(entity.isPhotoFixed()));
                        cvs.put("PhotoNum", entity.getPhotoNum());
                        rowId = db.insert("AttachedFiles", null, cvs);

                        // Returning here leaves the earlier groups inserted and the later ones
                        // only deleted, because the delete pass already ran for every group.
                        if (rowId == -1) {
                            return false;
                        }
                        for (AttachedFiles files : entity.getAttachedFiles()) {
                            ContentValues ics = new ContentValues();
                            // Only FileId, FileName and FilePath are written. FileUrl and
                            // HasUpload are set later by updateAttachmentInfo, which matches
                            // entries by FilePath.
                            ics.put("FileId", files.getFileId());
                            ics.put("FileName", files.getFileName());
                            ics.put("FilePath", files.getFilePath());
                            rowId = db.insert("AttachedFileList", null, ics);
                            if (rowId == -1) {
                                return false;
                            }
                        }
                    }
                    return true;
                } catch (SQLiteException se) {
                    se.getStackTrace();
                } finally {
                    closeDBHelp();
                }
            }
            return false;
        }
    }

    /**
     * Rebuilds the groups stored under one FileInfoId. Each group gets its entries from
     * AttachedFileList through a second query per group row. The result is an empty list when the
     * id has no groups and null when a read throws; getAttachmentUpload passes it straight to
     * getUploadImgs.
     */
    public ArrayList<AttachedFilesEntity> getAttachedFiles(String fileInfoId) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  AttachedFiles WHERE FileInfoId = '" + fileInfoId + "'";
            ArrayList<AttachedFilesEntity> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    AttachedFilesEntity entity = new AttachedFilesEntity();
                    entity.setFileId(cursor.getString(cursor.getColumnIndex("FileId")));
                    entity.setFileInfoId(cursor.getString(cursor.getColumnIndex("FileInfoId")));
                    entity.setFileType(cursor.getString(cursor.getColumnIndex("FileType")));
                    entity.setFileComment(cursor.getString(cursor.getColumnIndex("FileComment")));
                    entity.setMust(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("IsMust"))));
                    entity.setPhotoFixed(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("IsPhotoFixed"))));
                    entity.setPhotoNum(cursor.getInt(cursor.getColumnIndex("PhotoNum")));
                    String sql1 = "SELECT * FROM  AttachedFileList WHERE FileId = '" + cursor.getString(cursor.getColumnIndex("FileId")) + "'";
                    // The inner cursor is opened for one group row and closed before the outer
                    // cursor advances, so one inner cursor is open at a time on the normal path.
                    Cursor cursor1 = helper.getReadableDatabase().rawQuery(sql1, null);
                    ArrayList<AttachedFiles> files = new ArrayList<>();
                    while (cursor1.moveToNext()) {
                        AttachedFiles file = new AttachedFiles();
                        file.setFileId(cursor1.getString(cursor1.getColumnIndex("FileId")));
                        file.setFileName(cursor1.getString(cursor1.getColumnIndex("FileName")));
                        file.setFilePath(cursor1.getString(cursor1.getColumnIndex("FilePath")));
                        file.setFileUrl(cursor1.getString(cursor1.getColumnIndex("FileUrl")));
                        // HasUpload holds the upload status number that getUploadImgs compares
                        // with its status argument.
                        file.setHasUpload(cursor1.getInt(cursor1.getColumnIndex("HasUpload")));
                        files.add(file);
                    }
                    cursor1.close();
                    entity.setAttachedFiles(files);
                    entities.add(entity);
                }
                return entities;
            } catch (Exception e) {
                e.printStackTrace();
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
     * Reads the client's AttachedFilesInfo row, or returns null when it is absent or the read
     * throws. Unlike the other readers it closes only its cursor and leaves the helper set.
     */
    public AttachedFilesInfoEntity getAttachedFileInfo(String clientId) {
        synchronized (OnlineApplyDao.class) {
            String sql = "SELECT * FROM  AttachedFilesInfo WHERE ClientId = '" + clientId + "'";
            Cursor cursor = null;
            try {
                SQLiteDatabase database = helper.getReadableDatabase();
                cursor = database.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    AttachedFilesInfoEntity entity = new AttachedFilesInfoEntity();
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setClientFileId(cursor.getString(cursor.getColumnIndex("ClientFileId")));
                    entity.setDBRFileId(cursor.getString(cursor.getColumnIndex("DBRFileId")));
                    entity.setGSRFileId(cursor.getString(cursor.getColumnIndex("GSRFileId")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    return entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Removes a client's rows from the section tables, matched by ClientId, then deletes the
     * ClientBaseInfo row, matched by Id. Because the base row goes last, a delete that throws
     * midway leaves the client still listed by getUsers. Row counts are not checked, so true means
     * only that no SQLiteException occurred. AttachedFiles and AttachedFileList rows are not
     * touched here; delUserFullInfo removes them first.
     */
    public boolean deleteUserInfo(String clientId) {
        // This method locks on the class, so it is serialized against calls made through other
        // DAO instances.
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                // String.valueOf on a String gives the same text, except that a null clientId
                // becomes the text "null".
                int i = db.delete("FinancingOtherInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("FinancingCostInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("InsuranceCost", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("FinacingInsuranceInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("FinancingBaseInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("ClientAddressInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});

                i = db.delete("EmergencyContact", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("PersonInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("SpouseInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});

                i = db.delete("ClientJobInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("DrivingLicenseInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});
                i = db.delete("AttachedFilesInfo", "ClientId = ?", new String[]{String.valueOf(clientId)});

                i = db.delete("ClientBaseInfo", "Id = ?", new String[]{String.valueOf(clientId)});

                return true;
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Deletes a client completely, in an order the data requires. deleteFileInfo finds file rows
     * through the FileInfoIds in AttachedFilesInfo, and deleteUserInfo removes that
     * AttachedFilesInfo row, so the three file deletions must run first. One instance works for
     * all four calls because deleteFileInfo closes only the database and the next
     * getWritableDatabase reopens it; deleteUserInfo then clears the helper. Each call locks on
     * its own, so the sequence as a whole is not atomic, and the results are ignored.
     */
    public void delUserFullInfo(String clientId) {
        this.deleteFileInfo(clientId, "申请人");
        this.deleteFileInfo(clientId, "担保人");
        this.deleteFileInfo(clientId, "共申人");
        this.deleteUserInfo(clientId);
    }

    /**
     * Removes one person's attachment groups and entries for a client. personType picks the
     * AttachedFilesInfo column: 共申人 uses GSRFileId, 担保人 uses DBRFileId, and anything else,
     * including 申请人, uses ClientFileId. The AttachedFilesInfo row itself stays. A null personType
     * throws NullPointerException, which the catch does not handle, but finally still closes the
     * database.
     */
    public boolean deleteFileInfo(String clientId, String personType) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                String value;
                if (personType.equals("共申人")) {
                    value = "GSRFileId";
                } else if (personType.equals("担保人")) {
                    value = "DBRFileId";
                } else {
                    value = "ClientFileId";
                }

                String sql = "SELECT " + value + " FROM  AttachedFilesInfo WHERE ClientId = '" + clientId + "'";
                Cursor cursor = db.rawQuery(sql, null);
                // The subquery is compared with =, so SQLite uses its first row. With one
                // AttachedFilesInfo row per client, as addAttachedFileInfo keeps it, that row's id
                // is the one used.
                String sql1 = "SELECT FileId FROM  AttachedFiles WHERE FileInfoId = ( " + sql + " )";
                Cursor cursor1 = db.rawQuery(sql1, null);
                // Entries are deleted before the groups, because cursor1 locates entries through
                // the group rows' FileIds; deleting the groups first would leave it nothing to
                // find.
                while (cursor1.moveToNext()) {
                    db.delete("AttachedFileList", "FileId = ?", new String[]{cursor1.getString(cursor1.getColumnIndex("FileId"))});
                }
                while (cursor.moveToNext()) {
                    db.delete("AttachedFiles", "FileInfoId = ?", new String[]{cursor.getString(cursor.getColumnIndex(value))});
                }
                cursor1.close();
                cursor.close();
            } catch (SQLiteException se) {
                se.getStackTrace();
                return false;
            } finally {
                // Closes only the database, not the helper, so delUserFullInfo can keep calling
                // methods on the same instance.
                db.close();
            }
            return true;
        }
    }

    /**
     * Gathers the local paths of all attachment entries for a client across the three person
     * groups. For each AttachedFilesInfo row, it finds the matching FileIds in AttachedFiles and
     * reads FilePath for them from AttachedFileList. If a query throws, the paths gathered so far
     * are returned. A path shared by two entries appears twice.
     */
    public ArrayList<String> getAllFilePaths(String clientId) {
        synchronized (OnlineApplyDao.class) {
            ArrayList<String> list = new ArrayList<>();
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = null;
            Cursor cursor1 = null;
            try {
                String sql = "SELECT * FROM  AttachedFilesInfo WHERE ClientId = '" + clientId + "'";
                cursor = db.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    // The row's three FileInfoIds go into one IN list, so all three persons'
                    // groups are read in a single nested query per AttachedFilesInfo row.
                    String sql1 = "SELECT FileId FROM  AttachedFiles WHERE FileInfoId in (" +
                            "'" + cursor.getString(cursor.getColumnIndex("GSRFileId")) + "','" + cursor.getString(cursor.getColumnIndex("DBRFileId")) + "','"
                            + cursor.getString(cursor.getColumnIndex("ClientFileId")) + "')";
                    String sql2 = "SELECT FilePath FROM  AttachedFileList WHERE FileId in (" + sql1 + ")";
                    cursor1 = db.rawQuery(sql2, null);
                    while (cursor1.moveToNext()) {
                        // TextUtils.isEmpty skips both null and "" paths, such as entries saved
                        // without a local file.
                        if (!TextUtils.isEmpty(cursor1.getString(0))) {
                            list.add(cursor1.getString(0));
                        }
                    }
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
                closeDBHelp();
            }
            return list;
        }
    }

    /**
     * Records an upload result, FileUrl and HasUpload, on every AttachedFileList row with the
     * given local path. Two entries sharing a path are therefore updated together. It returns true
     * for a non-null entity unless an SQLiteException occurs, whether or not any row matched.
     */
    public boolean updateAttachmentInfo(UploadImgEntity entity) {
        synchronized (OnlineApplyDao.class) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                if (entity != null) {
                    ContentValues cvs = new ContentValues();
                    cvs.put("FileUrl", entity.getUrl());
                    cvs.put("HasUpload", entity.getStatus());
                    db.update("AttachedFileList", cvs, "FilePath = ?", new String[]{entity.getFilePath()});
                    return true;
                }
            } catch (SQLiteException se) {
                se.getStackTrace();
            } finally {
                closeDBHelp();
            }
            return false;
        }
    }

    /**
     * Lists the client's attachment entries whose HasUpload equals status, as upload items tagged
     * with the person they belong to. Each lookup uses a new DAO, because the earlier reads have
     * already spent their instance's helper. This method takes no lock itself, so the four reads
     * are separate locked calls. Items are ordered co-applicant first, then guarantor, then
     * applicant.
     */
    public ArrayList<UploadImgEntity> getAttachmentUpload(int clientId, int status) {
        String person;
        ArrayList<UploadImgEntity> uploadImgEntities = new ArrayList<>();

        AttachedFilesInfoEntity infoEntity = new OnlineApplyDao(context).getAttachedFileInfo(String.valueOf(clientId));
        // A missing info row or a Status of 0 returns the empty list before any group is read.
        if (infoEntity == null || infoEntity.getStatus() == 0) {
            return uploadImgEntities;
        }
        // All three person groups are fetched before conversion, each through its own DAO, using
        // the FileInfoIds held in the info row.
        ArrayList<AttachedFilesEntity> gsrFiles = new OnlineApplyDao(context).getAttachedFiles(infoEntity.getGSRFileId());
        ArrayList<AttachedFilesEntity> dbrFiles = new OnlineApplyDao(context).getAttachedFiles(infoEntity.getDBRFileId());
        ArrayList<AttachedFilesEntity> clientFiles = new OnlineApplyDao(context).getAttachedFiles(infoEntity.getClientFileId());
        person = "共申人";
        ArrayList<UploadImgEntity> gsr = getUploadImgs(gsrFiles, person, status);
        uploadImgEntities.addAll(gsr);
        person = "担保人";
        ArrayList<UploadImgEntity> dbr = getUploadImgs(dbrFiles, person, status);
        uploadImgEntities.addAll(dbr);
        person = "申请人";
        ArrayList<UploadImgEntity> client = getUploadImgs(clientFiles, person, status);
        uploadImgEntities.addAll(client);

        return uploadImgEntities;
    }

    /**
     * Flattens groups into upload items. Each entry with a non-empty path and HasUpload equal to
     * status becomes one item carrying the path, the stored URL, the group's type number and the
     * person label. For example, a 身份证 group with entries a.jpg (HasUpload 0) and b.jpg (HasUpload
     * 1), at status 0, gives one item for a.jpg with type 0.
     */
    private ArrayList<UploadImgEntity> getUploadImgs(ArrayList<AttachedFilesEntity> files, String person, int status) {
        ArrayList<UploadImgEntity> imgEntities = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            AttachedFilesEntity fe = files.get(i);
            ArrayList<AttachedFiles> afs = fe.getAttachedFiles();
            for (int j = 0; j < afs.size(); j++) {
                AttachedFiles af = afs.get(j);
                String fp = af.getFilePath();
                if (!TextUtils.isEmpty(fp) && af.getHasUpload() == status) {
                    UploadImgEntity uie = new UploadImgEntity();
                    uie.setFilePath(fp);
                    uie.setUrl(af.getFileUrl());
                    uie.setType(doWithImgType(fe.getFileType()));
                    uie.setPerson(person);
                    imgEntities.add(uie);
                }
            }
        }
        return imgEntities;
    }

    /**
     * Maps a group's FileType text to a number using the first keyword it contains, checked in
     * order: 身份证 0, 驾驶证 1, 结婚证 2, 户口本 3, 收入证明 4, 银行流水 5, 房产 6, 申请表 7. Text containing none of them
     * also gives 0, the same as 身份证. For example, "房产证明" contains 房产 but none of the earlier
     * keywords, so it returns 6. A null typeName throws NullPointerException.
     */
    private int doWithImgType(String typeName) {
        int type = 0;
        if (typeName.contains("身份证")) {
            type = 0;
        } else if (typeName.contains("驾驶证")) {
            type = 1;
        } else if (typeName.contains("结婚证")) {
            type = 2;
        } else if (typeName.contains("户口本")) {
            type = 3;
        } else if (typeName.contains("收入证明")) {
            type = 4;
        } else if (typeName.contains("银行流水")) {
            type = 5;
        } else if (typeName.contains("房产")) {
            type = 6;
        } else if (typeName.contains("申请表")) {
            type = 7;
        }
        return type;
    }
}
