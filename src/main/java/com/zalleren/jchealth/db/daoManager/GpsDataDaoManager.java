/*
 * Stores GPS track points and reads them back in several ways: by one date, by a date range with
 * or without a device address, or all points of one address. Each call takes the DAO from
 * DbManager's DaoSession. Date values are compared as strings, so ranges and ordering follow text
 * order.
 */
package com.zalleren.jchealth.db.daoManager;

import android.text.TextUtils;
import android.util.Log;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.GpsDataDao;
import com.zalleren.jchealth.model.publicmode.GpsData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * describe：gps运动轨迹
 */
public class GpsDataDaoManager {

    private static final String TAG = "GpsDataDaoManager";

    /**
     * 存一条数据
     */
    public static void insertPathRecord(GpsData gpsData) {
        // This is a plain insert, not insertOrReplace, so a point whose key already exists is not
        // overwritten.
        DbManager.getInstance().getDaoSession().getGpsDataDao()
                .insert(gpsData);
    }

    /**
     * 存一堆数据
     */
    public static void insertPathRecord(List<GpsData> gpsDataList) {

        // The list variant does replace existing keys, all in one transaction.
        DbManager.getInstance().getDaoSession().getGpsDataDao()
                .insertOrReplaceInTx(gpsDataList);
    }


    /**
     * unique() returns null when no point has this exact Date and throws when several do; there is
     * no address filter.
     */
    public static GpsData  getPathRecord(String date){
        QueryBuilder<GpsData> gpsDataQueryBuilder = DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder();
        gpsDataQueryBuilder.where(GpsDataDao.Properties.Date.eq(date));
        return gpsDataQueryBuilder.unique();
    }

    /**
     * A blank address returns an empty list before any query runs. Both start and end are
     * included, and points come oldest first.
     */
    public static List<GpsData>  getPathRecord(String start, String end, String address){
        List<GpsData> gpsDataList = new ArrayList<>();
        if (TextUtils.isEmpty(address)) {
            return gpsDataList;
        }
        gpsDataList = DbManager.getInstance().getDaoSession().getGpsDataDao()
                .queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(address),
                        GpsDataDao.Properties.Date.between(start,end)
                )
                .orderAsc(GpsDataDao.Properties.Date)
                .list();
        return gpsDataList;
    }

    public static List<GpsData>  getPathRecordData(String address,String startTime,String endTime){
        Log.e("getPathRecordData",startTime+"***"+endTime);
        List<GpsData> gpsDataList = new ArrayList<>();
        // Any blank argument returns the empty list; the query itself filters only on the Date
        // range, oldest first.
        if (TextUtils.isEmpty(address)||TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)) {
            return gpsDataList;
        }
        gpsDataList = DbManager.getInstance().getDaoSession().getGpsDataDao()
                .queryBuilder()
                .where(
                        GpsDataDao.Properties.Date.between(startTime,endTime)
                )
                .orderAsc(GpsDataDao.Properties.Date)
                .list();
        return gpsDataList;
    }

    /**
     * There is no blank check, and the newest points come first.
     */
    public static List<GpsData>  getAllPathRecord(String address){
        List<GpsData> gpsDataList = new ArrayList<>();
        gpsDataList = DbManager.getInstance().getDaoSession().getGpsDataDao()
                .queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(address))
                .orderDesc(GpsDataDao.Properties.Date)
                .list();

        return gpsDataList;
    }
    public static String getLastInsertDataTime(String address) {
        if(TextUtils.isEmpty(address)){
            return "";
        }
        QueryBuilder<GpsData> queryBuilder = DbManager.getInstance().getDaoSession()
            .getGpsDataDao().queryBuilder()
            .where(GpsDataDao.Properties.Address.eq(address));
        // The first lazy query only tests whether any rows exist. Each LazyList is closed to
        // release its cursor.
        LazyList<GpsData> lazyList = queryBuilder.listLazy();
        if(lazyList.size() == 0){
            lazyList.close();
            return "";
        }
        lazyList.close();
        // Reusing the builder with a descending Date order puts the newest point at index 0, and
        // that point's Date is returned. An empty address or no rows gives an empty string.
        lazyList = queryBuilder.orderDesc(GpsDataDao.Properties.Date).listLazy();
        String time =  lazyList.get(0).getDate();
        lazyList.close();
        return time;
    }
    /**
     * 删除所有数据
     */

    public static void deleteAll() {
        // Deletes the points of every address.
        DbManager.getInstance()
                .getDaoSession()
                .getGpsDataDao()
                .deleteAll();
    }

}
