/*
 * Runs the sleep device's physiotherapy session screen. It starts and stops a session over BLE,
 * counts down its length while shrinking an incense image, and plots heart, breathing and bed
 * temperature data. Device packets arrive through dataCallback, which checks heart and breath
 * rates against stored limits, updates the in-bed animation and feeds raw samples to the two wave
 * views. Main-thread EventBus messages refresh room and bed temperature from static values kept by
 * MainSleepApparatusActivity. The static isStart flag gates both paths, so readings are dropped
 * unless a session is running, and startPhy is the only method that sets it. init must run first:
 * it binds views, loads settings, measures the incense image and registers with EventBus, which
 * onDestroy undoes.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.project.sleep_apparatus.utils.MyCountDown;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.views.public_views.MultiplTextView;
import com.zalleren.jchealth.views.sleep_apparatus.CustomSwitch;
import com.zalleren.jchealth.views.sleep_apparatus.HeartBreatheWaveView;
import com.zalleren.jchealth.views.sleep_apparatus.RealTimeBreatheWaveView;
import com.zalleren.jchealth.views.sleep_apparatus.RealTimeHeartWaveView;
import com.zalleren.jchealth.views.sleep_apparatus.TempWaveView;

import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepRealtimePhysiotherapyActivity extends BaseActivity {
    @BindView(R.id.sleepRealtimePhy_iv_back)
    ImageView iv_back;
    @BindView(R.id.sleepRealtimePhy_iv_setting)
    ImageView iv_setting;
    @BindView(R.id.sleepRealtimePhy_tv_envTemp)
    TextView tv_envTemp;
    @BindView(R.id.sleepRealtimePhy_tv_bedTemp)
    TextView tv_bedTemp;
    @BindView(R.id.sleepRealtimePhy_tv_envHum)
    TextView tv_envHum;
    @BindView(R.id.sleepRealtimePhy_iv_incense)
    ImageView iv_incense;
    /**
     * Height of the incense image as laid out, read once in init; changeIncenseHeight scales every
     * later height from this value, so it must be set before the first resize.
     */
    float initIncenseHeight = 0;
    float initIncenseTopMargin = 0;
    @BindView(R.id.sleepRealtimePhy_iv_start)
    ImageView iv_start;
    @BindView(R.id.sleepRealtimePhy_iv_ashes)
    ImageView iv_ashes;
    @BindView(R.id.sleepRealtimePhy_tv_time)
    TextView tv_phyTime;
    @BindView(R.id.sleepRealtimePhy_v_underLine)
    View view_underline;
    @BindView(R.id.sleepRealtimePhy_heartBreatheView)
    HeartBreatheWaveView heartBreatheWave;

    @BindView(R.id.sleepRealtimePhy_tempWave)
    TempWaveView tempWave;
    @BindView(R.id.sleepRealtimePhy_sv)
    CustomSwitch sv;

    @BindView(R.id.sleepRealtimePhy_iv_breathe)
    ImageView iv_breathe;
    @BindView(R.id.sleepRealtimePhy_tv_breathe)
    TextView tv_breathe;
    @BindView(R.id.sleepRealtimePhy_breatheWave)
    RealTimeBreatheWaveView breatheWave;
    @BindView(R.id.sleepRealtimePhy_tv_heart)
    MultiplTextView tv_heart;
    /**
     * Session length in minutes, chosen from phyTimePosition in startPhy or the settings callback.
     * startTimer multiplies it by 60 to get the total tick count and divides elapsed minutes by it
     * to scale the incense.
     */
    int startedPhyTime = 0;
    @BindView(R.id.heart_HeartWave)
    RealTimeHeartWaveView heartWave;

    @BindView(R.id.sleepRealtimePhy_iv_breathe2)
    ImageView iv_breathe2;
    @BindView(R.id.sleepRealtimePhy_tv_temp4)
    MultiplTextView tv_temp4;
    @BindView(R.id.sleepRealtimePhy_iv_temp)
    ImageView iv_temp;
    @BindView(R.id.sleepRealtimePhy_tv_temp)
    MultiplTextView tv_temp;

    @BindView(R.id.sleepRealtimePhy_tv_heart2)
    MultiplTextView tv_heart2;
    @BindView(R.id.sleepRealtimePhy_tv_breathe3)
    TextView tv_breathe3;
    @BindView(R.id.sleepRealtimePhy_iv_heartRate2)
    ImageView iv_hr2;
    @BindView(R.id.sleepRealtimePhy_iv_heartRate)
    ImageView iv_hr;
    @BindView(R.id.sleepRealtimePhy_iv_inBedStatus)
    ImageView iv_inBedStatus;
    @BindView(R.id.sleepRealtimePhy_tv_inBedStatus)
    TextView tv_inBedStatus;
    /**
     * In-bed value from the previous realtime packet; displayStatus compares it with the new one
     * to detect getting in or out of bed. It starts at 0, so the first packet reporting 1 counts
     * as getting into bed.
     */
    int lastInBedStatus = 0;
    /**
     * Reset to false on every realtime packet and set to true only when the leave-bed animation
     * finishes.
     */
    boolean isOffBedStatus = false;
    @BindView(R.id.sleepRealtimePhy_tv_heartrate)
    TextView tv_hr;

    @BindView(R.id.sleepRealtimePhy_tv_prompt1)
    TextView prompt1;
    @BindView(R.id.sleepRealtimePhy_tv_prompt2)
    TextView tv_prompt2;
    @BindView(R.id.sleepRealtimePhy_tv_startPhy)
    TextView tv_startPhy;

    /**
     * Heart and breath limits; the high limit triggers a warning at or above it, the low limit
     * strictly below it.
     */
    int hrLowLimit, hrHighLimit, breatheLowLimit, breatheHighLimit;
    boolean hrWarnSwitch, breatheWarnSwitch;

    //物理治疗设置：温控等级和定时时间
    int phyTimePosition, phyTempPosition;
    /**
     * True while a session runs. Being static, it belongs to the class and not to this instance,
     * so its value outlasts the activity object.
     */
    public static boolean isStart;
    /**
     * True from onResume until back is pressed; dataCallback uses it to choose between showing a
     * warning dialog here or posting the warning over EventBus.
     */
    public static boolean isCurrent;
    /**
     * Ticks since the last startTimer call, reset to 0 each time the timer is restarted.
     */
    int count = 0;

    /**
     * Last heart and breath rates from a realtime packet; onEventMainThread reuses them for the
     * combined wave, so they are 0 until the first packet arrives.
     */
    int currentHr, currentBreathe;

    /**
     * Static handle to the live instance; it is set in layoutId and cleared only when back is
     * pressed with no session running.
     */
    public static SleepRealtimePhysiotherapyActivity SleepRealtimeAcitivityObj;


    /**
     * Besides returning the layout, sets the translucent status bar and publishes this instance in
     * the static field.
     */
    @Override
    public int layoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        SleepRealtimeAcitivityObj = this;
        return R.layout.activity_sleep_realtime_physiotherapy;
    }

    /**
     * Sets the image height to rate times the initial height, with the rate clamped to at least
     * 0.1. Example: initial 400 px and rate 0.5 give 200 px; rate 0.05 is raised to 0.1 and gives
     * 40 px.
     */
    private void changeIncenseHeight(float rate) {
        if (rate < 0.1f) rate = 0.1f;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_incense.getLayoutParams();
        layoutParams.height = (int) (rate * initIncenseHeight);
        iv_incense.setLayoutParams(layoutParams);
        iv_incense.requestLayout();
    }

    /**
     * Returns hr plus a random 0 to 4, replacing a zero rate with 60. Example: 72 gives 72 to 76;
     * 0 gives 60 to 64.
     */
    private int getRandomHeart(int hr) {
        if (hr == 0) hr = 60;
        long seed = System.currentTimeMillis();//时间戳
        Random rand = new Random(seed);
        return hr + rand.nextInt(5);
    }

    /**
     * Same as getRandomHeart but replaces a zero rate with 15 and adds 0 to 2. Example: 0 gives 15
     * to 17.
     */
    private int getRandomBreathe(int hr) {
        if (hr == 0) hr = 15;
        long seed = System.currentTimeMillis();//时间戳
        Random rand = new Random(seed);
        return hr + rand.nextInt(3);
    }

    /**
     * Subscribed on the main thread, so views can be touched directly. Both handled codes return
     * early unless a session is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg event) {
        //接收event事件内容
        switch (event.getMsgCode()) {
            case EventBusCode.UpdateRoomTempHum1911:
                if (!isStart) return;
                Map<String, Object> map25 = (Map<String, Object>) event.getObject();
                // Displayed values come from MainSleepApparatusActivity's static fields, not the
                // event payload; the int cast drops decimals, so 23.8 shows as 23.
                tv_envTemp.setText((int) MainSleepApparatusActivity.DisplayRoomTempValue + "" + "\u2103");
                tv_envHum.setText((int) MainSleepApparatusActivity.DisplayRoomHumValue + "%");
                break;
            case EventBusCode.UpdatePhy1911:
                if (!isStart) return;
                Map<String, Object> map26 = (Map<String, Object>) event.getObject();
                float phyObjectTemp = (float) map26.get("Temp1911");
                tv_bedTemp.setText(MainSleepApparatusActivity.DisplayBedTemp + "" + "\u2103");
                tempWave.drawWave(MainSleepApparatusActivity.DisplayBedTemp);

                // The combined wave is fed the last realtime rates plus a small random offset, or
                // the default base rates when no nonzero rate has arrived yet.
                int heart1 = getRandomHeart(currentHr);
                int breathe1 = getRandomBreathe(currentBreathe);

                heartBreatheWave.drawHeartWave(heart1, breathe1);
                int phyCounterTemp = (int) map26.get("PhySettingTemp1911");
                int phyCounterMinute = (int) map26.get("PhyRemindTime1911");
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the warning limits and switches every time the screen becomes visible, so values
     * saved elsewhere take effect on return. It also marks the screen as current for warning
     * dialogs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("abc", "OnResume");
        hrLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue", 50);
        hrHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue", 100);
        breatheLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue", 8);
        breatheHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue", 25);
        hrWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1HrWarnEnable", false);
        breatheWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1BrWarnEnable", false);
        isCurrent = true;
    }

    @Override
    protected void onStart() {
        Log.e("abc", "onStart");
        super.onStart();
    }

    /**
     * Order matters here: views are bound first, the incense height is read before initUI resizes
     * it, and EventBus registration precedes any posted events being handled.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        // When Utils.isZh reports false, the in-bed status text is set to the sp_12 dimension,
        // converted to pixels by getDimension.
        if (!Utils.isZh(this)) {
            tv_inBedStatus.setTextSize(TypedValue
                    .COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
        }
        hrHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue", 100);
        hrLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue", 50);
        breatheHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue", 8);
        breatheLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue", 25);
        hrWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1HrWarnEnable", false);
        breatheWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1BrWarnEnable", false);

        // Stored setting positions are 0-based; updatePhyTemp maps the temperature position into
        // MainSleepApparatusActivity.PhyTemp.
        phyTimePosition = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTimePosition", 0);
        phyTempPosition = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", 0);
        updatePhyTemp();
        // Only when the device is connected, the stored settings are pushed to it; each position
        // is sent plus one, so position 0 goes out as 1. Both values are queued and then sent by a
        // single writeValue.
        if (Bleutils.Bleisconted(MainSleepApparatusActivity.address)) {
            BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(2, phyTempPosition + 1));//物理温控等级
            BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(3, phyTimePosition + 1));//物理提醒时间
            BleManager.getInstance().writeValue();
        }

        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Must be read before initUI below, which calls changeIncenseHeight(1); with this still 0
        // the image would be sized to 0 px.
        initIncenseHeight = ((ConstraintLayout.LayoutParams) iv_incense.getLayoutParams()).height;
        // The ashes GIF loops forever (Glide's loop count -1). Non-GIF resources are ignored and
        // nothing is set on the view.
        Glide.with(this).load(R.drawable.gif_ashes).into(new ImageViewTarget<Drawable>(iv_ashes) {
            @Override
            protected void setResource(Drawable resource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) resource;
                    drawable.setLoopCount(-1);
                    iv_ashes.setImageDrawable(resource);
                    drawable.start();
                    drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                        }
                    });
                }
            }
        });
        EventBus.getDefault().register(this);

        // Starts in the stopped state: placeholders, hidden timer and incense, and the start icon.
        initUI(false);
        // Unchecked shows the separate raw heart and breath waves with their own labels; checked
        // shows the temperature wave and the combined heart-breath wave instead. Each branch sets
        // every affected view, so the two states never overlap.
        sv.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!isChecked) {
                    heartWave.setVisibility(View.VISIBLE);
                    breatheWave.setVisibility(View.VISIBLE);
                    tempWave.setVisibility(View.INVISIBLE);
                    heartBreatheWave.setVisibility(View.INVISIBLE);
                    tv_temp4.setVisibility(View.GONE);
                    iv_breathe2.setVisibility(View.GONE);
                    tv_temp.setVisibility(View.GONE);
                    iv_temp.setVisibility(View.GONE);

                    iv_hr.setVisibility(View.VISIBLE);
                    tv_heart.setVisibility(View.VISIBLE);
                    iv_hr2.setVisibility(View.GONE);
                    tv_heart2.setVisibility(View.GONE);
                    tv_breathe3.setVisibility(View.VISIBLE);
                    iv_breathe.setVisibility(View.VISIBLE);
                } else {
                    heartWave.setVisibility(View.INVISIBLE);
                    breatheWave.setVisibility(View.INVISIBLE);
                    tempWave.setVisibility(View.VISIBLE);
                    heartBreatheWave.setVisibility(View.VISIBLE);
                    tv_temp4.setVisibility(View.VISIBLE);
                    iv_breathe2.setVisibility(View.VISIBLE);
                    tv_temp.setVisibility(View.VISIBLE);
                    iv_temp.setVisibility(View.VISIBLE);

                    iv_hr.setVisibility(View.GONE);
                    tv_heart.setVisibility(View.GONE);
                    iv_hr2.setVisibility(View.VISIBLE);
                    tv_heart2.setVisibility(View.VISIBLE);
                    tv_breathe3.setVisibility(View.GONE);
                    iv_breathe.setVisibility(View.GONE);
                }
            }
        });
        // Half a second after init, hides the combined and temperature waves, matching what the
        // listener sets for the unchecked state.
        sv.postDelayed(new Runnable() {
            @Override
            public void run() {

                heartBreatheWave.setVisibility(View.INVISIBLE);
                tempWave.setVisibility(View.INVISIBLE);
            }
        }, 500);
    }

    /**
     * Maps temperature positions 0, 1 and 2 to 45, 50 and 55; any other position leaves PhyTemp
     * unchanged.
     */
    private void updatePhyTemp() {
        switch (phyTempPosition) {
            case 0:
                MainSleepApparatusActivity.PhyTemp = 45;
                break;
            case 1:
                MainSleepApparatusActivity.PhyTemp = 50;
                break;
            case 2:
                MainSleepApparatusActivity.PhyTemp = 55;
                break;
        }
    }

    /**
     * Sends the whole task to the background without finishing the activity, so the timer and BLE
     * callbacks keep running.
     */
    public void moveTaskToBack() {
        moveTaskToBack(true);
    }

    /**
     * Back while a session runs only backgrounds the task; with no session it clears the static
     * handle and finishes. In both cases isCurrent becomes false, so later warnings are posted
     * over EventBus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isCurrent = false;
            if (isStart)
                moveTaskToBack();
            else {
                SleepRealtimeAcitivityObj = null;
                finish();
            }
            // The superclass is not called for back, so the default back handling never runs.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.sleepRealtimePhy_iv_back, R.id.sleepRealtimePhy_iv_setting, R.id.sleepRealtimePhy_iv_start})
    public void onViewClick(View view) {
        // Returns early when Utils.isFastClick reports a repeated click on the same view id.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.sleepRealtimePhy_iv_back:
                isCurrent = false;
                if (isStart)
                    moveTaskToBack();
                else {
                    SleepRealtimeAcitivityObj = null;
                    finish();
                }
                break;
            case R.id.sleepRealtimePhy_iv_setting:
                showSettingDialog();
                break;
            case R.id.sleepRealtimePhy_iv_start:
                // startPhy receives the new state and writes the static flag itself.
                startPhy(!isStart);
                break;
        }
    }

    /**
     * The start or stop command is queued first, then both realtime streams are switched to match,
     * and one writeValue sends them all. When disconnected, a stop still resets the flag and UI,
     * and a start does nothing.
     */
    private void startPhy(boolean isStart) {
        Log.e("TTT", "" + DateUtils.getDefaultFormatTime(new Date(System.currentTimeMillis())));
        if (!Bleutils.Bleisconted(MainSleepApparatusActivity.address)) {
            if (!isStart) {
                SleepRealtimePhysiotherapyActivity.isStart = false;
                initUI(false);
            }
            return;
        }
        // On start, the minutes are chosen from phyTimePosition: 0, 1, 2 and 3 give 30, 45, 60 and
        // 3. Any other position keeps the previous startedPhyTime.
        if (isStart) {
            MainSleepApparatusActivity.firstTimeInPhy = true;
            switch (phyTimePosition) {
                case 0:
                    startedPhyTime = 30;
                    break;
                case 1:
                    startedPhyTime = 45;
                    break;
                case 2:
                    startedPhyTime = 60;
                    break;
                case 3:
                    startedPhyTime = 3;
                    break;
            }
            BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(4, 0));//开始物理
        } else {
            BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(5, 0));//结束物理
        }
        Log.e("TTT", "" + DateUtils.getDefaultFormatTime(new Date(System.currentTimeMillis())));
        // Both realtime streams follow the new state, so a stop also turns off heart, breath and
        // raw data from the device.
        BleManager.getInstance().offerValue(SingleDealData.enableRealtimeHeartAndBreathe_1911(isStart));
        BleManager.getInstance().offerValue(SingleDealData.enableRawData_1911(isStart));
        BleManager.getInstance().writeValue();
        // The parameter shadows the static field, hence the class-qualified write. The flag is set
        // only after the commands are queued and sent, and before initUI starts the timer.
        SleepRealtimePhysiotherapyActivity.isStart = isStart;
        Log.e("TTT", "" + DateUtils.getDefaultFormatTime(new Date(System.currentTimeMillis())));
        initUI(isStart);
    }

    /**
     * false resets every reading to a placeholder, restores full incense height, cancels the
     * countdown and clears all four waves; true shows live values from the static fields and
     * starts the countdown from startedPhyTime.
     */
    private void initUI(boolean isStart) {
        if (!isStart) {
            tv_bedTemp.setText("--" + "\u2103");
            tv_envTemp.setText("--" + "\u2103");
            tv_envHum.setText("--%");
            tv_hr.setText("--");
            tv_breathe.setText("--");
            prompt1.setVisibility(View.VISIBLE);
            iv_ashes.setVisibility(View.INVISIBLE);
            iv_incense.setVisibility(View.INVISIBLE);
            tv_phyTime.setVisibility(View.INVISIBLE);
            view_underline.setVisibility(View.INVISIBLE);
            tv_prompt2.setVisibility(View.VISIBLE);
            iv_inBedStatus.setVisibility(View.GONE);
            tv_inBedStatus.setText("- -");
            tv_startPhy.setText(getResources().getString(R.string.sleep_realtime_phy_text4));
            iv_start.setImageResource(R.mipmap.icon_start);
            // Restores full height before the next session, since the countdown only ever shrinks
            // it.
            changeIncenseHeight(1);
            MyCountDown.cancelTimer();
            heartWave.clearView();
            breatheWave.clearView();
            heartBreatheWave.clearView();
            tempWave.clearView();
        } else {
            tv_startPhy.setText(getResources().getString(R.string.sleep_realtime_phy_text16));
            prompt1.setVisibility(View.INVISIBLE);
            iv_ashes.setVisibility(View.VISIBLE);
            iv_incense.setVisibility(View.VISIBLE);
            tv_phyTime.setVisibility(View.VISIBLE);
            view_underline.setVisibility(View.VISIBLE);
            tv_bedTemp.setText(MainSleepApparatusActivity.DisplayBedTemp + "" + "\u2103");
            tv_envTemp.setText((int) MainSleepApparatusActivity.DisplayRoomTempValue + "" + "\u2103");
            tv_envHum.setText((int) MainSleepApparatusActivity.DisplayRoomHumValue + "%");
            tv_prompt2.setVisibility(View.GONE);
            iv_inBedStatus.setVisibility(View.VISIBLE);
            iv_start.setImageResource(R.mipmap.icon_stop);
            startTimer(startedPhyTime);
        }
    }

    /**
     * The dialog opens on the current positions. Its callback saves the new ones, pushes them to
     * the device when connected and, if a session is running, restarts the countdown at the full
     * new length.
     */
    private void showSettingDialog() {
        PhySettingDialog settingDialog = PhySettingDialog.newInstance(phyTempPosition, phyTimePosition);
        settingDialog.setValueListener(new PhySettingDialog.SettingValueListener() {
            @Override
            public void settingValueCallBack(int tempPosition, int timePosition) {
                phyTimePosition = timePosition;
                phyTempPosition = tempPosition;
                updatePhyTemp();
                SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_PhyTimePosition", timePosition);
                SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", tempPosition);
                if (Bleutils.Bleisconted(MainSleepApparatusActivity.address)) {
                    BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(2, tempPosition + 1));//物理温控等级
                    BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(3, timePosition + 1));//物理提醒时间
                    BleManager.getInstance().writeValue();
                }
                // Restarting resets count to 0, so choosing 45 minutes mid-session shows 44:59
                // after the first tick, not the remaining time.
                if (isStart) {
                    switch (timePosition) {
                        case 0:
                            startedPhyTime = 30;
                            break;
                        case 1:
                            startedPhyTime = 45;
                            break;
                        case 2:
                            startedPhyTime = 60;
                            break;
                        case 3:
                            startedPhyTime = 3;
                            break;
                    }
                    startTimer(startedPhyTime);
                }
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        manager.add(settingDialog, "Time");
        manager.commitAllowingStateLoss();
    }

    /**
     * Plays a GIF into imageView loopCount times and registers the callback; -1 loops forever.
     * Resources that are not GIFs are ignored.
     */
    private void playGifAnimation(int drawableid, final ImageView imageView, final int loopCount, Animatable2Compat.AnimationCallback animationCallback) {
        Glide.with(this).load(drawableid).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(Drawable resource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) resource;
                    drawable.setLoopCount(loopCount);
                    imageView.setImageDrawable(resource);
                    drawable.start();
                    drawable.registerAnimationCallback(animationCallback);
                }
            }
        });
    }

    /**
     * Called with decoded device packets. The two data commands return early unless a session is
     * running; the plug notice is handled at all times.
     */
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState commandState) {
        switch (commandState) {
            case CMD_Realtime_HeartRate_Breathe1911:
                if (!isStart) return;
                currentHr = (int) map.get("HeartRate1911");
                currentBreathe = (int) map.get("Breathe1911");
                int movement = (int) map.get("Movement1911");
                int inBedStatus = (int) map.get("InBedStatus1911");
                // Zero rates are skipped. High is checked before low with else-if, so at most one
                // warning is raised per rate. Example with limits 50 and 100: 100 gives code 5, 49
                // gives code 6, 75 gives none.
                if (hrWarnSwitch) {
                    if (currentHr != 0) {
                        if (hrHighLimit <= currentHr) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(5, SleepRealtimePhysiotherapyActivity.this);
                            else {
                                EventMsg msg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                msg.setObject(5);
                                EventBus.getDefault().post(msg);
                            }
                        } else if (hrLowLimit > currentHr) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(6, SleepRealtimePhysiotherapyActivity.this);
                            else {
                                EventMsg msg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                msg.setObject(6);
                                EventBus.getDefault().post(msg);
                            }
                        }
                    }
                }
                // Same scheme for breathing, using codes 7 for high and 8 for low.
                if (breatheWarnSwitch) {
                    if (currentBreathe != 0) {
                        if (breatheHighLimit <= currentBreathe) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(7, SleepRealtimePhysiotherapyActivity.this);
                            else {
                                EventMsg msg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                msg.setObject(7);
                                EventBus.getDefault().post(msg);
                            }
                        } else if (breatheLowLimit > currentBreathe) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(8, SleepRealtimePhysiotherapyActivity.this);
                            else {
                                EventMsg msg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                msg.setObject(8);
                                EventBus.getDefault().post(msg);
                            }
                        }
                    }
                }
                displayStatus(currentHr, currentBreathe, movement, inBedStatus);
                break;
            case CMD_RawData1911:
                if (!isStart) return;
                // One raw packet is split by EcgWaveUtils into breath and heart sample arrays,
                // which are drawn point by point in order.
                byte[] rawdata = (byte[]) map.get("RawData1911");
                float[] breatheRawData = EcgWaveUtils.getActivitySleepBreathData(rawdata);
                float[] heartRawData = EcgWaveUtils.getActivitySleepHeartData(rawdata);
                for (int i = 0; i < breatheRawData.length; i++) {
                    if (isOffBedStatus) {
                        breatheWave.drawWave(breatheRawData[i]);
                    } else {
                        breatheWave.drawWave(breatheRawData[i]);
                    }
                }
                for (int i = 0; i < heartRawData.length; i++) {
                    if (isOffBedStatus) {
                        heartWave.drawWave((heartRawData[i]));
                    } else {
                        heartWave.drawWave(heartRawData[i]);
                    }
                }
                break;
            case CMD_Notify_Plugged_1911:
                int kPLuggedStatus = (int) map.get("KPluggedStatus");
                // Status 2 shows status dialog 10 and stops the session, which also resets the UI.
                if (kPLuggedStatus == 2) {
                    DialogUtils.ShowBlestatus(10, SleepRealtimePhysiotherapyActivity.this);
                    startPhy(false);
                    if (heartWave != null && breatheWave != null && heartBreatheWave != null && tempWave != null) {
                        heartWave.clearView();
                        breatheWave.clearView();
                        heartBreatheWave.clearView();
                        tempWave.clearView();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the rate labels and picks the in-bed animation from the previous and current in-bed
     * values.
     */
    private void displayStatus(int hr, int breathe, int movement, int inBedStatus) {
        if (hr == 0) {
            // A zero rate leaves the label's current text in place instead of showing 0.
            tv_hr.setText(tv_hr.getText().equals("--") ? "--" : tv_hr.getText());
        } else
            tv_hr.setText(hr + "");
        if (breathe == 0) {
            tv_breathe.setText(tv_breathe.getText().equals("--") ? "--" : tv_breathe.getText());
        } else
            tv_breathe.setText(breathe + "");

        // Cleared on every packet; only the end of the leave-bed animation sets it again.
        isOffBedStatus = false;
        // Branch order matters: getting in or out of bed is checked before movement, so a packet
        // that both enters the bed and reports movement plays only the get-in animation.
        if (lastInBedStatus == 0 && inBedStatus == 1) {//离床到入床
            tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text8));
            playGifAnimation(R.drawable.gif_upbed, iv_inBedStatus, 1, new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    iv_inBedStatus.setImageResource(R.mipmap.pic_sleeping);
                }
            });
        } else if (lastInBedStatus == 1 && inBedStatus == 0) {//入床到离床
            tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text9));
            playGifAnimation(R.drawable.gif_offbed, iv_inBedStatus, 1, new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    iv_inBedStatus.setImageResource(R.mipmap.pic_emptybed);
                    // After leaving bed, the rate labels are reset to placeholders once the
                    // animation ends.
                    isOffBedStatus = true;//离床resue走直线,hr,br都是0,暂时不显示
                    tv_hr.setText("--");
                    tv_breathe.setText("--");
                }
            });
        } else if (inBedStatus == 1 && movement == 1) {//入床显示动作
            tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text7));
            playGifAnimation(R.drawable.gif_turnover, iv_inBedStatus, 3, new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    iv_inBedStatus.setImageResource(R.mipmap.pic_sleeping);
                }
            });
        } else if (lastInBedStatus == 1 && inBedStatus == 1) {//入床动作结束
            tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text14));
            // With both rates nonzero, the sleeping GIF loops forever; otherwise a still picture
            // is shown.
            if (breathe != 0 && hr != 0) {
                playGifAnimation(R.drawable.gif_sleeping, iv_inBedStatus, -1, new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                    }
                });
            } else {
                iv_inBedStatus.setImageResource(R.mipmap.pic_sleeping);
            }
        }
        // Stored last so the next packet is compared with this one.
        lastInBedStatus = inBedStatus;
    }

    /**
     * Undoes the EventBus registration made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets count and starts MyCountDown with two callbacks: one per tick to update the display,
     * one at the end to stop the session.
     */
    private void startTimer(int time) {
        count = 0;
        MyCountDown.startTimer(time, new Runnable() {
            @Override
            public void run() {
                // Incense shrinks once every 60 ticks, by elapsed minutes over total. Example with
                // 30 minutes: at count 900 the rate is 1 - 15/30 = 0.5; by count 1620 it reaches
                // the 0.1 floor.
                if (count % 60 == 0) {
                    changeIncenseHeight(1 - (count / 60f) / startedPhyTime);
                }
                count++;
                // Remaining ticks shown as mm:ss. Example with 30 minutes: after the first tick
                // count is 1 and c is 1799, giving 29:59. A negative remainder shows 00:00.
                final int c = startedPhyTime * 60 - count;
                if (c >= 0) {
                    tv_phyTime.setText(String.format("%02d:%02d", c / 60, c % 60));
                } else {
                    tv_phyTime.setText(String.format("%02d:%02d", 0, 0));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // When the countdown finishes, the session stops as if the user had pressed stop.
                startPhy(false);
            }
        });
    }
}
