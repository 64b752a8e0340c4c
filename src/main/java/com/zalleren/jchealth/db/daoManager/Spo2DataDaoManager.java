/*
 * Stores and queries blood-oxygen readings per user and device through the shared DaoSession.
 * queryDayDataOther reuses queryData for a single day, and getLastInsertDataTime reuses
 * getLastSpo2Data to reduce the newest reading to its time.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.Spo2DataDao;
import com.zalleren.jchealth.model.publicmode.Spo2Data;

import java.util.List;

/**
 * describe：血氧数据
 */
public class Spo2DataDaoManager {

    /**
     * 存一堆数据
     */
    public static void insertData(List<Spo2Data> spo2Data) {
        // Runs in one transaction, so the whole list is either written or not written at all.
        DbManager.getInstance().getDaoSession().getSpo2DataDao().insertOrReplaceInTx(spo2Data);
    }

    /**
     * Whole days from start to end, oldest first.
     */
    public static List<Spo2Data> queryData(String userId, String address, String start, String end) {
        // Time is text, so the inclusive range from "start 00:00:00" to "end 23:59:59" only works
        // when stored times share that date-and-clock layout.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(address),
                        Spo2DataDao.Properties.Time.between(start + " 00:00:00", end + " 23:59:59"))
                .orderAsc(Spo2DataDao.Properties.Time)
                .list();
    }

    /**
     * One day, oldest first.
     */
    public static List<Spo2Data> queryDayDataOther(String userId, String address, String date) {
        // Passing date as both ends gives the window "date 00:00:00" through "date 23:59:59".
        return queryData(userId, address, date, date);
    }

    /**
     * The newest reading of this user and device, or null.
     */
    public static Spo2Data getLastSpo2Data(String userId, String address) {
        // Sorting newest first and keeping one row finds the latest reading without loading the
        // rest.
        List<Spo2Data> list = DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(address))
                .orderDesc(Spo2DataDao.Properties.Time)
                .limit(1)
                .list();
        // No reading for this user and device gives an empty list, reported as null.
        if (list.size() == 0)
            return null;
        return list.get(0);
    }

    public static String getLastInsertDataTime(String userId, String address) {
        // Returns null when the user and device have no reading at all.
        Spo2Data spo2Data = getLastSpo2Data(userId, address);
        if (spo2Data == null)
            return null;
        return spo2Data.getTime();
    }

}
