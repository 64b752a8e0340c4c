/*
 * Persists PathRecord entities, one per row of PATH_RECORD, through greenDAO's AbstractDao. Every
 * figure of a record is kept as nullable TEXT except the exercise mode, which is a non-null
 * integer. Writes go through bindValues, which places each field at the 1-based index equal to its
 * Properties ordinal plus one. Reads go through readEntity, which walks the same columns from a
 * cursor offset, so the Properties order, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets must all change together. A unique index over USER_ID and M_DATE stops a second
 * row with the same pair from being inserted.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.PathRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PATH_RECORD".
*/
public class PathRecordDao extends AbstractDao<PathRecord, Long> {

    public static final String TABLENAME = "PATH_RECORD";

    /**
     * Properties of entity PathRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property MDate = new Property(3, String.class, "mDate", false, "M_DATE");
        public final static Property MDuration = new Property(4, String.class, "mDuration", false, "M_DURATION");
        public final static Property MDistance = new Property(5, String.class, "mDistance", false, "M_DISTANCE");
        public final static Property MAveragespeed = new Property(6, String.class, "mAveragespeed", false, "M_AVERAGESPEED");
        public final static Property MStep = new Property(7, String.class, "mStep", false, "M_STEP");
        public final static Property CalString = new Property(8, String.class, "calString", false, "CAL_STRING");
        public final static Property Heart = new Property(9, String.class, "heart", false, "HEART");
        /**
         * exerciseMode is a primitive int, so it can never be null; the column is declared NOT
         * NULL to match.
         */
        public final static Property ExerciseMode = new Property(10, int.class, "exerciseMode", false, "EXERCISE_MODE");
    }

    public PathRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PathRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the _id of a deleted record, so ids only grow.
        // The same constraint string is used for the index, so IF NOT EXISTS covers both
        // statements. SQLite treats NULLs as distinct in a unique index, so rows whose USER_ID or
        // M_DATE is null never clash with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"PATH_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"M_DATE\" TEXT," + // 3: mDate
                "\"M_DURATION\" TEXT," + // 4: mDuration
                "\"M_DISTANCE\" TEXT," + // 5: mDistance
                "\"M_AVERAGESPEED\" TEXT," + // 6: mAveragespeed
                "\"M_STEP\" TEXT," + // 7: mStep
                "\"CAL_STRING\" TEXT," + // 8: calString
                "\"HEART\" TEXT," + // 9: heart
                "\"EXERCISE_MODE\" INTEGER NOT NULL );"); // 10: exerciseMode
        // One record per user and start date, which is how a record is looked up.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PATH_RECORD_USER_ID_M_DATE ON \"PATH_RECORD\"" +
                " (\"USER_ID\" ASC,\"M_DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index, so no separate DROP INDEX is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathRecord entity) {
        // Without clearing, a record with a null address would be written with the address bound
        // for the record before it on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next id; a set id targets
        // that exact row.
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
 
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(4, mDate);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(5, mDuration);
        }
 
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(6, mDistance);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(7, mAveragespeed);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(8, mStep);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(10, heart);
        }
 
        // Bound unconditionally because column 11 is the only one declared NOT NULL.
        stmt.bindLong(11, entity.getExerciseMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PathRecord entity) {
        // Same mapping as the DatabaseStatement overload, used when greenDAO works on a raw
        // Android SQLiteStatement; the two must stay identical or rows would differ by code path.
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
 
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(4, mDate);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(5, mDuration);
        }
 
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(6, mDistance);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(7, mAveragespeed);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(8, mStep);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(10, heart);
        }
 
        stmt.bindLong(11, entity.getExerciseMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PathRecord readEntity(Cursor cursor, int offset) {
        // The offset lets these columns start anywhere in a wider cursor row: with offset 2, _id
        // is column 2 and EXERCISE_MODE is column 12. EXERCISE_MODE gets no isNull check because
        // the schema forbids NULL there.
        PathRecord entity = new PathRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mDuration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mDistance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mAveragespeed
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mStep
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // calString
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // heart
            cursor.getInt(offset + 10) // exerciseMode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PathRecord entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form,
        // overwriting every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMAveragespeed(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMStep(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCalString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeart(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExerciseMode(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PathRecord entity, long rowId) {
        // Copies SQLite's row id into the entity right after insert, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PathRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PathRecord entity) {
        // entity must not be null here; a null id makes greenDAO's save insert instead of update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be called on these entities.
        return true;
    }
    
}
