/*
 * Static helpers that write and read health readings through the shared DaoSession from DbManager.
 * Every query filters on user id and device address. Time windows are built by appending clock
 * times to date strings and comparing them with the text Time column using an inclusive BETWEEN.
 * getLastInsertDataTime builds on getLastHealthData, which fetches only the newest row.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.HealthDataDao;
import com.zalleren.jchealth.model.publicmode.HealthData;

import java.util.List;

/**
 * describe：健康数据（HRV、血压、疲劳度）
 */
public class HealthDataDaoManager {

    /**
     * 存一堆数据. A reading with the same user, device and time replaces the stored one.
     */
    public static void insertData(List<HealthData> healthData) {
        // Runs in one transaction, so the whole list is either written or not written at all;
        // which stored row a reading replaces depends on the key HealthDataDao defines.
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplaceInTx(healthData);
    }

    /**
     * All readings of this user and device, oldest first.
     */
    public static List<HealthData> queryAllData(String userId, String address) {
        // Sorting Time as text gives chronological order only if every stored time uses the same
        // zero-padded layout.
        return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                .where(HealthDataDao.Properties.UserId.eq(userId),
                        HealthDataDao.Properties.Address.eq(address))
                .orderAsc(HealthDataDao.Properties.Time)
                .list();
    }

    /**
     * One day, 00:00:00 to 23:59:59, newest first.
     */
    public static List<HealthData> queryDayData(String userId, String address, String date) {
        // BETWEEN includes both ends, so for date D the window runs from "D 00:00:00" up to and
        // including "D 23:59:59"; date must match the layout of the stored date part.
        return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                .where(HealthDataDao.Properties.UserId.eq(userId),
                        HealthDataDao.Properties.Address.eq(address),
                        HealthDataDao.Properties.Time.between(date + " 00:00:00", date + " 23:59:59"))
                .orderDesc(HealthDataDao.Properties.Time)
                .list();
    }

    /**
     * Whole days from start to end, oldest first.
     */
    public static List<HealthData> queryDayDataAsc(String userId, String address, String start, String end) {
        // start and end each expand to a whole day, so start equal to end gives one day, and a
        // start later than end matches nothing and gives an empty list.
        return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                .where(HealthDataDao.Properties.UserId.eq(userId),
                        HealthDataDao.Properties.Address.eq(address),
                        HealthDataDao.Properties.Time.between(start + " 00:00:00", end + " 23:59:59"))
                .orderAsc(HealthDataDao.Properties.Time)
                .list();
    }

    /**
     * The newest reading of this user and device, or null when there is none.
     */
    public static HealthData getLastHealthData(String userId, String address) {
        // Sorting newest first and keeping one row finds the latest reading without loading the
        // rest.
        List<HealthData> list = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                .where(HealthDataDao.Properties.UserId.eq(userId),
                        HealthDataDao.Properties.Address.eq(address))
                .orderDesc(HealthDataDao.Properties.Time)
                .limit(1)
                .list();
        // An empty list means no reading exists for this user and device, and that is reported as
        // null.
        if (list.size() == 0)
            return null;
        return list.get(0);
    }

    public static String getLastInsertDataTime(String userId, String address) {
        // Returns null when the user and device have no reading at all.
        HealthData healthData = getLastHealthData(userId, address);
        if (healthData == null)
            return null;
        return healthData.getTime();
    }

}
