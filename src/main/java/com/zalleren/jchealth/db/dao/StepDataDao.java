/*
 * Stores StepData totals in STEP_DATA through greenDAO's AbstractDao. Every field except the key
 * is nullable TEXT, including the step, distance and goal figures. bindValues fills a prepared
 * statement at indexes one above the Properties ordinals, and readEntity reads the same columns
 * back from a cursor offset, so both must track the column order in CREATE TABLE. SQLite assigns
 * the key on insert and updateKeyAfterInsert copies it into the entity. A unique index over
 * USER_ID, ADDRESS and DATE allows one row per combination, whatever its TIME.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DATA".
*/
public class StepDataDao extends AbstractDao<StepData, Long> {

    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        /**
         * STEP and the other figures are TEXT, so SQL ordering or comparison on them is by
         * characters: "900" sorts after "1000".
         */
        public final static Property Step = new Property(5, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(6, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(7, String.class, "cal", false, "CAL");
        public final static Property Goal = new Property(8, String.class, "goal", false, "GOAL");
        public final static Property ExerciseTime = new Property(9, String.class, "exerciseTime", false, "EXERCISE_TIME");
    }

    public StepDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index uses DATE, not TIME, so a second entry for the same user, address and date
        // clashes even with a different time; SQLite treats NULLs as distinct, so a null in any of
        // the three never clashes. AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"DATE\" TEXT," + // 3: date
                "\"TIME\" TEXT," + // 4: time
                "\"STEP\" TEXT," + // 5: step
                "\"DISTANCE\" TEXT," + // 6: distance
                "\"CAL\" TEXT," + // 7: cal
                "\"GOAL\" TEXT," + // 8: goal
                "\"EXERCISE_TIME\" TEXT);"); // 9: exerciseTime
        // One total per user, device and day.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DATA_USER_ID_ADDRESS_DATE ON \"STEP_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table removes its unique index too.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // Without clearing, a field that is null now would be written with the value bound for the
        // previous entity on this statement.
        stmt.clearBindings();
 
        // A null id lets SQLite assign the next key; a set id writes to that row.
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
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        // TIME is written like any other field but is not part of the uniqueness rule.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(6, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(8, cal);
        }
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(9, goal);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(10, exerciseTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        // Mirrors the DatabaseStatement overload for greenDAO paths that use a raw Android
        // SQLiteStatement; a change to one must be made to both.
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
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(6, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(7, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(8, cal);
        }
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(9, goal);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(10, exerciseTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        // The offset shifts every column: with offset 4, _id is column 4 and EXERCISE_TIME is
        // column 13. Each column is null-checked because none is declared NOT NULL.
        StepData entity = new StepData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // step
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cal
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goal
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // exerciseTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Overwrites all ten fields of the given entity, including with null, using the same
        // mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStep(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoal(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExerciseTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepData entity, long rowId) {
        // Puts the row id SQLite assigned into the entity so later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepData entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepData entity) {
        // entity must not be null; a null id makes greenDAO's save insert rather than update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() be used on step totals.
        return true;
    }
    
}
