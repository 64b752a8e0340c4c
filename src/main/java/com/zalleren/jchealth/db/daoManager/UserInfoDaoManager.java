/*
 * Persists and looks up UserInfo rows through the shared DbManager session, either by phone, by
 * user id or all at once.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.UserInfoDao;
import com.zalleren.jchealth.model.publicmode.UserInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoDaoManager {
    private static final String TAG = "UserInfoDaoManager";


    /**
     * Uses a plain insert, so a row with an existing key makes the insert fail instead of
     * replacing the stored row.
     */
    public static void insertUser(UserInfo user) {
        long insert = DbManager.getInstance().getDaoSession().getUserInfoDao().insert(user);
    }

    public static void updateUser(UserInfo userInfo) {
        DbManager.getInstance().getDaoSession().getUserInfoDao().update(userInfo);
    }

    /**
     * unique() returns null when no row has this phone and throws when more than one row does.
     */
    public static UserInfo getUser(String phone) {
        QueryBuilder<UserInfo> builder = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        builder.where(UserInfoDao.Properties.Phone.eq(phone));
        List<UserInfo> list = builder.list();
        return builder.unique();
    }

    /**
     * Follows the same unique() contract: null when nothing matches, and an exception when several
     * rows share this user id.
     */
    public static UserInfo getUserByUid(String uid) {
        QueryBuilder<UserInfo> builder = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        builder.where(UserInfoDao.Properties.UserId.eq(uid));
        return builder.unique();
    }

    public static List<UserInfo> getUser() {
        QueryBuilder<UserInfo> builder = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        return builder.list();
    }

    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getUserInfoDao().deleteAll();
    }


}
