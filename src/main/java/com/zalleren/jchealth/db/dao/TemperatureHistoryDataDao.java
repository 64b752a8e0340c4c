/*
 * Maps TemperatureHistoryData to TEMPERATURE_HISTORY_DATA with a SQLite-generated _id as the key.
 * User, address and time are nullable text, while the float reading and int mode are NOT NULL and
 * always bound. greenDAO calls bindValues on insert and update, readEntity on query rows and
 * updateKeyAfterInsert after an insert. The unique index includes MODE, so (u, a, t, 0) and (u, a,
 * t, 1) can both exist, but a second (u, a, t, 0) conflicts with the first.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPERATURE_HISTORY_DATA".
 * Rows get their _id from SQLite; the unique index makes a reading synced twice replace the
 * first copy.
*/
public class TemperatureHistoryDataDao extends AbstractDao<TemperatureHistoryData, Long> {

    public static final String TABLENAME = "TEMPERATURE_HISTORY_DATA";

    /**
     * Properties of entity TemperatureHistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column order used by bindValues (ordinal + 1) and readEntity (offset +
         * ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property TempValue = new Property(4, float.class, "tempValue", false, "TEMP_VALUE");
        /**
         * mode is a primitive int stored as given; nothing here checks its range.
         */
        public final static Property Mode = new Property(5, int.class, "mode", false, "MODE");
    }

    public TemperatureHistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix decides whether the index statement is skipped when the index exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_HISTORY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"TIME\" TEXT," + // 3: time
                "\"TEMP_VALUE\" REAL NOT NULL ," + // 4: tempValue
                "\"MODE\" INTEGER NOT NULL );"); // 5: mode
        // Automatic (mode 0) and manual (mode 1) readings at the same time are kept apart.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMPERATURE_HISTORY_DATA_USER_ID_ADDRESS_TIME_MODE ON \"TEMPERATURE_HISTORY_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"TIME\" ASC,\"MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the unique index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureHistoryData entity) {
        // Clears the previous entity's bindings so that skipped null fields bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next row id.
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
 
        // The float is widened to double without loss and read back with getFloat.
        stmt.bindDouble(5, entity.getTempValue());
 
        // The int is widened to long for binding; getInt in readEntity restores it, so any int
        // value round-trips unchanged.
        stmt.bindLong(6, entity.getMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureHistoryData entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must bind the
        // same indexes.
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
 
        stmt.bindDouble(5, entity.getTempValue());
 
        stmt.bindLong(6, entity.getMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemperatureHistoryData readEntity(Cursor cursor, int offset) {
        // tempValue and mode skip isNull because their columns are NOT NULL; each nullable text
        // column maps SQL NULL to a Java null.
        TemperatureHistoryData entity = new TemperatureHistoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.getFloat(offset + 4), // tempValue
            cursor.getInt(offset + 5) // mode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureHistoryData entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTempValue(cursor.getFloat(offset + 4));
        entity.setMode(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemperatureHistoryData entity, long rowId) {
        // The insert row id equals _id for an INTEGER PRIMARY KEY column, so the entity now holds
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemperatureHistoryData entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureHistoryData entity) {
        // Requires a non-null entity; a null id marks a row that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO store the generated id back into the entity after insert.
        return true;
    }
    
}
