/*
 * Reads and writes Temp readings in the TEMP table through greenDAO, with a SQLite-generated _id
 * as the key. Most columns are nullable TEXT, but tempvalue is a primitive double and history a
 * primitive boolean. Those two are declared NOT NULL, are always bound, and are read back without
 * null checks. greenDAO calls bindValues for inserts and updates, readEntity for query rows and
 * updateKeyAfterInsert after an insert. The unique index on user, address and time lets only one
 * row exist per combination of non-null values.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.ecg_stick_1791.Temp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMP".
 * Rows get their _id from SQLite; the unique index makes a reading synced twice replace the
 * first copy.
*/
public class TempDao extends AbstractDao<Temp, Long> {

    public static final String TABLENAME = "TEMP";

    /**
     * Properties of entity Temp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column order shared by bindValues (ordinal + 1) and readEntity (offset
         * + ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Starttime = new Property(3, String.class, "starttime", false, "STARTTIME");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * Both properties are primitives, so a reading whose value or flag was never set is stored
         * as 0.0 or false rather than NULL.
         */
        public final static Property Tempvalue = new Property(5, double.class, "tempvalue", false, "TEMPVALUE");
        public final static Property History = new Property(6, boolean.class, "history", false, "HISTORY");
    }

    public TempDao(DaoConfig config) {
        super(config);
    }
    
    public TempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the index creation below is also skipped when the index exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"STARTTIME\" TEXT," + // 3: starttime
                "\"TIME\" TEXT," + // 4: time
                "\"TEMPVALUE\" REAL NOT NULL ," + // 5: tempvalue
                "\"HISTORY\" INTEGER NOT NULL );"); // 6: history
        // One row per user, device and time: insertOrReplace on a reading synced again
        // replaces the stored row instead of adding a second one.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMP_USER_ID_ADDRESS_TIME ON \"TEMP\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The unique index is dropped together with the table by SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Temp entity) {
        // Clears the previous entity's values so that skipped null fields bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id lets SQLite pick the row id.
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
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(4, starttime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        // No null check is needed because getTempvalue returns a primitive, and the value always
        // satisfies the NOT NULL column.
        stmt.bindDouble(6, entity.getTempvalue());
 
        // Booleans become integers: true binds 1L and false binds 0L. readEntity maps any non-zero
        // value back to true.
        stmt.bindLong(7, entity.getHistory() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Temp entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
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
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(4, starttime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        stmt.bindDouble(6, entity.getTempvalue());
 
        stmt.bindLong(7, entity.getHistory() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Temp readEntity(Cursor cursor, int offset) {
        // tempvalue and history are read without isNull because their columns are NOT NULL.
        // history uses getShort(...) != 0, so a stored 1 becomes true and 0 becomes false.
        Temp entity = new Temp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // starttime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.getDouble(offset + 5), // tempvalue
            cursor.getShort(offset + 6) != 0 // history
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Temp entity, int offset) {
        // Refills an existing Temp in place with the same conversions as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStarttime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTempvalue(cursor.getDouble(offset + 5));
        entity.setHistory(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Temp entity, long rowId) {
        // The insert row id equals _id for an INTEGER PRIMARY KEY column, so the entity now
        // carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Temp entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Temp entity) {
        // Requires a non-null entity. A null id marks a reading that has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO copy the new row id into the entity after each insert.
        return true;
    }
    
}
