/*
 * Static greenDAO access to Temp readings through DbManager's DaoSession: a batch write and a
 * one-day read filtered on userId, address and the Time text column.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.TempDao;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;

import java.util.List;

/**
 * describe：腋温数据
 */
public class TempDaoManager {

    /**
     * 存一堆数据
     */
    public static void insertListData(List<Temp> temps) {
        // One transaction, and rows whose key matches a stored row are replaced.
        DbManager.getInstance().getDaoSession().getTempDao().insertOrReplaceInTx(temps);
    }

    /**
     * One day of this user and device, oldest first.
     */
    public static List<Temp> queryDayDataOther(String userId, String address, String date) {
        // The day bounds are compared as text, so Time must be stored as yyyy-MM-dd HH:mm:ss for
        // the inclusive between to select the right rows.
        return DbManager.getInstance().getDaoSession().getTempDao().queryBuilder()
                .where(TempDao.Properties.UserId.eq(userId),
                        TempDao.Properties.Address.eq(address),
                        TempDao.Properties.Time.between(date + " 00:00:00", date + " 23:59:59"))
                .orderAsc(TempDao.Properties.Time)
                .list();
    }

}
