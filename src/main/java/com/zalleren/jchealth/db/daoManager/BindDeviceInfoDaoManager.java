/*
 * Wraps the greenDAO BindDeviceInfoDao with static helpers. Each helper fetches the DAO fresh from
 * DbManager's DaoSession, so no state is kept here. Writes insert, replace or update rows by
 * primary key, either singly or as a whole list in one transaction. The list queries return one
 * user id's rows, optionally narrowed by a Devicetype code, but only when a boolean read from
 * shared preferences is true. When that boolean is false they return an empty list without
 * touching the database, while the lookup by MAC and the deletes run without that check.
 */
package com.zalleren.jchealth.db.daoManager;

import android.util.Log;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.BindDeviceInfoDao;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：绑定的设备
 *
 */
public class BindDeviceInfoDaoManager {


    /**
     * 存一条数据
     */
    public static void insertData(BindDeviceInfo bindDeviceInfo) {

        // insertOrReplace writes a new row or overwrites the row with the same primary key, so
        // saving the same key twice leaves one row.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .insertOrReplace(bindDeviceInfo);
    }

    /**
     * 存一堆数据
     */
    public static void insertListData(List<BindDeviceInfo> bindDeviceInfos) {

        // The whole list is written in one transaction, so a failure part way rolls back every row
        // of it.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .insertOrReplaceInTx(bindDeviceInfos);
    }

    /**
     * 更新一条数据
     */
    public static void  updateData(BindDeviceInfo bindDeviceInfos) {

        // Matches the stored row by primary key; unlike insertData it does not create a row that
        // is not already there.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .update(bindDeviceInfos);
    }

    /**
     * 更新一列数据
     */
    public static void  updateDatalist(List<BindDeviceInfo> bindDeviceInfos) {

        // Updates every item of the list inside one transaction.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .updateInTx(bindDeviceInfos);
    }


    /**
     * 获取所有数据
     */
    public static List<BindDeviceInfo> queryAllData(String userid) {
        // Starts as an empty list so that a false flag still returns a non-null result.
        List<BindDeviceInfo> bindDeviceInfos = new ArrayList<>();
        boolean isLogin = SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging");
        if (!isLogin){
            return bindDeviceInfos;
        }
        // Every row of this user id comes back, whatever its Devicetype; the three methods below
        // narrow this to the codes 0, 1 and 2.
        bindDeviceInfos = DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .queryBuilder()
                .where(BindDeviceInfoDao.Properties.UserId.eq(userid))
                .list();
        return bindDeviceInfos;
    }

        /**
         * 获取所有数据蓝牙
         */
    public static List<BindDeviceInfo> queryAllDataforble(String userid) {
        List<BindDeviceInfo> bindDeviceInfos = new ArrayList<>();
        boolean isLogin = SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging");
        if (!isLogin){
            return bindDeviceInfos;
        }
        bindDeviceInfos = DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
            .queryBuilder()
                .where(BindDeviceInfoDao.Properties.UserId.eq(userid),
                        BindDeviceInfoDao.Properties.Devicetype.eq(0))
            .list();

      return bindDeviceInfos;
    }
    /**
     * 获取所有数据非蓝牙
     */
    public static List<BindDeviceInfo> queryAllDataNotble(String userid) {
        List<BindDeviceInfo> bindDeviceInfos = new ArrayList<>();
        boolean isLogin = SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging");
        if (!isLogin){
            return bindDeviceInfos;
        }
        bindDeviceInfos = DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .queryBuilder()
                .where(BindDeviceInfoDao.Properties.UserId.eq(userid),
                        BindDeviceInfoDao.Properties.Devicetype.eq(1))
                .list();
        return bindDeviceInfos;
    }
    /**
     * 获取所有数据一体机
     */
    public static List<BindDeviceInfo> queryAllDataNotbleyitiji(String userid) {
        List<BindDeviceInfo> bindDeviceInfos = new ArrayList<>();
        boolean isLogin = SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging");
        if (!isLogin){
            return bindDeviceInfos;
        }
        bindDeviceInfos = DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .queryBuilder()
                .where(BindDeviceInfoDao.Properties.UserId.eq(userid),
                        BindDeviceInfoDao.Properties.Devicetype.eq(2))
                .list();
        return bindDeviceInfos;
    }

    /**
     * 根据mac地址和用户id查询绑定设备
     */
    public static BindDeviceInfo queryData(String macAddress,String userid) {

        // Unlike the list queries, this lookup has no shared-preference check. unique() gives null
        // when nothing matches and throws when more than one row has this user id and MAC.
        BindDeviceInfo bindDeviceInfo = DbManager.getInstance().getDaoSession().getBindDeviceInfoDao()
                .queryBuilder()
                .where(BindDeviceInfoDao.Properties.UserId.eq(userid),
                        BindDeviceInfoDao.Properties.MacAddress.eq(macAddress))
                .unique();//唯一 根据用户id和mac地址查询 0到1条记录 当不知道有没有结果 请使用这种方法

        return bindDeviceInfo;
    }

    /**
     * 删除所有数据
     */

    public static void deleteAll() {
        // Deletes the bound-device rows of every user, not only the current user id.
        DbManager.getInstance()
                .getDaoSession()
                .getBindDeviceInfoDao()
                .deleteAll();
    }

    /**
     * 根据设备id删除这块设备
     * @param id
     */
    public static void deleteDeviceInfo(String id) {
        Log.e("deleteDeviceInfo",id);
        // The id is the primary key; a key with no row deletes nothing.
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteByKey(id);
    }

}
