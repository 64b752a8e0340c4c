/*
 * Maps StepDetailData objects to rows of STEP_DETAIL_DATA for greenDAO. The Properties ordinals
 * fix the column order, and createTable, bindValues and both readEntity overloads all depend on
 * that order. bindValues writes an entity into an insert or update statement, and readEntity
 * rebuilds or refills an entity from a cursor row. Every column except _id is TEXT, so step,
 * distance and calorie figures are stored and returned as strings without conversion. The key is
 * the SQLite row id: an entity with a null id is inserted with NULL there, and
 * updateKeyAfterInsert copies the generated value back into it.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.StepDetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DETAIL_DATA".
*/
public class StepDetailDataDao extends AbstractDao<StepDetailData, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "STEP_DETAIL_DATA";

    /**
     * Properties of entity StepDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: bindValues binds at ordinal + 1 because
         * SQLite bind indexes start at 1, and readEntity reads at offset + ordinal. Reordering
         * these properties therefore means changing all three places together. The true flag marks
         * Id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Step = new Property(4, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(6, String.class, "cal", false, "CAL");
        public final static Property MinterStep = new Property(7, String.class, "minterStep", false, "MINTER_STEP");
    }

    public StepDetailDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the index statement, so a second call with true does nothing,
        // while a call with false fails if the table or index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any id ever used in this table, so the id
        // of a deleted row is not given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DETAIL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"DATE\" TEXT," + // 3: date
                "\"STEP\" TEXT," + // 4: step
                "\"DISTANCE\" TEXT," + // 5: distance
                "\"CAL\" TEXT," + // 6: cal
                "\"MINTER_STEP\" TEXT);"); // 7: minterStep
        // One row per user, device and start date of the detail block.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DETAIL_DATA_USER_ID_ADDRESS_DATE ON \"STEP_DETAIL_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the unique index needs no separate
        // statement here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DETAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailData entity) {
        // Clearing first matters because a skipped null field below must go in as NULL rather than
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the next row id; a set id writes or
            // replaces that exact row.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // SQLite treats NULLs in a unique index as distinct, so rows with a null user, address
            // or date never collide with one another.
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
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(5, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(7, cal);
        }
 
        String minterStep = entity.getMinterStep();
        if (minterStep != null) {
            stmt.bindString(8, minterStep);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailData entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must stay identical index for index.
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
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(5, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(7, cal);
        }
 
        String minterStep = entity.getMinterStep();
        if (minterStep != null) {
            stmt.bindString(8, minterStep);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the entity's first column, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepDetailData readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, which lets one cursor row
        // carry several entities side by side. Each isNull check turns SQL NULL into a Java null
        // instead of an empty string or zero.
        StepDetailData entity = new StepDetailData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // step
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // minterStep
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDetailData entity, int offset) {
        // Overwrites every field of an existing object instead of creating a new one, for example
        // when greenDAO re-reads an entity's row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMinterStep(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepDetailData entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the insert row id equals _id. Storing it lets later
        // update, delete and key lookups find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepDetailData entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepDetailData entity) {
        // Unlike getKey, this needs a non-null entity. A null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write the generated key back into the entity after insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
