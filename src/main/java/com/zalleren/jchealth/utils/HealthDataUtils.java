/*
 * Turns health readings into small level indices for display and estimates a maximum heart rate as
 * 220 minus the user's age in years.
 */
package com.zalleren.jchealth.utils;

import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;

import java.util.Calendar;

public class HealthDataUtils {

    /**
     * Reads the current user's birthday, inserting a new user record first if none exists, and
     * takes the text before the first hyphen as the birth year; age is the current year minus
     * that, so a user 30 years past their birth year gets 190.
     */
    public static int getMaxHr() {
        String uid = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(uid);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String birthday = userInfo.getBirthday();
        String[] dates = birthday.split("-");
        int y = Integer.parseInt(dates[0]);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return 220 - (year - y);
    }

    public static int getHeartRange(float hr) {
        return getHeartRange(hr, getMaxHr());
    }


    /***
     * @param hr
     * @param maxHr
     * @return
     *
     * (220-年龄)*水平
     *
     * 最大心率的 50%～60%      非常轻松
     * 最大心率的 60%～70%      轻松
     * 最大心率的 70%～80%      中度锻炼
     * 最大心率的 80%～90%      有氧锻炼
     * 最大心率的90% 以上       无氧锻炼
     *
     *
     */
    public static int getHeartRange(float hr, int maxHr) {
        // The ranges are fractions of maxHr, e.g. maxHr 200 and hr 150 lies between 140 and 160
        // and gives grade 2; a rate below half of maxHr matches no range and keeps grade 0.
        int grade = 0;
        if (hr >= (0.5f * maxHr) && hr <= (0.6f * maxHr)) {
            grade = 0;
        } else if (hr >= (0.6f * maxHr) && hr < (0.7f * maxHr)) {
            grade = 1;
        } else if (hr >= (0.7f * maxHr) && hr < (0.8f * maxHr)) {
            grade = 2;
        } else if (hr >= (0.8f * maxHr) && hr < (0.9f * maxHr)) {
            grade = 3;
        } else if (hr >= (0.9f * maxHr)) {
            grade = 4;
        }
        return grade;
    }

    /**
     * @param hrv
     * @return
     *
     * 0  舒适        绿色
     * 1  良好        蓝色
     * 2  较好        紫色
     * 3  一般        黄色
     */
    public static int getHrvLevel(int hrv) {
        // Lower HRV gives a higher level, e.g. 45 falls in 30 to 59 and returns 2.
        int level = 0;
        if (hrv < 30) {
            level = 3;
        } else if (hrv >= 30 && hrv < 60) {
            level = 2;
        } else if (hrv >= 60 && hrv < 100) {
            level = 1;
        } else if (hrv >= 100) {
            level = 0;
        }
        return level;
    }


    /**
     * @param stress
     * @return
     *
     * 0  平静        蓝色
     * 1  正常        蓝色
     * 2  轻度压力    绿色
     * 3  极度压力    黄色
     */
    public static int getStressLevel(int stress) {
        // Upper bounds are inclusive: 50 gives 1, while 51 gives 2.
        int level = 0;
        if (stress <= 25) {
            level = 0;
        } else if (stress > 25 && stress <= 50) {
            level = 1;
        } else if (stress > 50 && stress <= 75) {
            level = 2;
        } else if (stress > 75) {
            level = 3;
        }
        return level;
    }


    /**
     *
     * @param temp
     * @return
     *
     * 0   低于标准体温
     * 1   标准体温
     * 2   高于标准体温
     */
    public static int getTempLevel(float temp) {
        // The float reading is compared against double thresholds; for example 37.5 is not below
        // 37.2 and returns 2.
        if (temp < 36.4) {
            return 0;
        } else if (temp < 37.2) {
            return 1;
        } else {
            return 2;
        }
    }


}
