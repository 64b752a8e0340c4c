/*
 * Lets the user pick a power-saving time window on four wheels: start hour, start minute, end hour
 * and end minute. init loads a font and builds hour and minute lists. It then configures each
 * wheel through SetWheelView with a unit label and a starting position of 21:00 to 9:00. A tap on
 * iv_share checks that start and end differ and then closes the screen.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class Power_saving_period_Activity extends BaseActivity {
    //start_hour
    @BindView(R.id.wheelView_start_hour)
    WheelView wheelView_start_hour;
    //start_minter
    @BindView(R.id.wheelView_start_minter)
    WheelView wheelView_start_minter;
    //end_hour
    @BindView(R.id.wheelView_end_hour)
    WheelView wheelView_end_hour;
    //end_minter
    @BindView(R.id.wheelView_end_minter)
    WheelView wheelView_end_minter;
    /**
     * hours feeds both hour wheels and minutes feeds both minute wheels, so equal positions mean
     * equal times.
     */
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    protected Unbinder unbinder;
    /**
     * Loaded in init before any wheel is configured, since SetWheelView applies it to each wheel.
     */
    Typeface typeface;
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.join_2032)
    AppCompatButton join_2032;

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(R.string.power_saving_period);
        join_2032.setText(R.string.save);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.otf");
        // Hours come from bounds 0 and 24 and minutes from 0 and 60. The last argument of each
        // SetWheelView call is a list position, so 21 and 9 select the hour entries at those
        // positions and 0 selects the first minute entry.
        hours = DialogUtils.getListData(0, 24);
        minutes = DialogUtils.getListData(0, 60);
        SetWheelView(wheelView_start_hour, hours, getResources().getString(R.string.time_hour), 21);
        SetWheelView(wheelView_start_minter, minutes, getResources().getString(R.string.time_minutetips), 0);
        SetWheelView(wheelView_end_hour, hours, getResources().getString(R.string.time_hour), 9);
        SetWheelView(wheelView_end_minter, minutes, getResources().getString(R.string.time_minutetips), 0);
    }

    //设置时间滚轮
    private void SetWheelView(WheelView wv, List<String> list, String msg, int sel) {
        // Styles one wheel: font, label colour and offset, data, five visible rows, the
        // snap_finger sound effect, the initial position, row spacing, the unit label and a curved
        // look.
        wv.setTypeface(typeface, true);
        wv.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        wv.setData(list);
        wv.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        wv.setDrawSelectedRect(false);
        wv.setVisibleItems(5);
        wv.setSoundEffect(true);
        wv.setSelectedItemPosition(sel);
        wv.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_30));
        wv.setHavalebel(true);
        wv.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        wv.Setlebel(msg);
        wv.setSoundEffectResource(R.raw.snap_finger);
        wv.setCurved(true);
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same id are ignored.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // Only identical start and end times are rejected, by comparing positions. 8:30 to
                // 8:30 shows sttting_time_error, while 21:00 to 9:00 passes even though it crosses
                // midnight.
                if (wheelView_start_hour.getSelectedItemPosition() == wheelView_end_hour.getSelectedItemPosition() && wheelView_start_minter.getSelectedItemPosition() == wheelView_end_minter.getSelectedItemPosition()) {
                    showToast(getString(R.string.sttting_time_error));
                } else {
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set to null because unbinding twice throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.power_saving_period_2032;
    }
}
