/*
 * Shows a single switch for workout voice prompts and keeps its state in shared preferences under
 * one key. init binds the views, sets the switch from the stored value, and then installs the
 * listener that writes every change back. onDestroy releases the bindings.
 */
package com.zalleren.jchealth.public_activity.sport;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

/*
   运动语音播报设置
 */
public class VoiceAnnouncementsSettingActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    /**
     * On by default; the countdown and the workout screens read the same key.
     */
    @BindView(R.id.voice_switch)
    SwitchButton voice_switch;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_voice_announcements;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(getString(R.string.voice_announcements));
        // The listener is attached only after this initial state is set, so restoring the switch
        // cannot write the preference.
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1VoiceAnnouncementsSetting", true)) {
            voice_switch.setToggleOn(false);
        } else {
            voice_switch.setToggleOff(false);
        }
        voice_switch.setOnToggleChanged(on -> SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1VoiceAnnouncementsSetting", on));
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // A tap that Utils.isFastClick rejects for this id does nothing.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // unbind runs after super.onDestroy, and the bound fields are null from then on.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
