package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.model.publicmode.NotifyData;

/**
 * describe：消息提醒开关
 */
public class NotifyDataDaoManager {

    /**
     * The switch of one notification type; one never switched is on.
     */
    public static NotifyData getNotifyData(long id) {
        NotifyData notifyData = DbManager.getInstance().getDaoSession().getNotifyDataDao().load(id);
        return notifyData != null ? notifyData : new NotifyData(id, true);
    }

}
