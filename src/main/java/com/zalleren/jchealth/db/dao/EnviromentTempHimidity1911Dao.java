/*
 * Maps EnviromentTempHimidity1911 objects to the ENVIROMENT_TEMP_HIMIDITY1911 table, keyed by its
 * text TIME column. Static helpers create and drop the table. The bindValues pair writes an
 * entity's five fields into a statement, readEntity and readKey rebuild entities and keys from
 * cursor columns at a given offset, and the key methods let greenDAO's identity scope and update
 * paths find rows by time.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENVIROMENT_TEMP_HIMIDITY1911".
*/
public class EnviromentTempHimidity1911Dao extends AbstractDao<EnviromentTempHimidity1911, String> {

    public static final String TABLENAME = "ENVIROMENT_TEMP_HIMIDITY1911";

    /**
     * Properties of entity EnviromentTempHimidity1911.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 4 match the column order in createTable and the cursor offsets in
         * readEntity; only Time carries the primary-key flag.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", true, "TIME");
        public final static Property Temperature = new Property(3, float.class, "temperature", false, "TEMPERATURE");
        public final static Property Humidity = new Property(4, float.class, "humidity", false, "HUMIDITY");
    }


    public EnviromentTempHimidity1911Dao(DaoConfig config) {
        super(config);
    }
    
    public EnviromentTempHimidity1911Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix makes creating an already-present table a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENVIROMENT_TEMP_HIMIDITY1911\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT PRIMARY KEY NOT NULL ," + // 2: time
                "\"TEMPERATURE\" REAL NOT NULL ," + // 3: temperature
                "\"HUMIDITY\" REAL NOT NULL );"); // 4: humidity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENVIROMENT_TEMP_HIMIDITY1911\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnviromentTempHimidity1911 entity) {
        // Null strings are skipped rather than bound, so clearing first is what turns a skipped
        // slot into SQL NULL; without it a reused statement would keep the previous entity's value
        // in that slot.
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
        // A null time leaves the key slot NULL, which the NOT NULL primary key column rejects on
        // insert.
        if (time != null) {
            stmt.bindString(3, time);
        }
        // Temperature and humidity are float primitives widened to double, so they are always
        // bound and never NULL, matching REAL NOT NULL.
        stmt.bindDouble(4, entity.getTemperature());
        stmt.bindDouble(5, entity.getHumidity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnviromentTempHimidity1911 entity) {
        // Same binding as the DatabaseStatement version, for the platform SQLiteStatement; the two
        // must stay identical in slot order and null handling.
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
        stmt.bindDouble(5, entity.getHumidity());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 2 is the TIME column, the third property; with offset 0 it reads column 2.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public EnviromentTempHimidity1911 readEntity(Cursor cursor, int offset) {
        // Columns are read in property order from offset, so a query placing this table's columns
        // from column 5 reads userId at 5 and humidity at 9.
        EnviromentTempHimidity1911 entity = new EnviromentTempHimidity1911(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getFloat(offset + 3), // temperature
            cursor.getFloat(offset + 4) // humidity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnviromentTempHimidity1911 entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check on the REAL columns, since the schema forbids NULL there.
        entity.setTemperature(cursor.getFloat(offset + 3));
        entity.setHumidity(cursor.getFloat(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(EnviromentTempHimidity1911 entity, long rowId) {
        // The key is the entity's own time string rather than the SQLite row id, because the table
        // has a text primary key; rowId goes unused.
        return entity.getTime();
    }
    
    @Override
    public String getKey(EnviromentTempHimidity1911 entity) {
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EnviromentTempHimidity1911 entity) {
        // Dereferences entity without a null check, so callers must pass a non-null entity, unlike
        // getKey, which returns null for a null entity.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update calls rewrite existing rows matched by the time
        // key.
        return true;
    }
    
}
