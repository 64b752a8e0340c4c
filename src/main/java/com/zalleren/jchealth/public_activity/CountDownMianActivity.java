/*
 * Runs the countdown screen that starts a workout on the connected device. A tap on the start
 * button sends an enable command over BLE, carrying the device sport code that init derived from
 * the list position. Only a Set_EXERCISE_MODE reply that reports enabled, and that arrives while a
 * request from this page is pending, hides the button, blocks the back key and starts a three-step
 * countdown. Each step shows a growing digit image and can play a spoken digit through the single
 * shared MediaPlayer. When the countdown ends the page closes and opens the sport screen chosen by
 * TYPE, Posion and mapTYPE; onDestroy disposes the timer and releases the player.
 */
package com.zalleren.jchealth.public_activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.public_activity.sport.GodeSportActivity;
import com.zalleren.jchealth.public_activity.sport.GoogleSportActivity;
import com.zalleren.jchealth.public_activity.sport.SportIndoorActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/*
   倒计时页
 */
public class CountDownMianActivity extends BaseActivity {
    private static final String TAG = "CountDownActivity";
    @BindView(R.id.iv_count_time)
    ImageView ivCountTime;
    @BindView(R.id.iv_count_start)
    AppCompatImageView iv_count_start;
    /**
     * Device exercise-mode code that Senddata sends. init sets it only when TYPE is 0, so an
     * indoor start always sends 0.
     */
    int sporttype=0;
    /**
     * Set by Senddata and cleared by the first accepted reply. A Set_EXERCISE_MODE reply that
     * arrives while this is false shows the exit toast instead of starting the countdown, so a
     * repeated reply cannot start a second countdown.
     */
    boolean startExercise;
    protected Unbinder unbinder;
    private MediaPlayer mediaPlayer;
    private Disposable observable;
    /**
     * True from the accepted reply until onDestroy; while it is set, onKeyDown keeps the back key
     * from closing the page.
     */
    private boolean isstart = false;
    /**
     * TYPE picks outdoor (0) or indoor (1), Posion is the tapped list position, and mapTYPE 1
     * selects the Gaode map screen, while any other value selects the Google one.
     */
    private int TYPE, Posion, mapTYPE;

    @Override
    public int layoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_countdownmian;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        // A missing extra reads as 0, so a bare launch behaves as outdoor, position 0, Google map.
        TYPE = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        mapTYPE = getIntent().getIntExtra("zallelin_jchealthapp_new1mapTYPE", 0);
        Posion = getIntent().getIntExtra("zallelin_jchealthapp_new1Posion", 0);
        // This player is never started here. The first openmp3 call releases it, and if the
        // countdown never runs, onDestroy releases it.
        mediaPlayer = MediaPlayer.create(this, R.raw.there);
        isstart = false;
        // Example: position 2 sends mode 10 and position 6 sends mode 2. A position outside 0..7
        // matches no case and keeps sporttype 0.
        if (TYPE == 0) {//户外运动
            // 列表位置对应设备的运动模式
            switch (Posion) {
                case 0:
                    sporttype = 0;
                    break;
                case 1:
                    sporttype = 1;
                    break;
                case 2:
                    sporttype = 10;
                    break;
                case 3:
                    sporttype = 9;
                    break;
                case 4:
                    sporttype = 8;
                    break;
                case 5:
                    sporttype = 3;
                    break;
                case 6:
                    sporttype = 2;
                    break;
                case 7:
                    sporttype = 4;
                    break;
            }
        }
    }


    @OnClick({R.id.iv_count_start})
    public void onViewClicked(View view) {
        // Taps that Utils.isFastClick reports are dropped, so a quick double tap does not send the
        // command twice.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_count_start:
                // Sends enable status 1 for the chosen mode. Nothing else happens until the device
                // answers in dataCallback.
                Senddata(1,sporttype);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During the countdown, returning before super keeps the default back handling from
        // running. Otherwise finish closes the page directly.
        if (keyCode == event.KEYCODE_BACK) {
            if (isstart) {
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Emits 0, 1 and 2 at 0 s, 1 s and 2 s, and completes right after the last value. The
        // screen therefore shows 3, 2, 1, and the "1" step is cut short by onComplete.
        Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the timer before it touches views or opens
                        // the next screen.
                        observable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Maps the tick to the shown digit: 0 becomes 3, 1 becomes 2 and 2 becomes
                        // 1.
                        int pos = (int) (3 - aLong);
                        String imagename = "timer_" + pos;
                        // Looks up timer_3, timer_2 and timer_1 by name in the drawable resources,
                        // so those three images must exist under exactly those names.
                        int drablewID = getResources().getIdentifier(imagename, "drawable", getPackageName());
                        ivCountTime.setImageResource(drablewID);
                        // Resets the scale to zero so each digit grows to full size over 800 ms,
                        // which finishes inside the 1 s gap between ticks.
                        ivCountTime.setScaleX(0f);
                        ivCountTime.setScaleY(0f);
                        ObjectAnimator scalex = ObjectAnimator.ofFloat(ivCountTime, "scaleX", 0f, 1f);
                        scalex.setDuration(800);
                        ObjectAnimator scaley = ObjectAnimator.ofFloat(ivCountTime, "scaleY", 0f, 1f);
                        scaley.setDuration(800);
                        AnimatorSet scaleSet = new AnimatorSet();
                        scaleSet.playTogether(scalex, scaley);
                        scaleSet.start();
                        // The voice setting defaults to on when it has never been saved.
                        boolean yinyue = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1VoiceAnnouncementsSetting", true);
                        if (yinyue) {
                            openmp3(pos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Closes this page before opening the next one, so going back from the
                        // sport screen does not return to the countdown.
                        finish();
                        Class cls;
                        Intent intent;
                        // A TYPE other than 0 or 1 matches no case, so the page simply closes
                        // without opening anything.
                        switch (TYPE) {
                            case 0://室外运动
                                // Outdoor positions 0, 1 and 3 (device modes 0, 1 and 9) open a
                                // map screen. Every other outdoor position opens the indoor
                                // screen, for example position 2, which is mode 10.
                                if (Posion == 0 || 1 == Posion || 3 == Posion) {
                                    if (1 == mapTYPE)//高德地图
                                        cls = GodeSportActivity.class;
                                    else//谷歌地图
                                        cls = GoogleSportActivity.class;
                                    intent = new Intent(CountDownMianActivity.this, cls);
                                } else {
                                    intent = new Intent(CountDownMianActivity.this, SportIndoorActivity.class);
                                }
                                // Only TYPE and Posion are passed on to the sport screen.
                                intent.putExtra("zallelin_jchealthapp_new1TYPE", TYPE);
                                intent.putExtra("zallelin_jchealthapp_new1Posion", Posion);
                                startActivitys(intent);
                                break;
                            case 1://室内运动
                                intent = new Intent(CountDownMianActivity.this, SportIndoorActivity.class);
                                intent.putExtra("zallelin_jchealthapp_new1TYPE", TYPE);
                                intent.putExtra("zallelin_jchealthapp_new1Posion", Posion);
                                startActivitys(intent);
                                break;

                        }
                    }
                });
    }


    /**
     * Plays the spoken digit for pos in Chinese or English. The previous player is stopped if still
     * sounding and released first, and a pos outside 1..3 leaves no player. Failures are only logged,
     * so a sound problem never stops the countdown.
     */
    private void openmp3(int pos) {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            switch (pos) {
                case 3:
                    if (Utils.isZh(CountDownMianActivity.this))
                        mediaPlayer = MediaPlayer.create(this, R.raw.there);
                    else
                        mediaPlayer = MediaPlayer.create(this, R.raw.three_en);
                    break;
                case 2:
                    if (Utils.isZh(CountDownMianActivity.this))
                        mediaPlayer = MediaPlayer.create(this, R.raw.two);
                    else
                        mediaPlayer = MediaPlayer.create(this, R.raw.two_en);
                    break;
                case 1:
                    if (Utils.isZh(CountDownMianActivity.this))
                        mediaPlayer = MediaPlayer.create(this, R.raw.one);
                    else
                        mediaPlayer = MediaPlayer.create(this, R.raw.one_en);
                    break;
            }
            // MediaPlayer.create returns null when it fails, and the null check also covers that
            // case.
            if (mediaPlayer != null && !mediaPlayer.isPlaying())
                mediaPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void dataCallback(DeviceBean data, SendCmdState cmd) {

    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState cmd) {
        // The base class handles the reply first; this page acts only on Set_EXERCISE_MODE.
        super.dataCallback(map, cmd);
        switch (cmd) {
            case Set_EXERCISE_MODE:
                // The reply map must hold KEnable_exercise as a decimal string. Any value other
                // than 1, or a reply while no request is pending, ends with the exit toast.
                if (Integer.parseInt((String) map.get("KEnable_exercise")) != 1 || !startExercise) {
                    showToast(getString(R.string.exit_exercise_mode));
                    return;
                } else {
                    // Clears the pending flag before the countdown starts, so a duplicate reply is
                    // turned away. Hiding the button also stops a second request from being sent.
                    startExercise = false;
                    iv_count_start.setVisibility(View.GONE);
                    isstart = true;
                    startCountDown();
                }
                break;
        }
    }

    /**
     * i is the enable status and posion the device mode code. The flag is set before the write so
     * that the reply finds it already set.
     */
    private void Senddata(int i,int posion) {
        startExercise=true;
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(i);
        exerciseMode.setExerciseMode(posion);
        SendCmdState msg3 = SendCmdState.Set_EXERCISE_MODE;
        // Encodes the mode with SingleDealData and writes it through the shared BleManager
        // instance. The result comes back only through dataCallback.
        BleManager.getInstance().writeValue(SingleDealData.sendData(msg3, exerciseMode));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer stops any pending onNext and onComplete from running after the page
        // is gone.
        if (observable != null && !observable.isDisposed()) {
            observable.dispose();
            this.observable = null;
        }
        if (mediaPlayer != null) {
            // onComplete closes the page right after the last digit starts, so a clip still
            // sounding is released once it has finished instead of being cut off.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } else {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        // Resets the back-key guard along with the rest of the page's state.
        isstart = false;
        if (unbinder != null) unbinder.unbind();


    }
}
