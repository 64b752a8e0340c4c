/*
 * Saves TurnOverData1911 records and reads them back by device address, text Time windows and, in
 * most queries, user id, through the shared DbManager session. A single record is written on the
 * async session's background thread. A list is first stripped of nulls and then written
 * synchronously in one transaction.
 */
package com.zalleren.jchealth.db.daoManager;

import android.util.Log;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.TurnOverData1911Dao;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;

public class TurnOver1911DaoManager {
    private static final String TAG = "TurnOverDataDaoManager";

    /**
     * Returns before the write, because the insert-or-replace and its log line run later in the
     * async transaction.
     */
    public static void insertTurnOverData(final TurnOverData1911 turnOverData) {
        AsyncSession asyncSession = DbManager.getInstance().getAsyncSession();
        asyncSession.runInTx(new Runnable() {
            @Override
            public void run() {
                DbManager.getInstance().getDaoSession().getTurnOverData1911Dao().insertOrReplace(turnOverData);
                Log.i(TAG, "run: ");
            }
        });

    }

    public static void insertTurnOverData(final List<TurnOverData1911> list) {
        long start = System.currentTimeMillis();
        // Removes nulls from the caller's list in place. Stepping i back rechecks the element that
        // shifted into the freed slot, so [a, null, null, b] becomes [a, b].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                list.remove(i);
                i--;
            }
        }
        DbManager.getInstance().getDaoSession().getTurnOverData1911Dao().insertOrReplaceInTx(list);
        // Logs the elapsed milliseconds for the null cleanup and the transactional write together.
        Log.i(TAG, "run: " + (System.currentTimeMillis() - start));
    }

    /**
     * Start D and end E select D 12:00:00 through E 11:59:59 inclusive, with the oldest first.
     */
    public static List<TurnOverData1911> getTurnOverData(String posID, String uid, String start, String end) {
        List<TurnOverData1911> list = DbManager.getInstance().getDaoSession().getTurnOverData1911Dao().queryBuilder().
                where(TurnOverData1911Dao.Properties.Address.eq(posID), TurnOverData1911Dao.Properties.UserId.eq(uid), TurnOverData1911Dao.Properties.Time.between(start + " 12:00:00", end + " 11:59:59")).
                orderAsc(TurnOverData1911Dao.Properties.Time).
                list();
        return list;
    }

    /**
     * Ignores the user id and uses E 12:00:00 as the inclusive upper end, so a row stamped exactly
     * at that noon is returned here but not by getTurnOverData.
     */
    public static List<TurnOverData1911> getTurnOverDataToday(String posID, String start, String end) {
        List<TurnOverData1911> list = DbManager.getInstance().getDaoSession().getTurnOverData1911Dao().queryBuilder().
                where(TurnOverData1911Dao.Properties.Address.eq(posID), TurnOverData1911Dao.Properties.Time.between(start + " 12:00:00", end + " 12:00:00")).
                orderAsc(TurnOverData1911Dao.Properties.Time).
                list();
        return list;
    }

    /**
     * The newest Time of the device and user. Returns null when nothing matches.
     */
    public static String getLastInsertDataTime(String posID, String uid) {
        // Loads every matching row sorted newest first and takes the Time of the first one.
        List<TurnOverData1911> list = DbManager.getInstance().getDaoSession().getTurnOverData1911Dao().queryBuilder().
                where(TurnOverData1911Dao.Properties.Address.eq(posID), TurnOverData1911Dao.Properties.UserId.eq(uid)).
                orderDesc(TurnOverData1911Dao.Properties.Time).
                list();
        if (list.size() == 0)
            return null;
        return list.get(0).getTime();
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getTurnOverData1911Dao().deleteAll();
    }

}
