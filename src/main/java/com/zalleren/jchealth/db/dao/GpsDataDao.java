/*
 * Maps GpsData entities to the GPS_DATA table, where every column is TEXT and the DATE string, not
 * an SQLite-generated number, is the primary key. createTable and dropTable give DaoMaster the
 * table statements. The two bindValues overloads write an entity into statement slots 1 to 7, and
 * readEntity and readKey read it back from cursor columns offset+0 to offset+6, all in the order
 * fixed by Properties. Since the key comes from the entity, a plain insert of a date already
 * stored fails the primary-key constraint, while insertOrReplace overwrites that row.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.GpsData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GPS_DATA".
 * The start date of the track is the key.
*/
public class GpsDataDao extends AbstractDao<GpsData, String> {

    public static final String TABLENAME = "GPS_DATA";

    /**
     * Properties of entity GpsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal fixes both the statement slot (ordinal plus one) and the cursor column
         * (offset plus ordinal). Date, whose flag is true, is the key property.
         */
        public final static Property Userd = new Property(0, String.class, "userd", false, "USERD");
        public final static Property Date = new Property(1, String.class, "date", true, "DATE");
        public final static Property LatitudeString = new Property(2, String.class, "LatitudeString", false, "LATITUDE_STRING");
        public final static Property LongitudeString = new Property(3, String.class, "LongitudeString", false, "LONGITUDE_STRING");
        public final static Property PathLineString = new Property(4, String.class, "pathLineString", false, "PATH_LINE_STRING");
        public final static Property PaceList = new Property(5, String.class, "paceList", false, "PACE_LIST");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
    }

    public GpsDataDao(DaoConfig config) {
        super(config);
    }
    
    public GpsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so the plain CREATE fails if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA\" (" + //
                "\"USERD\" TEXT," + // 0: userd
                "\"DATE\" TEXT PRIMARY KEY NOT NULL ," + // 1: date
                "\"LATITUDE_STRING\" TEXT," + // 2: LatitudeString
                "\"LONGITUDE_STRING\" TEXT," + // 3: LongitudeString
                "\"PATH_LINE_STRING\" TEXT," + // 4: pathLineString
                "\"PACE_LIST\" TEXT," + // 5: paceList
                "\"ADDRESS\" TEXT);"); // 6: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsData entity) {
        // Clearing matters because the statement is reused. A null field is simply not bound, so
        // without the clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String userd = entity.getUserd();
        if (userd != null) {
            stmt.bindString(1, userd);
        }
 
        // A null date leaves slot 2 unbound, so NULL goes into a NOT NULL primary key and SQLite
        // rejects the insert. Callers must set the date first.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String LatitudeString = entity.getLatitudeString();
        if (LatitudeString != null) {
            stmt.bindString(3, LatitudeString);
        }
 
        String LongitudeString = entity.getLongitudeString();
        if (LongitudeString != null) {
            stmt.bindString(4, LongitudeString);
        }
 
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(5, pathLineString);
        }
 
        String paceList = entity.getPaceList();
        if (paceList != null) {
            stmt.bindString(6, paceList);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the plain Android statement type. Any
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsData entity) {
        stmt.clearBindings();
 
        String userd = entity.getUserd();
        if (userd != null) {
            stmt.bindString(1, userd);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String LatitudeString = entity.getLatitudeString();
        if (LatitudeString != null) {
            stmt.bindString(3, LatitudeString);
        }
 
        String LongitudeString = entity.getLongitudeString();
        if (LongitudeString != null) {
            stmt.bindString(4, LongitudeString);
        }
 
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(5, pathLineString);
        }
 
        String paceList = entity.getPaceList();
        if (paceList != null) {
            stmt.bindString(6, paceList);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 1, not 0, because USERD comes first in the table. For example, with
        // offset 3 the date is read from cursor column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public GpsData readEntity(Cursor cursor, int offset) {
        // Columns are null-checked and passed to the all-arguments constructor in ordinal order,
        // so that constructor's parameter order must match Properties.
        GpsData entity = new GpsData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userd
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LatitudeString
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LongitudeString
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pathLineString
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // paceList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // address
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GpsData entity, int offset) {
        // Refreshes an existing object in place with the same column mapping, overwriting every
        // field including the date key.
        entity.setUserd(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitudeString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitudeString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPathLineString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaceList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GpsData entity, long rowId) {
        // rowId is ignored: the key is the date the entity already carries, so nothing is written
        // back after an insert.
        return entity.getDate();
    }
    
    @Override
    public String getKey(GpsData entity) {
        if(entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GpsData entity) {
        // Unlike getKey, this dereferences entity, so it must not be given null. A null date
        // counts as no key.
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates are allowed because the key lives in the entity, so a row can be targeted by its
        // date.
        return true;
    }
    
}
