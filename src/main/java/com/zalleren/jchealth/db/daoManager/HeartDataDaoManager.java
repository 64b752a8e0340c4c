package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.HeartDataDao;
import com.zalleren.jchealth.model.publicmode.HeartData;

import java.util.List;

/**
 * describe：心率数据. Mode 0 is a single (static) measurement, mode 1 a per-minute (dynamic)
 * reading.
 */
public class HeartDataDaoManager {

    /**
     * 存一堆数据
     */
    public static void insertData(List<HeartData> heartData) {
        DbManager.getInstance().getDaoSession().getHeartDataDao().insertOrReplaceInTx(heartData);
    }

    /**
     * One day of this user and device, oldest first.
     */
    public static List<HeartData> queryDayDataOther(String userId, String address, String date) {
        return DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),
                        HeartDataDao.Properties.Address.eq(address),
                        HeartDataDao.Properties.Time.between(date + " 00:00:00", date + " 23:59:59"))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();
    }

    /**
     * Readings of the user from any device between two full times (a workout), oldest first.
     */
    public static List<HeartData> queryGpsData(String userId, String startTime, String endTime) {
        return DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),
                        HeartDataDao.Properties.Time.between(startTime, endTime))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();
    }

    /**
     * The newest reading of this user and device, or null.
     */
    public static HeartData getLastHeartData(String userId, String address) {
        List<HeartData> list = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),
                        HeartDataDao.Properties.Address.eq(address))
                .orderDesc(HeartDataDao.Properties.Time)
                .limit(1)
                .list();
        if (list.size() == 0)
            return null;
        return list.get(0);
    }

    public static String getLastStaticHeartDataTime(String userId) {
        return getLastTime(userId, 0);
    }

    public static String getLastDymicHeartDataTime(String userId) {
        return getLastTime(userId, 1);
    }

    /**
     * Newest time of the given mode for this user, or null when there is none.
     */
    private static String getLastTime(String userId, int mode) {
        List<HeartData> list = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),
                        HeartDataDao.Properties.Mode.eq(mode))
                .orderDesc(HeartDataDao.Properties.Time)
                .limit(1)
                .list();
        if (list.size() == 0)
            return null;
        return list.get(0).getTime();
    }

}
