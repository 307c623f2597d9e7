/*
 * Stores and loads the five parts of one client's online finance application, each a row keyed by
 * ClientId in its own table: base info, insurance choices, insurance cost, finance cost and other
 * info. Getters copy the first matching row column by column into a new entity, or return null.
 * Writers build ContentValues from an entity and then insert, update, or count the matching rows
 * first to choose between the two. Every method locks on the instance. Each method except the five
 * Status-only updates closes the shared helper and sets it to null in its finally block, so after
 * any of them the next call needs a new OnlineFinanceDao.
 */
package com.cysato.taimengbao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.cysato.taimengbao.entity.onlineapply.FinacingInsuranceEntity;
import com.cysato.taimengbao.entity.onlineapply.FinanceCostInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.FinanceInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.FinancingOtherInfoEntity;
import com.cysato.taimengbao.entity.onlineapply.InsuranceCostEntity;

/**
 * Each method's synchronized block locks only this instance, so calls made through two separate
 * instances are not ordered by it.
 */
public class OnlineFinanceDao {
    /**
     * Created in the constructor and set to null by closeDBHelp. The methods use it without a null
     * check, so it must still be set when any of them is entered.
     */
    private DatabaseHelper helper;

    public OnlineFinanceDao(Context c) {
        synchronized (this) {
            helper = new DatabaseHelper(c);
        }
    }

    /**
     * A second call finds helper already null and does nothing. Most methods call this from
     * finally, so it runs after the cursor is closed, on a normal return, on a null return and
     * after a caught SQLiteException.
     */
    public void closeDBHelp() {
    	if (helper != null) {
            helper.close();
            helper = null;
		}
    }


    public FinanceInfoEntity getFinanceInfo(String ClientId) {
        synchronized (this) {
            // Selects every column by name. Each getColumnIndex below depends on that column
            // existing in FinancingBaseInfo.
            String sql = "SELECT * FROM  FinancingBaseInfo WHERE ClientId = ?";
            // Built before the query so the row branch can fill it. It is dropped when no row
            // matches or the read fails.
            FinanceInfoEntity entity = new FinanceInfoEntity();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{String.valueOf(ClientId)});
                // On a fresh cursor moveToNext moves to the first row, and only that row is read.
                // If several rows share the ClientId, which addFinanceInfo allows, the rest are
                // ignored.
                if (cursor.moveToNext()) {
                    entity.setId(cursor.getInt(cursor
                            .getColumnIndex("Id")));
                    entity.setBrand(cursor.getString(cursor.getColumnIndex("Brand")));
                    entity.setBrandId(cursor.getString(cursor.getColumnIndex("BrandId")));
                    entity.setCarModel(cursor.getString(cursor.getColumnIndex("CarModel")));
                    entity.setCarModelId(cursor.getString(cursor.getColumnIndex("CarModelId")));
                    entity.setManufacturer(cursor.getString(cursor.getColumnIndex("Manufacturer")));
                    entity.setManufacturerId(cursor.getString(cursor.getColumnIndex("ManufacturerId")));
                    entity.setCarPrice(cursor.getString(cursor.getColumnIndex("CarPrice")));
                    entity.setCarTypeId(cursor.getString(cursor.getColumnIndex("CarTypeId")));
                    entity.setCarTypeName(cursor.getString(cursor.getColumnIndex("CarTypeName")));
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setFinanceArrayTime(cursor.getString(cursor.getColumnIndex("FinanceArrayTime")));
                    // Flags are stored as the text String.valueOf(boolean) wrote. parseBoolean
                    // returns true only for "true" in any case, so "false", any other text or a
                    // NULL column all read as false.
                    entity.setFinanceGouZhiShui(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsFinanceGouZhiShui"))));
                    entity.setGouZhiShui(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsGouZhiShui"))));
                    entity.setFinanceGPS(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsFinanceGPS"))));
                    entity.setGouZhiShui(cursor.getString(cursor.getColumnIndex("GouZhiShui")));
                    entity.setFinanceId(cursor.getString(cursor.getColumnIndex("FinanceId")));
                    entity.setGuidePrice(cursor.getString(cursor.getColumnIndex("GuidePrice")));
                    entity.setOperate(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsOperate"))));
                    entity.setPledgeCity(cursor.getString(cursor.getColumnIndex("PledgeCity")));
                    entity.setFinanceName(cursor.getString(cursor.getColumnIndex("FinanceName")));
                    entity.setFinancingTime(cursor.getString(cursor.getColumnIndex("FinancingTime")));
                    entity.setGPSPrices(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("IsGPSPrices"))));
                    entity.setGPSPrice(cursor.getString(cursor.getColumnIndex("GPSPrice")));
                    // Read as an int. The Status-only update methods store it as text such as "2",
                    // which getInt turns back into 2. A NULL column reads as 0.
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    entity.setProductId(cursor.getString(cursor.getColumnIndex("ProductId")));
                    entity.setProductCase(cursor.getString(cursor.getColumnIndex("ProductCase")));
                    entity.setCarPrice(cursor.getString(cursor.getColumnIndex("CarPrice")));
                    entity.setTonnage(cursor.getString(cursor.getColumnIndex("Tonnage")));
                    entity.setSeatNum(cursor.getString(cursor.getColumnIndex("SeatNum")));
                    entity.setVolume(cursor.getString(cursor.getColumnIndex("Volume")));
                } else {
                    // No matching row gives null. The finally block still closes the cursor and
                    // the helper before the method returns.
                    return null;
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
                // An SQLiteException while opening or querying also gives null, so callers cannot
                // tell a missing row from a failed read.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return entity;
        }
    }

    /** 添加资金方案基本信息  */
    public void addFinanceInfo(FinanceInfoEntity entity) {
        // Opens the writable database before checking the entity, so even a null entity opens the
        // helper and then closes it in finally.
        synchronized (this) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            try {
                // A null entity writes nothing, and the method returns normally.
                if (entity != null) {
                    values = new ContentValues();
                    values.put("Brand", entity.getBrand());
                    values.put("BrandId", entity.getBrandId());
                    values.put("CarModel", entity.getCarModel());
                    values.put("CarModelId", entity.getCarModelId());
                    values.put("Manufacturer", entity.getManufacturer());
                    values.put("ManufacturerId", entity.getManufacturerId());
                    values.put("CarPrice", entity.getCarPrice());
                    values.put("CarTypeId", entity.getCarTypeId());
                    values.put("FinanceArrayTime", entity.getFinanceArrayTime());
                    values.put("FinancingTime", entity.getFinancingTime());
                    // ClientId is written here because this creates a new row. updateFinanceInfo
                    // leaves it out and uses it only in the WHERE clause.
                    values.put("ClientId", entity.getClientId());
                    values.put("CarTypeName", entity.getCarTypeName());
                    values.put("FinanceId", entity.getFinanceId());
                    values.put("FinanceName", entity.getFinanceName());
                    values.put("GPSPrice", entity.getGPSPrice());
                    values.put("GuidePrice", entity.getGuidePrice());
                    values.put("PledgeCity", entity.getPledgeCity());
                    values.put("ProductCase", entity.getProductCase());
                    values.put("ProductId", entity.getProductId());
                    values.put("Volume",entity.getVolume());
                    values.put("Tonnage",entity.getTonnage());
                    values.put("SeatNum", entity.getSeatNum());
                    // Status goes in as its int value here. The Status-only update stores it as
                    // text, and getFinanceInfo reads both forms back with getInt.
                    values.put("Status", entity.getStatus());
                    values.put("GouZhiShui", entity.getGouZhiShui());
                    // Each boolean is written as "true" or "false" text so that getFinanceInfo can
                    // turn it back into a boolean with Boolean.parseBoolean.
                    values.put("IsFinanceGouZhiShui", String.valueOf(entity.isFinanceGouZhiShui()));
                    values.put("IsGouZhiShui", String.valueOf(entity.isGouZhiShui()));
                    values.put("IsFinanceGPS", String.valueOf(entity.isFinanceGPS()));
                    values.put("IsGPSPrices", String.valueOf(entity.isGPSPrices()));
                    values.put("IsOperate", String.valueOf(entity.isOperate()));
                    // Plain insert with no lookup first. Calling it twice for one ClientId leaves
                    // two rows, and getFinanceInfo then reads only the first of them.
                    db.insert("FinancingBaseInfo", null, values);
                }
            } catch (SQLiteException e) {
                e.getStackTrace();

            } finally {
            	closeDBHelp();
            }
        }
    }

    public void updateFinanceInfo(FinanceInfoEntity entity) {
    	synchronized (this) {
        // Opened before the null check, so a null entity still opens and then closes the helper.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values;
        try {
            // Writes only for a non-null entity. The update below changes every row whose ClientId
            // equals the entity's. If no row has that ClientId, nothing is written and no row is
            // inserted.
            if (entity != null) {
                values = new ContentValues();
                values.put("Brand", entity.getBrand());
                values.put("BrandId", entity.getBrandId());
                values.put("CarModel", entity.getCarModel());
                values.put("CarModelId", entity.getCarModelId());
                values.put("Manufacturer", entity.getManufacturer());
                values.put("ManufacturerId", entity.getManufacturerId());
                values.put("CarPrice", entity.getCarPrice());
                values.put("CarTypeId", entity.getCarTypeId());
                values.put("FinanceArrayTime", entity.getFinanceArrayTime());
                values.put("FinancingTime", entity.getFinancingTime());
                // ClientId is not put into the values, so the key column stays as it was and only
                // the other columns are overwritten.
                values.put("CarTypeName", entity.getCarTypeName());
                values.put("FinanceId", entity.getFinanceId());
                values.put("FinanceName", entity.getFinanceName());
                values.put("GPSPrice", entity.getGPSPrice());
                values.put("GuidePrice", entity.getGuidePrice());
                values.put("PledgeCity", entity.getPledgeCity());
                values.put("ProductCase", entity.getProductCase());
                values.put("ProductId", entity.getProductId());
                values.put("Volume",entity.getVolume());
                values.put("Tonnage",entity.getTonnage());
                values.put("SeatNum", entity.getSeatNum());
                values.put("Status", entity.getStatus());
                values.put("IsFinanceGouZhiShui", String.valueOf(entity.isFinanceGouZhiShui()));
                values.put("IsGouZhiShui", String.valueOf(entity.isGouZhiShui()));
                values.put("GouZhiShui", entity.getGouZhiShui());
                values.put("IsFinanceGPS", String.valueOf(entity.isFinanceGPS()));
                values.put("IsGPSPrices", String.valueOf(entity.isGPSPrices()));
                values.put("IsOperate", String.valueOf(entity.isOperate()));
                // 第一个参数String：表名 第二个参数ContentValues:要更新的列 第三个参数String：WHERE条件 第四个参数String[]：为WHERE条件赋值
                db.update("FinancingBaseInfo", values, "ClientId = ?", new String[]{String.valueOf(entity.getClientId())});
            }
        } catch (SQLiteException e) {
            e.getStackTrace();
        } finally {
        	closeDBHelp();
        }
    	}
    }

    /**
     * Changes only the Status column of the base rows for ClientId. It has no finally block and
     * does not close the helper, so the same instance can be used for another call afterwards.
     */
    public void updateFinanceInfoState(String ClientId, int Status) {
        synchronized (this) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values;
                values = new ContentValues();
                // Stored as text, for example Status 3 becomes "3". Other writers store the int
                // directly.
                values.put("Status", String.valueOf(Status));
                // String.valueOf turns a null ClientId into the text "null", which matches only
                // rows that hold that exact text.
                db.update("FinancingBaseInfo", values, "ClientId = ?", new String[]{String.valueOf(ClientId)});
            } catch (SQLiteException e) {
                e.getStackTrace();
            }
        }
    }

    public void insertOrUpdateFinanceInfo(FinanceInfoEntity entity) {
    	synchronized (this) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = null;
        String sql = "SELECT * FROM  FinancingBaseInfo WHERE ClientId = ?";
        String[] selectionArgs = new String[]{String.valueOf(entity.getClientId())};
        Cursor cursor = null;
        try {
            // The lookup runs before the values are built. Only its row count is used, to decide
            // between inserting and updating.
            cursor = db.rawQuery(sql, selectionArgs);
            if (entity != null) {
                values = new ContentValues();
                values.put("Brand", entity.getBrand());
                values.put("BrandId", entity.getBrandId());
                values.put("CarModel", entity.getCarModel());
                values.put("CarModelId", entity.getCarModelId());
                values.put("Manufacturer", entity.getManufacturer());
                values.put("ManufacturerId", entity.getManufacturerId());
                values.put("CarPrice", entity.getCarPrice());
                values.put("CarTypeId", entity.getCarTypeId());
                values.put("FinanceArrayTime", entity.getFinanceArrayTime());
                values.put("FinancingTime", entity.getFinancingTime());
                values.put("ClientId", entity.getClientId());
                values.put("CarTypeName", entity.getCarTypeName());
                values.put("FinanceId", entity.getFinanceId());
                values.put("FinanceName", entity.getFinanceName());
                values.put("GPSPrice", entity.getGPSPrice());
                values.put("GuidePrice", entity.getGuidePrice());
                values.put("PledgeCity", entity.getPledgeCity());
                values.put("ProductCase", entity.getProductCase());
                values.put("ProductId", entity.getProductId());
                values.put("Volume",entity.getVolume());
                values.put("Tonnage",entity.getTonnage());
                values.put("SeatNum", entity.getSeatNum());
                // Status comes from the entity here, so an upsert overwrites any value set earlier
                // by updateFinanceInfoState.
                values.put("Status", entity.getStatus());
                values.put("GouZhiShui", entity.getGouZhiShui());
                values.put("IsFinanceGouZhiShui", String.valueOf(entity.isFinanceGouZhiShui()));
                values.put("IsGouZhiShui", String.valueOf(entity.isGouZhiShui()));
                values.put("IsFinanceGPS", String.valueOf(entity.isFinanceGPS()));
                values.put("IsGPSPrices", String.valueOf(entity.isGPSPrices()));
                values.put("IsOperate", String.valueOf(entity.isOperate()));
            }
            // Example: no row for ClientId "C1" gives a count of 0, so a full new row is inserted.
            // One or more rows for "C1" are all updated with the same values, ClientId included.
            if (cursor == null || cursor.getCount() <= 0) {
                db.insert("FinancingBaseInfo", null, values);
            } else {
                db.update("FinancingBaseInfo", values, "ClientId = ?", new String[]{String.valueOf(entity.getClientId())});
            }
        } catch (SQLiteException e) {
            e.getStackTrace();
        } finally {
            // Closed in finally so that the lookup cursor is released on both the insert path and
            // the update path, and after a caught SQLiteException.
            if (cursor != null) {
                cursor.close();
            }
            closeDBHelp();
        }
    	}
    }

    /** 查询资险信息  */
    public FinacingInsuranceEntity getFinanceInsurance(String ClientId) {
        synchronized (this) {
            // Same pattern as getFinanceInfo: first matching row, null when there is none, null on
            // SQLiteException.
            String sql = "SELECT * FROM  FinacingInsuranceInfo WHERE ClientId = ?";
            FinacingInsuranceEntity entity = new FinacingInsuranceEntity();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{String.valueOf(ClientId)});
                if (cursor.moveToNext()) {
                    entity.setThirdInsurance(cursor.getString(cursor
                            .getColumnIndex("ThirdInsurance")));
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setDriverInsurance(cursor.getString(cursor.getColumnIndex("DriverInsurance")));
                    entity.setGlassInsurance(cursor.getString(cursor.getColumnIndex("GlassInsurance")));
                    entity.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    entity.setScratchesInsurance(cursor.getString(cursor.getColumnIndex("ScratchesInsurance")));
                    entity.setFinacingYanBaoPrice(cursor.getString(cursor.getColumnIndex("FinacingYanBaoPrice")));
                    entity.setPassengerInsurance(cursor.getString(cursor.getColumnIndex("PassengerInsurance")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    // Each Is... column holds "true" or "false" text written by the insurance
                    // writers. Any other value, or NULL, reads as false.
                    entity.setSpecifiedInsurance(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsSpecifiedInsurance"))));
                    entity.setScratchesNDI(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsScratchesNDI"))));
                    entity.setFinacingYanBaoName(cursor.getString(cursor.getColumnIndex("FinacingYanBaoName")));
                    entity.setFianceingXianfengWeiShi(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsFianceingXianfengWeiShi"))));
                    entity.setXianfengWeiShi(cursor.getString(cursor.getColumnIndex("XianfengWeiShi")));
                    entity.setFinacingInsurance(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsFinacingInsurance"))));
                    entity.setPersonNDI(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsPersonNDI"))));
                    entity.setFinacingYanBao(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsFinacingYanBao"))));
                    entity.setShowYanBao(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsShowYanBao"))));
                } else {
                    // No insurance row for this client gives null. The cursor and the helper are
                    // still closed in finally.
                    return null;
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return entity;
        }
    }

    /** 删除资险信息  */
    public void deleteFinanceInsurance(String ClientId) {
    	synchronized (this) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // Removes every insurance row for ClientId, not just the first. A null ClientId
            // becomes the text "null" through String.valueOf.
            db.delete("FinacingInsuranceInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
        } catch (SQLiteException e) {
            e.getStackTrace();
        } finally {
            closeDBHelp();
        }
    	}
    }

    public void addFinanceInsurance(FinacingInsuranceEntity entity) {
        synchronized (this) {
            // Opened before the null check, so the helper is opened and closed even when entity is
            // null and nothing is inserted.
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            try {
                if (entity != null) {
                    values = new ContentValues();
                    values.put("Status", entity.getStatus());
                    values.put("ClientId", entity.getClientId());
                    values.put("DriverInsurance", entity.getDriverInsurance());
                    values.put("PassengerInsurance", entity.getPassengerInsurance());
                    values.put("FinacingYanBaoName", entity.getFinacingYanBaoName());
                    values.put("FinacingYanBaoPrice", entity.getFinacingYanBaoPrice());
                    values.put("GlassInsurance", entity.getGlassInsurance());
                    values.put("ScratchesInsurance", entity.getScratchesInsurance());
                    values.put("ThirdInsurance", entity.getThirdInsurance());
                    values.put("IsFianceingXianfengWeiShi", String.valueOf(entity.isFianceingXianfengWeiShi()));
                    values.put("XianfengWeiShi", entity.getXianfengWeiShi());
                    values.put("IsFinacingInsurance", String.valueOf(entity.isFinacingInsurance()));
                    values.put("IsFinacingYanBao", String.valueOf(entity.isFinacingYanBao()));
                    values.put("IsPersonNDI", String.valueOf(entity.isPersonNDI()));
                    values.put("IsScratchesNDI", String.valueOf(entity.isScratchesNDI()));
                    values.put("IsShowYanBao", String.valueOf(entity.isShowYanBao()));
                    values.put("IsSpecifiedInsurance", String.valueOf(entity.isSpecifiedInsurance()));
                    // Inserts without looking for an existing row. Pairing it with
                    // deleteFinanceInsurance first keeps one insurance row per client.
                    db.insert("FinacingInsuranceInfo", null, values);
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    public void updateFinanceInstance(FinacingInsuranceEntity entity) {
    	synchronized (this) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values;
        try {
            // ClientId is left out of the values and used only in the WHERE clause, so every
            // insurance row with that ClientId gets these values. When there is none, nothing is
            // written.
            if (entity != null) {
                values = new ContentValues();
                values.put("Status", entity.getStatus());
                values.put("DriverInsurance", entity.getDriverInsurance());
                values.put("PassengerInsurance", entity.getPassengerInsurance());
                values.put("FinacingYanBaoName", entity.getFinacingYanBaoName());
                values.put("FinacingYanBaoPrice", entity.getFinacingYanBaoPrice());
                values.put("GlassInsurance", entity.getGlassInsurance());
                values.put("ScratchesInsurance", entity.getScratchesInsurance());
                values.put("ThirdInsurance", entity.getThirdInsurance());
                values.put("IsFianceingXianfengWeiShi", String.valueOf(entity.isFianceingXianfengWeiShi()));
                values.put("XianfengWeiShi", entity.getXianfengWeiShi());
                values.put("IsFinacingInsurance", String.valueOf(entity.isFinacingInsurance()));
                values.put("IsFinacingYanBao", String.valueOf(entity.isFinacingYanBao()));
                values.put("IsPersonNDI", String.valueOf(entity.isPersonNDI()));
                values.put("IsScratchesNDI", String.valueOf(entity.isScratchesNDI()));
                values.put("IsShowYanBao", String.valueOf(entity.isShowYanBao()));
                values.put("IsSpecifiedInsurance", String.valueOf(entity.isSpecifiedInsurance()));
                // 第一个参数String：表名 第二个参数ContentValues:要更新的列 第三个参数String：WHERE条件 第四个参数String[]：为WHERE条件赋值
                db.update("FinacingInsuranceInfo", values, "ClientId = ?", new String[]{String.valueOf(entity.getClientId())});
            }
        } catch (SQLiteException e) {
            e.getStackTrace();
        } finally {
            closeDBHelp();
        }
    	}
    }

    /**
     * Status-only update of the insurance rows. Status is written as text, and the helper stays
     * open afterwards.
     */
    public void updateFinanceInsuranceState(String ClientId, int Status) {
        synchronized (this) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values;
                values = new ContentValues();
                values.put("Status", String.valueOf(Status));
                db.update("FinacingInsuranceInfo", values, "ClientId = ?", new String[]{String.valueOf(ClientId)});
            } catch (SQLiteException e) {
                e.getStackTrace();
            }
        }
    }

    /** 查询保费试算信息  */
    public InsuranceCostEntity getInsuranceCost(String ClientId) {
        synchronized (this) {
            // Same read pattern as the other getters, but no Status column is copied into this
            // entity.
            String sql = "SELECT * FROM  InsuranceCost WHERE ClientId = ?";
            InsuranceCostEntity entity = new InsuranceCostEntity();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{String.valueOf(ClientId)});
                // Only the first row is read. Id and the text cost columns are copied as they are,
                // with no boolean parsing in this table.
                if (cursor.moveToNext()) {
                    entity.setCarTax(cursor.getString(cursor
                            .getColumnIndex("CarTax")));
                    entity.setId(cursor.getInt(cursor.getColumnIndex("Id")));

                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setCommercialInsurance(cursor.getString(cursor.getColumnIndex("CommercialInsurance")));
                    entity.setCompulsoryInsurance(cursor.getString(cursor.getColumnIndex("CompulsoryInsurance")));
                    entity.setFinancingYanBao(cursor.getString(cursor.getColumnIndex("FinancingYanBao")));
                    entity.setGpsPrices(cursor.getString(cursor.getColumnIndex("GpsPrices")));
                    entity.setGouZhiShui(cursor.getString(cursor.getColumnIndex("GouZhiShui")));

                    entity.setXianFengWeiShi(cursor.getString(cursor.getColumnIndex("XianFengWeiShi")));
                } else {
                    return null;
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return entity;
        }
    }

    /** 添加或更新保费试算信息 */
    public void insertOrUpdateBook(InsuranceCostEntity entity) {
        synchronized (this) {
            // The database is opened outside the try block, so an SQLiteException while opening it
            // is not caught by the catch below.
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = null;
            String sql = "SELECT * FROM  InsuranceCost WHERE ClientId = ?";
            String[] selectionArgs = new String[]{String.valueOf(entity.getClientId())};
            try {
                // Values are built before the lookup here. They carry ClientId and the seven cost
                // columns but no Status.
                if (entity != null) {
                    values = new ContentValues();
                    values.put("ClientId", entity.getClientId());
                    values.put("CarTax", entity.getCarTax());
                    values.put("CommercialInsurance", entity.getCommercialInsurance());
                    values.put("CompulsoryInsurance", entity.getCompulsoryInsurance());
                    values.put("FinancingYanBao", entity.getFinancingYanBao());
                    values.put("GpsPrices", entity.getGpsPrices());
                    values.put("GouZhiShui", entity.getGouZhiShui());
                    values.put("XianFengWeiShi", entity.getXianFengWeiShi());
                }

                // This cursor is used only for its count. It is closed at the end of the try
                // block, not in finally.
                Cursor cursor = db.rawQuery(sql, selectionArgs);
                // Example: the first save for a client finds 0 rows and inserts. Every later save
                // finds 1 or more rows and overwrites them all with the new costs.
                if (cursor == null || cursor.getCount() <= 0) {
                    db.insert("InsuranceCost", null, values);
                } else {
                    // Unlike the other updates, ClientId is passed directly as the bind value
                    // here, without String.valueOf.
                    db.update("InsuranceCost", values, " ClientId = ? ", new String[]{entity.getClientId()});
                }
                cursor.close();
            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    /**
     * Sets Status on the InsuranceCost rows for ClientId as text, for example 4 becomes "4". Like
     * the other Status-only updates it leaves the helper open.
     */
    public void updateFinanceBookState(String ClientId, int Status) {
        synchronized (this) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values;
                values = new ContentValues();
                values.put("Status", String.valueOf(Status));
                db.update("InsuranceCost", values, "ClientId = ?", new String[]{String.valueOf(ClientId)});
            } catch (SQLiteException e) {
                e.getStackTrace();
            }
        }
    }

    /** 查询资金方案试算信息  */
    public FinanceCostInfoEntity getFinanceCostInfo(String ClientId) {
        synchronized (this) {
            // Reads the finance cost row. Amounts and rates come back as the strings that were
            // stored, with no number parsing here.
            String sql = "SELECT * FROM  FinancingCostInfo WHERE ClientId = ?";
            FinanceCostInfoEntity entity = new FinanceCostInfoEntity();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{String.valueOf(ClientId)});
                // Only the first matching row is used. A client with no row gives null, and an
                // SQLiteException also gives null.
                if (cursor.moveToNext()) {
                    entity.setDownPaymentRate(cursor.getString(cursor.getColumnIndex("DownPaymentRate")));
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setDownPayment(cursor.getString(cursor.getColumnIndex("DownPayment")));
                    entity.setTailPaymentRate(cursor.getString(cursor.getColumnIndex("TailPaymentRate")));
                    entity.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    entity.setTailPayment(cursor.getString(cursor.getColumnIndex("TailPayment")));
                    entity.setFinancingAmount(cursor.getString(cursor.getColumnIndex("FinancingAmount"))); //贷款金额
                    entity.setInstalmentServiceCharge(cursor.getString(cursor.getColumnIndex("InstalmentServiceCharge")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    entity.setServiceChargeRate(cursor.getString(cursor.getColumnIndex("ServiceChargeRate")));
                    entity.setServiceCharge(cursor.getString(cursor.getColumnIndex("ServiceCharge")));
                    entity.setCashDepositRate(cursor.getString(cursor.getColumnIndex("CashDepositRate")));
                    entity.setCashDeposit(cursor.getString(cursor.getColumnIndex("CashDeposit")));
                    entity.setTotalFinancingMoney(cursor.getString(cursor.getColumnIndex("TotalFinancingMoney")));
                    // IsRenShen holds "true" or "false" text from insertOrUpdateFinanceCostInfo.
                    // Any other value or NULL reads as false.
                    entity.setRenShen(Boolean.parseBoolean(
                            cursor.getString(cursor.getColumnIndex("IsRenShen"))));
                    entity.setRenShenMoney(cursor.getString(cursor.getColumnIndex("RenShenMoney")));
                    entity.setRenShenRate(cursor.getString(cursor.getColumnIndex("RenShenRate")));
                } else {
                    return null;
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // Runs on every exit path, including both return null branches, so the helper is
                // gone once the getter finishes.
                closeDBHelp();
            }
            return entity;
        }
    }


    public void insertOrUpdateFinanceCostInfo(FinanceCostInfoEntity entity) {
        synchronized (this) {
            ContentValues values;
            String sql = "SELECT * FROM  FinancingCostInfo WHERE ClientId = ?";
            String[] selectionArgs = new String[]{String.valueOf(entity.getClientId())};
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                // The count lookup is opened inside the try block, and the finally block closes it
                // even when the entity turns out to be null.
                cursor = db.rawQuery(sql, selectionArgs);
                // A null entity skips both insert and update. The cursor and the helper are still
                // closed in finally.
                if (entity != null) {
                    values = new ContentValues();
                    values.put("DownPaymentRate", entity.getDownPaymentRate());
                    values.put("DownPayment", entity.getDownPayment());
                    values.put("TailPaymentRate", entity.getTailPaymentRate());
                    values.put("TailPayment", entity.getTailPayment());
                    values.put("FinancingAmount", entity.getFinancingAmount());
                    values.put("InstalmentServiceCharge", entity.getInstalmentServiceCharge()); //分期服务费
                    values.put("ClientId", entity.getClientId());
                    values.put("ServiceChargeRate", entity.getServiceChargeRate());
                    values.put("ServiceCharge", entity.getServiceCharge());
                    values.put("CashDepositRate", entity.getCashDepositRate());
                    values.put("CashDeposit", entity.getCashDeposit());
                    values.put("Status", entity.getStatus());
                    values.put("TotalFinancingMoney", entity.getTotalFinancingMoney());

                    values.put("RenShenRate", entity.getRenShenRate());
                    values.put("RenShenMoney", entity.getRenShenMoney());
                    // Written as "true" or "false" so getFinanceCostInfo can parse it back with
                    // Boolean.parseBoolean.
                    values.put("IsRenShen", String.valueOf(entity.isRenShen()));
                    // Zero matching rows means insert. Otherwise every row with this ClientId is
                    // overwritten, Status included.
                    if (cursor == null || cursor.getCount() <= 0) {
                        db.insert("FinancingCostInfo", null, values);
                    } else {
                        db.update("FinancingCostInfo", values, "ClientId = ?", new String[]{String.valueOf(entity.getClientId())});
                    }
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
        }
    }

    public void deleteFinanceCostInfo(String ClientId) {
    	synchronized (this) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // Deletes every FinancingCostInfo row for ClientId. A null ClientId becomes the text
            // "null".
            db.delete("FinancingCostInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
        } catch (SQLiteException e) {
            e.getStackTrace();
        } finally {
            closeDBHelp();
        }
    	}
    }

    /**
     * Status-only update of FinancingCostInfo, stored as text. It does not close the helper.
     */
    public void updateFinanceCostInfoState(String ClientId, int Status) {
        synchronized (this) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values;
                values = new ContentValues();
                values.put("Status", String.valueOf(Status));
                db.update("FinancingCostInfo", values, "ClientId = ?", new String[]{String.valueOf(ClientId)});
            } catch (SQLiteException e) {
                e.getStackTrace();
            }
        }
    }

    public FinancingOtherInfoEntity getFinanceOtherInfo(String ClientId) {
        synchronized (this) {
            // Same read pattern: first matching row, null when there is none, null on
            // SQLiteException.
            String sql = "SELECT * FROM  FinancingOtherInfo WHERE ClientId = ?";
            FinancingOtherInfoEntity entity = new FinancingOtherInfoEntity();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = helper.getReadableDatabase();
                cursor = db.rawQuery(sql, new String[]{String.valueOf(ClientId)});

                if (cursor.moveToNext()) {
                    entity.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    entity.setClientId(cursor.getString(cursor.getColumnIndex("ClientId")));
                    entity.setSalesManager(cursor.getString(cursor.getColumnIndex("SalesManager")));
                    entity.setSalesManagerId(cursor.getString(cursor.getColumnIndex("SalesManagerId")));

                    entity.setfPMarketingAssistant(cursor.getString(cursor.getColumnIndex("FPMarketingAssistant")));
                    entity.setfPMarketingAssistantId(cursor.getString(cursor.getColumnIndex("FPMarketingAssistantId")));
                    entity.setReimbursementBank(cursor.getString(cursor.getColumnIndex("ReimbursementBank")));
                    entity.setRepaymentAccount(cursor.getString(cursor.getColumnIndex("RepaymentAccount")));
                    entity.setAccountName(cursor.getString(cursor.getColumnIndex("AccountName")));
                    entity.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    // Unlike the other flags, this one is stored as a number. put(String, Boolean)
                    // makes SQLite store 1 or 0, so 1 reads as true, while 0 or NULL (which getInt
                    // returns as 0) reads as false.
                    entity.setCreditInvestigation(
                            cursor.getInt(cursor.getColumnIndex("IsCreditInvestigation")) == 1);
                    entity.setRemark(cursor.getString(cursor.getColumnIndex("Remark")));
                } else {
                    return null;
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                closeDBHelp();
            }
            return entity;
        }
    }

    /** 添加资金方案其他信息 */
    public void addFinanceOtherInfo(FinancingOtherInfoEntity entity) {
        synchronized (this) {
            // Opened before the null check, like the other add methods, so a null entity still
            // opens and closes the helper.
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            try {
                if (entity != null) {
                    values = new ContentValues();
                    values.put("Status", entity.getStatus());
                    values.put("AccountName", entity.getAccountName());
                    values.put("ClientId", entity.getClientId());
                    values.put("FPMarketingAssistant", entity.getfPMarketingAssistant());
                    values.put("FPMarketingAssistantId", entity.getfPMarketingAssistantId());
                    values.put("SalesManager", entity.getSalesManager());
                    values.put("SalesManagerId", entity.getSalesManagerId());
                    values.put("ReimbursementBank", entity.getReimbursementBank());
                    values.put("RepaymentAccount", entity.getRepaymentAccount());
                    values.put("Remark", entity.getRemark());
                    // Put as a Boolean rather than as text, which SQLite stores as 1 or 0. That is
                    // why getFinanceOtherInfo compares the column to 1 instead of calling
                    // parseBoolean.
                    values.put("IsCreditInvestigation", entity.isCreditInvestigation());
                    // Inserts without a lookup. Repeated calls for one client add more rows, and
                    // getFinanceOtherInfo reads only the first.
                    db.insert("FinancingOtherInfo", null, values);
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    public void updateFinanceOtherInfo(FinancingOtherInfoEntity entity) {
        synchronized (this) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values;
            try {
                if (entity != null) {
                    values = new ContentValues();
                    values.put("Status", entity.getStatus());
                    values.put("AccountName", entity.getAccountName());
                    values.put("FPMarketingAssistant", entity.getfPMarketingAssistant());
                    values.put("FPMarketingAssistantId", entity.getfPMarketingAssistantId());
                    values.put("SalesManager", entity.getSalesManager());
                    values.put("SalesManagerId", entity.getSalesManagerId());
                    values.put("ReimbursementBank", entity.getReimbursementBank());
                    values.put("RepaymentAccount", entity.getRepaymentAccount());
                    values.put("Remark", entity.getRemark());
                    values.put("IsCreditInvestigation", entity.isCreditInvestigation());
                    // Updates every row with the entity's ClientId. ClientId itself is not in the
                    // values and stays unchanged.
                    db.update("FinancingOtherInfo", values, "ClientId = ? ", new String[]{entity.getClientId()});
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }


    /** 删除资金方案其他信息  */
    public void deleteFinanceOtherInfo(String ClientId) {
    	synchronized (this) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
        	 // TextUtils.isEmpty is true for null and for "", so neither deletes anything. The
        	 // helper is still closed in finally.
        	 if (!TextUtils.isEmpty(ClientId)) {
				db.delete("FinancingOtherInfo", "ClientId = ?", new String[]{ClientId});
			}
        } catch (SQLiteException e) {
            e.getStackTrace();
        } finally {
            closeDBHelp();
        }
    	}
    }

    /**
     * Status-only update of FinancingOtherInfo, written as text. It leaves the helper open.
     */
    public void updateFinanceOtherInfoState(String ClientId, int Status) {
        synchronized (this) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ContentValues values;
                values = new ContentValues();
                values.put("Status", String.valueOf(Status));
                db.update("FinancingOtherInfo", values, "ClientId = ?", new String[]{String.valueOf(ClientId)});
            } catch (SQLiteException e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Deletes the client's rows from the last step backwards, one more table for each level.
     * Example: level 1 removes other info only, level 3 removes other info, finance cost and
     * insurance cost, and level 5 or more removes all five tables. Level 0 or below removes
     * nothing.
     */
    public void deleteFinance(String ClientId, int level) {
        synchronized (this) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                // Each check is separate rather than else-if, so a higher level also performs
                // every deletion of the lower levels.
                if (level > 0) {//其他信息
                    db.delete("FinancingOtherInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                }
                if (level > 1) {//资金方案试算
                    db.delete("FinancingCostInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                }
                if (level > 2) {//保费试算
                    db.delete("InsuranceCost", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                }

                if (level > 3) {//保险信息
                    db.delete("FinacingInsuranceInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                }
                // The base row goes last, only when level is above 4. Until then the base info
                // stays and can be read again with getFinanceInfo.
                if (level > 4) {//基本信息删除
                    db.delete("FinancingBaseInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                }
            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }

    /**
     * Same end result as deleteFinance with level 5. All five tables are cleared for ClientId in
     * the same order, other info first and base info last.
     */
    public void deleteAll(String ClientId) {
        synchronized (this) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {

                // If one delete throws SQLiteException, the deletes after it are skipped and the
                // earlier ones stay done, because there is no transaction here.
                db.delete("FinancingOtherInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                db.delete("FinancingCostInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                db.delete("InsuranceCost", "ClientId = ?", new String[]{String.valueOf(ClientId)});

                db.delete("FinacingInsuranceInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});
                // A null ClientId becomes the text "null" in every delete, so only rows holding
                // that text are removed.
                db.delete("FinancingBaseInfo", "ClientId = ?", new String[]{String.valueOf(ClientId)});

            } catch (SQLiteException e) {
                e.getStackTrace();
            } finally {
                closeDBHelp();
            }
        }
    }
}
