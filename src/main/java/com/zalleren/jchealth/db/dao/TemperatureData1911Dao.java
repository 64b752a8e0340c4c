/*
 * Stores TemperatureData1911 samples keyed by their TIME string rather than a generated id. The
 * key comes from the entity itself, so updateKeyAfterInsert ignores SQLite's row id and just
 * returns the time. Because USER_ID and ADDRESS are not part of the key, a second sample with the
 * same TIME string clashes with the first whatever its user or address; a plain insert fails and
 * greenDAO's insertOrReplace overwrites. The float temperature is stored as REAL and read back
 * with getFloat.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPERATURE_DATA1911".
 * TIME is the primary key, as for EnviromentTempHimidity1911.
*/
public class TemperatureData1911Dao extends AbstractDao<TemperatureData1911, String> {

    public static final String TABLENAME = "TEMPERATURE_DATA1911";

    /**
     * Properties of entity TemperatureData1911.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * true marks TIME as the primary key, which is why the DAO's key type is String.
         */
        public final static Property Time = new Property(2, String.class, "time", true, "TIME");
        public final static Property Temperature = new Property(3, float.class, "temperature", false, "TEMPERATURE");
    }

    public TemperatureData1911Dao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureData1911Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME is PRIMARY KEY NOT NULL, so an entity with a null time cannot be inserted. There is
        // no separate index because the primary key already makes TIME unique.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_DATA1911\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT PRIMARY KEY NOT NULL ," + // 2: time
                "\"TEMPERATURE\" REAL NOT NULL );"); // 3: temperature
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_DATA1911\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureData1911 entity) {
        // With no id column, bind indexes start at userId = 1.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            // A null time stays unbound (NULL) and the NOT NULL constraint then rejects the row.
            stmt.bindString(3, time);
        }
 
        // The float is widened exactly to double; readEntity's getFloat narrows it back, so for
        // example 36.5f is returned as 36.5f.
        stmt.bindDouble(4, entity.getTemperature());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureData1911 entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        stmt.bindDouble(4, entity.getTemperature());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // TIME is the third column, so the key is read at offset + 2 rather than offset + 0.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public TemperatureData1911 readEntity(Cursor cursor, int offset) {
        // temperature is read without isNull because its column is NOT NULL.
        TemperatureData1911 entity = new TemperatureData1911( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getFloat(offset + 3) // temperature
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureData1911 entity, int offset) {
        // Refills an existing entity in place, including its key field.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemperature(cursor.getFloat(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TemperatureData1911 entity, long rowId) {
        // rowId is not stored anywhere: the key is the time string the entity already holds, and
        // SQLite's internal rowid is not a column of this entity.
        return entity.getTime();
    }
    
    @Override
    public String getKey(TemperatureData1911 entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureData1911 entity) {
        // Requires a non-null entity; a null time means the entity has no key and cannot be
        // stored.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true keeps the entity eligible for greenDAO's key write-back after insert, which for
        // this table leaves the time unchanged.
        return true;
    }
    
}
