/*
 * Runs a live physiotherapy screen for a sleep device. It starts and stops a session over BLE,
 * streams heart-rate, breathing and raw waveform data into the views, and animates the in-bed
 * state and a shrinking incense bar as a countdown. Session state lives in the static isStart
 * flag: startPhy writes it, and dataCallback and the room-reading event handler check it before
 * updating anything. init reads alarm limits and saved settings, sets up the stopped-state UI and
 * then calls startPhy(true); settings chosen in the dialog are saved, sent to the device and can
 * restart the countdown. Out-of-range readings raise a dialog when isCurrent is set, and otherwise
 * an EventBus message.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.graphics.drawable.Drawable;
import android.util.Log;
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
import butterknife.Unbinder;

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
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.project.sleep_apparatus.utils.MyCountDown;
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

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepRealtimePhysiotherapyActivity1657 extends BaseActivity {
    @BindView(R.id.sleepRealtimePhy_iv_back)
    ImageView iv_back;
    @BindView(R.id.sleepRealtimePhy_iv_setting)
    ImageView iv_setting;
    @BindView(R.id.sleepRealtimePhy_iv_ashes)
    ImageView iv_ashes;
    @BindView(R.id.sleepRealtimePhy_iv_incense)
    ImageView iv_incense;
    @BindView(R.id.sleepRealtimePhy_iv_temp)
    ImageView iv_temp;
    @BindView(R.id.sleepRealtimePhy_iv_breathe)
    ImageView iv_breathe;
    @BindView(R.id.sleepRealtimePhy_iv_breathe2)
    ImageView iv_breathe2;
    @BindView(R.id.sleepRealtimePhy_iv_heartRate)
    ImageView iv_hr;
    @BindView(R.id.sleepRealtimePhy_iv_heartRate2)
    ImageView iv_hr2;
    @BindView(R.id.sleepRealtimePhy_iv_inBedStatus)
    ImageView iv_inBedStatus;
    @BindView(R.id.sleepRealtimePhy_iv_start)
    ImageView iv_start;
    @BindView(R.id.sleepRealtimePhy_tv_startPhy)
    TextView tv_startPhy;
    @BindView(R.id.sleepRealtimePhy_tv_temp)
    MultiplTextView tv_temp;
    @BindView(R.id.sleepRealtimePhy_tv_temp4)
    MultiplTextView tv_temp4;
    @BindView(R.id.sleepRealtimePhy_tv_breathe)
    TextView tv_breathe;
    @BindView(R.id.sleepRealtimePhy_tv_breathe3)
    TextView tv_breathe3;
    @BindView(R.id.sleepRealtimePhy_tv_heartrate)
    TextView tv_hr;
    @BindView(R.id.sleepRealtimePhy_sv)
    CustomSwitch sv;
    @BindView(R.id.sleepRealtimePhy_tv_heart)
    MultiplTextView tv_heart;
    @BindView(R.id.sleepRealtimePhy_tv_heart2)
    MultiplTextView tv_heart2;
    @BindView(R.id.sleepRealtimePhy_tv_inBedStatus)
    TextView tv_inBedStatus;
    @BindView(R.id.sleepRealtimePhy_tv_prompt1)
    TextView prompt1;
    @BindView(R.id.sleepRealtimePhy_tv_prompt2)
    TextView tv_prompt2;
    @BindView(R.id.sleepRealtimePhy_tv_envTemp)
    TextView tv_envTemp;
    @BindView(R.id.sleepRealtimePhy_tv_envHum)
    TextView tv_envHum;
    @BindView(R.id.sleepRealtimePhy_tv_time)
    TextView tv_phyTime;
    @BindView(R.id.sleepRealtimePhy_v_underLine)
    View view_underline;
    @BindView(R.id.sleepRealtimePhy_breatheWave)
    RealTimeBreatheWaveView breatheWave;
    @BindView(R.id.heart_HeartWave)
    RealTimeHeartWaveView heartWave;
    @BindView(R.id.sleepRealtimePhy_heartBreatheView)
    HeartBreatheWaveView heartBreatheWave;
    @BindView(R.id.sleepRealtimePhy_tempWave)
    TempWaveView tempWave;
    /**
     * Static so other code can read it. It is set true in onResume and set false only when the
     * user leaves through the back arrow or back key. dataCallback uses it to choose between
     * showing a warning dialog here and posting the warning on the EventBus.
     */
    public static boolean isCurrent = false;
    protected Unbinder unbinder;
    /**
     * Static handle to the live screen, set in layoutId. onDestroy clears it only if it still
     * points to this instance, so a newer instance's handle is not wiped.
     */
    public static SleepRealtimePhysiotherapyActivity1657 SleepRealtimeAcitivityObj = null;

    /**
     * Layout-param height of the incense image, read once in init; changeIncenseHeight scales
     * against this baseline, not against the current height.
     */
    float initIncenseHeight = 0;
    float initIncenseTopMargin = 0;

    /**
     * Zero-based indices from the settings dialog, persisted in preferences. The time index maps
     * 0/1/2/3 to 30/45/60/3 minutes; the temperature index maps 0/1/2 to a PhyTemp of 45/50/55.
     */
    int phyTimePosition, phyTempPosition;
    /**
     * Session length in minutes, set from phyTimePosition; startTimer computes the countdown text
     * and the incense scale from it.
     */
    int startedPhyTime = 0;
    /**
     * Latest readings from the realtime packet; a zero means no reading, so it triggers no alarm
     * and does not change the displayed text.
     */
    int currentHr, currentBreathe;
    /**
     * In-bed flag from the previous realtime packet, which displayStatus compares with the new one
     * to detect getting into or out of bed. Because it starts at 0, the first in-bed packet plays
     * the get-in-bed animation.
     */
    int lastInBedStatus = 0;
    /**
     * Set true only when the leave-bed animation ends, and reset to false at the start of every
     * displayStatus call.
     */
    boolean isOffBedStatus = false;
    /**
     * Static session flag, true from a connected startPhy(true) until any later stop. Realtime,
     * raw-data and room-reading updates are ignored while it is false.
     */
    public static boolean isStart = false;

    /**
     * A reading at or above the high limit, or below the low limit, triggers a warning. onResume
     * reloads these from preferences every time the screen returns.
     */
    int hrLowLimit;
    int hrHighLimit;
    int breatheLowLimit;
    int breatheHighLimit;

    /**
     * When a switch is false, the matching limits are not checked at all.
     */
    boolean hrWarnSwitch, breatheWarnSwitch;


    /**
     * Ticks since the countdown started; startTimer resets it to 0.
     */
    int count = 0;

    @Override
    public int layoutId() {
        // Besides returning the layout, this makes the status bar translucent and records this
        // instance as the static handle.
        StatusBarUtil.setTranslucentStatus(this);
        SleepRealtimeAcitivityObj = this;
        return R.layout.activity_sleep_realtime_physiotherapy1657;
    }




    /**
     * Sets the incense image height to scale times the initial height. Scale is clamped to at
     * least 0.1, so the bar never drops below a tenth; for example, an initial height of 200 with
     * scale 0.05 gives 0.1 × 200 = 20.
     */
    private void changeIncenseHeight(float scale) {
        if (scale < 0.1) {
            scale = 0.1f;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_incense.getLayoutParams();
        lp.height = (int) (scale * initIncenseHeight);
        iv_incense.setLayoutParams(lp);
        iv_incense.requestLayout();
    }


    /**
     * Returns hr plus a random 0 to 4, using 60 when hr is 0, so an input of 0 gives 60 to 64.
     * Because the generator is seeded with the current time, two calls within the same millisecond
     * add the same offset.
     */
    private int getRandomHeart(int hr) {
        if (hr == 0) {
            hr = 60;
        }
        Random r = new Random(System.currentTimeMillis());
        int random = r.nextInt(5);
        return hr + random;
    }

    /**
     * Breathing counterpart of getRandomHeart: 0 becomes 15 and a random 0 to 2 is added, so an
     * input of 20 gives 20 to 22.
     */
    private int getRandomBreathe(int breathe) {
        if (breathe == 0) {
            breathe = 15;
        }
        Random r = new Random(System.currentTimeMillis());
        int random = r.nextInt(3);
        return breathe + random;
    }

    /**
     * On each room update during a session, shows the temperature and humidity held in
     * MainSleepApparatusActivity1657's static fields, truncated to whole numbers; for example,
     * 23.8 shows as 23℃.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case EventBusCode.UpdateRoomTempHum1911:
                if (isStart) {
                    Map<String, Object> map = (Map<String, Object>) msg.getObject();
                    tv_envTemp.setText((int) MainSleepApparatusActivity1657.DisplayRoomTempValue + "℃");
                    tv_envHum.setText((int) MainSleepApparatusActivity1657.DisplayRoomHumValue + "%");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("abc", "OnResume");

        // Limits and alarm switches are reloaded on every resume, so values changed on another
        // screen apply here. The defaults are 50 and 100 for heart rate and 8 and 25 for
        // breathing.
        hrLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue1657", 50);
        hrHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue1657", 100);
        breatheLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue1657", 8);
        breatheHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue1657", 25);

        hrWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1HrWarnEnable1657", false);
        breatheWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1BrWarnEnable1657", false);

        // Marks this screen as the one in front; only back navigation clears the flag.
        isCurrent = true;
    }

    @Override
    protected void onStart() {
        Log.e("abc", "onStart");

        super.onStart();
    }

    @Override
    public void init() {
        // Binding must come first, because every view access below needs the bound fields.
        unbinder = ButterKnife.bind(this);
        hrHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue1657", 100);
        hrLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue1657", 50);
        breatheHighLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue1657", 8);
        breatheLowLimit = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue1657", 25);
        hrWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1HrWarnEnable1657", false);
        breatheWarnSwitch = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1BrWarnEnable1657", false);

        // Saved setting positions; updatePhyTemp immediately turns the temperature index into the
        // shared PhyTemp value.
        phyTimePosition = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTimePosition", 0);
        phyTempPosition = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", 0);

        updatePhyTemp();

        StatusBarUtil.setStatusBarDarkTheme(this,false);
        // Read before any resizing, so it is the layout's own height and serves as the baseline
        // for the incense countdown.
        initIncenseHeight = ((ConstraintLayout.LayoutParams) iv_incense.getLayoutParams()).height;
        // Loads the ashes GIF and loops it endlessly if Glide decodes it as an animated GIF. A
        // drawable of any other type is never shown, because setResource only handles GifDrawable.
        Glide.with(this)
                .load(R.drawable.gif_ashes)
                .into(new ImageViewTarget<Drawable>(iv_ashes) {


                    @Override
                    protected void setResource(Drawable resource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // -1 is Glide's loop-forever value.
                            gifDrawable.setLoopCount(-1);
                            iv_ashes.setImageDrawable(resource);
                            gifDrawable.start();
                            gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {

                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);

                                }
                            });
                        }
                    }

                });
        // Required for onEventMainThread to receive room updates; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Starts from the stopped-state UI; startPhy below switches to the running UI only if the
        // device is connected.
        initUI(false);
        // Unchecked shows the separate heart and breathing waves with their icons and texts.
        // Checked hides them and shows the combined heart-breathing wave, the temperature wave and
        // the alternate icons and texts.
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
        // Half a second after init, hides the combined and temperature waves regardless of the
        // switch state at that moment.
        sv.postDelayed(new Runnable() {
            @Override
            public void run() {
                heartBreatheWave.setVisibility(View.INVISIBLE);
                tempWave.setVisibility(View.INVISIBLE);
            }
        }, 500);
        // Opening the screen starts a session right away when the device is connected; otherwise
        // startPhy(true) does nothing.
        startPhy(true);
    }

    /**
     * Writes the temperature for the saved index into MainSleepApparatusActivity1657.PhyTemp
     * (0→45, 1→50, 2→55); any other index leaves PhyTemp unchanged.
     */
    private void updatePhyTemp() {
        switch (phyTempPosition) {
            case 0:
                MainSleepApparatusActivity1657.PhyTemp = 45;
                break;
            case 1:
                MainSleepApparatusActivity1657.PhyTemp = 50;
                break;
            case 2:
                MainSleepApparatusActivity1657.PhyTemp = 55;
                break;
        }
    }



    /**
     * 按返回键时退出app时再不退出app
     */
    public void moveTaskToBack() {
        // Passing true moves the whole task to the background even when this activity is not the
        // task root, rather than finishing it.
        moveTaskToBack(true);
    }


    /**
     * 屏蔽系统的按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears isCurrent and finishes directly, returning without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 拦截返回按钮
            isCurrent = false;
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.sleepRealtimePhy_iv_back, R.id.sleepRealtimePhy_iv_setting, R.id.sleepRealtimePhy_iv_start})
    public void onViewClick(View view) {
        // Clicks that Utils.isFastClick flags for this view id are ignored before any action runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sleepRealtimePhy_iv_back:
                // Same exit path as the back key.
                isCurrent = false;
                finish();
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
     * With a connected device, a start sets firstTimeInPhy, shows the running UI, sends
     * setTemp_1911(4,0) and picks the session length from phyTimePosition; for example, index 1
     * gives 45 minutes. Both start and stop then send the realtime heart/breathing and raw-data
     * enable commands with the requested state, and record that state in the static isStart.
     */
    private void startPhy(boolean isStart) {
        // When the device is not connected, a stop still resets the flag and UI, and a start does
        // nothing.
        if (Bleutils.Bleisconted(MainSleepApparatusActivity1657.address)) {
            if (isStart) {
                MainSleepApparatusActivity1657.firstTimeInPhy = true;
                tv_startPhy.setText(getResources().getString(R.string.sleep_realtime_phy_text16));
                initUI(true);
                // Written in its own call, ahead of the two commands queued with offerValue below;
                // the argument-less writeValue follows those.
                BleManager.getInstance().writeValue(SingleDealData.setTemp_1911(4,0));
                iv_start.setImageResource(R.mipmap.icon_stop);
                // An index outside 0 to 3 keeps the previous startedPhyTime.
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
            } else {
                initUI(false);
            }
            // The same isStart value turns both data streams on for a start and off for a stop.
            BleManager.getInstance().offerValue(SingleDealData.enableRealtimeHeartAndBreathe_1911(isStart));
            BleManager.getInstance().offerValue(SingleDealData.enableRawData_1911(isStart));
            BleManager.getInstance().writeValue();
            // Set only after the commands are sent, so callbacks see the new state from here on.
            // The parameter shadows the static field, hence the class-qualified name.
            SleepRealtimePhysiotherapyActivity1657.isStart = isStart;
        } else if (!isStart) {
            SleepRealtimePhysiotherapyActivity1657.isStart = false;
            initUI(false);
        }
    }

    /**
     * startPhy == true 初始化为理疗界面
     * startPhy == false  初始化为启动界面
     *
     * @param startPhy
     */
    private void initUI(boolean startPhy) {
        // The view changes run in onComplete of an Observable that completes at once and passes
        // through SchedulersTransformer.applySchedulers(), so they happen wherever that
        // transformer delivers completion.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // onDestroy nulls unbinder after unbinding, so a completion arriving after that
                // skips the view updates instead of touching unbound views.
                if (unbinder == null) {
                    return;
                }
                // The stopped state resets readings to placeholders, restores the incense to full
                // height, cancels the countdown and clears all four wave views.
                if (!startPhy) {
                    tv_envTemp.setText("--℃");
                    tv_envHum.setText("--%");
                    tv_hr.setText("--");
                    tv_breathe.setText("--");
                    prompt1.setVisibility(View.VISIBLE);
                    iv_ashes.setVisibility(View.INVISIBLE);  //隐藏旋转灰烬
                    iv_incense.setVisibility(View.INVISIBLE);  //隐藏理疗剩余
                    tv_phyTime.setVisibility(View.INVISIBLE);  //隐藏倒计时时间
                    view_underline.setVisibility(View.INVISIBLE);  //隐藏时间下方线条
                    tv_prompt2.setVisibility(View.VISIBLE);  //显示提示2文本
                    iv_inBedStatus.setVisibility(View.GONE);    //切换为启动的状态图标
                    tv_inBedStatus.setText("- -");   //切换为启动的状态文本
                    tv_startPhy.setText(getResources().getString(R.string.sleep_realtime_phy_text4));
                    iv_start.setImageResource(R.mipmap.icon_start);
                    changeIncenseHeight(1);
                    MyCountDown.cancelTimer();  //清空倒计时
                    /*清空就绘制路径*/
                    heartWave.clearView();
                    breatheWave.clearView();
                    heartBreatheWave.clearView();
                    tempWave.clearView();
                } else {
                    // The running state shows the incense, countdown and in-bed icon, and fills
                    // the room readings from MainSleepApparatusActivity1657's static values.
                    tv_startPhy.setText(getResources().getString(R.string.sleep_realtime_phy_text16));
                    prompt1.setVisibility(View.INVISIBLE);
                    iv_ashes.setVisibility(View.VISIBLE);  //显示旋转灰烬
                    iv_incense.setVisibility(View.VISIBLE);  //显示理疗剩余
                    tv_phyTime.setVisibility(View.VISIBLE);  //显示倒计时时间
                    view_underline.setVisibility(View.VISIBLE);  //显示时间下方线条
                    tv_prompt2.setVisibility(View.GONE);  //隐藏提示2文本
                    iv_inBedStatus.setVisibility(View.VISIBLE);    //切换为停止的状态图标
                    iv_start.setImageResource(R.mipmap.icon_stop);
                    tv_envTemp.setText((int) MainSleepApparatusActivity1657.DisplayRoomTempValue + "℃");
                    tv_envHum.setText((int) MainSleepApparatusActivity1657.DisplayRoomHumValue + "%");
                }
            }
        });
    }

    /**
     * Opens the settings dialog with the current positions preselected. On confirm, the new
     * positions replace the fields, PhyTemp is recomputed, and both positions are saved to
     * preferences before anything is sent.
     */
    private void showSettingDialog() {
        PhySettingDialog1657 dialog = PhySettingDialog1657.newInstance(phyTempPosition, phyTimePosition);
        dialog.setValueListener(new PhySettingDialog1657.SettingValueListener() {

            @Override
            public void settingValueCallBack(int tempPosition, int timePosition) {
                phyTimePosition = timePosition;
                phyTempPosition = tempPosition;
                updatePhyTemp();

                SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_PhyTimePosition", timePosition);
                SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_PhyTempPosition", tempPosition);

                if (Bleutils.Bleisconted(MainSleepApparatusActivity1657.address)) {
                    // The device receives 1-based values, with a first argument of 2 for the
                    // temperature index and 3 for the time index; for example, temperature index 2
                    // is sent as 3 and time index 3 as 4.
                    BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(2, tempPosition + 1));
                    BleManager.getInstance().offerValue(SingleDealData.setTemp_1911(3, timePosition + 1));
                    BleManager.getInstance().writeValue();
                }
                // A running session restarts its countdown from the full new length. A stopped one
                // only keeps the new positions, which startPhy reads on the next start.
                if (SleepRealtimePhysiotherapyActivity1657.isStart) {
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
                    startTimer(startedPhyTime);
                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "Time");
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // state is saved, at the cost of possibly losing the dialog.
        ft.commitAllowingStateLoss();

    }

    /**
     * Loads a GIF resource into imageView with the given loop count (-1 loops forever) and
     * registers the callback; displayStatus uses the callback to swap in a still image once a
     * finite animation ends. Resources not decoded as GifDrawable are ignored.
     */
    private void playGifAnimation(int resource, ImageView imageView, int loopCount, Animatable2Compat.AnimationCallback animationCallback) {
        Glide.with(this)
                .load(resource)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable resource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount(loopCount);
                            imageView.setImageDrawable(resource);
                            gifDrawable.start();
                            gifDrawable.registerAnimationCallback(animationCallback);
                        }
                    }

                });
    }


    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
        switch (state) {
            case CMD_Realtime_HeartRate_Breathe1911:
                if (!SleepRealtimePhysiotherapyActivity1657.isStart)
                    return;
                currentHr = (int) map.get("HeartRate1911");
                currentBreathe = (int) map.get("Breathe1911");
                int movement = (int) map.get("Movement1911");
                int inBedStatus = (int) map.get("InBedStatus1911");
                // Zero readings never alarm. The high check is inclusive and the low check strict:
                // with limits 50 and 100, a heart rate of 100 gives code 5, 49 gives code 6, and
                // 50 gives none. Codes 7 and 8 are the breathing equivalents.
                if (hrWarnSwitch) {
                    if (currentHr != 0) {
                        if (hrHighLimit <= currentHr) {
                            // When this screen is in front, the dialog is shown here. Otherwise
                            // the same code is posted on the EventBus as
                            // Notify_HeartBreatheWarning1911, with the code as its object.
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(5, this);
                            else {
                                EventMsg eventMsg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                eventMsg.setObject(5);
                                EventBus.getDefault().post(eventMsg);
                            }
                        } else if (hrLowLimit > currentHr) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(6, this);
                            else {
                                EventMsg eventMsg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                eventMsg.setObject(6);
                                EventBus.getDefault().post(eventMsg);
                            }
                        }
                    }
                }
                if (breatheWarnSwitch) {
                    if (currentBreathe != 0) {
                        if (breatheHighLimit <= currentBreathe) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(7, this);
                            else {
                                EventMsg eventMsg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                eventMsg.setObject(7);
                                EventBus.getDefault().post(eventMsg);
                            }
                        } else if (breatheLowLimit > currentBreathe) {
                            if (isCurrent)
                                DialogUtils.ShowBlestatus(8, this);
                            else {
                                EventMsg eventMsg = new EventMsg(EventBusCode.Notify_HeartBreatheWarning1911);
                                eventMsg.setObject(8);
                                EventBus.getDefault().post(eventMsg);
                            }
                        }
                    }
                }
                // The display updates after the alarm checks, for every realtime packet received
                // during a session.
                displayStatus(currentHr, currentBreathe, movement, inBedStatus);
                break;
            case CMD_RawData1911: {
                if (!SleepRealtimePhysiotherapyActivity1657.isStart)
                    return;
                // EcgWaveUtils1657 splits the raw bytes into breathing and heart samples, and each
                // sample is passed to its wave view in order.
                byte[] rawData = (byte[]) map.get("RawData1911");
                float[] BrData = EcgWaveUtils1657.getActivitySleepBreathData(rawData);
                float[] HrData = EcgWaveUtils1657.getActivitySleepHeartData(rawData);
                /** *********呼吸波形***************** */
                for (int i = 0; i < BrData.length; i++) {
                    if (isOffBedStatus) {
                        breatheWave.drawWave(BrData[i]);
                    } else {
                        breatheWave.drawWave(BrData[i]);
                    }
                }

                /**************心率波形***********************************/
                for (int i = 0; i < HrData.length; i++) {
                    if (isOffBedStatus) {
                        heartWave.drawWave(HrData[i]);
                    } else {
                        heartWave.drawWave(HrData[i]);
                    }
                }
                break;
            }
            case CMD_Notify_Plugged_1911: {
                int tempKPluggedStatus = (int) map.get("KPluggedStatus");
                // Status 2 shows dialog 10 and stops the session through startPhy(false), which
                // resets isStart even when disconnected. The null check protects the wave clearing
                // once the views are unbound.
                if (tempKPluggedStatus == 2) {
                    DialogUtils.ShowBlestatus(10, this);
                    startPhy(false);
                    if (heartWave != null && breatheWave != null && heartBreatheWave != null && tempWave != null) {
                        heartWave.clearView();
                        breatheWave.clearView();

                        heartBreatheWave.clearView();
                        tempWave.clearView();
                    }
                }
                break;
            }
        }
    }

    /**
     * Updates the readings and the in-bed animation from one realtime packet; a zero heart rate or
     * breathing value leaves the shown text unchanged. The new in-bed state is compared with the
     * previous packet's: 0→1 plays the get-in-bed GIF once, and 1→0 plays the leave-bed GIF once,
     * then shows an empty bed and resets the readings to "--". Otherwise, in bed with movement
     * plays the turnover GIF three times, and staying in bed without movement shows the resting
     * text.
     */
    private void displayStatus(int heartRate, int breathe, int movement, int inBedStatus) {
        if (heartRate == 0) {
            tv_hr.setText(tv_hr.getText().equals("--") ? "--" : tv_hr.getText());
        } else {
            tv_hr.setText(heartRate + "");
        }
        if (breathe == 0) {
            tv_breathe.setText(tv_breathe.getText().equals("--") ? "--" : tv_breathe.getText());
        } else {
            tv_breathe.setText(breathe + "");
        }
        // Cleared on every packet; only the end of the leave-bed animation sets it again.
        isOffBedStatus = false;
        if (lastInBedStatus == 0 && inBedStatus == 1) {  //刚上床
            tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text8));
            playGifAnimation(R.drawable.gif_upbed, iv_inBedStatus, 1, new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    iv_inBedStatus.setImageResource(R.mipmap.pic_sleeping);
                }
            });
        } else if (lastInBedStatus == 1 && inBedStatus == 0) {//刚下床
            tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text9));
            playGifAnimation(R.drawable.gif_offbed, iv_inBedStatus, 1, new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    iv_inBedStatus.setImageResource(R.mipmap.pic_emptybed);
                    // These run only when the animation ends, so the "--" replaces any reading
                    // shown in the meantime.
                    isOffBedStatus = true;
                    tv_hr.setText("--");
                    tv_breathe.setText("--");
                }
            });
        } else {
            // Movement is checked before the stay-in-bed case, so a packet with movement never
            // shows the resting text.
            if (inBedStatus == 1 && movement == 1) {
                tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text7));
                playGifAnimation(R.drawable.gif_turnover, iv_inBedStatus, 3, new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        iv_inBedStatus.setImageResource(R.mipmap.pic_sleeping);
                    }
                });
            } else if (lastInBedStatus == 1 && inBedStatus == 1) {
                tv_inBedStatus.setText(getResources().getString(R.string.sleep_realtime_phy_text14));
                // When both readings are nonzero, the endless sleeping GIF is reloaded on every
                // such packet; otherwise a still image is shown.
                if (breathe != 0 && heartRate != 0) {
                    playGifAnimation(R.drawable.gif_sleeping, iv_inBedStatus, -1, new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                        }
                    });
                } else {
                    iv_inBedStatus.setImageResource(R.mipmap.pic_sleeping);
                }
            }
        }
        // Saved last, so the next packet compares against this one.
        lastInBedStatus = inBedStatus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the session, turning off the device streams when connected and resetting isStart.
        startPhy(false);
        // Called directly because initUI's own cancel runs only in its completion callback, which
        // may be delivered after unbinder is cleared below.
        MyCountDown.cancelTimer();
        if (SleepRealtimeAcitivityObj == this) {
            SleepRealtimeAcitivityObj = null;
        }
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Starts the countdown through MyCountDown with a tick action and a finish action that stops
     * the session. The tick math treats count as seconds and uses startedPhyTime, which the caller
     * in showSettingDialog passes as minute. The incense shrinks every 60 ticks: with 30 minutes,
     * count 60 gives 1 − 60/60/30 ≈ 0.967, and at count 1740 the scale of 0.033 is clamped to 0.1.
     */
    private void startTimer(int minute) {
        // Reset so that a restart from the settings dialog begins counting again.
        count = 0;
        MyCountDown.startTimer(minute, new Runnable() {
            @Override
            public void run() {
                if (count % 60 == 0) {
                    changeIncenseHeight(1 - count / 60f / startedPhyTime);
                }
                count++;
                // Remaining seconds after this tick: for 30 minutes, count 1 leaves 1799, shown as
                // 29:59; a negative remainder shows 00:00.
                int second = startedPhyTime * 60 - count;
                if (second >= 0) {
                    tv_phyTime.setText(String.format("%02d:%02d", (second / 60), (second % 60)));
                } else {
                    tv_phyTime.setText(String.format("%02d:%02d", 0, 0));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                startPhy(false);
            }
        });
    }
}
