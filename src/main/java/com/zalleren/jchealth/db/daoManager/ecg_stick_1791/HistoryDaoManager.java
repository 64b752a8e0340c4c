/*
 * Stores and queries HistoryData rows through the shared DbManager session. Lookups go by user id,
 * device address and a text StartTime. Date-window queries append 00:00:00 and 23:59:59 to day
 * strings, so whole days are matched inclusively. Two of them first check a login flag in shared
 * preferences and return an empty list when it is not set. Single-row lookups return either the
 * newest StartTime or an exact match.
 */
package com.zalleren.jchealth.db.daoManager.ecg_stick_1791;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.HistoryDataDao;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryDaoManager {


    /**
     * Synchronous write that replaces any row with the same key.
     */
    public static void insertData(HistoryData historyData) {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().insertOrReplace(historyData);
    }

    /**
     * Writes the whole list in one transaction, and existing keys are replaced.
     */
    public static void insertListData(List<HistoryData> historyData) {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().insertOrReplaceInTx(historyData);
    }

    public static void updateData(HistoryData historyData) {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().update(historyData);
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().deleteAll();
    }

    /**
     * Day D to day E selects StartTime from D 00:00:00 through E 23:59:59, but the rows are
     * ordered by Time, newest first, not by StartTime.
     */
    public static List<HistoryData> queryDayData(String uid, String address, String startTime, String endTime) {
        List<HistoryData> daySportData = new ArrayList<>();
        daySportData = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder().
                where(
                        HistoryDataDao.Properties.UserId.eq(uid),
                        HistoryDataDao.Properties.Address.eq(address),
                        HistoryDataDao.Properties.StartTime.between(startTime + " 00:00:00", endTime + " 23:59:59"))
                .orderDesc(HistoryDataDao.Properties.Time)
                .list();


        return daySportData;
    }

    public static List<HistoryData> findFordate(String mUserid, String mdevice, String date) {

        List<HistoryData> list = new ArrayList<>();
        // When the boolean under this preference key is false, the empty list is returned without
        // touching the database.
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging"))
            return list;
        // Matches the single day D as D 00:00:00 through D 23:59:59, with the newest StartTime
        // first.
        list = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder().
                where(
                        HistoryDataDao.Properties.UserId.eq(mUserid),
                        HistoryDataDao.Properties.Address.eq(mdevice),
                        HistoryDataDao.Properties.StartTime.between(date + " 00:00:00", date + " 23:59:59")
                )
                .orderDesc(HistoryDataDao.Properties.StartTime)
                .list();
        return list;
    }

    public static List<HistoryData> findForALLdate(String mUserid, String mAddress, String Begindate, String Enddate) {
        List<HistoryData> list = new ArrayList<>();
        // Applies the same preference gate as findFordate, so a false flag yields an empty list.
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging"))
            return list;
        list = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder().
                where(
                        HistoryDataDao.Properties.UserId.eq(mUserid),
                        HistoryDataDao.Properties.Address.eq(mAddress),
                        HistoryDataDao.Properties.StartTime.between(Begindate + " 00:00:00", Enddate + " 23:59:59"))
                .orderDesc(HistoryDataDao.Properties.StartTime)
                .list();
        return list;
    }

    /**
     * Does an exact text match on StartTime. unique() gives null when nothing matches and throws
     * if several rows share that StartTime.
     */
    public static HistoryData findForBegindate(String uid, String address, String StartTime) {
        QueryBuilder<HistoryData> builder = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder();
        builder.where(
                HistoryDataDao.Properties.UserId.eq(uid),
                HistoryDataDao.Properties.Address.eq(address),
                HistoryDataDao.Properties.StartTime.eq(StartTime));
        return builder.unique();
    }

    public static HistoryData findthisdata(String mUserId, String mAddress, String date) {
        QueryBuilder<HistoryData> builder = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder();
        // where() adds these conditions to the builder itself. The repeated UserId condition is
        // ANDed again and does not change which rows match.
        List<HistoryData> listall = builder.where(
                HistoryDataDao.Properties.UserId.eq(mUserId),
                HistoryDataDao.Properties.Address.eq(mAddress),
                HistoryDataDao.Properties.StartTime.between(date + " 00:00:00", date + " 23:59:59"),
                HistoryDataDao.Properties.UserId.eq(mUserId))
                .orderDesc(HistoryDataDao.Properties.StartTime).list();


        // Returns null when no row falls on that day.
        if (listall.size() == 0) {
            return null;
        } else {
            // The builder still holds the first conditions, so adding them again selects the same
            // rows. Element 0 is the row with the latest StartTime on that day.
            List<HistoryData> list_all = builder.where(
                    HistoryDataDao.Properties.UserId.eq(mUserId),
                    HistoryDataDao.Properties.Address.eq(mAddress),
                    HistoryDataDao.Properties.StartTime.between(date + " 00:00:00", date + " 23:59:59"),
                    HistoryDataDao.Properties.UserId.eq(mUserId))
                    .orderDesc(HistoryDataDao.Properties.StartTime)
                    .orderDesc(HistoryDataDao.Properties.StartTime).list();

            return list_all.get(0);
        }

    }

    public static HistoryData findlastdata(String mUserId, String mAddress) {
        QueryBuilder<HistoryData> builder = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder();

        // There is no date bound here, so the result spans all days for the device and user.
        List<HistoryData> listall = builder.where(
                HistoryDataDao.Properties.Address.eq(mAddress),
                HistoryDataDao.Properties.UserId.eq(mUserId))
                .orderDesc(HistoryDataDao.Properties.StartTime).list();


        if (listall.size() == 0) {
            return null;
        } else {
            // Re-adding the same conditions leaves the selection unchanged. Element 0 holds the
            // greatest StartTime overall, compared as text.
            List<HistoryData> list_all = builder.where(
                    HistoryDataDao.Properties.Address.eq(mAddress),
                    HistoryDataDao.Properties.UserId.eq(mUserId))
                    .orderDesc(HistoryDataDao.Properties.StartTime).list();
            return list_all.get(0);
        }


    }
}
