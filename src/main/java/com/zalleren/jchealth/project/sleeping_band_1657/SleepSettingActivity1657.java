/*
 * Shows and edits the sleep band's alert limits for two readings, the heart row (type code 676)
 * and the breath row (type code 166); each reading has a low–high range and an on/off switch. init
 * reads each stored range through getWarnSetValue and writes it into the matching text view. It
 * then links each switch to a stored flag. Tapping a range row opens SleepWarnDialog1657 with the
 * current pair. The dialog's callback writes the new pair back under the same keys getWarnSetValue
 * reads, then refreshes the matching text. Views must be bound in init before any display method
 * runs.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

/**
 * 睡眠带的警告值
 */
public class SleepSettingActivity1657 extends BaseActivity{
    @BindView(R.id.title_img)
    AppCompatImageView titleImg;
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_share)
    RelativeLayout ivShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.heartrate_warning)
    AppCompatImageView heartrateWarning;
    @BindView(R.id.right_arrow_heartrate)
    AppCompatImageView rightArrowHeartrate;
    @BindView(R.id.tv_Abnormal_heartValue)
    AppCompatTextView tvAbnormalHeartValue;
    @BindView(R.id.heartrate_warning_rt)
    RelativeLayout heartrateWarningRt;
    @BindView(R.id.temp_warning)
    AppCompatImageView tempWarning;
    @BindView(R.id.right_arrow_temp)
    AppCompatImageView rightArrowTemp;
    @BindView(R.id.tv_Abnormal_breathValue)
    AppCompatTextView tvAbnormalBreathValue;
    @BindView(R.id.temp_rtmian)
    RelativeLayout tempRtmian;
    @BindView(R.id.heart_switch_img)
    AppCompatImageView heartSwitchImg;
    @BindView(R.id.Abnormal_heartSwitch)
    SwitchButton AbnormalHeartSwitch;
    @BindView(R.id.temp_switch_img)
    AppCompatImageView tempSwitchImg;
    @BindView(R.id.Abnormal_breathSwitch)
    SwitchButton AbnormalBreathSwitch;
    /**
     * Holds the binding made in init and is released in onDestroy; it stays null if init never
     * ran.
     */
    protected Unbinder unbinder;


    @Override
    public int layoutId() {
        return R.layout.activity_sleep_setting;
    }

    @Override
    public void init() {
        // Binding must come first because every later line in init touches a bound view.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.devices_setting));
        // These are the same literals that onViewClicked, getWarnSetValue and the dialog callback
        // compare against.
        int heartType=676;
        int breathType= 166;
        // Each array is {low, high}; with nothing stored, the heart pair is {50, 100} and the
        // breath pair is {8, 25}.
        int[] heart = getWarnSetValue(heartType);
        int[] breath = getWarnSetValue(breathType);
        showBreathLimitValue(breath[0],breath[1]);
        showHeartLimitValue(heart[0],heart[1]);

        // Each switch gets its own preference key, and that key is both read and written inside
        // showWarnEnable.
        showWarnEnable(AbnormalBreathSwitch,"zallelin_jchealthapp_new1BrWarnEnable1657");
        showWarnEnable(AbnormalHeartSwitch,"zallelin_jchealthapp_new1HrWarnEnable1657");
    }

    @OnClick({R.id.back, R.id.heartrate_warning_rt, R.id.temp_rtmian})
    public void onViewClicked(View view) {
        // If Utils.isFastClick reports a rapid repeat for this view id, the tap is dropped, so a
        // quick double tap does not stack two dialogs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.heartrate_warning_rt:
                showWarnDialog(676);
                break;
            case R.id.temp_rtmian:
                showWarnDialog(166);
                break;
        }
    }

    /*
获取手环的警告设置值
 */

    private int[] getWarnSetValue(int type) {
        int high,low ;

        // Any type other than 676 reads the breath keys, so 166 is never checked explicitly here.
        if (type==676){
           high=SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue1657",100);
           low=SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue1657",50);

        }else{
            high=SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue1657",25);
            low=SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue1657",8);
        }
        // The order is low then high, which init and showWarnDialog rely on when they read indexes
        // 0 and 1.
        return new int[]{low,high};
    }

    /*
  显示警告设置
   */
    private void showWarnDialog(int warnType) {
        // The dialog is seeded from storage, not from the text shown; the two stay in step only
        // because the callback writes storage before it updates the text.
        int[] value = getWarnSetValue(warnType);
        SleepWarnDialog1657 breathWarnDialog = SleepWarnDialog1657.newInstance(warnType, value[0], value[1]);
        breathWarnDialog.setLimitValueListener(new SleepWarnDialog1657.LimitValueListener() {
            @Override
            public void limitValueCallBack(int type, int low, int high) {
                // As in getWarnSetValue, only 676 is tested, and every other type writes the
                // breath keys.
                if (type== 676){
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1HrLowLimitValue1657",low);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue1657",high);
                    showHeartLimitValue(low, high);
                }else{
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue1657",low);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue1657",high);
                    showBreathLimitValue(low, high);
                }

            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(breathWarnDialog, "Warn");
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved, but the dialog can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /*
    不正常的呼吸率 高低范围值
     */
    void showBreathLimitValue(int low,int high) {
        // The format string receives low then high as its two arguments; with the defaults these
        // are 8 and 25.
        tvAbnormalBreathValue.setText(String.format(getString(R.string.Abnormal_breath_valueFormat), low, high));
    }

    /*
  显示不正常心率
   */
    void showHeartLimitValue(int low,int high) {
        // This mirrors showBreathLimitValue; with the defaults the arguments are 50 and 100.
        tvAbnormalHeartValue.setText(String.format(getString(R.string.Abnormal_heart_valueFormat), low, high));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when init never ran, in which case unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * The listener is attached only after the saved state is applied, so applying that state
     * cannot reach setSpBoolean.
     */
    void showWarnEnable(SwitchButton switchButton, String WARN_ENABLE) {
        if (SharedPreferenceUtils.getSpBoolean(WARN_ENABLE)) {
            switchButton.setToggleOn(false);
        } else {
            switchButton.setToggleOff(false);
        }
        switchButton.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each toggle is written to storage at once; no separate save step exists.
                SharedPreferenceUtils.setSpBoolean(WARN_ENABLE,on);
            }
        });

    }
}
