/*
 * Account page showing the signed-in user's avatar, name and phone, read from the local user table
 * by the current user id. showUser fills that header once in init and again on each updta_user or
 * bangdphoneok event from EventBus. The rows open the profile screen, phone binding, the QR card
 * or the exit dialog. Registering on EventBus in init is paired with unregistering in onDestroy.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.dialog.DialogMian;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The account hub opened from the avatar on the health page: profile, phone binding, QR card and
 * log out. The header follows name/avatar changes (12) and a new bound phone (35).
 */
public class AccountManagementActivity extends BaseActivity {

    ImageView user_img;
    TextView user_name;
    TextView user_phone;

    @Override
    public int layoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Registration makes onEventMainThread receive events; onDestroy undoes it, so the
        // finished screen gets no more updates.
        EventBus.getDefault().register(this);
        user_img = findViewById(R.id.account_user_img);
        user_name = findViewById(R.id.account_user_name);
        user_phone = findViewById(R.id.account_user_phone);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.account_management));
        for (int id : new int[]{R.id.back, R.id.account_personal, R.id.account_bandphone, R.id.account_qrcode, R.id.account_exit}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // Initial fill; later fills come only from the events below.
        showUser();
    }

    /**
     * Delivered on the main thread, so showUser may touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        // Other event codes are ignored.
        switch (msg.getMsgCode()) {
            case EventBusCode.updta_user:
            case EventBusCode.bangdphoneok:
                showUser();
                break;
        }
    }

    private void showUser() {
        // The avatar is reloaded on every call, even when no user row is found.
        ImageUtils.SettingRoundImg(this, user_img, 0);
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        // When no row exists for the current id, name and phone keep whatever text they had.
        if (userInfo != null) {
            user_name.setText(userInfo.getName());
            user_phone.setText(userInfo.getPhone());
        }
    }

    public void onViewClicked(View view) {
        // Repeated taps on the same id in quick succession are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.account_personal:
                startActivity(PersonalInformationActivity.class);
                break;
            case R.id.account_bandphone:
                // Opens phone binding with 0 under the TYPE key.
                startActivity(BandphoneActivity.class, "zallelin_jchealthapp_new1TYPE", 0);
                break;
            case R.id.account_qrcode:
                startActivity(QRcodeActivity.class);
                break;
            case R.id.account_exit:
                // This screen does not itself log out; that is left to the dialog from
                // DialogMian.Exit.
                DialogMian.Exit(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
