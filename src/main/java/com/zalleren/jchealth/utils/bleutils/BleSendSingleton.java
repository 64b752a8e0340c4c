/*
 * Groups the commands sent to the band after it connects and tracks whether an exercise-data read
 * is in progress. The single instance is created when the class loads, and its constructor
 * subscribes to RxBus BleData events so that a disconnect clears the static sync flag.
 * startSycData puts several SDK-built commands into BleManager's queue and then calls the
 * no-argument writeValue. The other request methods pass one frame directly to writeValue(bytes).
 * The personal info sent to the band is derived from the stored user record.
 */
package com.zalleren.jchealth.utils.bleutils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.SetPersonalInfo;
import com.zallelin.blesdk.model.SetTime;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.StepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Map;

/**
 * ble发送组合命令的管理类
 *
 */

public class BleSendSingleton implements DataListener {
    private static final String TAG = "BleSendSingleton";
    private  int phoneDataLength;
    private AlertDialog gpsDialog;
    private int batteryValue;
    private String gpsFilePath;
    private long gpsFileLength;
    private byte[] exerciseValue;
    private static Context context;
    /**
     * Holds the Disposable handed to onSubscribe by the RxBus subscription created in the
     * constructor.
     */
    private static Disposable subscription;
    /**
     * A static flag shared by all callers. getExerciseData sets it, and clean resets it, including
     * on a disconnect event.
     */
    private static boolean  isSycData;

    public static BleSendSingleton getInstance(){
        return ourInstance;
    }

    /**
     * subscription and isSycData have no initializers, so values assigned while this constructor
     * runs during class loading are not reset afterwards.
     */
    private final static BleSendSingleton ourInstance = new BleSendSingleton();

     private BleSendSingleton() {
        // Subscribing here means the disconnect listener exists from the first use of the class.
        subscribe();
    }
    /**
     * 连接成功后执行的初始化
     */
    public void startSycData(){
        // Commands are queued in this order: battery, version, start step, set time, goal,
        // personal info, then read back the device time.
        offerData(SingleDealData.GetBatteryLevel());
        offerData(SingleDealData.getVersion());
        /*走路功能 开  停*/
        offerData(SingleDealData.startGo());
        //设置时间
        SetTime setTime = new SetTime();
         //设置时间
        offerData(SingleDealData.setDeviceTime(setTime));
        /* 获取目标  */
        offerData(SingleDealData.GetGoal());
        //设置用户个人信息给手环
        SetPersonalInfo mSetPersonalInfo = getDeviceUserInfo();
        // getDeviceUserInfo returns null when no user or birth year is available; in that case the
        // personal-info command is left out and the rest are still queued.
        if (mSetPersonalInfo!=null) {
            offerData(SingleDealData.setInfo(mSetPersonalInfo));
        }
        // The device time is read back last, after the set-time command queued ahead of it.
        offerData(SingleDealData.getDeviceTime(0));
        // The commands above are only queued; this no-argument call is made once afterwards to
        // start writing them.
        BleManager.getInstance().writeValue();
    }

    public void getDeviceTime(){
        // Sends the frame straight away through writeValue(bytes), without using the queue that
        // startSycData fills.
        BleManager.getInstance().writeValue(SingleDealData.getDeviceTime(0));
    }


    public void getStepData(){
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        // lastUpdateTime is the latest stored step time for this user and band address, passed as
        // the date argument of getTotalDataWithDate.
        String lastUpdateTime = StepDataDaoManager.getLastDataTime(NetWorkUtil.getUserId(),address);
        BleManager.getInstance().writeValue(SingleDealData.getTotalDataWithDate(0, lastUpdateTime));
    }

    /*
     * 获取运动数据  因为要分包，安卓手机给蓝牙推送，正在读取数据的时候需要做好标记
     */
    public void getExerciseData() {
        // The flag is only ever set to true here, and it stays true until clean runs.
        if (!isSync()) {
            isSycData = true;
        }
        // The request is written whether or not a read was already marked as in progress.
        BleManager.getInstance().writeValue(SingleDealData.GetSportDataWithDate(0,""));
    }


    public boolean isSync() {
        return isSycData;
    }

    /**
     * 把需要执行的命令放进集合里面等待发送
     * @param bytes
     */
    private void offerData(byte[] bytes){
        // Adds the frame to BleManager's pending queue without writing it; startSycData relies on
        // a later writeValue() call to start sending.
        BleManager.getInstance().offerValue(bytes);
    }
    public void clean(){
        // Clearing the flag on disconnect lets a later isSync call report false again.
        isSycData = false;
    }

    protected void subscribe() {
        // Events are taken on the io scheduler and delivered on the Android main thread, so clean
        // runs on the main thread.
        RxBus.getInstance().toObservable(BleData.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }
            @Override
            public void onNext(BleData bleData) {
                // Only the action BleUnConted is handled; other BleData events are ignored.
                // Putting the literal first avoids a NullPointerException when the action is null.
                if ("BleUnConted".equals(bleData.getAction())){
                    clean();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /***
     * 写同步数据接口
     *
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState sendCmdState) {
        // The switch has only a default branch, so every state is ignored.
        switch (sendCmdState) {
            default:
                break;
        }
    }

    /**
     * 获取用户信息给手环
     * @return
     */
    private SetPersonalInfo getDeviceUserInfo() {
        // Returns null when no user is stored for the current id.
        UserInfo info = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if(info == null) return null;

        SetPersonalInfo mSetPersonalInfo = new SetPersonalInfo();
        // Only the calendar year is used, not the month or day.
        int newYear = Calendar.getInstance().get(Calendar.YEAR);
        // Expects a birthday starting with the year before "-". A null birthday or a non-numeric
        // year yields null, so personal info is skipped.
        String birthday = info.getBirthday();
        int oldYear;
        try {
            oldYear = Integer.parseInt(birthday.split("-")[0]);
        } catch (NumberFormatException e) {
            return null;
        }
        float height = info.getHeight();
        float weight = info.getWeight();
        // Age is the difference between the two years, ignoring month and day. A birth year of
        // 1990 in calendar year 2020 gives 30 even before the birthday has passed.
        int age = newYear - oldYear ;
        mSetPersonalInfo.setAge(age);
        // Height and weight are truncated to int before they are set.
        mSetPersonalInfo.setHeight((int)height);
        mSetPersonalInfo.setWeight((int)weight);
        // Gender 0 is sent as sex 1; every other gender value is sent as 0.
        mSetPersonalInfo.setSex(info.getGender()==0 ? 1 : 0);
        return mSetPersonalInfo;
    }

}
