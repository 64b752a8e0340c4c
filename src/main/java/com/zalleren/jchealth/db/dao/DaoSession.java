/*
 * Builds one greenDAO session over a single Database that owns a DAO for each stored entity type,
 * grouped by model package (ecg_stick_1791, publicmode, sleep_1911, watch_for_the_elderly_2032).
 * The constructor copies each shared DaoConfig from the supplied map and gives the copy an
 * identity scope of the requested type. It then builds the DAO on that copy with this session as
 * owner, and registers the DAO under its entity class so the base session's generic entity calls
 * can find it. clear() empties those per-session identity scopes, and the getters hand out DAO
 * instances that stay fixed for the session's lifetime.
 */
package com.zalleren.jchealth.db.dao;

import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BodyFatData;
import com.zalleren.jchealth.model.publicmode.GpsData;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.NotifyData;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.SleepData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepData;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;
import com.zalleren.jchealth.model.watch_for_the_elderly_2032.HxUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each entity type has a matching pair of fields here: a DaoConfig copy and the DAO built on it.
 * Adding an entity means adding both fields, a clone-and-scope step, a construction, a registerDao
 * call, a clearIdentityScope call in clear() and a getter, or that entity will be skipped by one
 * of those paths.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs for the ecg_stick_1791 entities; each holds this session's own clone, so its
     * identity scope is not shared with other sessions built from the same map.
     */
    private final DaoConfig historyDataDaoConfig;
    private final DaoConfig tempDaoConfig;

    /**
     * Configs for the publicmode entities, one per DAO below.
     */
    private final DaoConfig bindDeviceInfoDaoConfig;
    private final DaoConfig bodyFatDataDaoConfig;
    private final DaoConfig gpsDataDaoConfig;
    private final DaoConfig healthDataDaoConfig;
    private final DaoConfig healthTabDaoConfig;
    private final DaoConfig heartDataDaoConfig;
    private final DaoConfig notifyDataDaoConfig;
    private final DaoConfig pathRecordDaoConfig;
    private final DaoConfig sleepDataDaoConfig;
    private final DaoConfig spo2DataDaoConfig;
    private final DaoConfig stepDataDaoConfig;
    private final DaoConfig stepDetailDataDaoConfig;
    private final DaoConfig temperatureHistoryDataDaoConfig;
    private final DaoConfig userAddressDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * Configs for the sleep_1911 entities.
     */
    private final DaoConfig breathData1911DaoConfig;
    private final DaoConfig enviromentTempHimidity1911DaoConfig;
    private final DaoConfig heartRateData1911DaoConfig;
    private final DaoConfig temperatureData1911DaoConfig;
    private final DaoConfig turnOverData1911DaoConfig;

    /**
     * Config for HxUser, the single watch_for_the_elderly_2032 entity.
     */
    private final DaoConfig hxUserDaoConfig;

    /**
     * DAOs are final and created once in the constructor, so every getter returns the same
     * instance for as long as this session lives.
     */
    private final HistoryDataDao historyDataDao;
    private final TempDao tempDao;

    private final BindDeviceInfoDao bindDeviceInfoDao;
    private final BodyFatDataDao bodyFatDataDao;
    private final GpsDataDao gpsDataDao;
    private final HealthDataDao healthDataDao;
    private final HealthTabDao healthTabDao;
    private final HeartDataDao heartDataDao;
    private final NotifyDataDao notifyDataDao;
    private final PathRecordDao pathRecordDao;
    private final SleepDataDao sleepDataDao;
    private final Spo2DataDao spo2DataDao;
    private final StepDataDao stepDataDao;
    private final StepDetailDataDao stepDetailDataDao;
    private final TemperatureHistoryDataDao temperatureHistoryDataDao;
    private final UserAddressDao userAddressDao;
    private final UserInfoDao userInfoDao;

    private final BreathData1911Dao breathData1911Dao;
    private final EnviromentTempHimidity1911Dao enviromentTempHimidity1911Dao;
    private final HeartRateData1911Dao heartRateData1911Dao;
    private final TemperatureData1911Dao temperatureData1911Dao;
    private final TurnOverData1911Dao turnOverData1911Dao;

    private final HxUserDao hxUserDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing key makes get
     * return null, and the following clone() then throws NullPointerException, so the session
     * cannot be built. type decides how entities loaded through this session are cached. For
     * example, a session scope makes repeated loads of the same key return the same object, while
     * no scope gives a fresh object each time.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the Database to the base session, which uses it for its transaction helpers and
        // generic entity calls.
        super(db);

        // Cloning before initIdentityScope leaves the map's config untouched, so the scope created
        // here belongs only to this session.
        historyDataDaoConfig = daoConfigMap.get(HistoryDataDao.class).clone();
        historyDataDaoConfig.initIdentityScope(type);

        tempDaoConfig = daoConfigMap.get(TempDao.class).clone();
        tempDaoConfig.initIdentityScope(type);

        bindDeviceInfoDaoConfig = daoConfigMap.get(BindDeviceInfoDao.class).clone();
        bindDeviceInfoDaoConfig.initIdentityScope(type);

        bodyFatDataDaoConfig = daoConfigMap.get(BodyFatDataDao.class).clone();
        bodyFatDataDaoConfig.initIdentityScope(type);

        gpsDataDaoConfig = daoConfigMap.get(GpsDataDao.class).clone();
        gpsDataDaoConfig.initIdentityScope(type);

        healthDataDaoConfig = daoConfigMap.get(HealthDataDao.class).clone();
        healthDataDaoConfig.initIdentityScope(type);

        healthTabDaoConfig = daoConfigMap.get(HealthTabDao.class).clone();
        healthTabDaoConfig.initIdentityScope(type);

        heartDataDaoConfig = daoConfigMap.get(HeartDataDao.class).clone();
        heartDataDaoConfig.initIdentityScope(type);

        notifyDataDaoConfig = daoConfigMap.get(NotifyDataDao.class).clone();
        notifyDataDaoConfig.initIdentityScope(type);

        pathRecordDaoConfig = daoConfigMap.get(PathRecordDao.class).clone();
        pathRecordDaoConfig.initIdentityScope(type);

        sleepDataDaoConfig = daoConfigMap.get(SleepDataDao.class).clone();
        sleepDataDaoConfig.initIdentityScope(type);

        spo2DataDaoConfig = daoConfigMap.get(Spo2DataDao.class).clone();
        spo2DataDaoConfig.initIdentityScope(type);

        stepDataDaoConfig = daoConfigMap.get(StepDataDao.class).clone();
        stepDataDaoConfig.initIdentityScope(type);

        stepDetailDataDaoConfig = daoConfigMap.get(StepDetailDataDao.class).clone();
        stepDetailDataDaoConfig.initIdentityScope(type);

        temperatureHistoryDataDaoConfig = daoConfigMap.get(TemperatureHistoryDataDao.class).clone();
        temperatureHistoryDataDaoConfig.initIdentityScope(type);

        userAddressDaoConfig = daoConfigMap.get(UserAddressDao.class).clone();
        userAddressDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        breathData1911DaoConfig = daoConfigMap.get(BreathData1911Dao.class).clone();
        breathData1911DaoConfig.initIdentityScope(type);

        enviromentTempHimidity1911DaoConfig = daoConfigMap.get(EnviromentTempHimidity1911Dao.class).clone();
        enviromentTempHimidity1911DaoConfig.initIdentityScope(type);

        heartRateData1911DaoConfig = daoConfigMap.get(HeartRateData1911Dao.class).clone();
        heartRateData1911DaoConfig.initIdentityScope(type);

        temperatureData1911DaoConfig = daoConfigMap.get(TemperatureData1911Dao.class).clone();
        temperatureData1911DaoConfig.initIdentityScope(type);

        turnOverData1911DaoConfig = daoConfigMap.get(TurnOverData1911Dao.class).clone();
        turnOverData1911DaoConfig.initIdentityScope(type);

        hxUserDaoConfig = daoConfigMap.get(HxUserDao.class).clone();
        hxUserDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config above is cloned and scoped, because each DAO
        // takes its config's identity scope when constructed; scoping a config after its DAO
        // exists would not take effect. Passing this gives each DAO its owning session.
        historyDataDao = new HistoryDataDao(historyDataDaoConfig, this);
        tempDao = new TempDao(tempDaoConfig, this);

        bindDeviceInfoDao = new BindDeviceInfoDao(bindDeviceInfoDaoConfig, this);
        bodyFatDataDao = new BodyFatDataDao(bodyFatDataDaoConfig, this);
        gpsDataDao = new GpsDataDao(gpsDataDaoConfig, this);
        healthDataDao = new HealthDataDao(healthDataDaoConfig, this);
        healthTabDao = new HealthTabDao(healthTabDaoConfig, this);
        heartDataDao = new HeartDataDao(heartDataDaoConfig, this);
        notifyDataDao = new NotifyDataDao(notifyDataDaoConfig, this);
        pathRecordDao = new PathRecordDao(pathRecordDaoConfig, this);
        sleepDataDao = new SleepDataDao(sleepDataDaoConfig, this);
        spo2DataDao = new Spo2DataDao(spo2DataDaoConfig, this);
        stepDataDao = new StepDataDao(stepDataDaoConfig, this);
        stepDetailDataDao = new StepDetailDataDao(stepDetailDataDaoConfig, this);
        temperatureHistoryDataDao = new TemperatureHistoryDataDao(temperatureHistoryDataDaoConfig, this);
        userAddressDao = new UserAddressDao(userAddressDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        breathData1911Dao = new BreathData1911Dao(breathData1911DaoConfig, this);
        enviromentTempHimidity1911Dao = new EnviromentTempHimidity1911Dao(enviromentTempHimidity1911DaoConfig, this);
        heartRateData1911Dao = new HeartRateData1911Dao(heartRateData1911DaoConfig, this);
        temperatureData1911Dao = new TemperatureData1911Dao(temperatureData1911DaoConfig, this);
        turnOverData1911Dao = new TurnOverData1911Dao(turnOverData1911DaoConfig, this);
        hxUserDao = new HxUserDao(hxUserDaoConfig, this);

        // registerDao maps each entity class to its DAO so base-session calls such as
        // insert(entity) or load(Class, key) can choose the DAO from the object's class; those
        // generic calls fail for an entity class that was never registered.
        registerDao(HistoryData.class, historyDataDao);
        registerDao(Temp.class, tempDao);

        registerDao(BindDeviceInfo.class, bindDeviceInfoDao);
        registerDao(BodyFatData.class, bodyFatDataDao);
        registerDao(GpsData.class, gpsDataDao);
        registerDao(HealthData.class, healthDataDao);
        registerDao(HealthTab.class, healthTabDao);
        registerDao(HeartData.class, heartDataDao);
        registerDao(NotifyData.class, notifyDataDao);
        registerDao(PathRecord.class, pathRecordDao);
        registerDao(SleepData.class, sleepDataDao);
        registerDao(Spo2Data.class, spo2DataDao);
        registerDao(StepData.class, stepDataDao);
        registerDao(StepDetailData.class, stepDetailDataDao);
        registerDao(TemperatureHistoryData.class, temperatureHistoryDataDao);
        registerDao(UserAddress.class, userAddressDao);
        registerDao(UserInfo.class, userInfoDao);

        // The sleep_1911 entities are registered the same way; their DAOs are keyed by the entity
        // classes imported from that package.
        registerDao(BreathData1911.class, breathData1911Dao);
        registerDao(EnviromentTempHimidity1911.class, enviromentTempHimidity1911Dao);
        registerDao(HeartRateData1911.class, heartRateData1911Dao);
        registerDao(TemperatureData1911.class, temperatureData1911Dao);
        registerDao(TurnOverData1911.class, turnOverData1911Dao);

        registerDao(HxUser.class, hxUserDao);

    }
    
    /**
     * Empties the cached entity objects of every DAO in this session without touching stored rows,
     * so the next load of any key reads it again from the database. Entity objects already held by
     * callers keep their current values.
     */
    public void clear() {
        historyDataDaoConfig.clearIdentityScope();
        tempDaoConfig.clearIdentityScope();

        bindDeviceInfoDaoConfig.clearIdentityScope();
        bodyFatDataDaoConfig.clearIdentityScope();
        gpsDataDaoConfig.clearIdentityScope();
        healthDataDaoConfig.clearIdentityScope();
        healthTabDaoConfig.clearIdentityScope();
        heartDataDaoConfig.clearIdentityScope();
        notifyDataDaoConfig.clearIdentityScope();
        pathRecordDaoConfig.clearIdentityScope();
        sleepDataDaoConfig.clearIdentityScope();
        spo2DataDaoConfig.clearIdentityScope();
        stepDataDaoConfig.clearIdentityScope();
        stepDetailDataDaoConfig.clearIdentityScope();
        temperatureHistoryDataDaoConfig.clearIdentityScope();
        userAddressDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();

        breathData1911DaoConfig.clearIdentityScope();
        enviromentTempHimidity1911DaoConfig.clearIdentityScope();
        heartRateData1911DaoConfig.clearIdentityScope();
        temperatureData1911DaoConfig.clearIdentityScope();
        turnOverData1911DaoConfig.clearIdentityScope();
        hxUserDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO for HistoryData from the ecg_stick_1791 package; like every getter here it
     * hands out the instance built in the constructor, never a new one.
     */
    public HistoryDataDao getHistoryDataDao() {
        return historyDataDao;
    }

    public TempDao getTempDao() {
        return tempDao;
    }

    /**
     * First of the publicmode getters, each returning the DAO registered for the matching entity
     * class.
     */
    public BindDeviceInfoDao getBindDeviceInfoDao() {
        return bindDeviceInfoDao;
    }

    public BodyFatDataDao getBodyFatDataDao() {
        return bodyFatDataDao;
    }

    public GpsDataDao getGpsDataDao() {
        return gpsDataDao;
    }

    public HealthDataDao getHealthDataDao() {
        return healthDataDao;
    }

    public HealthTabDao getHealthTabDao() {
        return healthTabDao;
    }

    public HeartDataDao getHeartDataDao() {
        return heartDataDao;
    }

    public NotifyDataDao getNotifyDataDao() {
        return notifyDataDao;
    }

    public PathRecordDao getPathRecordDao() {
        return pathRecordDao;
    }

    public SleepDataDao getSleepDataDao() {
        return sleepDataDao;
    }

    public Spo2DataDao getSpo2DataDao() {
        return spo2DataDao;
    }

    public StepDataDao getStepDataDao() {
        return stepDataDao;
    }

    public StepDetailDataDao getStepDetailDataDao() {
        return stepDetailDataDao;
    }

    public TemperatureHistoryDataDao getTemperatureHistoryDataDao() {
        return temperatureHistoryDataDao;
    }

    public UserAddressDao getUserAddressDao() {
        return userAddressDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * First of the sleep_1911 getters; these DAOs use the session-scoped configs cloned in the
     * constructor.
     */
    public BreathData1911Dao getBreathData1911Dao() {
        return breathData1911Dao;
    }

    public EnviromentTempHimidity1911Dao getEnviromentTempHimidity1911Dao() {
        return enviromentTempHimidity1911Dao;
    }

    public HeartRateData1911Dao getHeartRateData1911Dao() {
        return heartRateData1911Dao;
    }

    public TemperatureData1911Dao getTemperatureData1911Dao() {
        return temperatureData1911Dao;
    }

    public TurnOverData1911Dao getTurnOverData1911Dao() {
        return turnOverData1911Dao;
    }

    /**
     * Returns the DAO for HxUser, the only entity registered from the watch_for_the_elderly_2032
     * package.
     */
    public HxUserDao getHxUserDao() {
        return hxUserDao;
    }
}
