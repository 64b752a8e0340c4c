/*
 * Stores body-fat rows and reads back one day's rows for a user, limited to a device address held
 * in shared preferences. Both helpers go through DbManager's DaoSession.
 */
package com.zalleren.jchealth.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.BodyFatDataDao;
import com.zalleren.jchealth.model.publicmode.BodyFatData;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：
 * 体脂数据
 */
public class BodyFatDaoManager {


    /**
     * 存一堆数据
     */
    public static void insertData(List<BodyFatData> bodyFatData) {

        // Writes the list in one transaction, replacing any row that has the same primary key.
        DbManager.getInstance().getDaoSession().getBodyFatDataDao()
                .insertOrReplaceInTx(bodyFatData);
    }

    /**
     * 获取数据
     */
    public static List<BodyFatData> queryData(String date,String userId) {
        List<BodyFatData> bodyFatDataList = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        // An empty date or no stored address skips the query and returns an empty list.
        if (!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(address)) {
            /**
             * Date.between(date+" 00:00:00", date+" 23:59:59") 查标准date date+" 00:00:00" 就是把今天的时间段拼接起来 确保每次查出当前一天的进度
             */
            bodyFatDataList = DbManager.getInstance().getDaoSession().getBodyFatDataDao()
                    .queryBuilder()
                    .where(BodyFatDataDao.Properties.UserId.eq(userId),
                            BodyFatDataDao.Properties.Address.eq(address),
                            BodyFatDataDao.Properties.Date.between(date+" 00:00:00", date+" 23:59:59")
                    )
                    .orderDesc(BodyFatDataDao.Properties.Date)//倒序，直接返回最新的
                    .list();

        }
        // Rows come newest first, so index 0 is that day's latest reading. The string range only
        // holds if Date is stored as text that sorts as date then time.
        return bodyFatDataList;
    }


}
