/*
 * Sends a firmware file to a device over a GATT link it opens itself, one write at a time. init
 * reads the whole file and connects. Connecting leads to service discovery, and discovery leads to
 * the first write. Each acknowledged write moves offset forward and starts the next one, until
 * completed() or failed() ends the run. The GATT callbacks run off the UI thread and share offset,
 * completed and failureReported with it. Screen changes therefore go through runOnUiThread, and
 * both endings upload the outcome.
 */
package com.zalleren.jchealth.public_activity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.FileDownUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.public_views.CirclePercentView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Firmware transfer, started by FileDownUtils with the device (the one in its dfu mode, or the
 * bound one) and the firmware file (extras devicesName, devicesaddress, devicesmFilePath,
 * isNormal). The file goes to the device's write characteristic (0xFFF6 of service 0xFFF0) in
 * 20-byte writes, each after the previous one is acknowledged; the circle shows the share sent.
 * When all is sent the device restarts with the new firmware: 24 refreshes the device list and the
 * bound device is connected again. Either way the update ends with its outcome posted to the
 * server's app log (uploadOtaLog).
 * Its own GATT link, because BleService sets up no link for devices named "dfu".
 */
public class OtaActivity extends BaseActivity {
    private static final UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    /**
     * Bytes per write. The last chunk may be shorter: a 1005-byte file takes 50 full writes and
     * one of 5 bytes.
     */
    private static final int PACKET = 20;

    @BindView(R.id.ota_ing)
    TextView ota_ing;
    @BindView(R.id.uptata_tips)
    TextView uptata_tips;
    @BindView(R.id.press_view_ota)
    CirclePercentView press_view_ota;
    @BindView(R.id.dfu_status_completed)
    Button dfu_status_completed;
    @BindView(R.id.title_img)
    ImageView title_img;
    protected Unbinder unbinder;

    /**
     * The whole file is held in memory. It stays null if reading fails, and no connection is made
     * in that case.
     */
    byte[] firmware;
    /**
     * Number of bytes already acknowledged by the device. Only onCharacteristicWrite advances it,
     * by the length of the chunk just written.
     */
    int offset = 0;
    /**
     * Set before the link is closed on success. The disconnect that follows is then not read as a
     * failure, and onDestroy does not close the link a second time.
     */
    boolean completed = false;
    /**
     * Lets the failure screen and log happen only once, even when more than one callback fails
     * (for example a failed write followed by a disconnect). It is read and set only on the UI
     * thread.
     */
    boolean failureReported = false;
    /**
     * Null when init returned early because the file could not be read.
     */
    BluetoothGatt gatt;

    @Override
    public int layoutId() {
        return R.layout.activity_ota;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title_img.setImageResource(R.mipmap.down);
        dfu_status_completed.setVisibility(View.GONE);
        press_view_ota.setPercentage(0);
        ota_ing.setText(getString(R.string.ota_ing));
        uptata_tips.setText(getString(R.string.ota_tips));
        try {
            // The path comes from the intent extra. A read error ends the run before any
            // connection is attempted.
            firmware = Files.readAllBytes(new File(getIntent().getStringExtra("zallelin_jchealthapp_new1devicesmFilePath")).toPath());
        } catch (IOException e) {
            failed();
            return;
        }
        // autoConnect is false, so this is a single direct attempt. The callback field is set when
        // the object is built, so it is ready here.
        gatt = BleManager.getInstance().getbluetoothAdapter()
                .getRemoteDevice(getIntent().getStringExtra("zallelin_jchealthapp_new1devicesaddress"))
                .connectGatt(this, false, callback);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Services must be discovered before writeNext can look up the data service.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !completed) {
                failed();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Discovery is judged by writeNext: if the service is not found, the run is reported
            // as failed.
            writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A write with a non-success status stops the transfer without moving offset.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                failed();
                return;
            }
            // Adding the length actually written makes the shorter final chunk count exactly.
            offset += characteristic.getValue().length;
            // Multiplying as a long keeps offset * 100 from overflowing an int for large files.
            // Example: offset 40 of 1000 bytes gives 4.
            int percentage = (int) (offset * 100L / firmware.length);
            runOnUiThread(() -> press_view_ota.setPercentage(percentage));
            // Only one write is outstanding at a time; the next starts only after this
            // acknowledgement.
            if (offset < firmware.length) {
                writeNext();
            } else {
                completed();
            }
        }
    };

    private void writeNext() {
        BluetoothGattService service = gatt.getService(SERVICE_DATA);
        if (service == null) {
            failed();
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(DATA_Characteristic);
        // The chunk runs from offset up to 20 bytes, clamped at the end of the file. For a
        // 1000-byte file, offset 980 gives bytes 980 to 999 and offset 990 gives 10 bytes.
        characteristic.setValue(Arrays.copyOfRange(firmware, offset, Math.min(offset + PACKET, firmware.length)));
        // The transfer moves on only from onCharacteristicWrite, not from this call.
        gatt.writeCharacteristic(characteristic);
    }

    private void completed() {
        // Set first, so the disconnect callback triggered below sees the transfer as done.
        completed = true;
        gatt.disconnect();
        gatt.close();
        runOnUiThread(() -> {
            press_view_ota.setPercentage(100);
            ota_ing.setText(getString(R.string.ota_completed));
            uptata_tips.setText(getString(R.string.ota_completed_tips));
            dfu_status_completed.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EventMsg(EventBusCode.otaok));
            // Connects again to the bound device whose address is stored in preferences.
            BleManager.ConnectedDevice(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
            uploadOtaLog(R.string.ota_completed);
        });
    }

    private void failed() {
        // Callers come from both the GATT thread and the UI thread. Checking and setting the flag
        // on the UI thread puts them in order.
        runOnUiThread(() -> {
            if (failureReported) {
                return;
            }
            failureReported = true;
            ota_ing.setText(getString(R.string.ota_failed));
            // The button is shown so the user can leave. The circle keeps the last percentage
            // reached.
            dfu_status_completed.setVisibility(View.VISIBLE);
            uploadOtaLog(R.string.ota_failed);
        });
    }

    /**
     * Posts the update's outcome (result) to the server's app log, naming the updated device (the
     * current one, connected again on completion) by its update number, as the version check does.
     */
    private void uploadOtaLog(int result) {
        Map<String, String> map = new HashMap<>();
        map.put(NetWorkConast.KEY_uid, NetWorkUtil.getUserId());
        map.put(NetWorkConast.KEY_AppName, "JChealth");
        map.put(NetWorkConast.KEY_osType, "Android");
        map.put(NetWorkConast.KEY_AppVersion, Utils.getAppVersion(this));
        map.put(NetWorkConast.KEY_devicetype, MyApplication.getZallelinDevice().getUpdateNo());
        map.put(NetWorkConast.KEY_FimwareVersion, FileDownUtils.Version);
        // This is the time the outcome is reported, formatted by DateUtils.
        map.put(NetWorkConast.KEY_LOGDate, DateUtils.getDefaultFormatTime(new Date()));
        map.put(NetWorkConast.KEY_LOGContent, getString(result));
        // The reply is ignored and errors are only printed. Nothing here touches views, so no
        // main-thread observer is needed.
        NetWorkUtil.getInstance().getZallelinApi().uploadOtaLog(map)
                .subscribeOn(Schedulers.io())
                .subscribe(reply -> {
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.dfu_status_completed})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving mid-transfer closes the link here. After a completed run, completed() has
        // already closed it.
        if (gatt != null && !completed) {
            gatt.disconnect();
            gatt.close();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
