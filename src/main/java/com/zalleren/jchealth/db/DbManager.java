package com.zalleren.jchealth.db;

import android.content.Context;

import com.zalleren.jchealth.db.dao.DaoMaster;
import com.zalleren.jchealth.db.dao.DaoSession;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * Holds the one database of the app and its greenDAO session. MyApplication calls init once at
 * start; the DAO managers then reach every DAO through getInstance().getDaoSession().
 */
public class DbManager {

    private static final String DB_NAME = "jchealth.db";

    private static DbManager mDbManager;

    private final DaoSession mDaoSession;
    /**
     * One async session shared by all callers, so a listener set on it replaces the one before.
     */
    private final AsyncSession mAsyncSession;

    private DbManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        mAsyncSession = mDaoSession.startAsyncSession();
    }

    public static void init(Context context) {
        mDbManager = new DbManager(context.getApplicationContext());
    }

    public static DbManager getInstance() {
        return mDbManager;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public AsyncSession getAsyncSession() {
        return mAsyncSession;
    }
}
