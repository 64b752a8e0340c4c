/*
 * Takes the new password twice and checks for a network, a non-empty value and a match. It then
 * sends the account, the code and the password's MD5 hash to findPassword. The server's reply
 * decides between the success event and a message mapped from its code.
 */
package com.zalleren.jchealth.public_activity;

import android.text.TextUtils;
import android.view.View;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.NetResultData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.network.api.SHA1;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of the password reset: the new password is sent with the verified account and code
 * (extras phone, smsCode, type "1" for e-mail); on success EventMsg 4 closes the reset screen and
 * this one, back to the login screen.
 */
public class Reset_CompleteActivity extends BaseActivity {

    EditTextWithDelete etResetPassword;
    EditTextWithDelete etResetPasswordAgain;

    @Override
    public int layoutId() {
        return R.layout.activity_reset_complete;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        etResetPassword = findViewById(R.id.et_reset_password);
        etResetPasswordAgain = findViewById(R.id.et_reset_password_again);
        // Both fields block spaces and allow at most 16 characters.
        Utils.setEditTextInhibitInputSpace(etResetPassword);
        Utils.setEditTextInhibitInputSpace(etResetPasswordAgain);
        etResetPassword.setMaxLength(etResetPassword, 16);
        etResetPasswordAgain.setMaxLength(etResetPasswordAgain, 16);
        findViewById(R.id.back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_reset_complete).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        // Repeated quick taps on the same view are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.bt_reset_complete) {
            findPassword();
        }
    }

    private void findPassword() {
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String password = etResetPassword.getText().toString();
        // Only the first field is tested for empty. An empty confirmation then fails the equality
        // check below.
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        if (!password.equals(etResetPasswordAgain.getText().toString())) {
            showToast(getString(R.string.reset_password_differ));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Type "1" sends the account as userEmail; any other value, or none, sends it as phone.
        // The value always comes from the phone extra.
        map.put("1".equals(getIntent().getStringExtra("type")) ? "userEmail" : "phone", getIntent().getStringExtra("phone"));
        map.put("smsCode", getIntent().getStringExtra("smsCode"));
        // The MD5 hash of the password is sent, not the plain text.
        map.put("userpwd", SHA1.md5Encoder(password));
        NetWorkUtil.addSHA1(map);
        // The dialog is dismissed in both onNext and onError.
        showProgressDialog(getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().findPassword(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData result) {
                        disMissProgressDialog();
                        if (result.getMsgCode() == NetWorkConast.SUCCESS) {
                            showToast(getString(R.string.reset_sucessful));
                            EventBus.getDefault().post(new EventMsg(EventBusCode.Reset_ok));
                            finish();
                        } else {
                            // Non-success codes are turned into a message by
                            // NetWorkConast.getResult.
                            showToast(NetWorkConast.getResult(result.getMsgCode(), Reset_CompleteActivity.this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        // Any transport error is shown as the network being unavailable.
                        showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
