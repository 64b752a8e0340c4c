/*
 * Maps TurnOverData1911 entities to the TURN_OVER_DATA1911 table for greenDAO. It creates and
 * drops the table, binds an entity's fields into insert and update statements, and rebuilds
 * entities from cursor rows. Properties, createTable, both bindValues methods and both readEntity
 * methods share one column order, so a column that is added or moved must change in all of them
 * together. The long _id column is the key, and after an insert the row id SQLite reports is
 * written back into the entity.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TURN_OVER_DATA1911".
 * The key is the period time in milliseconds, set by the caller.
*/
public class TurnOverData1911Dao extends AbstractDao<TurnOverData1911, Long> {

    /**
     * The SQL below uses this same table name; rows already stored stay under it, so renaming it
     * needs a migration.
     */
    public static final String TABLENAME = "TURN_OVER_DATA1911";

    /**
     * Properties of entity TurnOverData1911.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key (the true flag) and maps to _id; every ordinal must
         * equal the column's position, because readEntity reads each field at offset plus its
         * ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        /**
         * A primitive int, so its column is NOT NULL and it is bound and read without a null
         * check.
         */
        public final static Property PeriodTime = new Property(4, int.class, "periodTime", false, "PERIOD_TIME");
    }

    public TurnOverData1911Dao(DaoConfig config) {
        super(config);
    }
    
    public TurnOverData1911Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid: a row
        // inserted with no id gets one above the current largest, and the id of a deleted top row
        // may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TURN_OVER_DATA1911\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"TIME\" TEXT," + // 3: time
                "\"PERIOD_TIME\" INTEGER NOT NULL );"); // 4: periodTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TURN_OVER_DATA1911\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TurnOverData1911 entity) {
        // The statement is reused from one entity to the next; clearing it first makes every field
        // skipped below NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices start at 1 and follow column order, so id goes to 1 and periodTime to 5; a
        // null id leaves the key NULL, and SQLite then picks the rowid.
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
 
        stmt.bindLong(5, entity.getPeriodTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TurnOverData1911 entity) {
        // Same binding as the DatabaseStatement variant above, but for the platform
        // SQLiteStatement; both must put the same field at the same index.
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
 
        stmt.bindLong(5, entity.getPeriodTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset; a NULL
        // becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TurnOverData1911 readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which is the column order: NULL id and text
        // columns become null, while periodTime is read directly as an int.
        TurnOverData1911 entity = new TurnOverData1911( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.getInt(offset + 4) // periodTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TurnOverData1911 entity, int offset) {
        // Fills an existing entity in place, reading the same column positions as the constructor
        // call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPeriodTime(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TurnOverData1911 entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so later updates and deletes find the
        // row; because _id aliases the rowid, this is the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TurnOverData1911 entity) {
        // A null entity yields a null key here; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TurnOverData1911 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this table can be refreshed in place through the
        // three-argument readEntity.
        return true;
    }
    
}
