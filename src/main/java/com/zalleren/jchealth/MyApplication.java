/*
 * Application subclass that sets up the app once per process. A static block installs
 * pull-to-refresh defaults, attachBaseContext installs MultiDex, and onCreate initializes the
 * upgrade checker, SDKs, database, preferences, BLE service, fonts, chat helper and lifecycle
 * callbacks in sequence. A receiver registered in onCreate reacts to Bluetooth turning on by
 * reconnecting the saved device through ContendDevices. When Bluetooth turns off, it resets the
 * BLE service and may post an error event. Static lookups combine the saved address, the
 * bound-device table and the device name to build the matching ZallelinDevice model.
 */
package com.zalleren.jchealth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.common.interfaceOrImplement.UserActivityLifecycleCallbacks;
import com.hyphenate.easeim.common.utils.PreferenceManager;
import com.hyphenate.util.EMLog;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth.model.integrated_machine.Deviceyitiji;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.model.sleep_1911.Device1911;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657W;
import com.zalleren.jchealth.model.watch_for_the_elderly_2032.Device2032;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.BetaActivity;
import com.tencent.bugly.beta.ui.UILifecycleListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends MultiDexApplication implements Thread.UncaughtExceptionHandler {

    /**
     * getGlobleActivity reads only the head of this list.
     */
    public static LinkedList<Activity> allactivity = new LinkedList<>();
    public static Activity getGlobleActivity() {
        // Returns the first tracked activity. If the list is empty or its head is null, it returns
        // a newly constructed Activity, so callers never get null.
        return allactivity.isEmpty()||allactivity.get(0)==null?new Activity():allactivity.get(0);
    }

    /**
     * Assigned in onCreate. Both instance() and getInstance() return it, and they yield null if
     * called before onCreate runs.
     */
    private static MyApplication instance;


    static {
        //---------整个App全局配置开始-------------
        //启用矢量图兼容
        if (Build.VERSION.SDK_INT < 21) {
            // Native vector drawables arrived in API 21, so AppCompat's resource vector support is
            // switched on only for older releases.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Registered in a static initializer, so every SmartRefreshLayout created later in the
            // process gets a classic header and footer using the Translate spinner style.
            return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer，默认是 BallPulseFooter
            return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
        });
        //---------整个App全局配置结束-------------
    }
    // Activity App LifeCycle

    private final UserActivityLifecycleCallbacks mLifecycleCallbacks = new UserActivityLifecycleCallbacks();

    /**
     * 当主机的低类存储被要求修剪它们的应用程序的进程时调用。
     * <p>
     * 在回调中，即時釋放一些資源以響應系統的請求。
     * 它几乎相当于onTrimMemory(int)的api 14，即TRIM_MEMORY_COMPLETE。
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Runs after the framework's own handling; System.gc is only a hint to the VM.
        System.gc();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so the getString call below and static accessors used
        // during later initialization can reach the application.
        instance=this;
        // Only MainUI may host the upgrade dialog.
        Beta.canShowUpgradeActs.add(MainUI.class);

       // 更新布局
        Beta.upgradeDialogLayoutId=R.layout.layout_upgrade_dialog;
       // 关闭版本检测提示  "" 为关闭
        Beta.strToastCheckingUpgrade ="";
        Beta.strToastYourAreTheLatestVersion=instance.getString(R.string.islast_version);
     //自动检测
        Beta.autoCheckUpgrade=true;


        // Only onCreate does work here: when the dialog is hosted by BetaActivity, the status bar
        // is made translucent. The other hooks are empty.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                if (context instanceof BetaActivity) {
                    Utils.TranslucentStatusBar((Activity) context);
                }
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {

            }
        };
        // All Beta fields above are set before this call, so they are in place when Bugly starts.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        MobSDK.init(this);
        // Database and preferences come before BleManager and the receiver, because the receiver
        // path and the device lookups read both.
        DbManager.init(this);
        SharedPreferenceUtils.init(this);
        BleManager.init(this);
        // Registers ListenerReceiver for adapter state changes and keeps it in the receiver field.
        registerReceiver();

        // Wraps view inflation so text defaults to the bundled PingFangSC font, with the fontPath
        // attribute available for per-view fonts.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/PingFangSC_0.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        FirebaseApp.initializeApp(this);
        // Makes this class the default handler for uncaught exceptions on all threads.
        initThrowableHandler();
        initHx();
        registerActivityLifecycleCallbacks();
        closeAndroidPDialog();

        // Calls Defaultsetting on the service created by BleManager.init; the receiver repeats
        // this call when the adapter turns off.
        BleManager.getBleServiceInstance().Defaultsetting();
        // Runs with the application context on every start; initHx may already have called init
        // with this when auto-login is set.
        DemoHelper.getInstance().init(getApplicationContext());

    }

    public static MyApplication instance() {
        return instance;

    }

    /**
     * 获取当前正在使用的设备
     */
    public static ZallelinDevice getZallelinDevice() {
        // Device1791 is the fallback when an address is saved but no bound record matches it. With
        // no saved address, the method returns null, so callers must handle null.
        ZallelinDevice zallelinDevice = new Device1791();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        if (TextUtils.isEmpty(address)){
            return null;
        }  else {
            // The lookup uses both address and network user id, so a device bound under another
            // account is not found and the fallback is used.
            BindDeviceInfo bindDeviceInfo = BindDeviceInfoDaoManager.queryData(address, NetWorkUtil.getUserId());
            if (bindDeviceInfo==null){
                return zallelinDevice;
            }else{
                String deviceName = bindDeviceInfo.getDeviceName();
                // Delegates to the name-based overload, so a record with an empty name also ends
                // as Device1791.
                return getZallelinDevice(deviceName);
            }
        }

    }

    /**
     * Example: a name containing the 1963 constant yields Device1963YH. A non-empty name matching
     * nothing yields Device2032, and an empty or null name yields Device1791.
     */
    public static ZallelinDevice getZallelinDevice(String deviceName){
        ZallelinDevice zallelinDevice = new Device1791();
        if (TextUtils.isEmpty(deviceName)){
            return zallelinDevice;
        }else{
            // The name is lowercased. The device_1657 and device_1657w constants and the Yitiji
            // literal are lowercased too, while the others are compared as stored. Checks run top
            // to bottom and the first contains match wins.
            deviceName = deviceName.toLowerCase();
            if (deviceName.contains(ZallelinDevice.device_1791)||deviceName.contains(ZallelinDevice.device_1767)){
                zallelinDevice = new Device1791();
            } else if (deviceName.contains(ZallelinDevice.device_1963)) {
                zallelinDevice = new Device1963YH();
            } else if (deviceName.contains(ZallelinDevice.device_1911)) {
                zallelinDevice = new Device1911();
            }else if (deviceName.contains(ZallelinDevice.device_1657.toLowerCase())){
                zallelinDevice = new Device1657();
            }else if (deviceName.contains(ZallelinDevice.device_1657w.toLowerCase())){
                zallelinDevice = new Device1657W();
            }else if (deviceName.contains("Yitiji".toLowerCase())){
                zallelinDevice = new Deviceyitiji();
            }else{
                zallelinDevice = new Device2032();
            }
            return zallelinDevice;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(this);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only adapter on/off transitions reach ListenerReceiver.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new ListenerReceiver();
        registerReceiver(receiver, intentFilter);
    }

    public static void ContendDevices() {
        // Acts only when the login flag is set and an address is saved. If the BLE service does
        // not exist yet, it returns before posting any event.
        if (SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging")) {
            String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            if (!TextUtils.isEmpty(address)) {
                if(BleManager.getBleServiceInstance()==null){
                    return;
                }else{
                    // The progress dialog event is posted before the BLE service is asked to
                    // switch to the saved address.
                    EventBus.getDefault().post(new EventMsg(EventBusCode.showProgressDialog));
                    BleManager.getBleServiceInstance().changeBluetoothDevice(address);
                }
            }
        }
    }
    protected static class ListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // requireNonNull throws for a broadcast with no action instead of ignoring it.
            if ((Objects.requireNonNull(intent.getAction())).equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // ERROR is used when the extra is absent; it reaches default and does nothing.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.e("MyApplication", "onReceive: 开启蓝牙");
                        // Only STATE_ON and STATE_OFF act; the transitional states are ignored.
                        ContendDevices();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        BleManager.getBleServiceInstance().Defaultsetting();
                        // BleUnConted_error goes out on RxBus only when both NeedReconnect and
                        // fastconnect are set; the reset above happens either way.
                        if (BleManager.getBleServiceInstance().NeedReconnect&& BleManager.getBleServiceInstance().fastconnect) {
                            BleData bleDatas = new BleData();
                            bleDatas.setAction("BleUnConted_error");
                            RxBus.getInstance().post(bleDatas);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private ListenerReceiver receiver;

    private void initThrowableHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    private void initHx() {
        PreferenceManager.init(this);
        // PreferenceManager is initialized ahead of the getAutoLogin check, which decides whether
        // DemoHelper is initialized here.
        if (DemoHelper.getInstance().getAutoLogin()) {
            EMLog.i("DemoApplication", "application initHx");
            DemoHelper.getInstance().init(this);
        }
    }


    private void registerActivityLifecycleCallbacks() {
        // getLifecycleCallbacks returns this same object, so callers share one instance.
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }


    public static MyApplication getInstance() {
        return instance;
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only logs the message. The thread argument is unused, and no earlier default handler is
        // invoked.
        EMLog.e("demoApp", e.getMessage());
    }


    /**
     * 绕开android p dialog的限制
     */
    private void closeAndroidPDialog(){
        // Runs only on API 28. Each reflective block has its own try/catch, so a failure is
        // printed and startup continues.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            try {
                // Only loads PackageParser$Package and makes its String constructor accessible;
                // nothing is constructed.
                Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                // Sets mHiddenApiWarningShown to true on the current ActivityThread, marking the
                // hidden-API warning as already shown for this process.
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
