/*
 * Switches between phone and e-mail entry with the radio group. isEmail and countryCode are read
 * when each request is built, so a switch affects only later requests. getVerificationCode asks
 * the server for a code and starts the countdown. register sends the account, the code and an MD5
 * password hash. On success, the returned id goes to registerHx for the IM account, and
 * finishSignIn closes the screen.
 */
package com.zalleren.jchealth.public_activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import cn.smssdk.SMSSDK;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.section.login.viewmodels.LoginViewModel;
import com.mob.tools.FakeActivity;
import com.zallelin.countrylibrary.CountryPage;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates an account by phone (extra type "0") or e-mail ("1") with a verification code. The new
 * user id is registered with the IM server as LoginActivity does, then the screen closes back to
 * the login screen (EventMsg 3).
 */
public class SignInActivity extends BaseActivity {

    RadioGroup RadioGroup_loginAccount;
    Button btSignCountrycode;
    EditTextWithDelete etSignPhonenumber;
    EditTextWithDelete etSignVerificationCode;
    EditTextWithDelete etSignPassword;
    Button btSignGetVerificationCode;
    /**
     * The countdown's handle, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Held in the form "00" + dialing code + "-", for example "0086-". account() puts it in front
     * of the phone digits.
     */
    private String countryCode;
    private boolean isEmail = false;
    /**
     * Locale language, used to pick the kind of code requested.
     */
    private String language;
    LoginViewModel mViewModel;

    @Override
    public int layoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        RadioGroup_loginAccount = findViewById(R.id.RadioGroup_loginAccount);
        btSignCountrycode = findViewById(R.id.bt_sign_countrycode);
        etSignPhonenumber = findViewById(R.id.et_sign_phonenumber);
        etSignVerificationCode = findViewById(R.id.et_sign_Verification_Code);
        etSignPassword = findViewById(R.id.et_sign_password);
        btSignGetVerificationCode = findViewById(R.id.bt_sign_get_Verification_Code);
        language = getResources().getConfiguration().locale.getLanguage();
        countryCode = getString(R.string.DefaultCountryCode);
        // Turns the stored form into the label: split at "-", take the first part and remove its
        // zeros. For example, "0086-" becomes "+86".
        btSignCountrycode.setText("+" + countryCode.split("-")[0].replace("0", ""));
        Utils.setEditTextInhibitInputSpace(etSignPhonenumber);
        Utils.setEditTextInhibitInputSpace(etSignVerificationCode);
        Utils.setEditTextInhibitInputSpace(etSignPassword);
        etSignPassword.setMaxLength(etSignPassword, 16);
        // Extra type "1" opens in e-mail mode; anything else opens in phone mode.
        Settingtype("1".equals(getIntent().getStringExtra("type")));
        // The radio button is checked before the listener is set, so this first check does not
        // call Settingtype again.
        RadioGroup_loginAccount.check(isEmail ? R.id.RadioButton_sign_email : R.id.RadioButton_sign_phone);
        // Later switches change only the hint, input type and country button. Text already typed
        // is kept.
        RadioGroup_loginAccount.setOnCheckedChangeListener((group, checkedId) -> Settingtype(checkedId == R.id.RadioButton_sign_email));
        View.OnClickListener onClick = this::onViewClicked;
        findViewById(R.id.back).setOnClickListener(onClick);
        btSignCountrycode.setOnClickListener(onClick);
        btSignGetVerificationCode.setOnClickListener(onClick);
        findViewById(R.id.bt_sign_signin).setOnClickListener(onClick);
    }

    private void Settingtype(boolean Email) {
        isEmail = Email;
        etSignPhonenumber.setHint(Email ? R.string.login_input_email : R.string.login_input_phone);
        btSignCountrycode.setVisibility(Email ? View.GONE : View.VISIBLE);
        // E-mail mode allows text with the e-mail variation; phone mode allows digits only.
        etSignPhonenumber.setInputType(Email ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_NUMBER);
    }

    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_sign_countrycode:
                getCountryCode();
                break;
            case R.id.bt_sign_get_Verification_Code:
                getVerificationCode();
                break;
            case R.id.bt_sign_signin:
                register();
                break;
        }
    }

    private String account() {
        // Example in phone mode: "0044-" with "7700900000" gives "0044-7700900000". E-mail mode
        // sends the text as typed.
        return isEmail ? etSignPhonenumber.getText().toString() : countryCode + etSignPhonenumber.getText().toString();
    }

    /**
     * Asks for an SMS or e-mail code of the kind "zc" (new account); the countdown starts once the
     * server reports success.
     */
    private void getVerificationCode() {
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        if (TextUtils.isEmpty(etSignPhonenumber.getText().toString())) {
            // An empty field prompts with the hint for the current mode.
            showToast(getString(isEmail ? R.string.login_input_email : R.string.login_input_phone));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(isEmail ? "userEmail" : "phone", account());
        // A "zh" locale asks for "zc"; every other language asks for "en_zc".
        map.put("reqType", language.equals("zh") ? "zc" : "en_zc");
        NetWorkUtil.addSHA1(map);
        // The e-mail and SMS endpoints share the same map and reply handling.
        Observable<NetResultData> observable = isEmail ? NetWorkUtil.getInstance().getZallelinApi().getEmailCode(map)
                : NetWorkUtil.getInstance().getZallelinApi().getSmsCode(map);
        showProgressDialog(getString(R.string.Get_verification_codeing));
        observable.compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData result) {
                        disMissProgressDialog();
                        if (result.getMsgCode() == NetWorkConast.SUCCESS) {
                            // The countdown starts only on success, so after a failed request the
                            // button stays usable.
                            startTimer();
                            showToast(getString(R.string.Get_verification_code_sucessfule));
                        } else {
                            showToast(NetWorkConast.getResult(result.getMsgCode(), SignInActivity.this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void register() {
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String code = etSignVerificationCode.getText().toString();
        String password = etSignPassword.getText().toString();
        // All three fields must be non-empty. Their content is checked only by the server.
        if (TextUtils.isEmpty(etSignPhonenumber.getText().toString()) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(isEmail ? "userEmail" : "phone", account());
        map.put("smsCode", code);
        map.put("userpwd", SHA1.md5Encoder(password));
        NetWorkUtil.addSHA1(map);
        showProgressDialog(getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().register(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetResultData result) {
                        // On success the dialog stays up through IM registration. finishSignIn or
                        // the IM error path dismisses it.
                        if (result.getMsgCode() == NetWorkConast.SUCCESS) {
                            // The reply's data is passed on as the new user id.
                            registerHx(String.valueOf(result.getData()));
                        } else {
                            disMissProgressDialog();
                            showToast(NetWorkConast.getResult(result.getMsgCode(), SignInActivity.this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMissProgressDialog();
                        showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The IM account of a user is its id + "jchealth_phone" with the password "123456", as
     * LoginActivity registers and logs it in.
     */
    private void registerHx(String uid) {
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.clearRegisterInfo();
        mViewModel.register(uid + "jchealth_phone", "123456");
        mViewModel.getRegisterObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<String>(true) {
            @Override
            public void onSuccess(String data) {
                finishSignIn();
            }

            @Override
            public void onError(int code, String message) {
                // Error code 203 is also treated as finished. Any other code keeps the screen open
                // with the message.
                if (code == 203) {
                    finishSignIn();
                } else {
                    disMissProgressDialog();
                    showToast(message);
                }
            }
        }));
    }

    private void finishSignIn() {
        disMissProgressDialog();
        showToast(getString(R.string.sign_in_sucessful));
        EventBus.getDefault().post(new EventMsg(EventBusCode.SignIn_ok));
        finish();
    }

    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("1");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                // A result of 1 means a country was picked. The second element from
                // SMSSDK.getCountry is shown after "+".
                if ((int) data.get("result") == 1) {
                    String[] code = SMSSDK.getCountry((String) data.get("id"));
                    btSignCountrycode.setText("+" + code[1]);
                    // Stored in the same "00…-" form as the default, so account() and the label
                    // split stay consistent.
                    countryCode = "00" + code[1] + "-";
                }
            }
        });
    }

    /**
     * Counts 60 s down on the code button, as on the reset screen.
     */
    private void startTimer() {
        btSignGetVerificationCode.setEnabled(false);
        // Emits 0 to 59 a second apart, the first at once. The label shows 60 - value, so 60 down
        // to 1. At 59 the button is enabled again and its label restored.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        btSignGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - value));
                        if (value == 59) {
                            btSignGetVerificationCode.setEnabled(true);
                            btSignGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the screen is gone.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
