package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.HealthTabDao;
import com.zalleren.jchealth.model.publicmode.HealthTab;

import java.util.List;

/**
 * describe：首页健康卡片
 */
public class HealthTabDaoManager {

    /**
     * 存一堆数据. A tab of the same user and type replaces the stored one.
     */
    public static void insertData(List<HealthTab> healthTabs) {
        DbManager.getInstance().getDaoSession().getHealthTabDao().insertOrReplaceInTx(healthTabs);
    }

    /**
     * The tabs shown on the health page, in their order.
     */
    public static List<HealthTab> queryAllData(String userId) {
        return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder()
                .where(HealthTabDao.Properties.UserId.eq(userId),
                        HealthTabDao.Properties.Isshow.eq(true))
                .orderAsc(HealthTabDao.Properties.Position)
                .list();
    }

    /**
     * All tabs of the user, shown or not, in their order (for the edit page).
     */
    public static List<HealthTab> queryAllDataer(String userId) {
        return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder()
                .where(HealthTabDao.Properties.UserId.eq(userId))
                .orderAsc(HealthTabDao.Properties.Position)
                .list();
    }

}
