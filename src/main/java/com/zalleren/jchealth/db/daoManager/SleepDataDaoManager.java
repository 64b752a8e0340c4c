package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.SleepDataDao;
import com.zalleren.jchealth.model.publicmode.SleepData;

import java.util.List;

/**
 * describe：睡眠数据, one row per five-minute slot
 */
public class SleepDataDaoManager {

    /**
     * 存一堆数据
     */
    public static void insertData(List<SleepData> sleepData) {
        DbManager.getInstance().getDaoSession().getSleepDataDao().insertOrReplaceInTx(sleepData);
    }

    /**
     * One night: 12:00:00 on start to 11:59:59 on end (the day after), oldest first.
     */
    public static List<SleepData> querybyData(String userId, String start, String end, String address) {
        return DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                .where(SleepDataDao.Properties.UserId.eq(userId),
                        SleepDataDao.Properties.Address.eq(address),
                        SleepDataDao.Properties.Time.between(start + " 12:00:00", end + " 11:59:59"))
                .orderAsc(SleepDataDao.Properties.Time)
                .list();
    }

    /**
     * The newest Time of this user and device, or null when there is none.
     */
    public static String getLastInsertDataTime(String userId, String address) {
        List<SleepData> list = DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                .where(SleepDataDao.Properties.UserId.eq(userId),
                        SleepDataDao.Properties.Address.eq(address))
                .orderDesc(SleepDataDao.Properties.Time)
                .limit(1)
                .list();
        if (list.size() == 0)
            return null;
        return list.get(0).getTime();
    }

}
