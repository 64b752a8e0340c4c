/*
 * New-message reminder settings screen: a SwitchButton shows and edits one boolean kept in shared
 * preferences under the key zallelin_jchealthapp_new1Msg_switch, and the back button closes the
 * screen.
 */
package com.zalleren.jchealth.public_activity;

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

/**
 * 新消息提醒
 *
 */
public class MsgSettingActivity extends BaseActivity {
    
    @BindView(R.id.msgsetting_switch)
    SwitchButton msgsetting_switch;

    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder =  ButterKnife.bind(this);

        title.setText(getString(R.string.msg_setting));

        // With no stored value the preference reads as false, so the switch starts off on first
        // use.
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Msg_switch", false )){//消息
            msgsetting_switch.setToggleOn(false);
        } else {
            msgsetting_switch.setToggleOff(false);
        }

        // The listener is added only after the initial state is set, so that first set reaches no
        // listener; each later toggle writes its new state b back under the same key.
        msgsetting_switch.setOnToggleChanged(b -> SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Msg_switch",b));

    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick flags for this view id are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back){
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }
}
