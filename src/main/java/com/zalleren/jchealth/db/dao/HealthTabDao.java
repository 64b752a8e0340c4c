/*
 * Maps HealthTab rows, which have no primary-key column, to HEALTH_TAB. The DAO's key type is
 * Void, and readKey, getKey and updateKeyAfterInsert all return null. createTable adds a unique
 * index on user and type, and the two bindValues overloads fill six slots in Properties order.
 * Reading goes through the no-argument constructor and then the in-place readEntity. The isshow
 * flag is stored as the integer 1 or 0.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.HealthTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_TAB".
*/
public class HealthTabDao extends AbstractDao<HealthTab, Void> {

    public static final String TABLENAME = "HEALTH_TAB";

    /**
     * Properties of entity HealthTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * position and type are primitives bound unconditionally, so they are never NULL; type is
         * a long, while position is an int.
         */
        public final static Property Position = new Property(0, int.class, "position", false, "POSITION");
        public final static Property Type = new Property(1, long.class, "type", false, "TYPE");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property Sleep_lasttime = new Property(4, String.class, "Sleep_lasttime", false, "SLEEP_LASTTIME");
        public final static Property Isshow = new Property(5, boolean.class, "isshow", false, "ISSHOW");
    }

    public HealthTabDao(DaoConfig config) {
        super(config);
    }
    
    public HealthTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no key column, SQLite's hidden rowid is the only row identity. A null USER_ID is
        // distinct from every other value in the unique index, so tabs without a user never
        // collide.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_TAB\" (" + //
                "\"POSITION\" INTEGER NOT NULL ," + // 0: position
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"USER_ID\" TEXT," + // 2: userId
                "\"DATA\" TEXT," + // 3: data
                "\"SLEEP_LASTTIME\" TEXT," + // 4: Sleep_lasttime
                "\"ISSHOW\" INTEGER NOT NULL );"); // 5: isshow
        // The entity has no key; one tab per user and type, so writing the default tabs
        // again replaces them.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_TAB_USER_ID_TYPE ON \"HEALTH_TAB\"" +
                " (\"USER_ID\" ASC,\"TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthTab entity) {
        // Reset so that an unset text field goes in as NULL instead of the previous tab's value.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPosition());
 
        stmt.bindLong(2, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String Sleep_lasttime = entity.getSleep_lasttime();
        if (Sleep_lasttime != null) {
            stmt.bindString(5, Sleep_lasttime);
        }
 
        // bindLong needs a number, so the flag is written as 1L or 0L.
        stmt.bindLong(6, entity.getIsshow() ? 1L: 0L);
    }

    /**
     * Same six bindings for the Android statement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthTab entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPosition());
 
        stmt.bindLong(2, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String Sleep_lasttime = entity.getSleep_lasttime();
        if (Sleep_lasttime != null) {
            stmt.bindString(5, Sleep_lasttime);
        }
 
        stmt.bindLong(6, entity.getIsshow() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null because no column holds a key.
        return null;
    }    

    @Override
    public HealthTab readEntity(Cursor cursor, int offset) {
        // Builds an empty object and fills it through the three-argument readEntity, so a column
        // change only needs editing there.
        HealthTab entity = new HealthTab();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthTab entity, int offset) {
        entity.setPosition(cursor.getInt(offset + 0));
        entity.setType(cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSleep_lasttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort then != 0: 1 reads as true, 0 as false, and any other stored number also reads
        // as true.
        entity.setIsshow(cursor.getShort(offset + 5) != 0);
     }
    
    /**
     * The new rowId is dropped, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(HealthTab entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HealthTab entity) {
        return null;
    }

    @Override
    public boolean hasKey(HealthTab entity) {
        // No primary key: rows are told apart only by their unique index.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
