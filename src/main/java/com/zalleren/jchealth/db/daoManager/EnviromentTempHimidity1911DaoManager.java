/*
 * Keeps environment temperature and humidity rows per user and device address. A single row is
 * written later on the AsyncSession inside a transaction, while a list is written at once. Reads
 * return a noon-to-noon window in time order, or the newest Time string for one user and address.
 */
package com.zalleren.jchealth.db.daoManager;

import android.util.Log;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.EnviromentTempHimidity1911Dao;
import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;

import java.util.List;

public class EnviromentTempHimidity1911DaoManager {

    private static final String TAG = "TurnOverDataDaoManager";

    /**
     * 存一条数据
     *
     * @param data
     */
    public static void insertData(EnviromentTempHimidity1911 data) {
        // runInTx only queues the work, so this method returns before the row is stored and a read
        // right after it may not see the row.
        DbManager.getInstance().getAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                DbManager.getInstance().getDaoSession().getEnviromentTempHimidity1911Dao()
                        .insertOrReplace(data);
                Log.i(TAG, "run: ");
            }
        });
    }


    /**
     * 存一堆数据
     */
    public static void insertData(List<EnviromentTempHimidity1911> dbLightInfos) {

        // Runs synchronously in one transaction and overwrites existing primary keys.
        DbManager.getInstance().getDaoSession().getEnviromentTempHimidity1911Dao()
                .insertOrReplaceInTx(dbLightInfos);
    }

    /**
     * 获取数据
     */
    public static List<EnviromentTempHimidity1911> queryData(String uId, String address, String start,
                                                             String end) {
        // There are no blank checks here. For a start D and an end of the next day, the window is
        // D 12:00:00 to 11:59:59 of the next day, oldest first.
        List<EnviromentTempHimidity1911> list = DbManager.getInstance().getDaoSession()
                .getEnviromentTempHimidity1911Dao()
                .queryBuilder().where(EnviromentTempHimidity1911Dao.Properties.Address.eq(address),
                        EnviromentTempHimidity1911Dao.Properties.UserId.eq(uId),
                        EnviromentTempHimidity1911Dao.Properties.Time.between(start+" 12:00:00", end+" 11:59:59"))
                .orderAsc(EnviromentTempHimidity1911Dao.Properties.Time)
                .list();
        return list;
    }
    /**
     * Sorting Time descending with limit 1 fetches only the newest row. When the user and address
     * have no rows this returns null, not an empty string.
     */
    public static String getLastInsertDataTime(String address,String userId) {
        List<EnviromentTempHimidity1911> list = DbManager.getInstance().getDaoSession()
            .getEnviromentTempHimidity1911Dao()
            .queryBuilder().where(EnviromentTempHimidity1911Dao.Properties.UserId.eq(userId),
            EnviromentTempHimidity1911Dao.Properties.Address.eq(address))
            .orderDesc(EnviromentTempHimidity1911Dao.Properties.Time)
            .limit(1)
            .list();
        if(list.size() == 0){
            return null;
        }
        return list.get(0).getTime();
    }

    /**
     * 删除所有数据
     */
    public static void deleteAll() {
        // Removes every row of the table.
        DbManager.getInstance()
                .getDaoSession()
                .getEnviromentTempHimidity1911Dao()
                .deleteAll();
    }

}
