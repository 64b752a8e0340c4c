/*
 * Maps BindDeviceInfo entities to rows of the BIND_DEVICE_INFO table for greenDAO, keyed by the
 * text MAC_ADDRESS column. createTable and dropTable build and remove the table. The two
 * bindValues methods write an entity's fields into a prepared statement in column order. The
 * readEntity methods rebuild an entity from a cursor row, starting at a given column offset. The
 * Properties ordinals, the CREATE TABLE column order, the bind positions (ordinal plus one) and
 * the cursor offsets must all agree, so adding or moving a column means changing all four
 * together. The ZallelinDevice field goes to and from a BLOB through one converter instance.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice_Converter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BIND_DEVICE_INFO".
 * The MAC address is the key (the all-in-one machine is stored under "Yitiji").
*/
public class BindDeviceInfoDao extends AbstractDao<BindDeviceInfo, String> {

    public static final String TABLENAME = "BIND_DEVICE_INFO";

    /**
     * Properties of entity BindDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the key, and column
         * name; the ordinal is also the cursor offset used in readEntity, so ISDFU at ordinal 0 is
         * read from offset + 0 and bound at position 1.
         */
        public final static Property Isdfu = new Property(0, boolean.class, "isdfu", false, "ISDFU");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Rssis = new Property(3, int.class, "rssis", false, "RSSIS");
        public final static Property SortID = new Property(4, int.class, "sortID", false, "SORT_ID");
        /**
         * Only MacAddress is marked as key, matching the TEXT PRIMARY KEY column, so an address
         * already stored cannot be added again as a second row.
         */
        public final static Property MacAddress = new Property(5, String.class, "macAddress", true, "MAC_ADDRESS");
        public final static Property DeviceVersion = new Property(6, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property Battery = new Property(7, String.class, "battery", false, "BATTERY");
        /**
         * Have_newversion and Conted use boxed Boolean, so they can hold null and their columns
         * allow NULL, while Isdfu is a primitive boolean stored NOT NULL.
         */
        public final static Property Have_newversion = new Property(8, Boolean.class, "have_newversion", false, "HAVE_NEWVERSION");
        public final static Property Conted = new Property(9, Boolean.class, "conted", false, "CONTED");
        public final static Property Devicetype = new Property(10, int.class, "devicetype", false, "DEVICETYPE");
        public final static Property ZallelinDevice = new Property(11, byte[].class, "zallelinDevice", false, "ZALLELIN_DEVICE");
        public final static Property Imei = new Property(12, String.class, "imei", false, "IMEI");
        public final static Property Phonecode = new Property(13, String.class, "phonecode", false, "PHONECODE");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
    }

    /**
     * Shared by both bindValues methods and by readEntity, so writing and reading the
     * ZALLELIN_DEVICE BLOB go through the same encoding.
     */
    private final ZallelinDevice_Converter zallelinDeviceConverter = new ZallelinDevice_Converter();

    public BindDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BindDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_DEVICE_INFO\" (" + //
                "\"ISDFU\" INTEGER NOT NULL ," + // 0: isdfu
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"USER_ID\" TEXT," + // 2: userId
                "\"RSSIS\" INTEGER NOT NULL ," + // 3: rssis
                "\"SORT_ID\" INTEGER NOT NULL ," + // 4: sortID
                "\"MAC_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 5: macAddress
                "\"DEVICE_VERSION\" TEXT," + // 6: deviceVersion
                "\"BATTERY\" TEXT," + // 7: battery
                "\"HAVE_NEWVERSION\" INTEGER," + // 8: have_newversion
                "\"CONTED\" INTEGER," + // 9: conted
                "\"DEVICETYPE\" INTEGER NOT NULL ," + // 10: devicetype
                "\"ZALLELIN_DEVICE\" BLOB," + // 11: zallelinDevice
                "\"IMEI\" TEXT," + // 12: imei
                "\"PHONECODE\" TEXT," + // 13: phonecode
                "\"PHONE\" TEXT);"); // 14: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindDeviceInfo entity) {
        // The statement may be reused for the next entity, so clearing first makes every null
        // field below go in as NULL instead of keeping the value bound for the entity before.
        stmt.clearBindings();
 
        // The primitive boolean is always bound, as 1 for true and 0 for false; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(1, entity.getIsdfu() ? 1L: 0L);
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        // rssis, sortID and devicetype are primitive ints and are always bound, as their NOT NULL
        // columns require.
        stmt.bindLong(4, entity.getRssis());
 
        stmt.bindLong(5, entity.getSortID());
 
        // If macAddress is null, position 6 stays NULL and SQLite rejects the row on the NOT NULL
        // primary key, so callers must set the address before inserting.
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(6, macAddress);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(7, deviceVersion);
        }
 
        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(8, battery);
        }
 
        // A null Boolean leaves its position NULL; for example conted null and have_newversion
        // false bind NULL at 10 and 0 at 9, and readEntity gives back null and false.
        Boolean have_newversion = entity.getHave_newversion();
        if (have_newversion != null) {
            stmt.bindLong(9, have_newversion ? 1L: 0L);
        }
 
        Boolean conted = entity.getConted();
        if (conted != null) {
            stmt.bindLong(10, conted ? 1L: 0L);
        }
 
        stmt.bindLong(11, entity.getDevicetype());
 
        ZallelinDevice zallelinDevice = entity.getZallelinDevice();
        if (zallelinDevice != null) {
            // The converter turns the object into bytes here, and convertToEntityProperty turns
            // them back in readEntity.
            stmt.bindBlob(12, zallelinDeviceConverter.convertToDatabaseValue(zallelinDevice));
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(13, imei);
        }
 
        String phonecode = entity.getPhonecode();
        if (phonecode != null) {
            stmt.bindString(14, phonecode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BindDeviceInfo entity) {
        // Same bindings as the DatabaseStatement version above, for Android's own SQLiteStatement;
        // both must keep identical positions.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getIsdfu() ? 1L: 0L);
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        stmt.bindLong(4, entity.getRssis());
 
        stmt.bindLong(5, entity.getSortID());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(6, macAddress);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(7, deviceVersion);
        }
 
        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(8, battery);
        }
 
        Boolean have_newversion = entity.getHave_newversion();
        if (have_newversion != null) {
            stmt.bindLong(9, have_newversion ? 1L: 0L);
        }
 
        Boolean conted = entity.getConted();
        if (conted != null) {
            stmt.bindLong(10, conted ? 1L: 0L);
        }
 
        stmt.bindLong(11, entity.getDevicetype());
 
        ZallelinDevice zallelinDevice = entity.getZallelinDevice();
        if (zallelinDevice != null) {
            stmt.bindBlob(12, zallelinDeviceConverter.convertToDatabaseValue(zallelinDevice));
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(13, imei);
        }
 
        String phonecode = entity.getPhonecode();
        if (phonecode != null) {
            stmt.bindString(14, phonecode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this table's column 5, read at offset + 5 so the code also works when the
        // table's columns do not start at column 0 of the cursor.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    @Override
    public BindDeviceInfo readEntity(Cursor cursor, int offset) {
        // Starts from the no-argument constructor and fills every field through the setters in the
        // other readEntity, so a new field needs a setter call there.
        BindDeviceInfo entity = new BindDeviceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindDeviceInfo entity, int offset) {
        // Nullable columns are checked with isNull first, because getString or getShort return no
        // null for a NULL column; the NOT NULL columns are read directly.
        entity.setIsdfu(cursor.getShort(offset + 0) != 0);
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRssis(cursor.getInt(offset + 3));
        entity.setSortID(cursor.getInt(offset + 4));
        entity.setMacAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBattery(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // For example a stored 1 gives true and a NULL gives null, so all three states of
        // have_newversion survive a round trip.
        entity.setHave_newversion(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setConted(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setDevicetype(cursor.getInt(offset + 10));
        entity.setZallelinDevice(cursor.isNull(offset + 11) ? null : zallelinDeviceConverter.convertToEntityProperty(cursor.getBlob(offset + 11)));
        entity.setImei(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhonecode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BindDeviceInfo entity, long rowId) {
        // The key is the text MAC address, not the SQLite row id, so rowId is ignored and the
        // address the entity already holds is returned.
        return entity.getMacAddress();
    }
    
    @Override
    public String getKey(BindDeviceInfo entity) {
        // getKey accepts a null entity and returns null, whereas hasKey reads the address directly
        // and needs a non-null entity.
        if(entity != null) {
            return entity.getMacAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindDeviceInfo entity) {
        return entity.getMacAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks BindDeviceInfo objects as changeable in place, which
        // readEntity(cursor, entity, offset) relies on since it writes through setters.
        return true;
    }
    
}
