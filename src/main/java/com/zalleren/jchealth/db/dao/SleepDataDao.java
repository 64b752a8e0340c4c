/*
 * Stores SleepData entries in SLEEP_DATA through greenDAO's AbstractDao, with each row holding
 * four nullable text fields besides its key. bindValues writes an entity into a prepared insert or
 * update statement by column ordinal, and readEntity rebuilds one from a cursor starting at an
 * offset. Both must follow the order of Properties and CREATE TABLE. SQLite sets the key on
 * insert, and updateKeyAfterInsert copies it back into the entity.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.SleepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEP_DATA".
 * Rows get their _id from SQLite; the unique index makes a reading synced twice replace the
 * first copy.
*/
public class SleepDataDao extends AbstractDao<SleepData, Long> {

    public static final String TABLENAME = "SLEEP_DATA";

    /**
     * Properties of entity SleepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        /**
         * DateString is not in the unique index, so two rows may share a date as long as their
         * TIME differs.
         */
        public final static Property DateString = new Property(4, String.class, "dateString", false, "DATE_STRING");
    }

    public SleepDataDao(DaoConfig config) {
        super(config);
    }
    
    public SleepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because SQLite treats NULLs as distinct in a unique index, a row with a null TIME never
        // matches an earlier one and is always added as a new row. AUTOINCREMENT keeps deleted ids
        // from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"TIME\" TEXT," + // 3: time
                "\"DATE_STRING\" TEXT);"); // 4: dateString
        // One row per user, device and time: insertOrReplace on a reading synced again
        // replaces the stored row instead of adding a second one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DATA_USER_ID_ADDRESS_TIME ON \"SLEEP_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepData entity) {
        // Clearing first turns every field skipped below into NULL rather than leaving the
        // previous entity's value bound.
        stmt.clearBindings();
 
        // With a null id SQLite picks the next key; a set id writes to that row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(5, dateString);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepData entity) {
        // Must stay identical to the DatabaseStatement overload above, since greenDAO may bind
        // through either.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(5, dateString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset, as greenDAO does when it needs the id without the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SleepData readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: at offset 0, DATE_STRING is column 4; at offset 5
        // it is column 9.
        SleepData entity = new SleepData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dateString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepData entity, int offset) {
        // Overwrites every field of the given entity, including with null, using the same mapping
        // as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepData entity, long rowId) {
        // Puts SQLite's new row id into the entity so later updates and deletes of this object
        // address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepData entity) {
        // entity must not be null; a null id makes greenDAO's save insert rather than update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update() on sleep entries.
        return true;
    }
    
}
