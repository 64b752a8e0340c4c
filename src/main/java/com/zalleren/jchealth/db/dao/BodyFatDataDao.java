/*
 * Maps BodyFatData readings to the BODY_FAT_DATA table for greenDAO, storing all seventeen String
 * fields as nullable TEXT columns. The entity has no key column: the key type is Void and every
 * key method returns null or false. A unique index over user, address and date is what ties a row
 * to one reading. bindValues writes fields into a statement in column order. The two readEntity
 * methods rebuild a reading from a cursor row, one through the all-arguments constructor and one
 * through setters. Properties ordinals, table columns, bind positions and cursor offsets must stay
 * in step.
 */
package com.zalleren.jchealth.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth.model.publicmode.BodyFatData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BODY_FAT_DATA".
*/
public class BodyFatDataDao extends AbstractDao<BodyFatData, Void> {

    public static final String TABLENAME = "BODY_FAT_DATA";

    /**
     * Properties of entity BodyFatData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal in each Property is the cursor offset used in readEntity and one less than
         * the bind position; no property here is marked as key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * Like every column here, DATE is TEXT, so comparisons and ordering on it go by
         * characters, where "9" sorts after "10".
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Bfp = new Property(3, String.class, "bfp", false, "BFP");
        public final static Property Slm = new Property(4, String.class, "slm", false, "SLM");
        public final static Property Bwp = new Property(5, String.class, "bwp", false, "BWP");
        public final static Property Bmc = new Property(6, String.class, "bmc", false, "BMC");
        public final static Property Pp = new Property(7, String.class, "pp", false, "PP");
        public final static Property Vfr = new Property(8, String.class, "vfr", false, "VFR");
        public final static Property Sbw = new Property(9, String.class, "sbw", false, "SBW");
        public final static Property Bmi = new Property(10, String.class, "bmi", false, "BMI");
        public final static Property Mc = new Property(11, String.class, "mc", false, "MC");
        public final static Property Fc = new Property(12, String.class, "fc", false, "FC");
        public final static Property Wc = new Property(13, String.class, "wc", false, "WC");
        public final static Property Bmr = new Property(14, String.class, "bmr", false, "BMR");
        public final static Property Body_age = new Property(15, String.class, "body_age", false, "BODY_AGE");
        public final static Property Sbc = new Property(16, String.class, "sbc", false, "SBC");
    }

    public BodyFatDataDao(DaoConfig config) {
        super(config);
    }
    
    public BodyFatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is also put on the unique index, so a repeated call leaves
        // both the table and the index in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite counts NULLs in a unique index as distinct, so user "u1", address A and date D
        // stored twice through insertOrReplace leaves one row, but the same pair of readings with
        // a null date leaves two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT_DATA\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"DATE\" TEXT," + // 2: date
                "\"BFP\" TEXT," + // 3: bfp
                "\"SLM\" TEXT," + // 4: slm
                "\"BWP\" TEXT," + // 5: bwp
                "\"BMC\" TEXT," + // 6: bmc
                "\"PP\" TEXT," + // 7: pp
                "\"VFR\" TEXT," + // 8: vfr
                "\"SBW\" TEXT," + // 9: sbw
                "\"BMI\" TEXT," + // 10: bmi
                "\"MC\" TEXT," + // 11: mc
                "\"FC\" TEXT," + // 12: fc
                "\"WC\" TEXT," + // 13: wc
                "\"BMR\" TEXT," + // 14: bmr
                "\"BODY_AGE\" TEXT," + // 15: body_age
                "\"SBC\" TEXT);"); // 16: sbc
        // The entity has no key; this index makes insertOrReplace replace a measurement
        // stored before.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BODY_FAT_DATA_USER_ID_ADDRESS_DATE ON \"BODY_FAT_DATA\"" +
                " (\"USER_ID\" ASC,\"ADDRESS\" ASC,\"DATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; dropping the
        // table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyFatData entity) {
        // Clearing first matters because a reused statement would otherwise carry the previous
        // reading's value into any field that is null now.
        stmt.clearBindings();
 
        // Every field is a nullable String, so each is bound only when set and otherwise goes in
        // as NULL; the table requires none of them.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        // Together with userId and address, the date bound here decides which stored row a replace
        // hits; if any of the three is null, no existing row is matched.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String bfp = entity.getBfp();
        if (bfp != null) {
            stmt.bindString(4, bfp);
        }
 
        String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(5, slm);
        }
 
        String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(6, bwp);
        }
 
        String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(7, bmc);
        }
 
        String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(8, pp);
        }
 
        String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(9, vfr);
        }
 
        String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(10, sbw);
        }
 
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(11, bmi);
        }
 
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(12, mc);
        }
 
        String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(13, fc);
        }
 
        String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(14, wc);
        }
 
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(15, bmr);
        }
 
        String body_age = entity.getBody_age();
        if (body_age != null) {
            stmt.bindString(16, body_age);
        }
 
        String sbc = entity.getSbc();
        if (sbc != null) {
            stmt.bindString(17, sbc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyFatData entity) {
        // Same bindings as the DatabaseStatement version, for Android's SQLiteStatement; both must
        // keep positions 1 to 17 in the same field order.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String bfp = entity.getBfp();
        if (bfp != null) {
            stmt.bindString(4, bfp);
        }
 
        String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(5, slm);
        }
 
        String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(6, bwp);
        }
 
        String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(7, bmc);
        }
 
        String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(8, pp);
        }
 
        String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(9, vfr);
        }
 
        String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(10, sbw);
        }
 
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(11, bmi);
        }
 
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(12, mc);
        }
 
        String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(13, fc);
        }
 
        String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(14, wc);
        }
 
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(15, bmr);
        }
 
        String body_age = entity.getBody_age();
        if (body_age != null) {
            stmt.bindString(16, body_age);
        }
 
        String sbc = entity.getSbc();
        if (sbc != null) {
            stmt.bindString(17, sbc);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null for every row, as the table has no key column; a stored reading is found
        // only by querying its columns, such as the user, address and date of the unique index.
        return null;
    }    

    @Override
    public BodyFatData readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, userId first and sbc last, so the BodyFatData
        // constructor must keep that parameter order or values land in the wrong fields.
        BodyFatData entity = new BodyFatData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bfp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // slm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bwp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bmc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vfr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sbw
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bmi
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fc
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bmr
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // body_age
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // sbc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BodyFatData entity, int offset) {
        // Fills an existing instance column by column; a NULL column sets the field to null, so a
        // value missing from the row clears what the instance held.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBfp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSlm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBwp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBmc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVfr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSbw(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBmi(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBmr(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBody_age(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSbc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /**
     * The SQLite row id from the insert is dropped, because the entity has no key field to write
     * it to.
     */
    @Override
    protected final Void updateKeyAfterInsert(BodyFatData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BodyFatData entity) {
        // Returns null for any entity, even one already stored.
        return null;
    }

    @Override
    public boolean hasKey(BodyFatData entity) {
        // No primary key: rows are told apart only by their unique index.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks BodyFatData objects as changeable in place, which
        // readEntity(cursor, entity, offset) relies on since it writes through setters.
        return true;
    }
    
}
