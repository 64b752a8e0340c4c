/*
 * Static greenDAO access to TemperatureHistoryData through DbManager's DaoSession: a batch write,
 * one day of readings and the single newest reading. Both reads filter on UserId and Address and
 * sort on the Time text column. The text form of Time therefore decides both the day window and
 * which row counts as newest.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.TemperatureHistoryDataDao;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;

import java.util.List;

/**
 * describe：体温历史数据
 */
public class TempHistoryDataDaoManager {

    /**
     * 存一堆数据
     */
    public static void insertData(List<TemperatureHistoryData> data) {
        // One transaction, and a row whose key matches a stored row replaces it.
        DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().insertOrReplaceInTx(data);
    }

    /**
     * One day of this user and device, oldest first. Note the date comes before the address.
     */
    public static List<TemperatureHistoryData> queryDayData(String userId, String date, String address) {
        // Both arguments are plain Strings, so swapping date and address still compiles and then
        // simply matches no rows.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId),
                        TemperatureHistoryDataDao.Properties.Address.eq(address),
                        TemperatureHistoryDataDao.Properties.Time.between(date + " 00:00:00", date + " 23:59:59"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * The newest reading of this user and device, or null.
     */
    public static TemperatureHistoryData getLastTemperatureHistoryData(String userId, String address) {
        // orderDesc plus limit(1) reads just the row with the greatest Time text for this user and
        // device.
        List<TemperatureHistoryData> list = DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId),
                        TemperatureHistoryDataDao.Properties.Address.eq(address))
                .orderDesc(TemperatureHistoryDataDao.Properties.Time)
                .limit(1)
                .list();
        // An empty result means this user and device have no stored readings.
        if (list.size() == 0)
            return null;
        return list.get(0);
    }

}
