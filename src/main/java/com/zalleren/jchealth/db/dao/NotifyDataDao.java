/*
 * Maps NotifyData objects to rows of NOTIFY_DATA for greenDAO's AbstractDao: an optional integer
 * key plus one boolean flag stored as 0 or 1. On insert or update, AbstractDao fills a prepared
 * statement through bindValues, whose 1-based indexes are the Properties ordinals plus one. On
 * query, readEntity turns each cursor row back into an entity using the same column order from a
 * given offset. After an insert, updateKeyAfterInsert copies the row id SQLite chose into the
 * entity.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.NotifyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_DATA".
 * The key is the notification type, so there is one row per app type.
*/
public class NotifyDataDao extends AbstractDao<NotifyData, Long> {

    public static final String TABLENAME = "NOTIFY_DATA";

    /**
     * Properties of entity NotifyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
    }

    public NotifyDataDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, so an insert with a null id gets a rowid that SQLite picks,
        // and the id of a deleted row may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ENABLE\" INTEGER NOT NULL );"); // 1: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyData entity) {
        // Clearing first makes a field skipped below bind as NULL instead of keeping the value
        // left from the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The flag is always bound because the column is NOT NULL: true as 1, false as 0.
        stmt.bindLong(2, entity.isEnable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.isEnable() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotifyData readEntity(Cursor cursor, int offset) {
        // Any nonzero value in ENABLE reads back as true, so a stored 2 still gives an enabled
        // entity.
        NotifyData entity = new NotifyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0 // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnable(cursor.getShort(offset + 1) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotifyData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyData entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; greenDAO's save uses a
        // false result here to insert rather than update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
