/*
 * Runs one live ECG and PPG measurement and saves it. init binds the views, subscribes onBleData
 * to BleData events from RxBus and starts a one-second timer, both on the main thread. onBleData
 * decodes wave frames into the two wave views and the ecgData and ppgData lists, and heart frames
 * into heartData and the last index values. When the timer reaches MEASURE_SECONDS, finishMeasure
 * calls stop, builds a HistoryData from these fields and opens DataAllActivity. A status-1 frame
 * clears the lists and the counter, so a saved record only holds data received after the latest
 * restart.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.ecg_stick_1791.HistoryDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.BleCommand;
import com.zalleren.jchealth.utils.bleutils.BleKey;
import com.zalleren.jchealth.views.ecg_stick_1791.EcgWaveView;
import com.zalleren.jchealth.views.ecg_stick_1791.PpgWaveView;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 心电 血氧(PPG) 实时测量页. The stick streams, once the measurement has started:
 * ECG_WAVE and PPG_WAVE frames (byte 0 the id, then samples of two bytes, low byte first, signed),
 * and about once a second a HEART frame (bytes 1 to 6: heart rate, breathing rate, HRV, mental
 * stress, fatigue, excitement); Ecg_PPG_Status frames report how the stick is held (1 restarts,
 * 2 to 5 the wear prompts). After MEASURE_SECONDS the measurement is stopped, saved as a
 * HistoryData and shown in DataAllActivity.
 */
public class StartEcgPpgActivity extends BaseActivity {
    /**
     * The casts are needed because 0x97 to 0x99 exceed the byte range; as bytes they are negative
     * (0x97 is -105), matching value[0] as the switch reads it.
     */
    static final byte ECG_WAVE = (byte) 0x97;
    static final byte PPG_WAVE = (byte) 0x98;
    static final byte HEART = (byte) 0x99;
    /**
     * Compared against the tick count, so the measurement ends on the 60th one-second tick.
     */
    static final int MEASURE_SECONDS = 60;

    /**
     * These fields are filled by ButterKnife.bind in init and cleared by unbind in onDestroy.
     */
    @BindView(R.id.ecg_view)
    EcgWaveView ecg_view;
    @BindView(R.id.ppg_view)
    PpgWaveView ppg_view;
    @BindView(R.id.status_img)
    AppCompatImageView status_img;
    @BindView(R.id.heartvalue)
    MultiplTextView heartvalue;
    @BindView(R.id.min_heartrate_value)
    MultiplTextView min_heartrate_value;
    @BindView(R.id.max_heartrate_value)
    MultiplTextView max_heartrate_value;
    @BindView(R.id.ble_status)
    TextView ble_status;
    @BindView(R.id.measuring_timevalue)
    MultiplTextView measuring_timevalue;
    @BindView(R.id.breathing)
    MultiplTextView breathingtext;
    protected Unbinder unbinder;

    /**
     * Device address read in init, stored in the record and passed to DataAllActivity.
     */
    String Address;
    /**
     * Set in init and again on a status-1 restart. It serves as the record's start time, its time
     * field and the extra sent to DataAllActivity.
     */
    String startTime;
    /**
     * Timer ticks since init or the last restart. A status-1 frame sets it back to 0, which
     * restarts the full minute.
     */
    int seconds;
    List<Integer> ecgData = new ArrayList<>();
    List<Integer> ppgData = new ArrayList<>();
    /**
     * Holds only nonzero heart rates; min, max and the saved average are taken from it.
     */
    List<Integer> heartData = new ArrayList<>();
    /**
     * Overwritten by every HEART frame, so only the last frame's values reach the record.
     */
    int bianyi, jingsheng, shengtipibei, xingfeng;
    private Disposable subscription;
    private Disposable timer;

    @Override
    public int layoutId() {
        return R.layout.activity_start_ecgppg;
    }

    @Override
    public void init() {
        // Binding comes first because the timer and BLE callbacks write to the bound views.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
        startTime = DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // BLE events are moved to the main thread because onBleData updates views directly.
        subscription = RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBleData);
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    seconds++;
                    measuring_timevalue.setText(DateUtils.getMins(seconds));
                    // finishMeasure disposes the timer, so it runs once even though this check
                    // stays true.
                    if (seconds >= MEASURE_SECONDS) {
                        finishMeasure();
                    }
                });
    }

    private void onBleData(BleData data) {
        // A disconnect stops the timer. Nothing in this class recreates it, so the measurement is
        // neither finished nor saved after this.
        if ("BleUnConted".equals(data.getAction())) {
            ble_status.setText(getString(R.string.device_disconnected));
            timer.dispose();
            return;
        }
        if (!"com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(data.getAction())) {
            return;
        }
        byte[] value = data.getValue();
        switch (value[0]) {
            case ECG_WAVE:
                // The i + 1 < length test reads only complete byte pairs. A 7-byte frame gives
                // samples at i = 1, 3 and 5; a 6-byte frame drops its last byte.
                for (int i = 1; i + 1 < value.length; i += 2) {
                    // The low byte is masked and the high byte keeps its sign, giving a signed
                    // 16-bit sample. Bytes 0x34, 0x12 give 4660; bytes 0xFE, 0xFF give -2.
                    int sample = (short) ((value[i] & 0xFF) | (value[i + 1] << 8));
                    ecgData.add(sample);
                    ecg_view.addData(sample);
                }
                break;
            case PPG_WAVE:
                for (int i = 1; i + 1 < value.length; i += 2) {
                    int sample = (short) ((value[i] & 0xFF) | (value[i + 1] << 8));
                    ppgData.add(sample);
                    ppg_view.addData(sample);
                }
                break;
            case HEART:
                int heart = value[1] & 0xFF;
                // A heart rate of 0 means no reading. Skipping it keeps 0 out of the min, the max
                // and the average.
                if (heart > 0) {
                    heartData.add(heart);
                    heartvalue.setText(String.valueOf(heart));
                    // Min and max are recomputed over the whole list on every heart frame.
                    min_heartrate_value.setText(String.valueOf(min(heartData)));
                    max_heartrate_value.setText(String.valueOf(max(heartData)));
                }
                // The breathing rate is shown even when the heart rate is 0.
                breathingtext.setText(String.valueOf(value[2] & 0xFF));
                bianyi = value[3] & 0xFF;
                jingsheng = value[4] & 0xFF;
                shengtipibei = value[5] & 0xFF;
                xingfeng = value[6] & 0xFF;
                break;
            case BleKey.Ecg_PPG_Status:
                // A restart throws away everything collected so far, including samples, heart
                // rates, the counter and the start time.
                if (value[1] == 0x1) {
                    // 重新开始测量
                    ecgData.clear();
                    ppgData.clear();
                    heartData.clear();
                    seconds = 0;
                    startTime = DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    status_img.setVisibility(View.GONE);
                    ble_status.setText("");
                } else if (value[1] >= 0x2 && value[1] <= 0x5) {
                    status_img.setVisibility(View.VISIBLE);
                    ble_status.setText(getResources().getIdentifier("views_ble_status_" + value[1], "string", getPackageName()));
                }
                break;
        }
    }

    /**
     * Stops the stick, saves the measurement and shows its report.
     */
    private void finishMeasure() {
        // The timer is disposed first so that no further tick can enter this method again.
        timer.dispose();
        // The stop commands are sent whether or not anything gets saved.
        stop();
        // Without heart readings there is no average to save, and min would return
        // Integer.MAX_VALUE, so the screen simply closes.
        if (heartData.isEmpty()) {
            finish();
            return;
        }
        HistoryData historyData = new HistoryData();
        historyData.setUserId(NetWorkUtil.getUserId());
        historyData.setAddress(Address);
        historyData.setStartTime(startTime);
        historyData.setEndTime(DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        historyData.setTime(startTime);
        int sum = 0;
        for (int heart : heartData) {
            sum += heart;
        }
        // Float division, then rounding. Readings 72 and 73 give 145 / 2 = 72.5, which is saved as
        // 73.
        historyData.setAvgHeart(Math.round((float) sum / heartData.size()));
        historyData.setMaxHeart(max(heartData));
        historyData.setMinHeart(min(heartData));
        historyData.setBianyi(bianyi);
        historyData.setJingsheng(jingsheng);
        historyData.setShengtipibei(shengtipibei);
        historyData.setXingfeng(xingfeng);
        historyData.setEcgData(ecgData);
        historyData.setPpgData(ppgData);
        // The record is inserted before DataAllActivity is started with the same start time and
        // address.
        HistoryDaoManager.insertData(historyData);
        Intent intent = new Intent(this, DataAllActivity.class);
        intent.putExtra("zallelin_jchealthapp_new1EcgPpg_dta", startTime);
        intent.putExtra("zallelin_jchealthapp_new1devicesaddress", Address);
        startActivity(intent);
        finish();
    }

    private static int max(List<Integer> list) {
        // Starting at 0 is enough because only positive rates are stored; an empty list returns 0.
        int max = 0;
        for (int value : list) max = Math.max(max, value);
        return max;
    }

    private static int min(List<Integer> list) {
        // An empty list returns Integer.MAX_VALUE. Both callers only pass a list that holds at
        // least one value.
        int min = Integer.MAX_VALUE;
        for (int value : list) min = Math.min(min, value);
        return min;
    }

    /**
     * Turns the heart flag off and stops the ECG/PPG measurement in one write.
     */
    private void stop() {
        BleManager.getInstance().offerValue(BleCommand.Ecg_isOpen_heart(false));
        BleManager.getInstance().offerValue(BleCommand.Stop_Ecg_PPG());
        BleManager.getInstance().writeValue();
    }

    @OnClick({R.id.back_eegrt})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back_eegrt) {
            // 放弃本次测量
            stop();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        // The timer may already be disposed by finishMeasure or by a disconnect, hence the
        // isDisposed check.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
