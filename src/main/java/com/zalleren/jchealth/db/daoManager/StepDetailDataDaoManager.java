/*
 * Static helpers that write and read step-detail rows through the greenDAO StepDetailDataDao,
 * reached each time via DbManager.getInstance().getDaoSession(). Nothing is cached between calls,
 * and each read builds a fresh query. The reads filter and sort on the Date column as text, so
 * they only match time order when every stored Date has the same "yyyy-MM-dd HH:mm:ss" shape.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.StepDetailDataDao;
import com.zalleren.jchealth.model.publicmode.StepDetailData;

import java.util.List;

/**
 * describe：运动详细数据
 */
public class StepDetailDataDaoManager {

    /**
     * 存一堆数据
     */
    public static void insertData(List<StepDetailData> stepDetailData) {
        // Runs as one transaction, and a row whose primary key matches a stored row replaces it
        // instead of failing.
        DbManager.getInstance().getDaoSession().getStepDetailDataDao().insertOrReplaceInTx(stepDetailData);
    }

    /**
     * One day of this user and device, oldest first.
     */
    public static List<StepDetailData> queryDayData(String userId, String address, String date) {
        // The day window is built by appending the first and last second to date. SQL between is
        // inclusive, so a row at 23:59:59 is still kept.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Address.eq(address),
                        StepDetailDataDao.Properties.Date.between(date + " 00:00:00", date + " 23:59:59"))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    /**
     * Rows of the user from any device between two full times, oldest first.
     */
    public static List<StepDetailData> queryDatanotmac(String userId, String start, String end) {
        // Both bounds are inclusive, and a start later than end matches nothing, so the list is
        // empty.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Date.between(start, end))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    /**
     * The newest Date stored for this user, or null when there is none.
     */
    public static String getLastInsertDataTime(String userId) {
        // Descending order with limit(1) fetches only the row with the greatest Date text.
        List<StepDetailData> list = DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId))
                .orderDesc(StepDetailDataDao.Properties.Date)
                .limit(1)
                .list();
        // An empty result means the user has no stored rows yet.
        if (list.size() == 0)
            return null;
        return list.get(0).getDate();
    }

}
