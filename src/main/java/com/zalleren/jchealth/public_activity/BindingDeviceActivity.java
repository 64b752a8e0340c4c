package com.zalleren.jchealth.public_activity;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.Device;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.watch_for_the_elderly_2032.Device2032;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a device of the model chosen on Devices_Type_itemActivity (extras TYPE = category,
 * Posion = row of its fliter_name array). Scans for devices whose name contains that filter name;
 * tapping one stores it as a BindDeviceInfo, makes it the current device (SP ADDRESS) and posts 6,
 * on which MainUI shows the device list and connects it and the type screens close. A 2032 is
 * stored as type 1, is not made the current device and posts 33 (as a bound machine does): the
 * device list opens reloaded, with its "bound" notice, and nothing is connected.
 */
public class BindingDeviceActivity extends BaseActivity {

    private static final int[] fliter_names = {R.array.fliter_name0, R.array.fliter_name1, R.array.fliter_name2,
            R.array.fliter_name3, R.array.fliter_name4, R.array.fliter_name5, R.array.fliter_name6,
            R.array.fliter_name7, R.array.fliter_name8};
    String fliterName;
    final List<Device> devices = new ArrayList<>();
    ArrayAdapter<String> adapter;
    TextView seach_tips;
    boolean isScanning = false;

    @Override
    public int layoutId() {
        return R.layout.activity_binding_device;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        int type = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        int posion = getIntent().getIntExtra("zallelin_jchealthapp_new1Posion", 0);
        fliterName = getResources().getStringArray(fliter_names[type])[posion];
        ((TextView) findViewById(R.id.title)).setText(fliterName);
        ((ImageView) findViewById(R.id.seach_img)).setImageResource(MyApplication.getZallelinDevice(fliterName).seachDrawableId);
        seach_tips = findViewById(R.id.seach_tips);
        findViewById(R.id.back).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) return;
            finish();
        });
        ListView devices_list = findViewById(R.id.devices_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        devices_list.setAdapter(adapter);
        devices_list.setOnItemClickListener((parent, view, position, id) -> bind(devices.get(position)));
        if (!BleManager.getInstance().isBleEnable()) {
            seach_tips.setText(getString(R.string.Bluetooth_Disconnected));
            return;
        }
        seach_tips.setText(getString(R.string.binding_seaching));
        BleManager.getInstance().getbluetoothAdapter().getBluetoothLeScanner()
                .startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        isScanning = true;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            String mac = result.getDevice().getAddress();
            if (TextUtils.isEmpty(name) || !name.toLowerCase().contains(fliterName.toLowerCase())) {
                return;
            }
            for (Device device : devices) {
                if (device.getMac().equals(mac)) return;
            }
            // Already bound devices are not offered again.
            if (BindDeviceInfoDaoManager.queryData(mac, NetWorkUtil.getUserId()) != null) {
                return;
            }
            Device device = new Device();
            device.setName(name);
            device.setMac(mac);
            runOnUiThread(() -> {
                devices.add(device);
                adapter.add(name + "  " + mac);
                seach_tips.setText(getString(R.string.binding_chose));
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            runOnUiThread(() -> seach_tips.setText(getString(R.string.binding_seach_fail)));
        }
    };

    private void stopScan() {
        if (isScanning) {
            isScanning = false;
            BleManager.getInstance().getbluetoothAdapter().getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    private void bind(Device device) {
        stopScan();
        BindDeviceInfo bindDeviceInfo = new BindDeviceInfo();
        bindDeviceInfo.setDeviceName(device.getName());
        bindDeviceInfo.setMacAddress(device.getMac());
        bindDeviceInfo.setUserId(NetWorkUtil.getUserId());
        bindDeviceInfo.setZallelinDevice(MyApplication.getZallelinDevice(device.getName()));
        // A 2032 is type 1, reached over the network: it gets no BLE link, so it does not become
        // the current device.
        boolean watch2032 = bindDeviceInfo.getZallelinDevice() instanceof Device2032;
        bindDeviceInfo.setDevicetype(watch2032 ? 1 : 0);
        BindDeviceInfoDaoManager.insertData(bindDeviceInfo);
        if (!watch2032) SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS", device.getMac());
        EventBus.getDefault().post(new EventMsg(watch2032 ? 33 : 6));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
    }
}
