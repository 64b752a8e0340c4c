/*
 * Persists HistoryData records through greenDAO's AbstractDao in a fifteen-column SQLite table
 * with an autoincrementing Long key. Scalar fields map one-to-one onto columns. The two
 * List<Integer> fields pass through IntList_Converter instances, becoming TEXT when bound and
 * being rebuilt from TEXT when read. createTable also adds a unique index over user, address and
 * start time, so inserts can fail on that constraint as well as on the key. Column positions in
 * Properties, CREATE TABLE, bindValues (1-based) and readEntity (offset-based) must all stay in
 * the same order.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.ecg_stick_1791.IntList_Converter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_DATA".
*/
public class HistoryDataDao extends AbstractDao<HistoryData, Long> {

    public static final String TABLENAME = "HISTORY_DATA";

    /**
     * Properties of entity HistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" key; every later ordinal equals the cursor offset readEntity uses
         * and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        /**
         * Properties 6 to 12 are primitive ints, so their columns are NOT NULL and readEntity
         * reads them without an isNull check.
         */
        public final static Property AvgHeart = new Property(6, int.class, "avgHeart", false, "AVG_HEART");
        public final static Property MaxHeart = new Property(7, int.class, "maxHeart", false, "MAX_HEART");
        public final static Property MinHeart = new Property(8, int.class, "minHeart", false, "MIN_HEART");
        public final static Property Bianyi = new Property(9, int.class, "bianyi", false, "BIANYI");
        public final static Property Jingsheng = new Property(10, int.class, "jingsheng", false, "JINGSHENG");
        public final static Property Shengtipibei = new Property(11, int.class, "shengtipibei", false, "SHENGTIPIBEI");
        public final static Property Xingfeng = new Property(12, int.class, "xingfeng", false, "XINGFENG");
        /**
         * Declared as String because that is the stored column type; the entity itself holds a
         * List<Integer> that the converters translate.
         */
        public final static Property EcgData = new Property(13, String.class, "ecgData", false, "ECG_DATA");
        public final static Property PpgData = new Property(14, String.class, "ppgData", false, "PPG_DATA");
    }

    /**
     * One converter per list column; each call converts a whole list to one TEXT value and back.
     */
    private final IntList_Converter ecgDataConverter = new IntList_Converter();
    private final IntList_Converter ppgDataConverter = new IntList_Converter();

    public HistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, unlike a plain INTEGER
        // PRIMARY KEY. In the following unique index, SQLite treats NULLs as distinct, so two rows
        // with null USER_ID, the same address and the same start time are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"TIME\" TEXT," + // 5: time
                "\"AVG_HEART\" INTEGER NOT NULL ," + // 6: avgHeart
                "\"MAX_HEART\" INTEGER NOT NULL ," + // 7: maxHeart
                "\"MIN_HEART\" INTEGER NOT NULL ," + // 8: minHeart
                "\"BIANYI\" INTEGER NOT NULL ," + // 9: bianyi
                "\"JINGSHENG\" INTEGER NOT NULL ," + // 10: jingsheng
                "\"SHENGTIPIBEI\" INTEGER NOT NULL ," + // 11: shengtipibei
                "\"XINGFENG\" INTEGER NOT NULL ," + // 12: xingfeng
                "\"ECG_DATA\" TEXT," + // 13: ecgData
                "\"PPG_DATA\" TEXT);"); // 14: ppgData
        // One measurement per user, device and start time.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HISTORY_DATA_USER_ID_ADDRESS_START_TIME ON \"HISTORY_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"START_TIME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes only the table; SQLite drops the table's index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryData entity) {
        // Clears earlier bindings so that any skipped null field is written as NULL rather than as
        // the last entity's value.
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
 
        // Part of the unique index: inserting a second row whose user, address and start time all
        // match an existing one fails with a constraint error.
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        // The seven int fields are bound unconditionally to match their NOT NULL columns, at bind
        // positions 7 to 13.
        stmt.bindLong(7, entity.getAvgHeart());
 
        stmt.bindLong(8, entity.getMaxHeart());
 
        stmt.bindLong(9, entity.getMinHeart());
 
        stmt.bindLong(10, entity.getBianyi());
 
        stmt.bindLong(11, entity.getJingsheng());
 
        stmt.bindLong(12, entity.getShengtipibei());
 
        stmt.bindLong(13, entity.getXingfeng());
 
        // A null list leaves parameter 14 NULL without calling the converter, and readEntity maps
        // that NULL back to a null list. A non-null list, even an empty one, is stored as whatever
        // string the converter returns.
        List<Integer> ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(14, ecgDataConverter.convertToDatabaseValue(ecgData));
        }
 
        // Same handling as ecgData, at parameter 15 with its own converter.
        List<Integer> ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(15, ppgDataConverter.convertToDatabaseValue(ppgData));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryData entity) {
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
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        stmt.bindLong(7, entity.getAvgHeart());
 
        stmt.bindLong(8, entity.getMaxHeart());
 
        stmt.bindLong(9, entity.getMinHeart());
 
        stmt.bindLong(10, entity.getBianyi());
 
        stmt.bindLong(11, entity.getJingsheng());
 
        stmt.bindLong(12, entity.getShengtipibei());
 
        stmt.bindLong(13, entity.getXingfeng());
 
        List<Integer> ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(14, ecgDataConverter.convertToDatabaseValue(ecgData));
        }
 
        List<Integer> ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(15, ppgDataConverter.convertToDatabaseValue(ppgData));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is column offset+0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryData readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+14 in Properties order. The string columns and both
        // lists are NULL-checked, while the int columns are read directly because the schema
        // forbids NULL in them.
        HistoryData entity = new HistoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.getInt(offset + 6), // avgHeart
            cursor.getInt(offset + 7), // maxHeart
            cursor.getInt(offset + 8), // minHeart
            cursor.getInt(offset + 9), // bianyi
            cursor.getInt(offset + 10), // jingsheng
            cursor.getInt(offset + 11), // shengtipibei
            cursor.getInt(offset + 12), // xingfeng
            cursor.isNull(offset + 13) ? null : ecgDataConverter.convertToEntityProperty(cursor.getString(offset + 13)), // ecgData
            cursor.isNull(offset + 14) ? null : ppgDataConverter.convertToEntityProperty(cursor.getString(offset + 14)) // ppgData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryData entity, int offset) {
        // Refills an existing object in place using the same column mapping as the constructing
        // readEntity; fields are set in column order but do not depend on each other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvgHeart(cursor.getInt(offset + 6));
        entity.setMaxHeart(cursor.getInt(offset + 7));
        entity.setMinHeart(cursor.getInt(offset + 8));
        entity.setBianyi(cursor.getInt(offset + 9));
        entity.setJingsheng(cursor.getInt(offset + 10));
        entity.setShengtipibei(cursor.getInt(offset + 11));
        entity.setXingfeng(cursor.getInt(offset + 12));
        // The converter runs only on non-NULL text; a NULL column sets the list to null instead of
        // passing null to convertToEntityProperty.
        entity.setEcgData(cursor.isNull(offset + 13) ? null : ecgDataConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setPpgData(cursor.isNull(offset + 14) ? null : ppgDataConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryData entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so the inserted object carries its new
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryData entity) {
        // Throws NullPointerException for a null entity; returns false for an entity not yet
        // inserted whose id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
