package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.model.publicmode.NotifyData;

/**
 * describe：消息提醒开关
 */
public class NotifyDataDaoManager {

    /**
     * The switch of one notification type, or null when it was never stored.
     */
    public static NotifyData getNotifyData(long id) {
        return DbManager.getInstance().getDaoSession().getNotifyDataDao().load(id);
    }

}
