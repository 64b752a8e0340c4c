/*
 * Stores HxUser records in a 24-column SQLite table through greenDAO's AbstractDao, keyed by a
 * String id that the caller supplies rather than by a rowid. Strings map to TEXT columns, four
 * boolean flags to INTEGER columns holding 1 or 0, four ints to INTEGER and two doubles to REAL.
 * The key is the third column, not the first, so readKey and the key methods look at position 2.
 * bindValues writes an entity into a prepared statement, and readKey and the two readEntity
 * methods read rows back. All of them depend on the column order declared in Properties and CREATE
 * TABLE.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.watch_for_the_elderly_2032.HxUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HX_USER".
*/
public class HxUserDao extends AbstractDao<HxUser, String> {

    public static final String TABLENAME = "HX_USER";

    /**
     * Properties of entity HxUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 is an ordinary field; the primary key is Id at ordinal 2, which is why readKey
         * reads offset+2.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property UserHxid = new Property(1, String.class, "userHxid", false, "USER_HXID");
        /**
         * true marks this as the primary key column, mapped to "ID"; the entity's key type is
         * String, matching the DAO's AbstractDao<HxUser, String> declaration.
         */
        public final static Property Id = new Property(2, String.class, "id", true, "ID");
        /**
         * Properties 3 to 6 are primitive booleans, stored as INTEGER NOT NULL with 1 for true and
         * 0 for false.
         */
        public final static Property Administrators = new Property(3, boolean.class, "administrators", false, "ADMINISTRATORS");
        public final static Property WatchPosition = new Property(4, boolean.class, "watchPosition", false, "WATCH_POSITION");
        public final static Property HealthData = new Property(5, boolean.class, "healthData", false, "HEALTH_DATA");
        public final static Property CallPhone = new Property(6, boolean.class, "callPhone", false, "CALL_PHONE");
        public final static Property HeadPortrait = new Property(7, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(9, String.class, "phone", false, "PHONE");
        /**
         * QRcode (column QRCODE) and qrCode at ordinal 13 (column QR_CODE) are separate properties
         * in separate columns, and each is read and written independently.
         */
        public final static Property QRcode = new Property(10, String.class, "QRcode", false, "QRCODE");
        public final static Property AdministratorsId = new Property(11, String.class, "administratorsId", false, "ADMINISTRATORS_ID");
        public final static Property GroupId = new Property(12, String.class, "groupId", false, "GROUP_ID");
        public final static Property QrCode = new Property(13, String.class, "qrCode", false, "QR_CODE");
        public final static Property Cornet = new Property(14, String.class, "Cornet", false, "CORNET");
        public final static Property PowerSavingPeriodStartTime = new Property(15, String.class, "PowerSavingPeriodStartTime", false, "POWER_SAVING_PERIOD_START_TIME");
        public final static Property PowerSavingPeriodEndTime = new Property(16, String.class, "PowerSavingPeriodEndTime", false, "POWER_SAVING_PERIOD_END_TIME");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Properties 18 to 21 are primitive ints and 22 to 23 primitive doubles, so all six
         * columns are NOT NULL and always bound.
         */
        public final static Property Gender = new Property(18, int.class, "gender", false, "GENDER");
        public final static Property Height = new Property(19, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(20, int.class, "weight", false, "WEIGHT");
        public final static Property RelationShip = new Property(21, int.class, "relationShip", false, "RELATION_SHIP");
        public final static Property Latitude = new Property(22, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(23, double.class, "longitude", false, "LONGITUDE");
    }

    public HxUserDao(DaoConfig config) {
        super(config);
    }
    
    public HxUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, calling this when HX_USER already exists makes execSQL throw;
        // with true the statement is skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so SQLite assigns nothing for it: an insert whose
        // entity has a null id leaves the parameter NULL and fails the NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"HX_USER\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"USER_HXID\" TEXT," + // 1: userHxid
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: id
                "\"ADMINISTRATORS\" INTEGER NOT NULL ," + // 3: administrators
                "\"WATCH_POSITION\" INTEGER NOT NULL ," + // 4: watchPosition
                "\"HEALTH_DATA\" INTEGER NOT NULL ," + // 5: healthData
                "\"CALL_PHONE\" INTEGER NOT NULL ," + // 6: callPhone
                "\"HEAD_PORTRAIT\" TEXT," + // 7: headPortrait
                "\"NAME\" TEXT," + // 8: name
                "\"PHONE\" TEXT," + // 9: phone
                "\"QRCODE\" TEXT," + // 10: QRcode
                "\"ADMINISTRATORS_ID\" TEXT," + // 11: administratorsId
                "\"GROUP_ID\" TEXT," + // 12: groupId
                "\"QR_CODE\" TEXT," + // 13: qrCode
                "\"CORNET\" TEXT," + // 14: Cornet
                "\"POWER_SAVING_PERIOD_START_TIME\" TEXT," + // 15: PowerSavingPeriodStartTime
                "\"POWER_SAVING_PERIOD_END_TIME\" TEXT," + // 16: PowerSavingPeriodEndTime
                "\"BIRTHDAY\" TEXT," + // 17: birthday
                "\"GENDER\" INTEGER NOT NULL ," + // 18: gender
                "\"HEIGHT\" INTEGER NOT NULL ," + // 19: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 20: weight
                "\"RELATION_SHIP\" INTEGER NOT NULL ," + // 21: relationShip
                "\"LATITUDE\" REAL NOT NULL ," + // 22: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 23: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HX_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HxUser entity) {
        // Clearing first matters because the statement is reused: any string field skipped as null
        // below is written as NULL rather than as the prior entity's value.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String userHxid = entity.getUserHxid();
        if (userHxid != null) {
            stmt.bindString(2, userHxid);
        }
 
        // The key goes to parameter 3 because ID is the third column; the bind index is always the
        // Property ordinal plus one.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        // Booleans become 1L or 0L, e.g. administrators true stores 1 in ADMINISTRATORS.
        stmt.bindLong(4, entity.getAdministrators() ? 1L: 0L);
 
        stmt.bindLong(5, entity.getWatchPosition() ? 1L: 0L);
 
        stmt.bindLong(6, entity.getHealthData() ? 1L: 0L);
 
        stmt.bindLong(7, entity.getCallPhone() ? 1L: 0L);
 
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(8, headPortrait);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }
 
        // Parameter 11 is column QRCODE; the similarly named qrCode goes to parameter 14, column
        // QR_CODE.
        String QRcode = entity.getQRcode();
        if (QRcode != null) {
            stmt.bindString(11, QRcode);
        }
 
        String administratorsId = entity.getAdministratorsId();
        if (administratorsId != null) {
            stmt.bindString(12, administratorsId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(13, groupId);
        }
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(14, qrCode);
        }
 
        String Cornet = entity.getCornet();
        if (Cornet != null) {
            stmt.bindString(15, Cornet);
        }
 
        String PowerSavingPeriodStartTime = entity.getPowerSavingPeriodStartTime();
        if (PowerSavingPeriodStartTime != null) {
            stmt.bindString(16, PowerSavingPeriodStartTime);
        }
 
        String PowerSavingPeriodEndTime = entity.getPowerSavingPeriodEndTime();
        if (PowerSavingPeriodEndTime != null) {
            stmt.bindString(17, PowerSavingPeriodEndTime);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(18, birthday);
        }
 
        // Bound without null checks because these are primitives backing NOT NULL columns; an
        // unset int field is stored as 0.
        stmt.bindLong(19, entity.getGender());
 
        stmt.bindLong(20, entity.getHeight());
 
        stmt.bindLong(21, entity.getWeight());
 
        stmt.bindLong(22, entity.getRelationShip());
 
        // Latitude and longitude are bound as REAL via bindDouble at parameters 23 and 24, the
        // last two columns.
        stmt.bindDouble(23, entity.getLatitude());
 
        stmt.bindDouble(24, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HxUser entity) {
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String userHxid = entity.getUserHxid();
        if (userHxid != null) {
            stmt.bindString(2, userHxid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        stmt.bindLong(4, entity.getAdministrators() ? 1L: 0L);
 
        stmt.bindLong(5, entity.getWatchPosition() ? 1L: 0L);
 
        stmt.bindLong(6, entity.getHealthData() ? 1L: 0L);
 
        stmt.bindLong(7, entity.getCallPhone() ? 1L: 0L);
 
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(8, headPortrait);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }
 
        String QRcode = entity.getQRcode();
        if (QRcode != null) {
            stmt.bindString(11, QRcode);
        }
 
        String administratorsId = entity.getAdministratorsId();
        if (administratorsId != null) {
            stmt.bindString(12, administratorsId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(13, groupId);
        }
 
        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(14, qrCode);
        }
 
        String Cornet = entity.getCornet();
        if (Cornet != null) {
            stmt.bindString(15, Cornet);
        }
 
        String PowerSavingPeriodStartTime = entity.getPowerSavingPeriodStartTime();
        if (PowerSavingPeriodStartTime != null) {
            stmt.bindString(16, PowerSavingPeriodStartTime);
        }
 
        String PowerSavingPeriodEndTime = entity.getPowerSavingPeriodEndTime();
        if (PowerSavingPeriodEndTime != null) {
            stmt.bindString(17, PowerSavingPeriodEndTime);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(18, birthday);
        }
 
        stmt.bindLong(19, entity.getGender());
 
        stmt.bindLong(20, entity.getHeight());
 
        stmt.bindLong(21, entity.getWeight());
 
        stmt.bindLong(22, entity.getRelationShip());
 
        stmt.bindDouble(23, entity.getLatitude());
 
        stmt.bindDouble(24, entity.getLongitude());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from column offset+2, not offset+0, because ID is the third column; e.g.
        // with offset 0 the key comes from cursor column 2, and with offset 10 in a join from
        // column 12.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public HxUser readEntity(Cursor cursor, int offset) {
        // Builds a new HxUser from columns offset+0 to offset+23 in Properties order. Nullable
        // text columns are checked with isNull, and the boolean columns are read as short and
        // compared with 0.
        HxUser entity = new HxUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userHxid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.getShort(offset + 3) != 0, // administrators
            cursor.getShort(offset + 4) != 0, // watchPosition
            cursor.getShort(offset + 5) != 0, // healthData
            cursor.getShort(offset + 6) != 0, // callPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headPortrait
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // QRcode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // administratorsId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // qrCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Cornet
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // PowerSavingPeriodStartTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PowerSavingPeriodEndTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // birthday
            cursor.getInt(offset + 18), // gender
            cursor.getInt(offset + 19), // height
            cursor.getInt(offset + 20), // weight
            cursor.getInt(offset + 21), // relationShip
            cursor.getDouble(offset + 22), // latitude
            cursor.getDouble(offset + 23) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HxUser entity, int offset) {
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserHxid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value reads as true, so only 0 maps to false.
        entity.setAdministrators(cursor.getShort(offset + 3) != 0);
        entity.setWatchPosition(cursor.getShort(offset + 4) != 0);
        entity.setHealthData(cursor.getShort(offset + 5) != 0);
        entity.setCallPhone(cursor.getShort(offset + 6) != 0);
        entity.setHeadPortrait(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQRcode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAdministratorsId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQrCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCornet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPowerSavingPeriodStartTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPowerSavingPeriodEndTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBirthday(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGender(cursor.getInt(offset + 18));
        entity.setHeight(cursor.getInt(offset + 19));
        entity.setWeight(cursor.getInt(offset + 20));
        entity.setRelationShip(cursor.getInt(offset + 21));
        // Same mapping as the constructing readEntity, but writing into an existing instance
        // through its setters.
        entity.setLatitude(cursor.getDouble(offset + 22));
        entity.setLongitude(cursor.getDouble(offset + 23));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HxUser entity, long rowId) {
        // The SQLite rowId is ignored because the key is the caller-supplied String id; the entity
        // is returned unchanged and its own id is reported as the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(HxUser entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HxUser entity) {
        // No null check on the entity, so passing null throws NullPointerException; an entity
        // whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
