/*
 * Maps HeartData readings to HEART_DATA. Rows are keyed by an SQLite-assigned _id; user, device
 * address, time and start time are nullable text, and heart, mode and indexInArray are NOT NULL
 * integers. The unique index adds mode to the user, address and time triple, and the bindValues
 * pairs and readEntity methods share one column order fixed by Properties. An entity inserted
 * without an id gets SQLite's row id written back by updateKeyAfterInsert, after which hasKey
 * reports true.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.HeartData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEART_DATA".
 * Rows get their _id from SQLite; the unique index makes a reading synced twice replace the
 * first copy.
*/
public class HeartDataDao extends AbstractDao<HeartData, Long> {

    public static final String TABLENAME = "HEART_DATA";

    /**
     * Properties of entity HeartData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give both slot and column: starttime (ordinal 4) is statement slot 5 and cursor
         * column offset+4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Starttime = new Property(4, String.class, "starttime", false, "STARTTIME");
        public final static Property Heart = new Property(5, int.class, "heart", false, "HEART");
        public final static Property Mode = new Property(6, int.class, "mode", false, "MODE");
        public final static Property IndexInArray = new Property(7, int.class, "indexInArray", false, "INDEX_IN_ARRAY");
    }

    public HeartDataDao(DaoConfig config) {
        super(config);
    }
    
    public HeartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four index columns decide a duplicate; STARTTIME, HEART and INDEX_IN_ARRAY play
        // no part. Under insertOrReplace, a second reading with the same user, address, time and
        // mode but a different heart value replaces the first. Rows with a NULL in any index
        // column never conflict, because SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"TIME\" TEXT," + // 3: time
                "\"STARTTIME\" TEXT," + // 4: starttime
                "\"HEART\" INTEGER NOT NULL ," + // 5: heart
                "\"MODE\" INTEGER NOT NULL ," + // 6: mode
                "\"INDEX_IN_ARRAY\" INTEGER NOT NULL );"); // 7: indexInArray
        // Single readings (mode 0) and per-minute readings (mode 1) at the same time are
        // kept apart.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEART_DATA_USER_ID_ADDRESS_TIME_MODE ON \"HEART_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"TIME\" ASC,\"MODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartData entity) {
        // Without the clear, a reused statement would keep the previous entity's id or text for
        // fields that are null now.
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
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }
 
        // The three ints are always bound, so a HeartData left at its defaults is stored with 0 in
        // each.
        stmt.bindLong(6, entity.getHeart());
 
        stmt.bindLong(7, entity.getMode());
 
        stmt.bindLong(8, entity.getIndexInArray());
    }

    /**
     * Same eight bindings for the Android statement type; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartData entity) {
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
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }
 
        stmt.bindLong(6, entity.getHeart());
 
        stmt.bindLong(7, entity.getMode());
 
        stmt.bindLong(8, entity.getIndexInArray());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset+0 and returns null rather than a number when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartData readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order. heart, mode and indexInArray are read with getInt and
        // no null check, relying on NOT NULL.
        HeartData entity = new HeartData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // starttime
            cursor.getInt(offset + 5), // heart
            cursor.getInt(offset + 6), // mode
            cursor.getInt(offset + 7) // indexInArray
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStarttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeart(cursor.getInt(offset + 5));
        entity.setMode(cursor.getInt(offset + 6));
        entity.setIndexInArray(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartData entity, long rowId) {
        // For example, with row ids 1 to 9 already used, an insert with a null id gets row id 10,
        // which becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartData entity) {
        // Needs a non-null entity; a null id counts as no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
