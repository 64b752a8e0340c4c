/*
 * Hosts the app's five-tab main screen and drives the step-by-step Bluetooth history sync for the
 * connected wearable. Tab taps and EventBus messages move a pager that cannot be swiped, while
 * RxBus BLE events handle connect, disconnect and a history-header reply from a Device1791. The
 * two dataCallback overloads receive parsed device replies and form a chain. Each data type is
 * read in chunks, and more is requested after each batch while the records are newer than the last
 * stored time. When a type finishes, its collected list is saved and the next type is requested.
 * The per-type lists, chunk counters and last-saved times are shared fields that clearData resets
 * when the device disconnects.
 */
package com.zalleren.jchealth.public_activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeui.model.EaseEvent;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.StepModel;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.GpsDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TempDaoManager;
import com.zalleren.jchealth.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.GpsData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.model.publicmode.UploadData;
import com.zalleren.jchealth.model.publicmode.UploadGpsData;
import com.zalleren.jchealth.model.publicmode.UploadUtils;
import com.zalleren.jchealth.model.publicmode.WeatherData;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.Device1911;
import com.zalleren.jchealth.model.sleep_1911.EnviromentTempHimidity1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleep_1911.SleepData1911;
import com.zalleren.jchealth.model.sleep_1911.TemperatureData1911;
import com.zalleren.jchealth.model.sleep_1911.TurnOverData1911;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657W;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.sleep_apparatus.utils.ResolveData1911;
import com.zalleren.jchealth.public_adapter.MyFragmentPagerAdapter;
import com.zalleren.jchealth.public_fragment.CentreFragment;
import com.zalleren.jchealth.public_fragment.DevicesFragment;
import com.zalleren.jchealth.public_fragment.FindFragment;
import com.zalleren.jchealth.public_fragment.HealthFragment;
import com.zalleren.jchealth.public_fragment.MeFragment;
import com.zalleren.jchealth.service.NotificationListener;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.BleCommand;
import com.zalleren.jchealth.utils.bleutils.BleKey;
import com.zalleren.jchealth.utils.bleutils.BleSendSingleton;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.utils.dialog.DialogMian;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a DataListener it gets parsed device replies through both dataCallback overloads: one with a
 * DeviceBean chunk, the other with a raw map. Each SendCmdState value selects which stage of the
 * sync chain handles the reply.
 */
public class MainUI extends BaseActivity implements DataListener {
    @BindView(R.id.main_framelayout)
    NoScrollViewPager main_framelayout;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    /**
     * The field names do not match the view IDs: rb_SPORT leads to page 0, rb_ECG to page 1,
     * rb_INFO to page 3 and rb_user to page 4 in the checked-change listener set up in init.
     */
    @BindView(R.id.rb_SPORT)
    RadioButton rb_health;
    @BindView(R.id.rb_ECG)
    RadioButton rb_devices;
    @BindView(R.id.rb_INFO)
    RadioButton rb_find;
    @BindView(R.id.rb_user)
    RadioButton rb_my;
    @BindView(R.id.ll_title)
    RelativeLayout ll_title;
    HealthFragment healthFragment;
    /**
     * Static, so code outside this activity can reach the devices page; init replaces it with a
     * new instance each time it runs.
     */
    public static DevicesFragment devicesFragment;
    CentreFragment centreFragment;
    FindFragment findFragment;
    MeFragment meFragment;
    private FragmentManager fragmentManager;
    List<Fragment> fragmentsList;
    private Disposable subscription;
    /**
     * Page index of the tab the user last picked. onKeyDown checks it to decide whether the back
     * key should act on the find page's web view (page 3).
     */
    private int pakege = 0;
    /**
     * Request code that onActivityResult matches before it forwards a result to the fragments.
     */
    private static final int REQUEST_ENABLE_BT = 8;
    protected Unbinder unbinder;
    /**
     * Set by the step-detail 50-chunk check: true when the chunk's first date is newer than
     * lastDetailTime, or when there is no stored time.
     */
    boolean isDetailBefore;
    /**
     * Same check as isDetailBefore, but for sleep chunks compared with lastSleepTime.
     */
    boolean isSleepBefore;

    /**
     * Runs on the main thread because every case touches views or dialogs. Codes that match no
     * case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            // Code 6 jumps to the devices page without animating if it is not already shown, marks
            // its tab and then posts code 7. Because rgMain.check is not a user press, the
            // checked-change listener returns early and does not switch the page a second time.
            case 6:
                if (1 != main_framelayout.getCurrentItem()) {
                    main_framelayout.setCurrentItem(1, true);
                }
                rgMain.check(R.id.rb_ECG);
                EventBus.getDefault().post(new EventMsg(7));
                break;
            case EventBusCode.showProgressDialog:
                Log.e("EventBusCode", "showProgressDialog");
                showProgressDialog(getResources().getString(R.string.connectting));
                // The connecting dialog closes itself after 10000 ms (10 s), even if no other
                // message dismisses it first.
                rgMain.postDelayed(() -> disMissProgressDialog(), 10000);
                break;
            case EventBusCode.Data_Synchronizing:
                // The health page sync starts only when Bluetooth is on, and after a 1200 ms
                // delay; the null check covers a message that arrives before init has built the
                // fragments.
                if (BleManager.getInstance().isBleEnable()) {
                    main_framelayout.postDelayed(() -> {
                        if (healthFragment != null) {
                            healthFragment.DataSynchronization();
                        }
                    }, 1200);
                }
                break;
            case EventBusCode.refresh:
                showProgressDialog(getString(R.string.Data_Synchronizing));
                break;
            case EventBusCode.Data_SynchronizingCANCLE:
                Log.e("MainUI", "关闭同步");
                disMissProgressDialog();
                ImageUtils.stopAnimation();
                break;
            // Same page switch as code 6, but without posting a follow-up message.
            case EventBusCode.bangdingyitiji:
                if (1 != main_framelayout.getCurrentItem()) {
                    main_framelayout.setCurrentItem(1, true);
                }
                rgMain.check(R.id.rb_ECG);
                break;
        }
    }

    @OnClick({R.id.centen_more})
    public void onViewClicked(View view) {
        // Utils.isFastClick keyed on the view ID filters out repeated taps on the same view.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.centen_more) {
            rgMain.check(R.id.center_sport);
        }
    }

    @Override
    public void init() {
        Log.e("MainUI", "init");
        // finish() only schedules the close, so the rest of init still runs after LoginActivity is
        // started when no login flag is stored.
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging")) {
            finish();
            startActivity(LoginActivity.class);
        }
        pakege = 0;
        PermissionsUtils.SettingAll(this);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // The @BindView fields are null until this call, so every view access below must come
        // after it. The unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Registration is needed before onEventMainThread can receive messages; onDestroy
        // unregisters so the bus does not hold on to the destroyed activity.
        EventBus.getDefault().register(this);
        if (!Utils.isNotificationEnabled(this)) {
            DialogMian.showNotificationDialog(this, 0);
        }
        Utils.toggleNotificationListenerService(this);//开启监听通知栏应用
        Utils.SettingRadioButton(this, rb_health, R.drawable.main_tab_home_selector); //健康
        Utils.SettingRadioButton(this, rb_devices, R.drawable.main_tab_devive_selector); //设备
        Utils.SettingRadioButton(this, rb_find, R.drawable.main_tab_find_selector);//发现
        Utils.SettingRadioButton(this, rb_my, R.drawable.main_tab_me_selector);//我
        // Hands window insets to every pager child instead of stopping at the first one, so each
        // page, not just the current one, can pad itself for the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(main_framelayout, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
                if (applied.isConsumed()) {
                    // Already consumed. Return early
                    return applied;
                }
                boolean consumed = false;
                // Every child gets the same insets object; if any child consumes it, the pager
                // reports the system-window insets as consumed to its parent.
                for (int i = 0, count = main_framelayout.getChildCount(); i < count; i++) {
                    View childView = main_framelayout.getChildAt(i);
                    ViewCompat.dispatchApplyWindowInsets(childView, applied);
                    if (applied.isConsumed()) {
                        consumed = true;
                    }

                }
                return consumed ? applied.consumeSystemWindowInsets() : applied;
            }
        });

        // The list order fixes the page indexes used throughout: 0 health, 1 devices, 2 centre, 3
        // find, 4 me.
        fragmentsList = new ArrayList<>();
        healthFragment = new HealthFragment();
        devicesFragment = new DevicesFragment();
        centreFragment = new CentreFragment();
        findFragment = new FindFragment();
        meFragment = new MeFragment();
        fragmentsList.add(healthFragment);
        fragmentsList.add(devicesFragment);
        fragmentsList.add(centreFragment);
        fragmentsList.add(findFragment);
        fragmentsList.add(meFragment);

        fragmentManager = getSupportFragmentManager();
        main_framelayout.setAdapter(new MyFragmentPagerAdapter(fragmentManager, (ArrayList<Fragment>) fragmentsList));
        main_framelayout.setCurrentItem(0);
        main_framelayout.setScrollable(false); // 是否可以滑动
        // A limit of 5 with five pages keeps every fragment alive once it is created, so fields
        // such as findFragment.web_view and healthFragment stay usable while another tab is shown.
        main_framelayout.setOffscreenPageLimit(5);
        rgMain.setOnCheckedChangeListener(
                (RadioGroup group, int checkedId) -> {
                    // Checks made from code (rgMain.check in the event handler) leave the button
                    // unpressed, so only real taps switch pages here.
                    if (!rgMain.findViewById(checkedId).isPressed()) {
                        return;
                    }
                    switch (checkedId) {
                        case R.id.rb_ECG:
                            pakege = 1;
                            main_framelayout.setCurrentItem(1, false);
                            break;
                        case R.id.center_sport:
                            // The centre page opens only when the device list has at least one
                            // item and the current device is a Device1963YH. Otherwise the radio
                            // group still shows the tab as checked, but the pager and pakege stay
                            // where they were.
                            if (DevicesFragment.devicesMianAdapter != null && DevicesFragment.devicesMianAdapter.getItemCount() > 0) {
                                if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                                    pakege = 2;
                                    main_framelayout.setCurrentItem(2, false);
                                }
                            }
                            break;
                        case R.id.rb_INFO:
                            pakege = 3;
                            main_framelayout.setCurrentItem(3, false);
                            break;
                        case R.id.rb_user:
                            pakege = 4;
                            main_framelayout.setCurrentItem(4, false);
                            break;
                        case R.id.rb_SPORT:
                            pakege = 0;
                            main_framelayout.setCurrentItem(0, false);
                            break;
                    }

                });
        // Collects every BleData posted on RxBus. The disposable is kept in subscription so
        // onDestroy can stop it; results are delivered on the main thread.
        RxBus.getInstance().toObservable(BleData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData data) {
                        String action = data.getAction();
                        if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(action)) {
                            byte[] value = data.getValue();
                            // When a Device1791 sends the history header with a second byte other
                            // than 0xff, the next history block is requested with argument 2; a
                            // 0xff second byte stops the loop.
                            if (value[0] == BleKey.Get_Ecg_And_PPG_History_hand) {
                                //循环发送
                                if (MyApplication.getZallelinDevice() instanceof Device1791 && value[1] != (byte) 0xff) {
                                    BleManager.getInstance().
                                            writeValue(BleCommand.Get_Ecg_And_PPG_History(2));
                                }
                            }
                        } else if ("BleUnConted".equals(action)) {
                            // On disconnect, all partly collected lists, chunk counters and
                            // last-saved times are dropped, so the next connection starts a fresh
                            // sync.
                            clearData();
                        } else if ("BleConted".equals(action)) {
                            // A 1963 whose weather switch is on gets today's weather of the phone's place (by IP).
                            if (MyApplication.getZallelinDevice() instanceof Device1963YH && SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS") + "zallelin_jchealthapp_new1weather_reminder_switch", true)) {
                                // Gives "zh-Hans" for a Chinese locale and "en" for any other;
                                // zipWith pairs the current and daily replies into one
                                // WeatherData. A failure of either request is only logged, and
                                // nothing is written to the device.
                                String language = getResources().getConfiguration().locale.getLanguage().equals("zh") ? "zh-Hans" : "en";
                                NetWorkUtil.getInstance().getZallelinApi().queryNowWeather("", "ip", language)
                                        .zipWith(NetWorkUtil.getInstance().getZallelinApi().queryDailyWeather("", "ip", language), WeatherData::new)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(weather -> BleManager.getInstance().writeValue(BleCommand.setWeather(weather)), e -> Log.e("MainUI", "weather: " + e.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Run in addition to the Utils.toggleNotificationListenerService call earlier in init.
        toggleNotificationListenerService();
        registerAccountObservable();
        // Only a granted battery-optimization exemption adds the app to the whitelist through
        // Utils.addWhite; a refusal does nothing.
        PermissionsUtils.getPermission_BATTERY_OPTIMIZATIONS(this, new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                Utils.addWhite(MainUI.this);
            }

            @Override
            public void onfail() {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press of back (repeat count 0, not the key release). Back never
        // finishes this activity; it moves the task to the background instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            // On the find page, back steps back through the web view's history until no history is
            // left, and only then sends the app to the background.
            if (3 == pakege) {
                if (findFragment != null && null != findFragment.web_view) {
                    if (findFragment.web_view.canGoBack()) {
                        findFragment.web_view.goBack();
                        return true;
                    } else {
                        moveTaskToBack(true);
                        return true;
                    }
                }
            }
            moveTaskToBack(true);
            return true;
        }
        // Home is also consumed here, and the task is moved to the background.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Log.e("isRunningForeground", "moveTaskToBack");
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted request with code REQUEST_ENABLE_BT is forwarded, and only to the
        // health, centre and find pages; the devices and me pages do not get it.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            if (null != healthFragment) {
                healthFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (null != centreFragment) {
                centreFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (null != findFragment) {
                findFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's list of fragments, stops the event bus and RxBus deliveries, and
        // then releases the ButterKnife bindings.
        fragmentsList.clear();
        EventBus.getDefault().unregister(this);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        main_framelayout.clearOnPageChangeListeners();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * Chunk counters: each reply chunk adds one, and on reaching 50 a follow-up request is sent
     * and the counter restarts. tempCount is shared by the temperature, manual temperature and
     * SpO2 stages, heartCount by both heart stages, and detailCount by step detail and the 1791
     * sport stage. Sharing works because each stage resets its counter when it finishes, before
     * the next stage starts.
     */
    int detailCount = 0;
    int sleepCount = 0;
    int heartCount = 0;
    int tempCount = 0;
    int tempCount_1791 = 0;
    int heartCount_1791 = 0;
    int bodyFatCount = 0;

    /**
     * Empties every accumulating list and resets the counters and last-saved times. With the times
     * null, TextUtils.isEmpty is true, so any record counts as new until SEND_DEVICE_Time or
     * getHistoryData loads them again.
     */
    private void clearData() {
        listsport_1791.clear();
        pathRecordList.clear();
        dataListSportType.clear();
        temp1791List.clear();
        list.clear();
        listDetail.clear();
        listBodyFat.clear();
        listSleep.clear();
        listHeart.clear();
        listTempHistory.clear();
        listManunalTempHistory.clear();
        listSpo2History.clear();
        listHistoryHeart.clear();
        listHrv.clear();
        detailCount = 0;
        sleepCount = 0;
        heartCount = 0;
        tempCount = 0;
        tempCount_1791 = 0;
        heartCount_1791 = 0;
        bodyFatCount = 0;
        if (null != lastDetailTime)
            lastDetailTime = null;
        if (null != lastSleepTime)
            lastSleepTime = null;
        if (null != lastStaticHrTime)
            lastStaticHrTime = null;
        if (null != lastDymHrTime)
            lastDymHrTime = null;
        if (null != lastTempDate)
            lastTempDate = null;
        if (null != lastSpoDate)
            lastSpoDate = null;
        if (null != lastGpsTime)
            lastGpsTime = null;
    }

    /**
     * Per-type buffers: chunks are appended until the device marks the data finished, and then the
     * whole list is handed to the matching Bleutils save call. They are emptied only in clearData.
     */
    private final List<Map<String, String>> list = new ArrayList<>();
    private final List<Map<String, String>> listsport_1791 = new ArrayList<>();
    private final List<Map<String, String>> listDetail = new ArrayList<>();
    private final List<Map<String, String>> listBodyFat = new ArrayList<>();
    private final List<Map<String, String>> listSleep = new ArrayList<>();
    private final List<Map<String, String>> listHeart = new ArrayList<>();//静态心率
    private final List<Map<String, String>> listTempHistory = new ArrayList<>();
    private final List<Map<String, String>> listManunalTempHistory = new ArrayList<>();
    private final List<Map<String, String>> listSpo2History = new ArrayList<>();//血氧
    private final List<Map<String, String>> listHistoryHeart = new ArrayList<>();//历史心率
    private final List<Map<String, String>> listHrv = new ArrayList<>();

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState cmdState) {
        switch (cmdState) {
            // Temperature history stage. It sends its follow-up every 50 chunks, and when finished
            // moves on to manual temperature if the device needs it, or to ending the sync if it
            // needs neither manual temperature nor SpO2.
            case GetTempData:
                // The type comes from the saved bind info for the stored address, not from
                // MyApplication.getZallelinDevice(). Device1791 temperature goes through
                // Gettemp_1791 instead.
                ZallelinDevice deviceType = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"))).getZallelinDevice();
                if (deviceType instanceof Device1791) {
                    break;
                }
                boolean finish = deviceBean.isFinish();
                listTempHistory.addAll(deviceBean.getDataList());
                tempCount++;
                // Note the order: the next request is sent before the save call, so the device is
                // already working while this list is stored.
                if (finish) {
                    tempCount = 0;
                    if (deviceType.needManualTemp()) {    // 支持单独 温浸
                        BleManager.getInstance().writeValue(SingleDealData.getManualTempHistoryData(0, lastTempDate));
                    } else if (!deviceType.needSpo2()) {
                        enableActivityData(true);
                    }
                    Bleutils.saveTempHistoryData(listTempHistory);
                } else {
                    // Example: after the 50th unfinished chunk the counter returns to 0, and the
                    // request is resent with argument 2 from lastTempDate. The first request, in
                    // getHistoryData, used 0.
                    if (tempCount == 50) {
                        tempCount = 0;
                        if (MyApplication.getZallelinDevice() != null) {
                            BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(MyApplication.getZallelinDevice().getTempHistoryCmd(), 2, lastTempDate));
                        }
                    }
                }
                break;
            // SpO2 history is the last stage for devices that need it. Finishing it ends the sync
            // through enableActivityData and stores the list.
            case GetSpoData:
                boolean dataEnd = deviceBean.isFinish();
                listSpo2History.addAll(deviceBean.getDataList());
                tempCount++;
                if (dataEnd) {
                    tempCount = 0;
                    enableActivityData(true);
                    Bleutils.saveSpo2HistoryData(listSpo2History);
                } else {
                    if (tempCount == 50) {
                        tempCount = 0;
                        BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(2, lastSpoDate));
                    }
                }
                break;
            // Manual temperature stage. When finished, devices needing SpO2 start the SpO2 read
            // from the time of the last stored SpO2 record, which is read from the database first;
            // other devices end the sync.
            case GetManualTempData:
                boolean dataEnd1 = deviceBean.isFinish();
                listManunalTempHistory.addAll(deviceBean.getDataList());
                tempCount++;
                if (dataEnd1) {
                    tempCount = 0;
                    if (MyApplication.getZallelinDevice() != null && MyApplication.getZallelinDevice().needSpo2()) {
                        Spo2Data spo2Data = Spo2DataDaoManager.getLastSpo2Data(NetWorkUtil.getUserId(), SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                        if (spo2Data != null) {
                            lastSpoDate = spo2Data.getTime();
                        }
                        BleManager.getInstance().writeValue(SingleDealData.getSpoHistoryData(0, lastSpoDate));
                    } else {
                        enableActivityData(true);
                    }
                    Bleutils.saveManualTempHistoryData(listManunalTempHistory);
                } else {
                    if (tempCount == 50) {
                        tempCount = 0;
                        BleManager.getInstance().writeValue(SingleDealData.getManualTempHistoryData(2, lastTempDate));
                    }
                }
                break;
            // Step totals are only handled for Device1963YH and only in the finishing chunk. That
            // chunk starts the body-fat read with argument 0, so this stage comes first in the
            // 1963 chain.
            case GET_STEP_DATA:
                if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    if (deviceBean.isFinish()) {
                        list.addAll(deviceBean.getDataList());
                        Bleutils.getBodyResult(0);
                        Bleutils.saveStepData(list);
                    }
                }
                break;
            // Step-detail stage. When finished, it starts the sleep read from lastSleepTime and
            // saves the collected details.
            case GET_STEP_DETAIL:
                boolean stepDetailFinish = deviceBean.isFinish();
                listDetail.addAll(deviceBean.getDataList());
                detailCount++;
                if (stepDetailFinish) {//数据接收完毕
                    detailCount = 0;
                    Bleutils.getSleepData(0, lastSleepTime);
                    Bleutils.saveStepDetailData(listDetail, this);
                } else {
                    // Every 50 chunks, the first entry's date in the current chunk is compared
                    // with lastDetailTime. If it is newer, or nothing is stored yet, more detail
                    // is requested with 2. Otherwise reading stops early: the sleep stage starts
                    // and what has been collected so far is saved.
                    if (detailCount == 50) {
                        detailCount = 0;
                        String detailDate = deviceBean.getDataList().get(0).get("detailDate");
                        isDetailBefore = TextUtils.isEmpty(lastDetailTime) || DateUtils.beforeData(lastDetailTime, detailDate);
                        if (isDetailBefore) {
                            Bleutils.getDetailData(2, lastDetailTime);
                        } else {
                            Bleutils.getSleepData(0, lastSleepTime);
                            Bleutils.saveStepDetailData(listDetail, this);
                        }
                    }
                }
                break;
            // Body-fat stage. When finished, it starts the step-detail read from lastDetailTime;
            // before that, every 50 chunks it requests more with 2.
            case GET_BODYFAT_RESULT:
                boolean bodyFatFinish = deviceBean.isFinish();
                bodyFatCount++;
                listBodyFat.addAll(deviceBean.getDataList());
                if (bodyFatFinish) {
                    bodyFatCount = 0;
                    Bleutils.getDetailData(0, lastDetailTime);
                    Bleutils.saveBodyFatData(listBodyFat);
                } else {
                    if (bodyFatCount == 50) {
                        bodyFatCount = 0;
                        Bleutils.getBodyResult(2);
                    }
                }
                break;
            // Sleep stage, handled for Device1963YH only. When finished, it starts the static
            // heart-rate read and saves; the 50-chunk date check against lastSleepTime works the
            // same way as the step-detail one.
            case GET_SLEEP_DETAIL:
                if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    //循环发送读取命令-->睡眠数据
                    boolean sleepFinish = deviceBean.isFinish();
                    listSleep.addAll(deviceBean.getDataList());
                    sleepCount++;
                    if (sleepFinish) {//数据接收完毕
                        sleepCount = 0;
                        Bleutils.getOnceHeartData(0, lastStaticHrTime);
                        Bleutils.saveSleepData(listSleep);
                    } else {
                        if (sleepCount == 50) {
                            sleepCount = 0;
                            String sleepDate = deviceBean.getDataList().get(0).get("sleepDate");
                            isSleepBefore = TextUtils.isEmpty(lastSleepTime) || DateUtils.beforeData(lastSleepTime, sleepDate);
                            if (isSleepBefore) {
                                Bleutils.getSleepData(2, lastSleepTime);
                            } else {
                                Bleutils.getOnceHeartData(0, lastStaticHrTime);
                                Bleutils.saveSleepData(listSleep);
                            }
                        }
                    }
                }
                break;
            // Static heart-rate stage for Device1963YH. When finished, or when a 50-chunk check
            // finds records no newer than lastStaticHrTime, it starts the dynamic heart read from
            // lastDymHrTime and saves listHeart.
            case GET_ONCE_HEARTDATA:
                if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                    //循环发送读取命令-->静态心率
                    boolean heartFinish = deviceBean.isFinish();
                    listHeart.addAll(deviceBean.getDataList());
                    heartCount++;
                    if (heartFinish) {//数据接收完毕
                        heartCount = 0;
                        Bleutils.getHeartHistoryData(0, lastDymHrTime);
                        Bleutils.saveHeartData(listHeart);
                    } else {
                        if (heartCount == 50) {
                            heartCount = 0;
                            String onceHeartDate = deviceBean.getDataList().get(0).get("onceHeartDate");
                            boolean isBefore = TextUtils.isEmpty(lastStaticHrTime) || DateUtils.beforeData(lastStaticHrTime, onceHeartDate);
                            if (isBefore) {
                                Bleutils.getOnceHeartData(2, lastStaticHrTime);
                            } else {
                                Bleutils.getHeartHistoryData(0, lastDymHrTime);
                                Bleutils.saveHeartData(listHeart);
                            }
                        }
                    }
                }
                break;
            // Dynamic heart-rate stage. When finished, it requests HRV data and saves the history
            // together with listHeart. Unlike the static stage it has no date check, so it keeps
            // asking with 2 every 50 chunks until the device finishes.
            case GET_HEART_DATA:
                //循环发送读取命令-->动态心率
                boolean heartHistoryFinish = deviceBean.isFinish();
                listHistoryHeart.addAll(deviceBean.getDataList());
                heartCount++;
                if (heartHistoryFinish) {
                    heartCount = 0;
                    Bleutils.getHrvData();
                    Bleutils.saveHeartHistoryData(this, listHistoryHeart, listHeart);
                } else {
                    if (heartCount == 50) {
                        heartCount = 0;
                        Bleutils.getHeartHistoryData(2, lastDymHrTime);
                    }
                }
                break;
            // HRV stage. Only the finishing chunk moves on: exercise data is requested, and the
            // HRV list is saved along with listHeart.
            case GET_HRV_DATA:
                boolean heartHrv = deviceBean.isFinish();
                listHrv.addAll(deviceBean.getDataList());
                if (heartHrv) {
                    BleSendSingleton.getInstance().getExerciseData();
                    Bleutils.saveHealthHistoryData(listHrv, listHeart);
                }
                break;
            // Each sport entry becomes a PathRecord for local storage and an upload bean. The
            // upload detail list has a fixed order: mode, heart, duration, steps, speed seconds,
            // calories, distance. Integer.parseInt throws if the mode value is missing or not a
            // number.
            case GET_SPORTMODEL_DATA://获取运动数据
                boolean sportModel = deviceBean.isFinish();
                String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                for (Map<String, String> map : deviceBean.getDataList()) {
                    UploadData.DataTotalBean bean = new UploadData.DataTotalBean();
                    List<String> detailBeans = new ArrayList<>();
                    String sportModelDate = map.get("sportModelDate");
                    String sportModel1 = map.get("sportModel");
                    String sportModelHeart = map.get("sportModelHeart");
                    String sportModelTime = map.get("sportModelTime");
                    String sportModelSteps = map.get("sportModelSteps");
                    String sportModelSpeed = map.get("sportModelSpeed");
                    String sportModelSpeedSeconds = map.get("KSportSpeedSeconds");
                    String sportModelCalories = map.get("sportModelCalories");
                    String sportModelDistance = map.get("sportModelDistance");
                    PathRecord pathRecord = new PathRecord();
                    pathRecord.setMDate(sportModelDate);
                    pathRecord.setUserId(NetWorkUtil.getUserId());
                    pathRecord.setExerciseMode(Integer.parseInt(sportModel1));
                    pathRecord.setCalString(sportModelCalories);
                    pathRecord.setMDistance(sportModelDistance);
                    pathRecord.setMAveragespeed(sportModelSpeed);
                    pathRecord.setHeart(sportModelHeart);
                    pathRecord.setMStep(sportModelSteps);
                    pathRecord.setMDuration(sportModelTime);
                    pathRecord.setAddress(address);
                    pathRecordList.add(pathRecord);

                    detailBeans.add(sportModel1);
                    detailBeans.add(sportModelHeart);
                    detailBeans.add(sportModelTime);
                    detailBeans.add(sportModelSteps);
                    detailBeans.add(sportModelSpeedSeconds);
                    detailBeans.add(sportModelCalories);
                    detailBeans.add(sportModelDistance);

                    bean.setTime(sportModelDate);
                    bean.setDataDetail(detailBeans);

                    dataListSportType.add(bean);
                }
                // After the last sport chunk, the upload list is copied and cleared, and the path
                // records are saved. Devices needing a GPS update then read GPS data from
                // lastGpsTime; the rest go on to temperature history.
                if (sportModel) {
                    UploadData uploadSportTypeData = UploadUtils.getUploadData(address, "sportTypeData");
                    uploadSportTypeData.setDataTotal(new ArrayList<>(dataListSportType));
                    dataListSportType.clear();
                    Bleutils.saveExerciseMode(pathRecordList);
                    if (MyApplication.getZallelinDevice() != null && MyApplication.getZallelinDevice().isNeedGpsUpdate()) {
                        Bleutils.getGpsData(0, lastGpsTime);
                    } else {
                        getHistoryData();
                    }
                }
                break;
            // GPS stage. Each entry holds comma-separated latitudes and longitudes that are paired
            // by position, one point per second after the entry's time.
            case GET_GPS_DATA:
                boolean sportModelGps = deviceBean.isFinish();
                for (Map<String, String> map : deviceBean.getDataList()) {
                    String localtime = map.get("locationTIme");
                    boolean beforeData = TextUtils.isEmpty(lastGpsTime) || DateUtils.beforeData(lastGpsTime, localtime);
                    int KDataID = Integer.parseInt(map.get("KDataID"));
                    int KDataIndex = Integer.parseInt(map.get("KDataIndex"));
                    String latitudeString = map.get("locationLatitude");
                    String longitudeString = map.get("locationLongitude");
                    String KIsLocationStart = map.get("KIsLocationStart");

                    String[] latitude = latitudeString.split(",");
                    String[] longitude = longitudeString.split(",");
                    for (int i = 0; i < latitude.length; i++) {
                        UploadGpsData.DataTotalBean.DataDetailBean bean = new UploadGpsData.DataTotalBean.DataDetailBean();
                        // Example: for a time T and three points, the dates become T, T+1000 ms
                        // and T+2000 ms. The longitude string must have at least as many parts as
                        // the latitude string.
                        bean.setGpsDate(DateUtils.getFormatTimeString(DateUtils.getGpsDateLong(localtime) + (i * 1000)));
                        bean.setLatitude(latitude[i]);
                        bean.setLongitude(longitude[i]);
                        listHealth.add(bean);
                    }

                    String address1 = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

                    // An entry flagged "1" closes a track: the points collected so far go into an
                    // upload bean, with "20" put in front of the entry's time, and listHealth is
                    // cleared for the next track.
                    if ("1".equals(KIsLocationStart)) {
                        UploadGpsData uploadGpsData = UploadUtils.getUploadGpsData(address1);
                        UploadGpsData.DataTotalBean bean = new UploadGpsData.DataTotalBean();
                        bean.setTime("20" + localtime);
                        bean.setDataDetail(new ArrayList<>(listHealth));//重新new一个
                        List<UploadGpsData.DataTotalBean> dataTotalBeans = new ArrayList<>();
                        dataTotalBeans.add(bean);
                        uploadGpsData.setDataTotal(dataTotalBeans);
                        listHealth.clear();
                    }

                    GpsData gpsData = new GpsData();
                    gpsData.setDate(localtime);
                    gpsData.setAddress(address1);
                    gpsData.setLatitudeString(latitudeString);
                    gpsData.setLongitudeString(longitudeString);
                    gpsDataList.add(gpsData);
                    //保存完一部分数据后，发送命令去获取下一部分的数据
                    if ((KDataID + 1) % KDataIndex == 0) {
                        if (beforeData) {//比最后一条入库的数据新
                            getGpsData(2);
                        } else {//数据接受完毕，入库
                            isdataEnd = true;
                            saveGpsData(gpsDataList);
                            enableActivityData(true);
                            // Returning leaves dataCallback at once, so later entries in this
                            // chunk are skipped, and the finished check below cannot call
                            // enableActivityData a second time.
                            return;
                        }
                    }
                }
                if (sportModelGps) {//数据接受完毕，入库
                    enableActivityData(true);
                    saveGpsData(gpsDataList);
                }
                break;
            // Final stage of the Device1791 chain. When finished, the sport details are saved,
            // messages 11 and 10 are posted and isdataEnd is set, which lets saveRealTimeData run.
            case GetAllSport_1791:
                boolean end_1791 = deviceBean.isFinish();
                detailCount++;
                listsport_1791.addAll(deviceBean.getDataList());
                if (end_1791) {//数据接收完毕
                    detailCount = 0;
                    Bleutils.saveStepDetailData(listsport_1791, this);
                    EventBus.getDefault().post(new EventMsg(11));
                    EventBus.getDefault().post(new EventMsg(10));
                    isdataEnd = true;
                } else {
                    if (detailCount == 50) {
                        detailCount = 0;
                        BleManager.getInstance().writeValue(SingleDealData.GetAllSport_1791(2));
                    }
                }
                break;
        }
    }

    /**
     * Time of the newest stored record for each data type. Requests pass these times to the
     * device, and the 50-chunk checks compare against them; an empty or null value makes every
     * record count as new.
     */
    private String lastStaticHrTime = "";
    private String lastDymHrTime = "";
    String lastDetailTime;
    private String lastTempDate = "";
    private String lastSpoDate = "";
    String lastSleepTime;
    /**
     * Set when the device time is sent and cleared by enableActivityData(true); within the code
     * here it is only written.
     */
    private boolean isSyc;
    private String lastGpsTime = "";
    List<PathRecord> pathRecordList = new ArrayList<>();
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();
    List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();

    /**
     * Static, so its value outlives this activity instance. It turns true when GPS reading stops
     * at a batch boundary or the 1791 sport stage finishes, and saveRealTimeData does nothing
     * until it is true.
     */
    private static boolean isdataEnd;
    List<StepDetailData> queryAllDataAddress;

    /**
     * Requests GPS data after lastGpsTime; the day argument is 0 for the first request and 2 for
     * follow-ups.
     */
    private void getGpsData(int day) {
        BleManager.getInstance().writeValue(SingleDealData.GetGpsDataWithDate(day, lastGpsTime));
    }

    List<GpsData> gpsDataList = new ArrayList<>();

    /**
     * Copies the list before the insert, so entries added to gpsDataList while the database work
     * runs are not part of this insert.
     */
    private void saveGpsData(List<GpsData> gpsDataList) {
        Log.e("MainUI", "saveGpsData: ");
        List<GpsData> gpsDatas = new ArrayList<>();
        gpsDatas.addAll(gpsDataList);
        Observable.create((ObservableEmitter<String> emitter) -> {
                    GpsDataDaoManager.insertPathRecord(gpsDatas);
                    emitter.onComplete();
                }
        )
                .compose(SchedulersTransformer.applySchedulers())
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

                    // Only on success is the shared list emptied, the dialog closed and
                    // lastGpsTime reloaded from the database, so the next sync asks only for newer
                    // points. On error the list and time stay as they were.
                    @Override
                    public void onComplete() {
                        MainUI.this.gpsDataList.clear();
                        disMissProgressDialog();
                        lastGpsTime = GpsDataDaoManager.getLastInsertDataTime(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                    }
                });
    }

    /**
     * Page counters for the 1911-family breathe and turnover reads: each full page raises them
     * before the next page is requested, and they go back to 0 when the stage ends.
     */
    public static int BreatheHistoryIndex1911 = 0;
    public static int TurnOverIndex1911 = 0;
    /**
     * Last stored times, compared with incoming records for breathe/heart (1), temperature (2),
     * environment (3) and turnover (4); an empty or null value makes every record count as new.
     */
    public static String lastSaveTime1;
    public static String lastSaveTime2;
    public static String lastSaveTime3;
    public static String lastSaveTime4;
    List<TurnOverData1911> turnOverDatas1911 = new ArrayList<>();
    List<HeartRateData1911> heartRateDatas1911 = new ArrayList<>();
    List<BreathData1911> breathDatas1911 = new ArrayList<>();
    List<TemperatureData1911> temperatureList1911 = new ArrayList<>();
    List<EnviromentTempHimidity1911> enviromentTempList1911 = new ArrayList<>();
    /**
     * Start as true so that packets arriving before any time check are kept; each stage's check
     * overwrites its flag.
     */
    boolean isBefore1911_breathe = true;
    boolean isBefore1911_Temperature = true;
    boolean isBefore1911_Enviroment = true;
    boolean isBefore1911_Turnover = true;
    /**
     * Staging buffer of 68 bytes, built from four 17-byte packet bodies, which is decoded as one
     * breathe and heart-rate record.
     */
    byte[] tempValue1911 = new byte[68];

    /**
     * Start of the temperature stages for devices that need temperature data: reads from the time
     * of the last stored temperature record with argument 0. Other devices end the sync here.
     */
    private void getHistoryData() {
        if (MyApplication.getZallelinDevice() != null && MyApplication.getZallelinDevice().needTempData()) {
            TemperatureHistoryData temperatureHistoryData = TempHistoryDataDaoManager.getLastTemperatureHistoryData(NetWorkUtil.getUserId(), SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
            if (temperatureHistoryData != null) {
                lastTempDate = temperatureHistoryData.getTime();
            }
            BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(MyApplication.getZallelinDevice().getTempHistoryCmd(), 0, lastTempDate));
        } else {
            enableActivityData(true);
        }
    }

    @Override
    public void dataCallback(Map<String, Object> dicData, SendCmdState cmdState) {
        switch (cmdState) {
            // Before a sync, loads the newest stored time for step detail, sleep, static heart and
            // dynamic heart. Only the sleep lookup also uses the device address; the others use
            // the user ID alone.
            case SEND_DEVICE_Time:
                isSyc = true;
                lastDetailTime = StepDetailDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId());
                lastSleepTime = SleepDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(), SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                lastStaticHrTime = HeartDataDaoManager.getLastStaticHeartDataTime(NetWorkUtil.getUserId());
                lastDymHrTime = HeartDataDaoManager.getLastDymicHeartDataTime(NetWorkUtil.getUserId());
                break;
            // The device time reply starts the chain by requesting step data.
            case GET_DEVICE_Time:
                BleSendSingleton.getInstance().getStepData();
                break;
            // Temperature stage of the Device1791 chain: each chunk is saved at once. When
            // finished, the heart read starts with 0; before that, every 50 chunks more
            // temperature is requested with 2.
            case Gettemp_1791:
                boolean end = (boolean) dicData.get("dataEnd");
                SeveTempdata(dicData);
                tempCount_1791++;
                if (end) {//数据接收完毕
                    tempCount_1791 = 0;
                    SeveTempdata(dicData);
                    BleManager.getInstance().writeValue(SingleDealData.CMD_GetHEART1791Data(0));
                } else {
                    if (tempCount_1791 == 50) {
                        tempCount_1791 = 0;
                        BleManager.getInstance().writeValue(SingleDealData.GetAxillaryTemperatureData(2));
                    }
                }
                break;
            // Device1791 heart stage: each chunk is saved at once, and when finished the sport
            // read starts with 0, which leads to the GetAllSport_1791 case.
            case CMD_GetHEART1791Data:
                if (MyApplication.getZallelinDevice() instanceof Device1791) {
                    boolean end_ecg1791 = (boolean) dicData.get("dataEnd");
                    SeveHeartdata(dicData);
                    heartCount_1791++;
                    if (end_ecg1791) {//数据接收完毕
                        heartCount_1791 = 0;
                        SeveHeartdata(dicData);
                        BleManager.getInstance().writeValue(SingleDealData.GetAllSport_1791(0));
                    } else {
                        if (heartCount_1791 == 50) {
                            heartCount_1791 = 0;
                            BleManager.getInstance().writeValue(SingleDealData.CMD_GetHEART1791Data(2));
                        }
                    }
                }
                break;
            // Breathe and heart history for the 1911 family. The second byte is the packet index,
            // and 0xFF there ends the stage. After saving, a Device1911 moves on to temperature,
            // while a Device1657 or Device1657W skips straight to environment data.
            case CMD_SyncHeartBreatheData1911:
                byte[] jsetData_Breathhy1911 = (byte[]) dicData.get("HistoryData1911");
                int index = (jsetData_Breathhy1911[1] & 0xff);
                if (jsetData_Breathhy1911[1] == (byte) 0xFF) {

                    BreatheHistoryIndex1911 = 0;
                    Bleutils.saveHeartBreatheHistoryData1911(heartRateDatas1911, breathDatas1911, turnOverDatas1911);
                    if (MyApplication.getZallelinDevice() instanceof Device1911) {
                        BleManager.getInstance().writeValue(SingleDealData.syncTemperatureHistoryData_1911(0));
                    } else if (MyApplication.getZallelinDevice() instanceof Device1657 || MyApplication.getZallelinDevice() instanceof Device1657W) {
                        BleManager.getInstance().writeValue(SingleDealData.syncSyncEnvTempHumidityHistoryData_1911(0));
                    }
                } else {
                    // Each packet puts its 17 bytes at slot index % 4 of the buffer. Example:
                    // index 5 gives 5 % 4 * 17 = 17, the second slot, so indexes 4 to 7 fill all
                    // 68 bytes.
                    System.arraycopy(jsetData_Breathhy1911, 2, tempValue1911, index % 4 * 17, 17);
                    // A packet at a multiple of 4 starts a new group: the buffer is replaced, and
                    // the group's time, read from byte 2 onward, is checked against lastSaveTime1.
                    if (jsetData_Breathhy1911[1] % 4 == 0) {
                        tempValue1911 = new byte[68];
                        String time = ResolveData1911.getHistoryTime(ResolveData1911.getTimeFrom2000(jsetData_Breathhy1911, 2));
                        Log.e("SyncData", "resolveData: hr " + lastSaveTime1 + " " + time);
                        isBefore1911_breathe = TextUtils.isEmpty(lastSaveTime1) || DateUtils.beforeData(lastSaveTime1, time);
                    }
                    System.arraycopy(jsetData_Breathhy1911, 2, tempValue1911, index % 4 * 17, 17);
                    // Index 3, 7, 11 and so on completes a group. A complete, newer group is
                    // copied out and decoded. At index 99 (99 + 1 is a multiple of 100) the next
                    // page is queued with the raised page counter and then flushed.
                    if ((index - 3) % 4 == 0 && isBefore1911_breathe) {
                        byte[] bytes = new byte[68];
                        System.arraycopy(tempValue1911, 0, bytes, 0, 68);
                        SleepData1911 sleepData1911 = ResolveData1911.breathAndHeartRateHistoryData(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"), SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app"), bytes);
                        heartRateDatas1911.addAll(sleepData1911.getHeartRateDatas());
                        breathDatas1911.addAll(sleepData1911.getBreathDatas());
                        if ((index + 1) % 100 == 0) {
                            if (isBefore1911_breathe) {
                                BleManager.getInstance().offerValue(SingleDealData.syncHeartBreatheHistoryData_1911(++BreatheHistoryIndex1911));
                                BleManager.getInstance().writeValue();
                            }
                        }
                    }
                    // An older group means the rest is already stored. At the next page end the
                    // stage stops and saves, then moves on as in the 0xFF case.
                    if (!isBefore1911_breathe) {
                        if ((index + 1) % 100 == 0) {
                            BreatheHistoryIndex1911 = 0;
                            Bleutils.saveHeartBreatheHistoryData1911(heartRateDatas1911, breathDatas1911, turnOverDatas1911);
                            if (MyApplication.getZallelinDevice() instanceof Device1911) {
                                BleManager.getInstance().writeValue(SingleDealData.syncTemperatureHistoryData_1911(0));
                            } else if (MyApplication.getZallelinDevice() instanceof Device1657 || MyApplication.getZallelinDevice() instanceof Device1657W) {
                                BleManager.getInstance().writeValue(SingleDealData.syncSyncEnvTempHumidityHistoryData_1911(0));
                            }
                        }
                    }
                }
                break;
            case CMD_SyncTemperatureHistoryData1911:
                byte[] jsetData_TemperatureHistory1911 = (byte[]) dicData.get("HistoryData1911");
                // The raw byte is signed, so the value goes negative once the index passes 127.
                int second = jsetData_TemperatureHistory1911[1];
                // A two-byte packet whose last byte is 0xFF (read as -1 in a signed byte) ends the
                // temperature stage, which moves on to environment data with 0.
                if (jsetData_TemperatureHistory1911[jsetData_TemperatureHistory1911.length - 1] == -1 && jsetData_TemperatureHistory1911.length == 2) {

                    Bleutils.saveTemperatureHistoryData1911(temperatureList1911);
                    //环境温湿度数据同步
                    BleManager.getInstance().writeValue(SingleDealData.syncSyncEnvTempHumidityHistoryData_1911(0));
                } else {
                    // Bytes 3 to 8 are BCD date and time parts, combined into "20yy-MM-dd
                    // HH:mm:ss"; for example, a BCD byte 0x24 becomes "24".
                    String time = "20" + ResolveUtil.bcd2String(jsetData_TemperatureHistory1911[3]) + "-" + ResolveUtil.bcd2String(jsetData_TemperatureHistory1911[4]) + "-" + ResolveUtil.bcd2String(jsetData_TemperatureHistory1911[5]) + " " + ResolveUtil.bcd2String(jsetData_TemperatureHistory1911[6]) + ":" + ResolveUtil.bcd2String(jsetData_TemperatureHistory1911[7]) + ":" + ResolveUtil.bcd2String(jsetData_TemperatureHistory1911[8]);
                    String address1 = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    isBefore1911_Temperature = TextUtils.isEmpty(lastSaveTime2) || DateUtils.beforeData(lastSaveTime2, time);
                    if (isBefore1911_Temperature) {
                        temperatureList1911.addAll(ResolveData1911.parseTemperatureData(time, jsetData_TemperatureHistory1911, address1));
                    }
                    // Example: index 49 gives 50 % 50 == 0, a page end. A newer page requests more
                    // with 2, and an older one saves and starts the environment read.
                    if ((jsetData_TemperatureHistory1911[1] + 1) % 50 == 0) {
                        if (isBefore1911_Temperature) {
                            //温度循环发送
                            BleManager.getInstance().writeValue(SingleDealData.syncTemperatureHistoryData_1911(2));
                        }
                    }
                    if (!isBefore1911_Temperature) {
                        if ((jsetData_TemperatureHistory1911[1] + 1) % 50 == 0) {
                            Bleutils.saveTemperatureHistoryData1911(temperatureList1911);
                            //环境温湿度数据同步
                            BleManager.getInstance().writeValue(SingleDealData.syncSyncEnvTempHumidityHistoryData_1911(0));

                        }
                    }
                }
                break;
            case CMD_SyncEnviromentHistoryData1911:
                byte[] jsetData_EnviromentHistory1911 = (byte[]) dicData.get("HistoryData1911");
                // The environment stage ends on a two-byte packet with 0xFF in its second byte;
                // after saving, the turnover read starts with 0.
                if ((jsetData_EnviromentHistory1911[1] & 0xff) == 0xff && jsetData_EnviromentHistory1911.length == 2) {

                    Bleutils.saveEnviromentTempHistoryData1911(enviromentTempList1911);
                    //翻身数据同步
                    BleManager.getInstance().writeValue(SingleDealData.syncTurnoverHistoryData_1911(0));
                } else {
                    String time = "20" + ResolveUtil.bcd2String(jsetData_EnviromentHistory1911[3]) + "-" + ResolveUtil.bcd2String(jsetData_EnviromentHistory1911[4]) + "-" + ResolveUtil.bcd2String(jsetData_EnviromentHistory1911[5]) + " " + ResolveUtil.bcd2String(jsetData_EnviromentHistory1911[6]) + ":" + ResolveUtil.bcd2String(jsetData_EnviromentHistory1911[7]) + ":" + ResolveUtil.bcd2String(jsetData_EnviromentHistory1911[8]);
                    String address1 = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    isBefore1911_Enviroment = TextUtils.isEmpty(lastSaveTime3) || DateUtils.beforeData(lastSaveTime3, time);
                    if (isBefore1911_Enviroment) {
                        enviromentTempList1911.add(ResolveData1911.parseEnviromentTemperatureData(time, jsetData_EnviromentHistory1911, address1));
                    }
                    // Unlike the temperature case, this page test uses the size of the collected
                    // list, not the packet index, to decide when to ask for more.
                    if (enviromentTempList1911.size() % 50 == 0) {
                        if (isBefore1911_Enviroment) {
                            //数据循环发送
                            BleManager.getInstance().writeValue(SingleDealData.syncSyncEnvTempHumidityHistoryData_1911(2));
                        }
                    }
                    // The stop test uses the packet index: at an index such as 49 with an older
                    // record, the list is saved and the turnover stage starts.
                    if ((jsetData_EnviromentHistory1911[1] + 1) % 50 == 0 && !isBefore1911_Enviroment) {
                        Bleutils.saveEnviromentTempHistoryData1911(enviromentTempList1911);
                        //翻身数据同步
                        BleManager.getInstance().writeValue(SingleDealData.syncTurnoverHistoryData_1911(0));
                    }
                }
                break;
            // The turnover stage ends the 1911-family chain: message 11 is posted whenever it
            // saves, whether on 0xFF, on a zero byte 10, or when an older page is reached.
            case CMD_SyncTurnoverData1911:
                byte[] jsetData_turnover1911 = (byte[]) dicData.get("HistoryData1911");
                int index2 = jsetData_turnover1911[1] & 0xff;
                if (0xff == index2) {
                    TurnOverIndex1911 = 0;
                    Bleutils.saveTurnOverHistoryData1911(turnOverDatas1911);
                    EventBus.getDefault().post(new EventMsg(11));
                    return;
                }
                if (jsetData_turnover1911[10] == 0) {
                    TurnOverIndex1911 = 0;
                    Bleutils.saveTurnOverHistoryData1911(turnOverDatas1911);
                    EventBus.getDefault().post(new EventMsg(11));
                    return;
                }
                String time = ResolveData1911.getHistoryTime(ResolveData1911.getTimeFrom2000(jsetData_turnover1911, 2));
                String address1 = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                boolean leanOnLeftSide = (ResolveUtil.getValue(jsetData_turnover1911[6], 0)) == 1;
                boolean leanOnRightSide = (ResolveUtil.getValue(jsetData_turnover1911[7], 1)) == 1;
                boolean crummyGetup = (ResolveUtil.getValue(jsetData_turnover1911[8], 2)) == 1;
                boolean sitOnBed = (ResolveUtil.getValue(jsetData_turnover1911[9], 3)) == 1;
                isBefore1911_Turnover = TextUtils.isEmpty(lastSaveTime4) || DateUtils.beforeData(lastSaveTime4, time);
                if (isBefore1911_Turnover) {
                    turnOverDatas1911.addAll(ResolveData1911.parseTurnOverData(time, jsetData_turnover1911, address1));
                }
                // Example: index 49 gives (49 + 1) % 50 == 0, a page end. A newer page requests
                // the next page with the raised counter, while an older one resets the counter,
                // saves and ends the sync.
                int i = (index2 + 1) % 50;
                if (i == 0 && isBefore1911_Turnover) {
                    BleManager.getInstance().writeValue(SingleDealData.syncTurnoverHistoryData_1911(++TurnOverIndex1911));
                }
                if (i == 0 && !isBefore1911_Turnover) {
                    TurnOverIndex1911 = 0;
                    Bleutils.saveTurnOverHistoryData1911(turnOverDatas1911);
                    EventBus.getDefault().post(new EventMsg(11));
                }
                break;
        }
    }

    /**
     * Today's totals for steps, distance and calories, summed from stored step details inside
     * saveRealTimeData and read back in its onComplete.
     */
    int allsteps = 0;
    float alldistance = 0f;
    float allcalories = 0f;

    /**
     * Compares a live reading with today's stored totals. Example: 5000 live steps against 4200
     * stored gives 800 new steps, and a record is built only when the difference is above zero.
     */
    private void saveRealTimeData(final int steps, final float distance, final float calories) {
        if (!isdataEnd)
            return;
        Observable.create((ObservableEmitter<String> emitter) -> {
                    String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    // The database is queried only for the current address and today's date
                    // (yyyy-MM-dd); when no rows exist, all three totals stay 0.
                    queryAllDataAddress = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    allsteps = 0;
                    alldistance = 0f;
                    allcalories = 0f;
                    if (queryAllDataAddress.size() > 0) {
                        allsteps = Utils.thisdayAllSteps(queryAllDataAddress);
                        alldistance = Utils.thisdayAllDistanc(queryAllDataAddress);
                        allcalories = Utils.thisdayAllkaluli(queryAllDataAddress);
                    }
                    emitter.onComplete();
                }
        )
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        int mallsteps = steps - allsteps;
                        float mdistance = distance - alldistance;
                        float mcalories = calories - allcalories;
                        Log.e("ssssssss", steps + "***" + allsteps + "***" + mallsteps);
                        if (mallsteps > 0) {
                            StepDetailData stepData = new StepDetailData();
                            stepData.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            stepData.setDate(DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                            stepData.setStep(mallsteps + "");
                            stepData.setDistance(mdistance + "");
                            stepData.setCal(mcalories + "");
                            stepData.setUserId(NetWorkUtil.getUserId());
                            Log.e("ssssssss", stepData.toString());
                        }
                    }
                });
    }

    final List<Temp> temp1791List = new ArrayList<>();

    /**
     * Saves one chunk of Device1791 temperature history. Zero readings are skipped, and values
     * under 32 are raised to 32 (30.5 becomes 32). The start time and the time come from KDate.
     */
    private void SeveTempdata(Map<String, Object> dicData) {
        Log.e("MainUI", "1791保存温度数据");
        List<Map<String, String>> dataList = (List<Map<String, String>>) dicData.get("dicData");
        for (int i = 0; i < dataList.size(); i++) {
            double temp = Double.parseDouble(Objects.requireNonNull(dataList.get(i).get("KTemp")));
            if (0 != temp) {
                Temp temp1 = new Temp();
                temp1.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                temp1.setHistory(true);
                temp1.setStarttime(dataList.get(i).get("KDate"));
                if (temp < 32) {
                    temp = 32;
                }
                temp1.setTempvalue(temp);
                temp1.setTime(dataList.get(i).get("KDate"));
                temp1.setUserId(NetWorkUtil.getUserId());
                temp1791List.add(temp1);
            }
        }
        // The list is inserted and then cleared, so the next chunk starts empty. dataList.clear()
        // empties the map's own list, so a second call with the same map finds nothing to save.
        TempDaoManager.insertListData(temp1791List);
        dataList.clear();
        temp1791List.clear();
    }

    /**
     * Stores one chunk of Device1791 heart history in mode 0, using KDate as both the start time
     * and the time. requireNonNull throws if a heartValue is missing, and parseInt throws if it is
     * not a number.
     */
    private void SeveHeartdata(Map<String, Object> dicData) {
        Log.e("MainUI", "1791保存心率数据");
        List<Map<String, String>> dataList = (List<Map<String, String>>) dicData.get("dicData");
        List<HeartData> heartDataList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            HeartData heartdata = new HeartData();
            heartdata.setAddress(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
            heartdata.setHeart(Integer.parseInt(Objects.requireNonNull(dataList.get(i).get("heartValue"))));
            heartdata.setMode(0);
            heartdata.setTime(dataList.get(i).get("KDate"));
            heartdata.setUserId(NetWorkUtil.getUserId());
            heartdata.setStarttime(dataList.get(i).get("KDate"));
            heartDataList.add(heartdata);
        }
        HeartDataDaoManager.insertData(heartDataList);
        dataList.clear();
        heartDataList.clear();
    }


    /**
     * 切换监听通知应用
     */
    private void toggleNotificationListenerService() {
        // Disabling and then enabling changes the component state twice, which a single enable
        // would not do if the listener were already enabled. DONT_KILL_APP keeps the process
        // running through both changes.
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(
                new ComponentName(this, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);//禁用组件
        pm.setComponentEnabledSetting(
                new ComponentName(this, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP); //启用组件
    }

    /**
     * With enable true, the sync is marked over and the send queue is cleaned. The goal request
     * and step mode command are then queued and flushed together. MyApplication.getZallelinDevice()
     * must not be null here.
     */
    private void enableActivityData(boolean enable) {
        if (enable) {
            isSyc = false;
            BleSendSingleton.getInstance().clean();
        }
        // stepModel carries the enable flag, but it is only sent to devices that do not need
        // temperature data; those devices get RealTimeStep with the flag instead.
        StepModel stepModel = new StepModel();
        stepModel.setStepState(enable);
        BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.GET_GOAL));
        if (MyApplication.getZallelinDevice().needTempData()) {
            BleManager.getInstance().offerValue(SingleDealData.RealTimeStep(enable, false));
        } else {
            BleManager.getInstance().offerValue(SingleDealData.sendData(SendCmdState.SET_STEP_MODEL, stepModel));
        }
        BleManager.getInstance().writeValue();
    }

    /**
     * Logs out when the account is removed, kicked, in conflict or forbidden
     */
    protected void registerAccountObservable() {
        // Observing with this activity as lifecycle owner means events only arrive while it is
        // active, and the observer is removed when the activity is destroyed.
        LiveDataBus.get().with("account_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            if (!event.isAccountChange()) {
                return;
            }
            String eventName = event.event;
            // The first branch is checked first, so an event matching both lists takes this path:
            // a logout whose success callback leaves through Exitlogin on the UI thread, while a
            // failure only shows a toast.
            if (TextUtils.equals(eventName, "account_removed") || TextUtils.equals(eventName, "kicked_by_change_password") || TextUtils.equals(eventName, "kicked_by_another_device")) {
                DemoHelper.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(() -> Exitlogin());
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        showToast("logout error: error code = " + code + " error message = " + message);
                    }
                });
            } else if (TextUtils.equals(eventName, "conflict") || TextUtils.equals(eventName, "account_removed") || TextUtils.equals(eventName, "user_forbidden")) {
                // Here the logout result is not awaited, and the exception dialog for the event
                // name is shown at once on the UI thread.
                DemoHelper.getInstance().logout(false, null);
                runOnUiThread(() -> showExceptionDialog(eventName));
            }
        });
    }

}
