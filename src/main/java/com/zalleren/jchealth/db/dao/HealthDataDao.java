/*
 * Maps HealthData readings to HEALTH_DATA. Rows are keyed by an SQLite-assigned _id; user, device
 * address and time are nullable text, and the eight vital values are NOT NULL integers.
 * createTable also builds a unique index over user, address and time, and dropTable removes it
 * together with the table. The bindValues and readEntity pairs move values between entity and row
 * in Properties order. An entity without an id leaves slot 1 unbound, SQLite picks the row id, and
 * updateKeyAfterInsert copies it back so later updates and deletes can find the row.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.HealthData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_DATA".
 * Rows get their _id from SQLite; the unique index makes a reading synced twice replace the
 * first copy.
*/
public class HealthDataDao extends AbstractDao<HealthData, Long> {

    public static final String TABLENAME = "HEALTH_DATA";

    /**
     * Properties of entity HealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only nullable number and is the key. The eight int properties map to NOT NULL
         * columns, so an unset value is stored as 0, not NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Hrv = new Property(4, int.class, "hrv", false, "HRV");
        public final static Property HighBloodPressure = new Property(5, int.class, "highBloodPressure", false, "HIGH_BLOOD_PRESSURE");
        public final static Property LowBloodPressure = new Property(6, int.class, "lowBloodPressure", false, "LOW_BLOOD_PRESSURE");
        public final static Property Pressure = new Property(7, int.class, "pressure", false, "PRESSURE");
        public final static Property HeartRate = new Property(8, int.class, "heartRate", false, "HEART_RATE");
        public final static Property BloodValue = new Property(9, int.class, "bloodValue", false, "BLOOD_VALUE");
        public final static Property MoodValue = new Property(10, int.class, "moodValue", false, "MOOD_VALUE");
        public final static Property BreathValue = new Property(11, int.class, "breathValue", false, "BREATH_VALUE");
    }

    public HealthDataDao(DaoConfig config) {
        super(config);
    }
    
    public HealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever larger ids and never reuse one after a delete:
        // if rows 1 to 5 exist and 5 is deleted, the next insert still gets 6. In the unique index
        // built after the table, SQLite treats NULLs as distinct, so two readings with a null TIME
        // for the same user and address never conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"TIME\" TEXT," + // 3: time
                "\"HRV\" INTEGER NOT NULL ," + // 4: hrv
                "\"HIGH_BLOOD_PRESSURE\" INTEGER NOT NULL ," + // 5: highBloodPressure
                "\"LOW_BLOOD_PRESSURE\" INTEGER NOT NULL ," + // 6: lowBloodPressure
                "\"PRESSURE\" INTEGER NOT NULL ," + // 7: pressure
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 8: heartRate
                "\"BLOOD_VALUE\" INTEGER NOT NULL ," + // 9: bloodValue
                "\"MOOD_VALUE\" INTEGER NOT NULL ," + // 10: moodValue
                "\"BREATH_VALUE\" INTEGER NOT NULL );"); // 11: breathValue
        // One row per user, device and time: insertOrReplace on a reading synced again
        // replaces the stored row instead of adding a second one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_DATA_USER_ID_ADDRESS_TIME ON \"HEALTH_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes IDX_HEALTH_DATA_USER_ID_ADDRESS_TIME, so createTable can
        // rebuild both afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthData entity) {
        // Clearing matters most for slot 1. A reused statement would otherwise keep the previous
        // entity's id, and an entity with no id would then hit that row instead of getting a new
        // one.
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
 
        // The vital values are primitives and are always bound, each at slot ordinal + 1: hrv
        // (ordinal 4) goes to slot 5, and breathValue (ordinal 11) goes to slot 12.
        stmt.bindLong(5, entity.getHrv());
 
        stmt.bindLong(6, entity.getHighBloodPressure());
 
        stmt.bindLong(7, entity.getLowBloodPressure());
 
        stmt.bindLong(8, entity.getPressure());
 
        stmt.bindLong(9, entity.getHeartRate());
 
        stmt.bindLong(10, entity.getBloodValue());
 
        stmt.bindLong(11, entity.getMoodValue());
 
        stmt.bindLong(12, entity.getBreathValue());
    }

    /**
     * Mirrors the overload above for SQLiteStatement. Both must fill the same twelve slots in the
     * same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthData entity) {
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
 
        stmt.bindLong(5, entity.getHrv());
 
        stmt.bindLong(6, entity.getHighBloodPressure());
 
        stmt.bindLong(7, entity.getLowBloodPressure());
 
        stmt.bindLong(8, entity.getPressure());
 
        stmt.bindLong(9, entity.getHeartRate());
 
        stmt.bindLong(10, entity.getBloodValue());
 
        stmt.bindLong(11, entity.getMoodValue());
 
        stmt.bindLong(12, entity.getBreathValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; the isNull check makes a NULL id come back as null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthData readEntity(Cursor cursor, int offset) {
        // The eight int columns are read with getInt and no null check, relying on their NOT NULL
        // constraint.
        HealthData entity = new HealthData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.getInt(offset + 4), // hrv
            cursor.getInt(offset + 5), // highBloodPressure
            cursor.getInt(offset + 6), // lowBloodPressure
            cursor.getInt(offset + 7), // pressure
            cursor.getInt(offset + 8), // heartRate
            cursor.getInt(offset + 9), // bloodValue
            cursor.getInt(offset + 10), // moodValue
            cursor.getInt(offset + 11) // breathValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHrv(cursor.getInt(offset + 4));
        entity.setHighBloodPressure(cursor.getInt(offset + 5));
        entity.setLowBloodPressure(cursor.getInt(offset + 6));
        entity.setPressure(cursor.getInt(offset + 7));
        entity.setHeartRate(cursor.getInt(offset + 8));
        entity.setBloodValue(cursor.getInt(offset + 9));
        entity.setMoodValue(cursor.getInt(offset + 10));
        entity.setBreathValue(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthData entity, long rowId) {
        // Writes SQLite's new row id into the entity. For example, the first insert into an empty
        // table yields 1, so the entity's id becomes 1 and hasKey turns true. When insertOrReplace
        // with a null id hits the unique index, SQLite deletes the old row and the new one gets a
        // fresh id, so the earlier id no longer exists.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthData entity) {
        // Needs a non-null entity; a null id counts as no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
