/*
 * Writes and reads breath-rate rows keyed by device address and a text Time column. It works
 * through DbManager's DaoSession, or through its AsyncSession for the listener variant. Each read
 * turns day strings into a time window by appending fixed clock times, and the bounds compare as
 * text in the stored yyyy-MM-dd HH:mm:ss form. A blank address or uid skips the query and yields
 * an empty list, and the async form then queues nothing.
 */
package com.zalleren.jchealth.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.BreathData1911Dao;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * @Description:呼吸率数据
 */

public class BreathRate1911DaoManager {

    private static final String TAG = "BreathRateDaoManager";

    /**
     * 批量插入数据，已经存在主键会覆盖掉
     *
     * @param breathData
     */
    public static void insertBreathDataInTx(List<BreathData1911> breathData) {
        // Rows whose primary key already exists are overwritten, and the whole list is one
        // transaction.
        DbManager.getInstance().getDaoSession()
                .getBreathData1911Dao()
                .insertOrReplaceInTx(breathData);
    }


    public static void insertBreathData(BreathData1911 breathData1911) {
        String time = breathData1911.getTime();
        String address = breathData1911.getAddress();
    }

    /**
     * The window runs from 22:00:00 on start to 22:00:00 on end, with both ends included and the
     * oldest row first; there is no user id filter.
     */
    public static List<BreathData1911> getBreathData(String address,String start,String end) {
        List<BreathData1911> breathData = new ArrayList<>();
        if (!TextUtils.isEmpty(address)) {
					breathData = DbManager.getInstance().getDaoSession()
							.getBreathData1911Dao()
							.queryBuilder().where(BreathData1911Dao.Properties.Address.eq(address),
									//yyyy-MM-dd HH:mm:ss 作为字符类型存在sqlite中
									BreathData1911Dao.Properties.Time.between(start+" 22:00:00", end+" 22:00:00"))
                    .orderAsc(BreathData1911Dao.Properties.Time)
                    .list();
        }
        return breathData;
    }

    /**
     * For a date D and a nextDate of the following day, this covers D 12:00:00 through 11:59:59 of
     * the next day. That is one 24-hour span for one user and device, with no overlap at noon.
     */
    public static List<BreathData1911> queryData(String uid, String date, String nextDate,
                                                 String address) {
        List<BreathData1911> breathData = new ArrayList<>();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(address)) {
					breathData = DbManager.getInstance().getDaoSession()
							.getBreathData1911Dao()
							.queryBuilder()
							.where(BreathData1911Dao.Properties.UserId.eq(uid),
									BreathData1911Dao.Properties.Address.eq(address),
									BreathData1911Dao.Properties.Time.between(date + " 12:00:00", nextDate + " 11:59:59"))
							.orderAsc(BreathData1911Dao.Properties.Time)
							.list();

        }

        return breathData;
    }

		public static void queryData(String address, String start,String end, AsyncOperationListener listener) {
			if (!TextUtils.isEmpty(address)) {
				AsyncSession asyncSession = DbManager.getInstance().getAsyncSession();
				// The listener must be set before queryList queues the operation. The list arrives
				// in the listener's callback, not as a return value.
				asyncSession.setListener(listener);
				asyncSession.queryList(DbManager.getInstance().getDaoSession()
						.getBreathData1911Dao()
						.queryBuilder().where(BreathData1911Dao.Properties.Address.eq(address),
							BreathData1911Dao.Properties.Time.between(start+" 12:00:00", end+" 12:00:00"))
						.orderAsc(BreathData1911Dao.Properties.Time)
						.build());
			}
		}


	/**
     * 删除所有数据
     */

    public static void deleteAll() {
        // Empties the whole table for every address and user.
        DbManager.getInstance()
                .getDaoSession()
                .getBreathData1911Dao()
                .deleteAll();
    }

}
