package com.zalleren.jchealth.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.text.TextUtils;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.callback.DataListener;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.ble.bleinterface.OnScanResults;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.Device;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.bleutils.BleSendSingleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Entry point of the BLE link: holds the adapter and the one BleService, and hands connects,
 * writes and queued writes on to it. init must run once (MyApplication.onCreate) before use.
 */
public class BleManager {
    private static BleManager ourInstance;
    private static BleService bleService;
    private final Context context;
    private static Disposable dataSubscription;

    private BleManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        ourInstance = new BleManager(context.getApplicationContext());
        bleService = new BleService();
        // Every notification is decoded by the SDK for each live screen (MainUI drives the sync
        // from underneath the others; a screen checks itself whether it is in front) and for
        // BleSendSingleton, on the main thread.
        if (dataSubscription != null) dataSubscription.dispose();
        dataSubscription = RxBus.getInstance().toObservable(BleData.class)
                .filter(data -> "com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(data.getAction()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    for (Activity activity : new ArrayList<>(MyApplication.allactivity)) {
                        if (activity instanceof DataListener) {
                            ResolveUtil.dataParsing(data.getValue(), (DataListener) activity);
                        }
                    }
                    ResolveUtil.dataParsing(data.getValue(), BleSendSingleton.getInstance());
                });
    }

    public static BleManager getInstance() {
        return ourInstance;
    }

    public static BleService getBleServiceInstance() {
        return bleService;
    }

    public BluetoothAdapter getbluetoothAdapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isBleEnable() {
        return getbluetoothAdapter() != null && getbluetoothAdapter().isEnabled();
    }

    public static boolean isConnected() {
        return bleService.isConnected();
    }

    /**
     * 切换设备：断开当前设备，扫描到该地址后连接
     */
    public static void changeBluetoothDevice(String address) {
        bleService.changeBluetoothDevice(address);
    }

    /**
     * 直接连接该地址
     */
    public static void ConnectedDevice(String address) {
        bleService.connectedDevice(address);
    }

    public void disConnectedDevice() {
        bleService.disconnect();
    }

    public void writeValue(byte[] value) {
        bleService.writeValue(value);
    }

    /**
     * Sends the first queued value; the rest follow one per successful write.
     */
    public void writeValue() {
        bleService.nextQueue();
    }

    public void offerValue(byte[] value) {
        bleService.offerValue(value);
    }

    /**
     * Scans until a device whose name contains name (ignoring case) advertises at address mac,
     * e.g. the device restarted in its OTA (dfu) mode, then stops and reports it.
     */
    public void DeviceScanResultsdfu(String name, String mac, OnScanResults onScanResults) {
        getbluetoothAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String deviceName = result.getDevice().getName();
                if (!TextUtils.isEmpty(deviceName) && deviceName.toLowerCase().contains(name.toLowerCase())
                        && result.getDevice().getAddress().equalsIgnoreCase(mac)) {
                    getbluetoothAdapter().getBluetoothLeScanner().stopScan(this);
                    Device device = new Device();
                    device.setName(deviceName);
                    device.setMac(result.getDevice().getAddress());
                    onScanResults.Success(device);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                onScanResults.Fail(errorCode);
            }
        });
    }
}
