/*
 * Stores, updates, lists and deletes UserAddress rows through the shared DbManager session.
 * Lookups select a user's rows by a numeric Type of 0 or 1.
 */
package com.zalleren.jchealth.db.daoManager;

import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.dao.UserAddressDao;
import com.zalleren.jchealth.model.publicmode.UserAddress;

import java.util.ArrayList;
import java.util.List;

public class UserAddressDaoManager {

    /**
     * A row with the same key is overwritten rather than rejected.
     */
    public static void insertUser(UserAddress user) {
        DbManager.getInstance().getDaoSession().getUserAddressDao().insertOrReplace(user);
    }

    /**
     * Updates the stored row with the same key.
     */
    public static void updateUserAdress(UserAddress user) {
        DbManager.getInstance().getDaoSession().getUserAddressDao().update(user);
    }

    /**
     * The whole list is written in one transaction, and rows with matching keys are replaced.
     */
    public static void insertListData(List<UserAddress> userAddressList) {
        DbManager.getInstance().getDaoSession().getUserAddressDao().insertOrReplaceInTx(userAddressList );
    }

    /**
     * Returns only rows with Type 0, in no set order, and an empty list when none match.
     */
    public static List<UserAddress> getUserByUid(String uid) {
        List<UserAddress> user = new ArrayList<>();
        user = DbManager.getInstance().getDaoSession().getUserAddressDao().queryBuilder().
                where(UserAddressDao.Properties.UserId.eq(uid),UserAddressDao.Properties.Type.eq(0)).list();
        return user;
    }

    /**
     * Returns only rows with Type 1, with the highest Id first.
     */
    public static List<UserAddress> getUserByUidfortype(String uid) {
        List<UserAddress> user = new ArrayList<>();
        user = DbManager.getInstance().getDaoSession().getUserAddressDao().queryBuilder().
                where(UserAddressDao.Properties.UserId.eq(uid),UserAddressDao.Properties.Type.eq(1)).orderDesc(UserAddressDao.Properties.Id).list();
        return user;
    }

    /**
     * Deletes by the entity's key, so the user id field plays no part in choosing the row.
     */
    public static void  deleteByUid(UserAddress user){
        DbManager.getInstance().getDaoSession().getUserAddressDao().delete(user);
    }

}
