/*
 * Stores and reads sleep heart-rate rows through the shared DaoSession. queryData returns one
 * noon-to-noon span for a user and device. getLastStaticHeartDataTime finds the newest stored time
 * for the device address held under a preference key.
 */
package com.zalleren.jchealth.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.HeartRateData1911Dao;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:睡眠心率数据
 */
public class HeartRateData1911DaoManager {

    /**
     * 批量插入数据，已经存在主键会覆盖掉
     */
    public static void insertData(List<HeartRateData1911> heartData) {
        // Runs in one transaction, so the whole list is either written or not written at all.
        DbManager.getInstance().getDaoSession().getHeartRateData1911Dao().insertOrReplaceInTx(heartData);
    }

    /**
     * Noon-to-noon window from 12:00:00 on date to 11:59:59 on nextDate, oldest first, as for
     * the breathing data.
     */
    public static List<HeartRateData1911> queryData(String uid, String date, String nextDate, String address) {
        // Starts as an empty list, so a null or empty uid or address returns an empty list without
        // querying.
        List<HeartRateData1911> heartData = new ArrayList<>();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(address)) {
            // The window runs from noon on date to 11:59:59 on nextDate, both ends included;
            // nextDate is used as given and is not derived from date.
            heartData = DbManager.getInstance().getDaoSession().getHeartRateData1911Dao().queryBuilder()
                    .where(HeartRateData1911Dao.Properties.UserId.eq(uid),
                            HeartRateData1911Dao.Properties.Address.eq(address),
                            HeartRateData1911Dao.Properties.Time.between(date + " 12:00:00", nextDate + " 11:59:59"))
                    .orderAsc(HeartRateData1911Dao.Properties.Time)
                    .list();
        }
        return heartData;
    }

    /**
     * The newest Time stored for this user from the current device, or null when there is none.
     */
    public static String getLastStaticHeartDataTime(String uid) {
        // The address comes from this preference key, not from a parameter, so the result follows
        // whichever device address that key currently holds.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        List<HeartRateData1911> list = DbManager.getInstance().getDaoSession().getHeartRateData1911Dao().queryBuilder()
                .where(HeartRateData1911Dao.Properties.UserId.eq(uid),
                        HeartRateData1911Dao.Properties.Address.eq(address))
                .orderDesc(HeartRateData1911Dao.Properties.Time)
                .limit(1)
                .list();
        // No row for this user and address gives an empty list, returned as null.
        if (list.size() == 0)
            return null;
        return list.get(0).getTime();
    }

}
