package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.StepDataDao;
import com.zalleren.jchealth.model.publicmode.StepData;

import java.util.List;

/**
 * describe：每天的运动总数据
 */
public class StepDataDaoManager {

    /**
     * 存一堆数据. The total of a day already stored is replaced.
     */
    public static void insertData(List<StepData> stepData) {
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplaceInTx(stepData);
    }

    /**
     * The newest Date of this user and device, or null when there is none.
     */
    public static String getLastDataTime(String userId, String address) {
        List<StepData> list = DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.UserId.eq(userId),
                        StepDataDao.Properties.Address.eq(address))
                .orderDesc(StepDataDao.Properties.Date)
                .limit(1)
                .list();
        if (list.size() == 0)
            return null;
        return list.get(0).getDate();
    }

}
