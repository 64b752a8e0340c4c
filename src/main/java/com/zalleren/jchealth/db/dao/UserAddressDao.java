/*
 * Maps UserAddress entities to the USER_ADDRESS table for greenDAO; each row holds a user's titled
 * address with coordinates and several integer settings. createTable defines eleven columns in the
 * order shared by Properties, both bindValues methods and both readEntity methods, and changing
 * one of these without the others shifts every later column. The id and text fields are bound or
 * read only when present, while the int and double fields are always bound and their columns are
 * NOT NULL. The AUTOINCREMENT _id key is copied back into the entity after each insert.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.UserAddress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_ADDRESS".
*/
public class UserAddressDao extends AbstractDao<UserAddress, Long> {

    /**
     * The SQL below uses this same table name; existing rows stay under it, so renaming it needs a
     * migration.
     */
    public static final String TABLENAME = "USER_ADDRESS";

    /**
     * Properties of entity UserAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key property; each ordinal equals its column position,
         * which readEntity relies on when it reads at offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Titlename = new Property(3, String.class, "titlename", false, "TITLENAME");
        public final static Property Address_title = new Property(4, String.class, "address_title", false, "ADDRESS_TITLE");
        /**
         * createTable and every query built from this property use the column name
         * ADDRESS__DETAILS exactly as written, so the two must stay identical.
         */
        public final static Property Address_Details = new Property(5, String.class, "address_Details", false, "ADDRESS__DETAILS");
        /**
         * Latitude and longitude are primitive doubles, so their columns are REAL NOT NULL and
         * they are bound with bindDouble.
         */
        public final static Property Latitude = new Property(6, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, double.class, "longitude", false, "LONGITUDE");
        /**
         * Like type and the two area fields, a primitive int stored in an INTEGER NOT NULL column.
         */
        public final static Property Sefakm = new Property(8, int.class, "sefakm", false, "SEFAKM");
        public final static Property AreaType = new Property(9, int.class, "areaType", false, "AREA_TYPE");
        public final static Property AreaTypePermissions = new Property(10, int.class, "areaTypePermissions", false, "AREA_TYPE_PERMISSIONS");
    }

    public UserAddressDao(DaoConfig config) {
        super(config);
    }
    
    public UserAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used in this table, so an id
        // freed by a delete is not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"TITLENAME\" TEXT," + // 3: titlename
                "\"ADDRESS_TITLE\" TEXT," + // 4: address_title
                "\"ADDRESS__DETAILS\" TEXT," + // 5: address_Details
                "\"LATITUDE\" REAL NOT NULL ," + // 6: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 7: longitude
                "\"SEFAKM\" INTEGER NOT NULL ," + // 8: sefakm
                "\"AREA_TYPE\" INTEGER NOT NULL ," + // 9: areaType
                "\"AREA_TYPE_PERMISSIONS\" INTEGER NOT NULL );"); // 10: areaTypePermissions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAddress entity) {
        // The statement is reused between entities; clearing it first turns every field skipped
        // below into NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Index 1 gets the id only when it is set; left unbound it is NULL, and SQLite then
        // assigns the next AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        // Primitive fields are bound every time, so index 3 always receives type; a NOT NULL
        // column left unbound would make the insert fail.
        stmt.bindLong(3, entity.getType());
 
        String titlename = entity.getTitlename();
        if (titlename != null) {
            stmt.bindString(4, titlename);
        }
 
        String address_title = entity.getAddress_title();
        if (address_title != null) {
            stmt.bindString(5, address_title);
        }
 
        String address_Details = entity.getAddress_Details();
        if (address_Details != null) {
            stmt.bindString(6, address_Details);
        }
 
        // Latitude and longitude go to indices 7 and 8, one above their ordinals 6 and 7, because
        // statement indices start at 1.
        stmt.bindDouble(7, entity.getLatitude());
 
        stmt.bindDouble(8, entity.getLongitude());
 
        stmt.bindLong(9, entity.getSefakm());
 
        stmt.bindLong(10, entity.getAreaType());
 
        // Index 11 is the eleventh and last column.
        stmt.bindLong(11, entity.getAreaTypePermissions());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAddress entity) {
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
 
        stmt.bindLong(3, entity.getType());
 
        String titlename = entity.getTitlename();
        if (titlename != null) {
            stmt.bindString(4, titlename);
        }
 
        String address_title = entity.getAddress_title();
        if (address_title != null) {
            stmt.bindString(5, address_title);
        }
 
        String address_Details = entity.getAddress_Details();
        if (address_Details != null) {
            stmt.bindString(6, address_Details);
        }
 
        stmt.bindDouble(7, entity.getLatitude());
 
        stmt.bindDouble(8, entity.getLongitude());
 
        stmt.bindLong(9, entity.getSefakm());
 
        stmt.bindLong(10, entity.getAreaType());
 
        stmt.bindLong(11, entity.getAreaTypePermissions());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset; a NULL
        // becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserAddress readEntity(Cursor cursor, int offset) {
        // Arguments follow the UserAddress constructor order, which is the column order: NULL id
        // and text columns become null, and numeric columns are read directly because NOT NULL
        // ensures they hold a value.
        UserAddress entity = new UserAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titlename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address_title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address_Details
            cursor.getDouble(offset + 6), // latitude
            cursor.getDouble(offset + 7), // longitude
            cursor.getInt(offset + 8), // sefakm
            cursor.getInt(offset + 9), // areaType
            cursor.getInt(offset + 10) // areaTypePermissions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserAddress entity, int offset) {
        // Refills an existing entity field by field from the same positions; a NULL id stays null
        // here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitlename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress_title(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress_Details(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.getDouble(offset + 6));
        entity.setLongitude(cursor.getDouble(offset + 7));
        entity.setSefakm(cursor.getInt(offset + 8));
        entity.setAreaType(cursor.getInt(offset + 9));
        entity.setAreaTypePermissions(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserAddress entity, long rowId) {
        // Stores the assigned row id on the entity, so a later update or delete through this DAO
        // targets the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserAddress entity) {
        // A null entity yields a null key here; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAddress entity) {
        // True once the entity has been inserted or loaded with an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this table can be refreshed in place through the
        // three-argument readEntity.
        return true;
    }
    
}
