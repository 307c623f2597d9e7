/*
 * Checks that deleting a client's full info through OnlineApplyDao removes all three layers of
 * attachment data. The info row links client 7 to three file-info ids, and each id gets one
 * attachment group holding one picture name. After delUserFullInfo("7"), no info row, group row or
 * file-list row for them remains.
 */
package com.cysato.taimengbao.db;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cysato.taimengbao.AppTestCase;
import com.cysato.taimengbao.entity.onlineapply.AttachedFilesEntity;
import com.cysato.taimengbao.entity.onlineapply.AttachedFilesInfoEntity;

import org.junit.Test;

import java.util.ArrayList;

public class OnlineApplyDaoTest extends AppTestCase {

    @Test
    public void deletingAClientsFullInfoRemovesTheAttachmentsOfEveryParty() {
        // each DAO call closes its helper, so every call takes a new DAO
        new OnlineApplyDao(app).addAttachedFileInfo(new AttachedFilesInfoEntity("7", "client7", "dbr7", "gsr7"));
        ArrayList<AttachedFilesEntity> groups = new ArrayList<>();
        for (String fileInfoId : new String[]{"client7", "dbr7", "gsr7"}) {
            groups.add(new AttachedFilesEntity(fileInfoId, "身份证", "", true, new String[]{"正面"}));
        }
        new OnlineApplyDao(app).addAttachedFile(groups);

        new OnlineApplyDao(app).delUserFullInfo("7");

        // The rows are counted through the shared DatabaseHelper instance, not through a DAO.
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getReadableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "AttachedFilesInfo", "ClientId = '7'"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "AttachedFiles", "FileInfoId IN ('client7', 'dbr7', 'gsr7')"));
        // File-list rows are matched on each group's file id, bound as selection arguments instead
        // of being written into the SQL.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "AttachedFileList", "FileId IN (?, ?, ?)",
                new String[]{groups.get(0).getFileId(), groups.get(1).getFileId(), groups.get(2).getFileId()}));
    }
}
