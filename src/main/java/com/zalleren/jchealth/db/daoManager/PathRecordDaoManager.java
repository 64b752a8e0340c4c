package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.PathRecordDao;
import com.zalleren.jchealth.model.publicmode.PathRecord;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * describe：运动记录
 */
public class PathRecordDaoManager {

    /**
     * 存一堆数据. A record of the same user and start date replaces the stored one.
     */
    public static void insertPathRecord(List<PathRecord> pathRecords) {
        DbManager.getInstance().getDaoSession().getPathRecordDao().insertOrReplaceInTx(pathRecords);
    }

    /**
     * The record that started at date, or null.
     */
    public static PathRecord getPathRecord(String userId, String date) {
        QueryBuilder<PathRecord> builder = DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder();
        builder.where(PathRecordDao.Properties.UserId.eq(userId), PathRecordDao.Properties.MDate.eq(date));
        return builder.unique();
    }

    /**
     * All records of the user, newest first.
     */
    public static List<PathRecord> getAllPathRecord(String userId) {
        return DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder()
                .where(PathRecordDao.Properties.UserId.eq(userId))
                .orderDesc(PathRecordDao.Properties.MDate)
                .list();
    }

    /**
     * Records of one exercise mode, newest first.
     */
    public static List<PathRecord> getAllPathRecordByMode(String userId, int mode) {
        return DbManager.getInstance().getDaoSession().getPathRecordDao().queryBuilder()
                .where(PathRecordDao.Properties.UserId.eq(userId),
                        PathRecordDao.Properties.ExerciseMode.eq(mode))
                .orderDesc(PathRecordDao.Properties.MDate)
                .list();
    }

}
