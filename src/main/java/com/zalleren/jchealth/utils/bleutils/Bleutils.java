/*
 * Sends history-read commands to the connected band through BleManager, turns the parsed history
 * maps that come back into database records, and offers MAC, byte and time-zone helpers. Most save
 * methods build their records on the caller's thread, then run the insert inside an RxJava
 * Observable and clear the caller's input list only once the insert reports success. If the insert
 * fails, the list is left as it was. Some successful saves start follow-up work:
 * saveStepDetailData and saveHeartHistoryData call UploadUtils request builders, while
 * saveSpo2HistoryData, saveTempHistoryData and saveExerciseMode post EventBus messages. The 1911
 * save methods take ready-made model lists and only insert them; they do no map parsing.
 */
package com.zalleren.jchealth.utils.bleutils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.GetData;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.BodyFatDaoManager;
import com.zalleren.jchealth.db.daoManager.BreathRate1911DaoManager;
import com.zalleren.jchealth.db.daoManager.EnviromentTempHimidity1911DaoManager;
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TemperatureData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.TurnOver1911DaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BodyFatData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.SleepData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepData;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.model.publicmode.UploadData;
import com.zalleren.jchealth.model.publicmode.UploadUtils;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that write history-read commands to the band, store parsed history maps in local
 * tables, and convert MACs and bytes. Most save methods stamp each record with the device address
 * from the preference key "zallelin_jchealthapp_new1ADDRESS" and the current user id. The
 * subscription is never kept, so a started save cannot be cancelled from here.
 */
public class Bleutils {
    /**
     * Log tag for most logging in this class; saveStepDetailData also writes one line under a
     * different tag.
     */
    private final static String TAG = "MainUI";

    /**
     * True only when BleManager reports a live link and the given address equals the stored one
     * exactly, case included. A null stored address yields false, but a null argument throws
     * NullPointerException from equals.
     */
    public static boolean Bleisconted(String address){
        return BleManager.isConnected()&&address.equals(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
    }

    /**
     * Builds the frame with SingleDealData from the two arguments and writes it. Whatever the band
     * answers does not come back through this method; the caller only learns that the write was
     * requested.
     */
    public static void getDetailData(int a,String time) {
        BleManager.getInstance().writeValue(SingleDealData.getDetailDataWithDate(a, time));
    }

    /**
     * Same write-only pattern as getDetailData, with the page number as the only argument to the
     * body-fat result command.
     */
    public static void getBodyResult(int page){
        BleManager.getInstance().writeValue(SingleDealData.getBodyFatResult(page));
    }
    /**
     * Write-only sleep-history request; both arguments go unchanged into
     * SingleDealData.getSleepDataWithDate.
     */
    public static void getSleepData(int a,String time) {
        BleManager.getInstance().writeValue(SingleDealData.getSleepDataWithDate(a,time));
    }

    /**
     * Write-only request for single heart readings, whose replies saveHeartData stores under the
     * keys onceHeartDate and onceHeartValue.
     */
    public static void getOnceHeartData(int a,String time) {
        BleManager.getInstance().writeValue(SingleDealData.getStaticHeartDataWithDate(a,time));
    }

    /**
     * Write-only request for per-minute heart history, whose replies saveHeartHistoryData stores
     * from the heartDate and heartData keys.
     */
    public static void getHeartHistoryData(int a,String time){
        BleManager.getInstance().writeValue(SingleDealData.getHeartDataWithDate(a,time));
    }
    /**
     * Unlike the other requests, this one takes no date or index: it sends GET_HRV_DATA with a
     * freshly constructed GetData.
     */
    public static void getHrvData(){
        GetData data=new GetData();
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_HRV_DATA,data));
    }
    /**
     * Write-only GPS-history request built with SingleDealData.GetGpsDataWithDate from the two
     * arguments.
     */
    public static void getGpsData(int a,String time){
        BleManager.getInstance().writeValue(SingleDealData.GetGpsDataWithDate(a,time));
    }





    /**
     * Copies the fifteen string fields of each map one-to-one into a BodyFatData, with no parsing.
     * A missing key therefore gives a null field rather than an exception. The address is read
     * once, before the loop, so every record in one call carries the same address.
     */
    public static void saveBodyFatData(List<Map<String, String>> listBodyFat) {

        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

        List<BodyFatData> bodyFatList = new ArrayList<>();
        for (Map<String, String> stringStringMap : listBodyFat) {
            BodyFatData bodyFatData = new BodyFatData();
            String date = stringStringMap.get("BodyFatDate");
            String bfp = stringStringMap.get("BodyFatPercentage");
            String slm = stringStringMap.get("BodyFatSlm");
            String bwp = stringStringMap.get("BodyFatBwp");
            String bmc = stringStringMap.get("BodyFatBmc");
            String pp = stringStringMap.get("BodyFatPP");
            String vfr = stringStringMap.get("BodyFatVFR");
            String sbw = stringStringMap.get("BodyFatSBW");
            String bmi = stringStringMap.get("BodyFatBMI");
            String mc = stringStringMap.get("BodyFatMC");
            String fc = stringStringMap.get("BodyFatControl");
            String wc = stringStringMap.get("BodyFatWC");
            String bmr = stringStringMap.get("BodyFatBMR");
            String bodyAge = stringStringMap.get("BodyFatBody_age");
            String sbc = stringStringMap.get("BodyFatSBC");

            bodyFatData.setUserId(NetWorkUtil.getUserId());
            bodyFatData.setAddress(address);
            bodyFatData.setDate(date);
            bodyFatData.setBfp(bfp);
            bodyFatData.setSlm(slm);
            bodyFatData.setBwp(bwp);
            bodyFatData.setBmc(bmc);
            bodyFatData.setPp(pp);
            bodyFatData.setVfr(vfr);
            bodyFatData.setSbw(sbw);
            bodyFatData.setBmi(bmi);
            bodyFatData.setMc(mc);
            bodyFatData.setFc(fc);
            bodyFatData.setWc(wc);
            bodyFatData.setBmr(bmr);
            bodyFatData.setBody_age(bodyAge);
            bodyFatData.setSbc(sbc);
            bodyFatList.add(bodyFatData);

        }
        // The emitter completes without emitting, so the observer's onNext is never reached.
        // onComplete is the only success signal.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.i(TAG, "saveBodyFatData");
            BodyFatDaoManager.insertData(bodyFatList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }
            @Override
            public void onError(Throwable e) {
                // A failed insert only logs here, so listBodyFat keeps its maps and the caller can
                // retry with the same list.
                Log.i(TAG, "onError: " + e.getMessage());
            }
            @Override
            public void onComplete() {
                // Clears the caller's own list, not a copy. Reusing that list after a successful
                // save starts from empty, which stops the same rows being inserted twice.
                listBodyFat.clear();
            }
        });

    }
    /**
     * Makes one StepData and one upload day entry per map, both keyed by historyDate. The StepData
     * row and the upload entry share the same strings, so a missing key shows up as null in both.
     */
    public static void saveStepData(List<Map<String,String>> listA) {
        List<StepData> listStep=new ArrayList<>();
        String   address=SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

        // The day entries collected below are attached to the UploadData that
        // UploadUtils.getUploadData returns for this address and the "totalSportData" kind.
        UploadData uploadDataTotal= UploadUtils.getUploadData(address,"totalSportData");
        List<UploadData.DataTotalBean>dataAllDay=new ArrayList<>();
        for (int i = 0; i <listA.size(); i++) {
            UploadData.DataTotalBean dataTotal=new UploadData.DataTotalBean();
            List<String> data_detail=new ArrayList<>();
            StepData stepData = new StepData();
            Map<String, String> stringStringMap=listA.get(i);
            stepData.setUserId(NetWorkUtil.getUserId());
            stepData.setAddress(address);
            String time = stringStringMap.get("historyTime");
            String step = stringStringMap.get("historySteps");
            String distance = stringStringMap.get("historyDistance");
            String cal = stringStringMap.get("historyCalories");
            String targetSteps = stringStringMap.get("historyGoal");
            String formatDate = stringStringMap.get("historyDate");
            String KHistoryExerciseTime=stringStringMap.get("KHistoryExerciseTime");
            stepData.setDate(formatDate);
            stepData.setTime(time);
            stepData.setStep(step);
            stepData.setDistance(distance);
            stepData.setCal(cal);
            stepData.setGoal(targetSteps);
            stepData.setExerciseTime(KHistoryExerciseTime);
            Log.i(TAG, "saveStepData: "+stepData.toString());
            listStep.add(stepData);

            // The detail list has a fixed order: steps, time, distance, calories, goal, exercise
            // time. Keep that order if the upload format reads values by position.
            data_detail.add(step);
            data_detail.add(time);
            data_detail.add(distance);
            data_detail.add(cal);
            data_detail.add(targetSteps);
            data_detail.add(KHistoryExerciseTime);

            dataTotal.setTime(formatDate);
            dataTotal.setDataDetail(data_detail);
            dataAllDay.add(dataTotal);

        }
        uploadDataTotal.setDataTotal(dataAllDay);
        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            Log.i(TAG, "保存运动步数总数据");

            StepDataDaoManager.insertData(listStep);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {

                // Runs only after StepDataDaoManager.insertData returns without throwing. On
                // error, onError logs and listA is kept.
                listA.clear();
            }
        });

    }
    /**
     * Each map holds one night: sleepDate gives the start and sleepQuantity gives a
     * space-separated series of samples. Each sample becomes its own SleepData row with its own
     * timestamp.
     */
    public static void saveSleepData(List<Map<String,String>> listSleep){
        String   address=SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        UploadData uploadDataSleep=UploadUtils.getUploadData(address,"detailSleepData");
        List<UploadData.DataTotalBean>dataAllDay=new ArrayList<>();
        uploadDataSleep.setDataTotal(dataAllDay);
        List<SleepData> sleepDataList=new ArrayList<>();
        for (int i = 0; i < listSleep.size(); i++) {
            UploadData.DataTotalBean dataTotal=new UploadData.DataTotalBean();
            List<String> data_detail=new ArrayList<>();
            Map<String, String> stringStringMap=listSleep.get(i);
            String date = stringStringMap.get("sleepDate");
            long defaultLongMi = DateUtils.getDefaultLongMi(date);
            String sleepQuantityString = stringStringMap.get("sleepQuantity");
            // A null sleepQuantity throws NullPointerException here, on the caller's thread,
            // before any insert. An empty string splits into one empty token, so it still yields
            // one record holding "".
            String[] sleepQuantityStringValue = sleepQuantityString.split(" ");
            for (int j = 0; j < sleepQuantityStringValue.length; j++) {
                SleepData sleepData=new SleepData();
                sleepData.setAddress(address);
                sleepData.setUserId(NetWorkUtil.getUserId());
                String sleepQuantityValue = sleepQuantityStringValue[j];
                sleepData.setDateString(sleepQuantityValue);

                // Samples are 300000 ms (5 minutes) apart. Token j is timed j*5 minutes after the
                // parsed start, so j=3 falls 15 minutes in. The long type of KHistoryTime keeps
                // the multiplication from overflowing int.
                long KHistoryTime = 5 * 60 * 1000;
                long sleepTime=j*KHistoryTime+defaultLongMi;
                sleepData.setTime(DateUtils.getFormatTimeString(sleepTime));
                sleepDataList.add(sleepData);
                data_detail.add(sleepQuantityValue);
            }
            dataTotal.setTime(date);
            dataTotal.setDataDetail(data_detail);
            dataAllDay.add(dataTotal);
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.i(TAG, "保存睡眠数据");
                    SleepDataDaoManager.insertData(sleepDataList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        // Clears only after SleepDataDaoManager.insertData succeeds, so a failed
                        // insert leaves the nights in listSleep.
                        listSleep.clear();
                    }
                });
    }
    /**
     * Stores one StepDetailData per day from the detail keys. When detailMinterStep is non-empty,
     * its space-separated tokens also become that day's upload detail values. The context is used
     * only after a successful insert, to start UploadUtils.createDataForRequest.
     */
    public static void saveStepDetailData(List<Map<String, String>>  listDetail, Context context) {
        Log.e(TAG, "1791运动详细数据");
        List<StepDetailData> stepDetailDataList = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        UploadData uploadDataDetail = UploadUtils.getUploadData(address, "detailSportData");
        List<UploadData.DataTotalBean> dataAllDay = new ArrayList<>();
        uploadDataDetail.setDataTotal(dataAllDay);
        for (int i = 0; i < listDetail.size(); i++) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> data_detail = new ArrayList<>();
            StepDetailData stepDetailData = new StepDetailData();
            Map<String, String> stringStringMap = listDetail.get(i);
            stepDetailData.setAddress(address);
            String date = stringStringMap.get("detailDate");
            String stepDetail = stringStringMap.get("detailSteps");
            String distanceDetail = stringStringMap.get("detailDistance");
            String calDetail = stringStringMap.get("detailCalories");
            // A day with no detailMinterStep is still saved and still gets an upload entry, just
            // with an empty detail list and no MinterStep field set.
            if (!TextUtils.isEmpty(stringStringMap.get("detailMinterStep"))) {
                String minterStep = stringStringMap.get("detailMinterStep");

                // Splitting on a single space keeps empty tokens: "5  7" gives "5", "", "7". Those
                // strings are stored as they are, without numeric parsing.
                String[] split = minterStep.split(" ");
                for (int j = 0; j < split.length; j++) {
                    String s = split[j];
                    data_detail.add(s);
                }

                stepDetailData.setMinterStep(minterStep);
            }
            stepDetailData.setDate(date);
            stepDetailData.setStep(stepDetail);
            stepDetailData.setDistance(distanceDetail);
            stepDetailData.setCal(calDetail);
            stepDetailData.setUserId(NetWorkUtil.getUserId());
            stepDetailDataList.add(stepDetailData);
            dataTotal.setTime(date);
            dataTotal.setDataDetail(data_detail);
            dataAllDay.add(dataTotal);
            Log.e("dsdsdsds", stepDetailData.toString());
        }

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                StepDetailDataDaoManager.insertData(stepDetailDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The list is cleared before the upload request is built, so the request
                        // cannot depend on listDetail's contents.
                        listDetail.clear();
                        UploadUtils.createDataForRequest(context);

                    }
                });


    }




    /**
     * Saves single heart readings with mode 0, using the reading's date as both time and start
     * time. Readings of 0 are dropped from the database rows and from the upload entries alike.
     */
    public static void saveHeartData(List<Map<String, String>> listHeart) {
        List<HeartData> heartDataList=new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        //存按天时间的心率数据
        UploadData uploadDataHeart= UploadUtils.getUploadData(address,"staticHeartRateData");
        List<UploadData.DataTotalBean>dataAllDay=new ArrayList<>();
        uploadDataHeart.setDataTotal(dataAllDay);

        for (int i = 0; i <listHeart.size(); i++) {
            UploadData.DataTotalBean dataTotal=new UploadData.DataTotalBean();
            List<String> data_detail=new ArrayList<>();
            Map<String, String> stringStringMap=listHeart.get(i);
            String date = stringStringMap.get("onceHeartDate");
            String onceHeartValue = stringStringMap.get("onceHeartValue");
            // A missing onceHeartValue throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Either happens on the caller's thread before anything is
            // inserted, so earlier maps in the same call are not saved.
            int heartValue = Integer.parseInt(Objects.requireNonNull(onceHeartValue));
            if(heartValue!=0){
                HeartData heartData = new HeartData();
                heartData.setAddress(address);
                 heartData.setHeart(heartValue);
                 heartData.setMode(0);
                heartData.setUserId(NetWorkUtil.getUserId());
                heartData.setTime(date);
                heartData.setStarttime(date);
                heartDataList.add(heartData);

                data_detail.add(String.valueOf(heartValue));

                dataTotal.setTime(date);
                dataTotal.setDataDetail(data_detail);
                dataAllDay.add(dataTotal);
            }
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存 心率数据");
            HeartDataDaoManager.insertData(heartDataList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "onNext: ");
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                        // Runs only after HeartDataDaoManager.insertData succeeds; otherwise
                        // listHeart keeps its maps.
                        listHeart.clear();
                    }
                });
    }



    /**
     * Expands each day's space-separated per-minute heart string into HeartData rows with mode 1.
     * Both input lists are cleared after a successful insert; listHeart is used only for that
     * clearing.
     */
    public static void saveHeartHistoryData(Context context,
                                                   List<Map<String, String>> listHistoryHeart, List<Map<String, String>> listHeart) {
        List<HeartData> heartDataList = new ArrayList<>();

        heartDataList.clear();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        //存按分钟的心率数据
        UploadData uploadDataHeart = UploadUtils.getUploadData(address, "dynamicHeartRateData");
        List<UploadData.DataTotalBean> dataAllDay = new ArrayList<>();
        uploadDataHeart.setDataTotal(dataAllDay);
        for (Iterator<Map<String, String>> iterator = listHistoryHeart.iterator(); iterator.hasNext(); ) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> data_detail = new ArrayList<>();
            Map<String, String> stringStringMap = iterator.next();
            String date = stringStringMap.get("heartDate");
            String heartData = stringStringMap.get("heartData");
            String[] HeartValue = heartData.split(" ");
            // The start time comes from DateUtils.getGpsDateLong, a different parser from the one
            // saveSleepData uses, so heartDate must be in the format that method expects.
            long heartTime = DateUtils.getGpsDateLong(date);

            for (int j = 0; j < HeartValue.length; j++) {
                // Integer.valueOf throws NumberFormatException for an empty token, such as one
                // produced by a double space. That aborts the whole call before any insert.
                int heart = Integer.valueOf(HeartValue[j]);
                // Token j lies j minutes after the start: j=2 adds 120000 ms. The time is computed
                // even for zero readings, so skipped zeros do not shift the timestamps of later
                // minutes.
                String time = DateUtils.getFormatTimeString(j * 1000 * 60L + heartTime);
                if (heart != 0) {
                    HeartData historyData = new HeartData();
                    historyData.setAddress(address);
                    historyData.setUserId(NetWorkUtil.getUserId());
                    historyData.setHeart(heart);
                    historyData.setTime(time);
                    historyData.setStarttime(time);
                    heartDataList.add(historyData);
                    // Setting mode and index after the add still reaches the stored record,
                    // because the list holds the same object. The index keeps the minute position,
                    // since zero readings leave gaps.
                    historyData.setMode(1);
                    historyData.setIndexInArray(j);

                    data_detail.add(String.valueOf(heart));
                }
            }
                // Unlike saveHeartData, a day entry is added even when every reading was zero; its
                // detail list is then empty.
                dataTotal.setTime(date);
                dataTotal.setDataDetail(data_detail);
                dataAllDay.add(dataTotal);

            }


        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存心率历史数据");
            HeartDataDaoManager.insertData(heartDataList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
        .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(String s) {
                Log.e(TAG, "onNext: ");
            }
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.getMessage());
            }
            @Override
            public void onComplete() {
                listHistoryHeart.clear();
                listHeart.clear();
                // Starts the heart upload request for the current user only after the rows are in
                // the database.
                UploadUtils.createHeartDataForRequest(context, NetWorkUtil.getUserId());

            }
        });
    }


    /**
     * Saves temperature readings with mode 1 and stores the value unchanged. saveTempHistoryData
     * instead uses mode 0 and raises low values to 32.
     */
    public static void saveManualTempHistoryData(List<Map<String, String>> listManunalTempHistory) {
        List<TemperatureHistoryData> heartDataList = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

        for (Map<String, String> stringMap : listManunalTempHistory) {
            List<String> data_detail = new ArrayList<>();
            String date = stringMap.get("KDate");
            String KTemp = stringMap.get("KTemp");
            // Float.parseFloat throws NullPointerException for a missing KTemp and
            // NumberFormatException for text, aborting the call before the insert. A reading of
            // exactly 0 is skipped.
            float temp = Float.parseFloat(KTemp);
            if (temp != 0) {
                TemperatureHistoryData heartData = new TemperatureHistoryData();
                heartData.setUserId(NetWorkUtil.getUserId());
                heartData.setAddress(address);
                heartData.setMode(1);
                heartData.setTempValue(temp);
                heartData.setTime(date);
                heartDataList.add(heartData);
                data_detail.add(String.valueOf(temp));
            }
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Log.e(TAG, "保存自动温度自动，手动测量数据");
                TempHistoryDataDaoManager.insertData(heartDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String o) {
                        Log.e(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        listManunalTempHistory.clear();

                    }
                });
    }



    /**
     * Stores each non-zero KSpoValue as a Spo2Data row with the map's KDate as its time. A missing
     * value throws from requireNonNull on the caller's thread.
     */
    public static void saveSpo2HistoryData(List<Map<String, String>> listSpo2History) {
        List<Spo2Data> heartDataList = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

        for (Map<String, String> stringMap : listSpo2History) {
            String date = stringMap.get("KDate");
            String KSpoValue = stringMap.get("KSpoValue");
            int spo2 = Integer.parseInt(Objects.requireNonNull(KSpoValue));
            if (spo2 != 0) {
                Spo2Data spo2Data = new Spo2Data();
                spo2Data.setAddress(address);
                spo2Data.setSpoValue(spo2);
                spo2Data.setUserId(NetWorkUtil.getUserId());
                spo2Data.setTime(date);
                heartDataList.add(spo2Data);
            }
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存Spo2历史数据");
            Spo2DataDaoManager.insertData(heartDataList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                        listSpo2History.clear();
                        // SpO2 ends the sync of a watch that has it: the dashboard reloads with it
                        EventBus.getDefault().post(new EventMsg(10));
                    }
                });
    }


    /**
     * Saves HRV, blood-pressure and related readings, skipping any whose time already exists for
     * this user and address. Because of that check, re-reading the same history from the band does
     * not duplicate rows already stored.
     */
    public static void saveHealthHistoryData(List<Map<String, String>> list1,
                                                    List<Map<String, String>> listHeart) {
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

        List<HealthData> heartDataList = new ArrayList<>();
        // This query runs synchronously on the caller's thread, before the Observable is created,
        // so a large table delays the caller.
        List<HealthData> ListAll = HealthDataDaoManager.queryAllData(NetWorkUtil.getUserId(), address);

        List<String> timeList = new ArrayList<>();
        for (HealthData data : ListAll) {

            timeList.add(data.getTime());
        }

        UploadData uploadDataHRV = UploadUtils.getUploadData(address, "hrvData");
        List<UploadData.DataTotalBean> dataAllDay = new ArrayList<>();
        uploadDataHRV.setDataTotal(dataAllDay);

        Iterator<Map<String, String>> it = list1.iterator();

        for (; it.hasNext(); ) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> data_detail = new ArrayList<>();
            Map<String, String> map1 = it.next();

            String hrvDate = map1.get("hrvDate");
            // Times are only compared against rows already in the database. Two maps with the same
            // hrvDate in one batch are both inserted. Lookup is a linear List.contains, so cost
            // grows with stored rows times incoming maps.
            if (timeList.contains(hrvDate)) {
                continue;
            }

            String hrvValue = map1.get("hrvValue");
            String hrvBloodValue = map1.get("hrvBloodValue");
            String hrvHeartValue = map1.get("hrvHeartValue");
            String hrvTired = map1.get("hrvTired");
            String KHrvBloodHighPressure = map1.get("KHrvBloodHighPressure");
            String KHrvBloodLowPressure = map1.get("KHrvBloodLowPressure");
            String KHrvMoodValue = map1.get("KHrvMoodValue");
            String KHrvBreathRate = map1.get("KHrvBreathRate");

            // A reading is kept only when both pressures are non-zero. A missing pressure makes
            // Integer.parseInt throw NumberFormatException and aborts the call.
            if (Integer.parseInt(KHrvBloodHighPressure) != 0 && Integer.parseInt(KHrvBloodLowPressure) != 0) {

                HealthData healthData = new HealthData();
                healthData.setAddress(address);
                healthData.setTime(hrvDate);
                healthData.setUserId(NetWorkUtil.getUserId());
                healthData.setHrv(Integer.parseInt(hrvValue));
                healthData.setHighBloodPressure(Integer.parseInt(KHrvBloodHighPressure));
                healthData.setLowBloodPressure(Integer.parseInt(KHrvBloodLowPressure));
                healthData.setPressure(Integer.parseInt(hrvTired));
                healthData.setHeartRate(Integer.parseInt(hrvHeartValue));
                healthData.setBloodValue(Integer.parseInt(hrvBloodValue));


                // Mood and breath rate are optional: they are parsed only when present and
                // non-empty. The other six fields are parsed unconditionally and must be numeric.
                if (!TextUtils.isEmpty(KHrvMoodValue)) {
                    int moodValue = Integer.parseInt(KHrvMoodValue);
                    healthData.setMoodValue(moodValue);
                }
                if (!TextUtils.isEmpty(KHrvBreathRate)) {
                    int breathRate = Integer.parseInt(KHrvBreathRate);
                    healthData.setBreathValue(breathRate);
                }
                heartDataList.add(healthData);

                // Upload detail order is HRV, blood value, heart rate, tiredness, high pressure,
                // low pressure. Mood and breath rate are not included.
                data_detail.add(hrvValue);
                data_detail.add(hrvBloodValue);
                data_detail.add(hrvHeartValue);
                data_detail.add(hrvTired);
                data_detail.add(KHrvBloodHighPressure);
                data_detail.add(KHrvBloodLowPressure);

                dataTotal.setTime(hrvDate);
                dataTotal.setDataDetail(data_detail);
                dataAllDay.add(dataTotal);

            }


        }

        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存健康历史数据");
            HealthDataDaoManager.insertData(heartDataList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        // Only listHeart is cleared on success; list1, the source of the saved
                        // readings, is left for the caller to manage.
                        listHeart.clear();
                    }
                });
    }
    /**
     * Raises every stored reading below 32 to 32 and saves it with mode 0. After a successful
     * insert, it posts EventMsg 10 and 11 and then clears the input.
     */
    public static void saveTempHistoryData(List<Map<String, String>> listTempHistory) {
        // Returns without doing anything for a null or empty list, or when no device address is
        // stored. Because of this guard, every record below has a non-null address.
        if (listTempHistory == null || listTempHistory.size() == 0
                || SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS") == null) {
            return;
        }
        List<TemperatureHistoryData> heartDataList = new ArrayList<>();
        UploadData uploadDataHeart = UploadUtils.getUploadData(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"),
                "temperatureData");
        List<UploadData.DataTotalBean> dataAllDay = new ArrayList<>();
        uploadDataHeart.setDataTotal(dataAllDay);

        for (Map<String, String> stringMap : listTempHistory) {
            UploadData.DataTotalBean dataTotal=new UploadData.DataTotalBean();
            List<String> data_detail=new ArrayList<>();
            String date = stringMap.get("KDate");
            String KTemp = stringMap.get("KTemp");
            float temp = Float.parseFloat(KTemp);
            if (temp != 0) {
                TemperatureHistoryData heartData = new TemperatureHistoryData();
                heartData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                // Stored values are raised to at least 32: a reading of 30.5 is saved as 32.0,
                // while 36.5 stays 36.5.
                heartData.setTempValue(32 > temp ? 32 : temp);
                heartData.setMode(0);
                heartData.setTime(date);
                heartData.setUserId(NetWorkUtil.getUserId());
                heartDataList.add(heartData);
                // The upload value uses the raw reading times ten, not the raised one: 36.5
                // becomes "365.0" and 30.5 becomes "305.0".
                data_detail.add(String.valueOf(temp * 10));
                dataTotal.setTime(date);
                dataTotal.setDataDetail(data_detail);
                dataAllDay.add(dataTotal);

            }
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存 温度历史数据");
            TempHistoryDataDaoManager.insertData(heartDataList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    // Errors are swallowed with no log, so a failed insert leaves no trace apart
                    // from the list staying filled and no events being posted.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The events go out before the list is cleared, so a subscriber handling
                        // them on the posting thread still sees the old list contents.
                        EventBus.getDefault().post(new EventMsg(10));
                        EventBus.getDefault().post(new EventMsg(11));
                        listTempHistory.clear();
                    }
                });
    }

    /**
     * Inserts already-built PathRecord objects with no address or user stamping of its own.
     * Callers must fill those fields on each record before passing the list in.
     */
    public static void saveExerciseMode(List<PathRecord> pathRecordList) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存锻炼历史数据");
            PathRecordDaoManager.insertPathRecord(pathRecordList);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: mode" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        pathRecordList.clear();
                        // The SDK's static GetSportDataWithDate is read when the insert completes,
                        // not when this method is called. The sport-fragment event is posted only
                        // if it equals 1 at that moment.
                        if (1 == SingleDealData.GetSportDataWithDate) {
                            EventBus.getDefault().post(new EventMsg(EventBusCode.Center_sport_Fragment));
                        }
                    }
                });
    }

    /**
     * Runs the breath, heart and turnover inserts as one zipped stream on the io scheduler and
     * handles the result on the main thread. The three lists are cleared there.
     */
    public static void saveHeartBreatheHistoryData1911(List<HeartRateData1911> heartData,List<BreathData1911>breatheData,
                                                       List<TurnOverData1911>turnoverData) {
        Log.e(TAG, "开始保存1911历史数据: " );

       // Argument order matters: zip subscribes to its sources in the order given. Because each
       // source inserts synchronously when subscribed, the breath insert runs before the heart
       // insert on the same io thread.
       Observable.zip(getBreathDataObservable(breatheData),
                getHeartDataObservable(heartData)
              ,getTurnOverDataObservable(turnoverData)
               ,new Function3<String, String, String, Object>() {
                   // The three emitted strings are ignored; the combined value exists only to
                   // signal that every source has emitted once.
                   @Override
                   public Object apply(String s, String s2, String s3) throws Exception {
                       return "";
                   }
               })
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<Object>() {

                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   // zip emits only after each of the three sources has emitted an item, so the
                   // lists are cleared only once all of them have reported back.
                   @Override
                   public void onNext(Object s) {
                       heartData.clear();
                       breatheData.clear();
                       turnoverData.clear();
                       Log.e(TAG, "onNext: zip");
                   }

                   @Override
                   public void onError(Throwable e) {
                       // On failure the three lists are kept, so the caller still holds the
                       // unsaved data.
                       Log.e(TAG, "onError: "+e.toString() );
                   }

                   @Override
                   public void onComplete() {
                       heartData.clear();
                       breatheData.clear();
                       turnoverData.clear();
                   }
               });

    }
    /**
     * Inserts the given list and clears it on success. Both error and success callbacks skip
     * logging, so failures are silent.
     */
    public static void saveTemperatureHistoryData1911(List<TemperatureData1911>list) {

        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            TemperatureData1911DaoManager.insertData(list);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        list.clear();
                    }
                });
    }
    /**
     * Inserts turnover records through TurnOver1911DaoManager.insertTurnOverData and clears the
     * list on success. A failure is ignored without a log and leaves the list intact.
     */
    public static void saveTurnOverHistoryData1911(List<TurnOverData1911>list) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            Log.e(TAG, "保存历史翻身数据");
            TurnOver1911DaoManager.insertTurnOverData(list);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        list.clear();
                    }
                });
    }
    /**
     * Same insert-then-clear pattern for ambient temperature and humidity rows. Errors are silent
     * and leave the list as it was.
     */
    public static void saveEnviromentTempHistoryData1911(List<EnviromentTempHimidity1911> list) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            EnviromentTempHimidity1911DaoManager.insertData(list);
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        list.clear();
                    }
                });
    }
    /**
     * The returned Observable is cold: the database write happens on each subscription, not when
     * this method is called. It emits one item and does not call onComplete.
     */
    public static Observable<String> getHeartDataObservable(List<HeartRateData1911> heartData){
        return Observable.create(new ObservableOnSubscribe<String>() {


            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HeartRateData1911DaoManager.insertData(heartData);
                Log.e(TAG, "开始保存1911心率数据" );
                emitter.onNext("e");
            }
        });

    }
    /**
     * Like getHeartDataObservable, the breath insert runs on each subscription and one item is
     * emitted afterwards. A throw from the DAO becomes onError for the subscriber.
     */
    public static Observable<String> getBreathDataObservable(List<BreathData1911> breatheDatas){
        return Observable.create(new ObservableOnSubscribe<String>() {


            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                BreathRate1911DaoManager.insertBreathDataInTx(breatheDatas);
                Log.e(TAG, "subscribe: 开始保存1911呼吸数据" );
                emitter.onNext("");
            }
        });

    }
    public static Observable<String> getTurnOverDataObservable(List<TurnOverData1911>list){
        return Observable.create(new ObservableOnSubscribe<String>() {


            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
            }
        });

    }

    /**
     * Expects a 17-character colon-separated MAC and changes only its last octet, with wrap-around
     * and no carry: "11:22:33:44:55:0A" gives "...:09", and "...:00" gives "...:FF". Shorter input
     * throws StringIndexOutOfBoundsException; non-hex input throws NumberFormatException. The
     * whole result is upper-cased.
     */
    public  static String getMacMinus(String mac){
        String mac15_16=mac.substring(15);
        Integer lastOctet=Integer.valueOf(mac15_16,16);
        int last_=lastOctet-1;
        int wrapped=last_ & 0xff;
        return  (mac.substring(0,15)+String.format("%02X",wrapped)).toUpperCase();

    }
    /**
     * Mirror of getMacMinus: "11:22:33:44:55:0A" gives "...:0B". "...:FF" wraps to "...:00"
     * because 256 & 0xff is 0, and the fifth octet is left unchanged.
     */
    public  static String getMacAdd(String mac){
        String mac15_16=mac.substring(15);
        Integer lastOctet=Integer.valueOf(mac15_16,16);
        int last_=lastOctet+1;
        int wrapped=last_ & 0xff;
        return  (mac.substring(0,15)+String.format("%02X",wrapped)).toUpperCase();

    }

    /**
     * Looks up the bound-device row by address for whichever user id NetWorkUtil reports at call
     * time.
     */
    public static BindDeviceInfo GetBindDeviceInfo(String address){
        return BindDeviceInfoDaoManager.queryData(address, NetWorkUtil.getUserId());
    }
    /**
     * Scans the adapter's static list for an exact, case-sensitive MAC match. It never returns
     * null: when nothing matches, it returns a new empty BindDeviceInfo, so callers must check its
     * fields to tell "not found" apart.
     */
    public static BindDeviceInfo GetBindDeviceInfobyMac(String address){
  BindDeviceInfo  dataBean=null;
        for (int i = 0; i < DevicesMianAdapter.Getdata().size(); i++) {
            if(address.equals(DevicesMianAdapter.Getdata().get(i).getMacAddress())){
                dataBean=DevicesMianAdapter.Getdata().get(i);
                break;
            }
        }
        if(dataBean==null){
            dataBean=new BindDeviceInfo();
        }
        return dataBean;
    }

    /**
     * Compares against the phone's bonded Bluetooth devices after trimming and lower-casing both
     * sides, so "AA:BB..." matches "aa:bb...". A null mac throws NullPointerException.
     */
    public static boolean inPhoneDevices(String mac){
        Set<BluetoothDevice> bondedDevices = BleManager.getInstance().getbluetoothAdapter().getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (mac.trim().toLowerCase().equals(device.getAddress().trim().toLowerCase()) ) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Reads the decimal digits as hex: 12 becomes "12", parsed as 0x12 = 18. Values whose hex
     * reading is over 255 lose their high bits in the byte cast: 100 gives 0x100 and ends up as
     * byte 0.
     */
    public static  byte getTimeValue( int positon_time) {
        return  (byte) Integer.parseInt(""+positon_time,16);
    }
    /**
     * Scales the unsigned byte by 256 to the power index, for building a little-endian value term
     * by term. For example, 0x01 at index 2 gives 65536. The final int cast keeps only the low 32
     * bits, so 0xFF at index 3 gives -16777216 and any non-zero byte at index 4 gives 0.
     */
    public static int getValue(byte value, int index) {
        return (int) (long) (Long.valueOf(value & 0xFF) * Math.pow(0x100, index));
    }
    /**
     * Joins the low nibble of value1, as the high half, with the high nibble of value2, as the low
     * half. For 0x3A and 0x5C the bits are 1010 and 0101, giving 0xA5. Because a is a byte, the
     * 128 term adds as -128 and the sum wraps to -91, which is 0xA5.
     */
    public static byte getByteArray(byte value1, byte value2) {
        byte[] result = new byte[8];
        byte[] aByte1 = getByteArrays(value1);
        byte[] bByte1 = getByteArrays(value2);
        System.arraycopy(aByte1, 4, result, 0, 4);
        System.arraycopy(bByte1, 0, result, 4, 4);
        byte a = 0;
        for (int i = 0; i < result.length; i++) {
            if (result[i] == 1) {
                a += (byte) Math.pow(2, result.length - 1 - i);
            }
        }
        return a;
    }
    /**
     * Returns the eight bits most significant first: 0x3A gives [0,0,1,1,1,0,1,0]. Eight
     * iterations read exactly the low eight bits, so the sign extension of a negative byte during
     * shifting does not affect the result.
     */
    public static byte[] getByteArrays(byte a) {
        byte[] temp = new byte[8];
        for (int i = 7; i >= 0; i--) {
            temp[i] = (byte) (a & 1);
            a >>= 1;
        }
        return temp;
    }

    /**
     * Offset of the default zone from UTC in hours at this instant, including daylight saving if
     * it is in effect. For example, UTC+5:30 gives 5.5 and UTC-3 gives -3.0.
     */
    public static float getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return (float) tz.getOffset(System.currentTimeMillis()) / (float) (60 * 60 * 1000);
    }

    /**
     * Callback with no arguments for either outcome, so an implementer of onfail receives no
     * reason for the failure.
     */
    public interface ConnectingDevicesListener {
        public void Success();

        public void onfail();
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a space, trailing space included:
     * {0x0A, (byte)0xFF} gives "0A FF ". Null or empty input returns the text "no data" instead of
     * an empty string.
     */
    public static   String byte2Hex( final byte[] b) {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        if(b!=null&&b.length>0){
            for (int i = 0, len =  b.length; i < len; i++) {
                sb.append(String.format("%02X ", b[i]));
            }
            return sb.toString();
        }else{
            return "no data";}
    }
}
