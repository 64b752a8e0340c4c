/*
 * Ties the schema together. createAllTables and dropAllTables run each DAO's table statements, and
 * the constructors register every DAO class so that its config lands in daoConfigMap. newSession
 * then hands that map and the wrapped database to a DaoSession. OpenHelper hooks createAllTables
 * into first-time creation, and DevOpenHelper answers any version bump by dropping and recreating
 * every table. The DAO list appears three times, in create, drop and registration, and all three
 * must stay in step: a DAO left out of one either has no table or has no config.
 */
package com.zalleren.jchealth.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, creates their tables and opens DaoSessions.
 * Every DAO that DaoSession looks up must be registered here, or DaoSession fails on its config.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLite stores this as the database's user version. Raising it makes the open helper call
     * onUpgrade on an existing file, which for DevOpenHelper wipes all stored data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When called from OpenHelper.onCreate, the platform runs this inside its open
        // transaction, so a throw rolls back every table. With ifNotExists false, a table that
        // already exists makes its CREATE fail instead of being skipped.
        HistoryDataDao.createTable(db, ifNotExists);
        TempDao.createTable(db, ifNotExists);
        BindDeviceInfoDao.createTable(db, ifNotExists);
        BodyFatDataDao.createTable(db, ifNotExists);
        GpsDataDao.createTable(db, ifNotExists);
        HealthDataDao.createTable(db, ifNotExists);
        HealthTabDao.createTable(db, ifNotExists);
        HeartDataDao.createTable(db, ifNotExists);
        NotifyDataDao.createTable(db, ifNotExists);
        PathRecordDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        Spo2DataDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        StepDetailDataDao.createTable(db, ifNotExists);
        TemperatureHistoryDataDao.createTable(db, ifNotExists);
        UserAddressDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        BreathData1911Dao.createTable(db, ifNotExists);
        EnviromentTempHimidity1911Dao.createTable(db, ifNotExists);
        HeartRateData1911Dao.createTable(db, ifNotExists);
        TemperatureData1911Dao.createTable(db, ifNotExists);
        TurnOverData1911Dao.createTable(db, ifNotExists);
        HxUserDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Dropping a table also drops its unique index, so no separate index statements are
        // needed. With ifExists true, this can run against a file that lacks some of the tables.
        HistoryDataDao.dropTable(db, ifExists);
        TempDao.dropTable(db, ifExists);
        BindDeviceInfoDao.dropTable(db, ifExists);
        BodyFatDataDao.dropTable(db, ifExists);
        GpsDataDao.dropTable(db, ifExists);
        HealthDataDao.dropTable(db, ifExists);
        HealthTabDao.dropTable(db, ifExists);
        HeartDataDao.dropTable(db, ifExists);
        NotifyDataDao.dropTable(db, ifExists);
        PathRecordDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        Spo2DataDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        StepDetailDataDao.dropTable(db, ifExists);
        TemperatureHistoryDataDao.dropTable(db, ifExists);
        UserAddressDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        BreathData1911Dao.dropTable(db, ifExists);
        EnviromentTempHimidity1911Dao.dropTable(db, ifExists);
        HeartRateData1911Dao.dropTable(db, ifExists);
        TemperatureData1911Dao.dropTable(db, ifExists);
        TurnOverData1911Dao.dropTable(db, ifExists);
        HxUserDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform handle in greenDAO's StandardDatabase, so both constructors share the
     * Database-based setup below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call builds a DaoConfig for that DAO, covering table name, properties
     * and key, and stores it in daoConfigMap, which newSession passes on.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HistoryDataDao.class);
        registerDaoClass(TempDao.class);
        registerDaoClass(BindDeviceInfoDao.class);
        registerDaoClass(BodyFatDataDao.class);
        registerDaoClass(GpsDataDao.class);
        registerDaoClass(HealthDataDao.class);
        registerDaoClass(HealthTabDao.class);
        registerDaoClass(HeartDataDao.class);
        registerDaoClass(NotifyDataDao.class);
        registerDaoClass(PathRecordDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(Spo2DataDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(StepDetailDataDao.class);
        registerDaoClass(TemperatureHistoryDataDao.class);
        registerDaoClass(UserAddressDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(BreathData1911Dao.class);
        registerDaoClass(EnviromentTempHimidity1911Dao.class);
        registerDaoClass(HeartRateData1911Dao.class);
        registerDaoClass(TemperatureData1911Dao.class);
        registerDaoClass(TurnOverData1911Dao.class);
        registerDaoClass(HxUserDao.class);
    }

    /**
     * Session identity scope: within one DaoSession, loading the same key twice gives back the
     * same entity object rather than a fresh copy.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None, so that each load
     * builds a new object.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate only runs for a file with no schema yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true because an old schema may lack some tables. onCreate then rebuilds
            // the current schema empty, so on an upgrade from, say, version 1 to 2, every stored
            // row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
