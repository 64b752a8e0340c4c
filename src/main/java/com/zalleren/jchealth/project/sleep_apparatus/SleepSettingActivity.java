/*
 * Shows and edits the heart-rate and breathing alarm settings, keeping every value in shared
 * preferences. init binds the views, reads both low/high limit pairs through getWarnSetValue and
 * prints them, then ties each alarm switch to its own boolean key so every toggle is written
 * straight back. Tapping a limit row opens SleepWarnDialog seeded with the stored pair. The
 * dialog's callback saves the new pair under the same keys getWarnSetValue reads and refreshes the
 * matching label. The type code handed to the dialog comes back in the callback and is tested
 * against 676 again to choose which pair is written.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

public class SleepSettingActivity extends BaseActivity {

    /**
     * Every field below is assigned by ButterKnife.bind in init from the layout returned by
     * layoutId, so none of them may be touched before init has run.
     */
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

    @Override
    public int layoutId() {
        return R.layout.activity_sleep_setting;
    }


    @Override
    public void init() {
        // Must come first: the title, labels and switches used in the following steps are null
        // until this binds them.
        ButterKnife.bind(this);

        title.setText(getString(R.string.devices_setting));

        // Each call returns {low, high}; with nothing saved yet, heart rate gives {50, 100} and
        // breathing gives {8, 25}.
        int[] hrLimitValue = getWarnSetValue(676);
        int[] brLimitValue = getWarnSetValue(166);

        // Index 0 is the low limit and index 1 the high limit, matching the argument order the
        // label format strings expect.
        showBreathLimitValue(brLimitValue[0], brLimitValue[1]);
        showHeartLimitValue(hrLimitValue[0], hrLimitValue[1]);

        showWarnEnable(AbnormalBreathSwitch, "zallelin_jchealthapp_new1BrWarnEnable");
        showWarnEnable(AbnormalHeartSwitch, "zallelin_jchealthapp_new1HrWarnEnable");

    }


    /**
     * Restores the switch from the stored flag before the listener is attached, so the restore
     * step runs with no save listener in place; afterwards each toggle stores the new state under
     * the same key.
     */
    void showWarnEnable(SwitchButton switchButton, String key) {
        boolean enable = SharedPreferenceUtils.getSpBoolean(key);
        if (enable) {
            switchButton.setToggleOn(false);
        } else {
            switchButton.setToggleOff(false);

        }

        switchButton.setOnToggleChanged(new SwitchButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                SharedPreferenceUtils.setSpBoolean(key, on);
            }
        });

    }


    @OnClick({R.id.back, R.id.heartrate_warning_rt, R.id.temp_rtmian})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are dropped here, before the switch, on top of the
        // debouncing the click listener already applies.
        if (Utils.isFastClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.heartrate_warning_rt:
                //心率警报
                showWarnDialog(676);
                break;
            case R.id.temp_rtmian:
                //呼吸警报
                showWarnDialog(166);
                break;
        }
    }


    /**
     * 676：心率，其他：呼吸
     *
     * @param type
     * @return {最小值, 最大值}
     */
    private int[] getWarnSetValue(int type) {
        int max = 0, min = 0;
        // Only 676 selects the heart-rate keys; any other code, 166 included, reads the breathing
        // pair. These key strings must match the ones written in showWarnDialog's callback
        // exactly, including the heart low-limit key that has no KEY_ segment.
        if (type == 676) {
            max = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue", 100);
            min = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1HrLowLimitValue", 50);
        } else {
            max = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue", 25);
            min = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue", 8);
        }
        // Low first, then high; init and showWarnDialog read [0] as the low limit and [1] as the
        // high limit.
        return new int[]{min, max};
    }


    /**
     * Opens the limit editor pre-filled with the currently stored pair for the given type and
     * saves whatever pair it reports back.
     */
    private void showWarnDialog(int type) {
        int[] limitValue = getWarnSetValue(type);
        SleepWarnDialog dialog = SleepWarnDialog.newInstance(type, limitValue[0], limitValue[1]);
        dialog.setLimitValueListener(new SleepWarnDialog.LimitValueListener() {
            @Override
            public void limitValueCallBack(int type, int lowValue, int highValue) {
                if (type == 676) {
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1HrLowLimitValue", lowValue);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_HrHighLimitValue", highValue);
                    // The label is refreshed from the callback values just saved, so the screen
                    // matches the preferences without reading them again.
                    showHeartLimitValue(lowValue, highValue);
                } else {
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_BrLowLimitValue", lowValue);
                    SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1KEY_BrHighLimitValue", highValue);
                    showBreathLimitValue(lowValue, highValue);
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, "Warn");
        // Unlike commit, this does not throw IllegalStateException when the activity has already
        // saved its state, but the added dialog may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();

    }

    /**
     * younger is the low limit and older the high limit; they fill the format's two placeholders
     * in that order.
     */
    void showBreathLimitValue(int younger, int older) {
        String format = getString(R.string.Abnormal_breath_valueFormat);
        tvAbnormalBreathValue.setText(String.format(format, younger, older));
    }

    void showHeartLimitValue(int younger, int older) {
        String format = getString(R.string.Abnormal_heart_valueFormat);
        tvAbnormalHeartValue.setText(String.format(format, younger, older));

    }

}
