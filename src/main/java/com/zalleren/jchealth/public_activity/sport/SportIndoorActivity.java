package com.zalleren.jchealth.public_activity.sport;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.BleSendSingleton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/*
   室内运动页: the watch is in exercise mode; this page times the workout, pauses and ends it.
   Ending takes the watch out of exercise mode; the watch keeps the workout's record (kcal, steps,
   heart), which is then read from it and stored (MainUI) as a PathRecord.
 */
public class SportIndoorActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.sport_time)
    TextView sport_time;
    @BindView(R.id.sport_pause)
    Button sport_pause;
    protected Unbinder unbinder;
    /**
     * Device exercise mode: the list position mapped as on the countdown page (0 for indoor sport).
     */
    protected int sporttype = 0;
    protected int TYPE, Posion;
    protected String startTime;
    protected int seconds;
    protected boolean pause = false;
    private Disposable timer;

    @Override
    public int layoutId() {
        return R.layout.activity_sport_indoor;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        TYPE = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        Posion = getIntent().getIntExtra("zallelin_jchealthapp_new1Posion", 0);
        if (TYPE == 0) {//户外运动
            int[] modes = {0, 1, 10, 9, 8, 3, 2, 4};
            if (Posion >= 0 && Posion < modes.length) {
                sporttype = modes[Posion];
            }
        }
        title.setText(getResources().getStringArray(TYPE == 0 ? R.array.Shiwai : R.array.Shinei)[Posion]);
        startTime = DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!pause) {
                        seconds++;
                        onSecond();
                    }
                });
    }

    /**
     * Called once a second while the workout runs.
     */
    protected void onSecond() {
        sport_time.setText(DateUtils.getTime(seconds));
    }

    @OnClick({R.id.sport_pause, R.id.sport_end})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sport_pause:
                pause = !pause;
                sport_pause.setText(getString(pause ? R.string.sport_continue : R.string.sport_pause));
                break;
            case R.id.sport_end:
                endSport();
                break;
        }
    }

    /**
     * Takes the watch out of exercise mode, saves the track, asks the watch for its exercise
     * records as the sport centre's refresh does (MainUI stores them, and the sport centre reloads)
     * and closes the page.
     */
    protected void endSport() {
        timer.dispose();
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(0);
        exerciseMode.setExerciseMode(sporttype);
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode));
        if (seconds > 0) {
            saveTrack();
            BleSendSingleton.getInstance().getExerciseData();
        }
        finish();
    }

    /**
     * Stores the GPS track of an outdoor workout.
     */
    protected void saveTrack() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 运动中只能通过结束按钮退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
