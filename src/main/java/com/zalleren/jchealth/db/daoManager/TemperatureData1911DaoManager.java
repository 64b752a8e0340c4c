/*
 * Saves TemperatureData1911 records and reads them back per device address and user id through the
 * shared DbManager session. A single record is written on the async session's background thread,
 * while a list is written synchronously in one transaction.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.TemperatureData1911Dao;
import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;

public class TemperatureData1911DaoManager {
    private static final String TAG = "TurnOverDataDaoManager";

    /**
     * Returns before the row is written, since insertOrReplace runs later inside the async
     * transaction and overwrites any row with the same key.
     */
    public static void insertData(final TemperatureData1911 data) {
        AsyncSession asyncSession = DbManager.getInstance().getAsyncSession();
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                DbManager.getInstance().getDaoSession().getTemperatureData1911Dao().insertOrReplace(data);
            }
        });
    }


    /**
     * Blocks the caller until the whole list is stored in one transaction.
     */
    public static void insertData(List<TemperatureData1911> list) {
        long start = System.currentTimeMillis();
        DbManager.getInstance().getDaoSession().getTemperatureData1911Dao().insertOrReplaceInTx(list);

    }

    /**
     * Start D and end E select D 12:00:00 through E 11:59:59 inclusive, a noon-to-noon span
     * compared as text, with the oldest first.
     */
    public static List<TemperatureData1911> queryData(String address, String userId, String start, String end) {
        List<TemperatureData1911> list = DbManager.getInstance().getDaoSession().getTemperatureData1911Dao().queryBuilder().
                where(TemperatureData1911Dao.Properties.Address.eq(address), TemperatureData1911Dao.Properties.UserId.eq(userId), TemperatureData1911Dao.Properties.Time.between(start + " 12:00:00", end + " 11:59:59")).
                orderAsc(TemperatureData1911Dao.Properties.Time).
                list();
        return list;
    }


    /**
     * Sorts newest first and keeps one row, so it returns the largest Time as text, or null when
     * the device and user have no rows.
     */
    public static String getLastInsertDataTime(String address, String userId) {
        List<TemperatureData1911> list = DbManager.getInstance().getDaoSession().getTemperatureData1911Dao().queryBuilder().
                where(TemperatureData1911Dao.Properties.UserId.eq(userId), TemperatureData1911Dao.Properties.Address.eq(address)).
                orderDesc(TemperatureData1911Dao.Properties.Time).
                limit(1).
                list();
        if (list.size() == 0)
            return null;
        return list.get(0).getTime();
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getTemperatureData1911Dao().deleteAll();
    }


}
