/*
 * Message center screen: a visible iv_share button opens MsgSettingActivity and the back button
 * closes the screen. ButterKnife binds the views in init and they are released in onDestroy.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity {
    
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder =  ButterKnife.bind(this);
        // iv_share is made visible here, so the settings entry shows on this screen whatever its
        // visibility in the layout.
        iv_share.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.msg_center));
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeat clicks that Utils.isFastClick flags for the same view id are ignored, and any
        // other id falls through the switch with no effect.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                startActivity(MsgSettingActivity.class);
                break;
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
