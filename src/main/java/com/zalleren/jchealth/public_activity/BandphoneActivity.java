/*
 * Lets the signed-in user attach a phone number to their account and, when launched with type 1,
 * then register a device by IMEI under that number. init reads the launch extras and the default
 * dialing code into fields. The click handler later joins that code with the typed number as
 * "<code>-<number>". Requesting a code starts a 60-second countdown on the request button, tracked
 * by subscription so that both the last tick and onDestroy can stop it. Confirming sends the bind
 * request and writes the phone onto the local user record, then either finishes with an EventBus
 * notice or chains into BandYitiji.
 */
package com.zalleren.jchealth.public_activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.integrated_machine.Deviceyitiji;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.NetResultData;
import com.zalleren.jchealth.model.publicmode.NetResultDataYitiji;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.mob.tools.FakeActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BandphoneActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in init and released in onDestroy; unbinding sets every bound
     * view field back to null.
     */
    protected Unbinder unbinder;

    @BindView(R.id.title)
    Button title;

    @BindView(R.id.bt_findpassword_countrycode)
    Button bt_findpassword_countrycode;
    @BindView(R.id.bt_findpassword_get_Verification_Code)
    Button btFindpasswordGetVerificationCode;
    @BindView(R.id.et_findpassword_phonenumber)
    EditTextWithDelete etFindpasswordPhonenumber;


    /**
     * Dialing code kept as "00", the digits and a trailing hyphen, e.g. "0086-". Joining it with a
     * typed "5551234" gives "0086-5551234", the form used for both requests and the local record.
     */
    private String countryCode="0086-";
    @BindView(R.id.et_findpassword_Verification_Code)
    EditTextWithDelete editcode;

    /**
     * Launch mode from the intent extra. 1 means the confirm flow also binds a device through
     * BandYitiji; any other value binds only the phone.
     */
    private int type  = 0;

    /**
     * Filled only when type is 1, and cleared in onDestroy.
     */
    private String IMEI = "";

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        // Binding must run before title and the country button are touched, because those fields
        // stay null until ButterKnife.bind assigns them.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.phone_band));
        countryCode = getString(R.string.DefaultCountryCode);
        // Button label is derived from the stored code. split keeps the part before the hyphen and
        // replace drops every '0', so "0086-" becomes "86" and the button reads "+86".
        bt_findpassword_countrycode.setText("+"+countryCode.split("-")[0].replace("0",""));
        // A missing extra defaults to 0, which takes the phone-only path.
        type = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE" ,0);
        if (1 == type){
            IMEI = getIntent().getStringExtra("zallelin_jchealthapp_new1IMEI");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_bandphone;
    }

    /**
     * One handler serves all four bound views; the generated binding delivers clicks through
     * ButterKnife's debouncing listener.
     */
    @OnClick({R.id.back, R.id.bt_findpassword_countrycode ,R.id.bt_findpassword_get_Verification_Code, R.id.button_ok})
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick flags for this view id are dropped before any branch runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_findpassword_countrycode:
                getCountryCode();
                break;
            case R.id.bt_findpassword_get_Verification_Code:
                // Both network branches check connectivity and input first and return with a
                // toast, so no request is sent offline or with an empty field.
                if (!NetWorkUtil.checkNetWork(this)) {
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                final String phoneNumber = etFindpasswordPhonenumber.getText().toString();
                // Only emptiness is checked here; the text is otherwise sent as typed.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getString(R.string.login_input_phone));
                    return;
                }

                Map<String, Object> route = new HashMap<>();
                Observable<NetResultData> getcode = NetWorkUtil.getInstance().getZallelinApi().getSmsCode(route);
                // The phone sent is the stored dialing code plus the raw text, so "0086-" and
                // "5551234" become "0086-5551234".
                route.put("phone", countryCode + phoneNumber);
                String language = getResources().getConfiguration().locale.getLanguage();
                // Request type follows the device locale: any language code containing "zh" asks
                // for "cn_bind", and every other locale asks for "en_bind".
                if (language.contains("zh")) {
                    route.put("reqType", "cn_bind");
                } else {
                    route.put("reqType", "en_bind");
                }
                // addSHA1 is called after all the fields are in the map, so whatever it adds is
                // computed over phone and reqType.
                NetWorkUtil.addSHA1(route);

                getcode.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NetResultData>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NetResultData netResultData) {
                                disMissProgressDialog();
                                String msg = "";
                                int msgcode = netResultData.getMsgCode();
                                msg = netResultData.getMsgInfo();

                                // Only NetWorkConast.SUCCESS starts the countdown. Any other code
                                // shows the server message when there is one and leaves the button
                                // enabled.
                                if (msgcode == NetWorkConast.SUCCESS) {
                                    startTimer();
                                    showToast(getString(R.string.Get_verification_code_sucessfule));
                                } else {
                                    if (!TextUtils.isEmpty(msg)) {
                                        showToast(msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request only dismisses the dialog: no toast appears and
                                // the button stays usable.
                                disMissProgressDialog();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            case R.id.button_ok:
                if (!NetWorkUtil.checkNetWork(this)) {
                    showToast(getString(R.string.Network_not_availa));
                    return;
                }
                String phone = etFindpasswordPhonenumber.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.login_input_phone));
                    return;
                }
                String code = editcode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.smssdk_write_identify_code));
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // userId ties the bind to the current account, and phone uses the same format as
                // the code request so the SMS code is checked against that number.
                params.put("userId", NetWorkUtil.getUserId());
                params.put("smsCode", code);
                params.put("phone", countryCode+phone);
                params.put("appName", "app");
                NetWorkUtil.getInstance().getZallelinApi().bindPhone(params)
                        .compose(SchedulersTransformer.io2MainObservable())
                        .subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull NetResultData<UserInfoQuery> netResultData) {
                                Log.e("netResultData",netResultData.toString());
                                int msgCode = netResultData.getMsgCode();
                                // Success here is a literal msgCode of 1.
                                if (1 == msgCode){
                                    // Store the bound phone number on the local user record
                                    Observable.create(new ObservableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                                            // The DAO read and write run inside Observable.create
                                            // so they go through
                                            // SchedulersTransformer.applySchedulers. The emitter
                                            // completes without calling onNext, so only onComplete
                                            // below does any work.
                                            UserInfo user  = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                                            user.setPhone(countryCode+phone);
                                            UserInfoDaoManager.updateUser(user);
                                            emitter.onComplete();
                                        }
                                    }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull String s) {

                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            // Runs only after the local user record has been
                                            // written. Type 1 takes the IMEI from the launching
                                            // intent and registers the device against the full
                                            // phone string.
                                            if (1 == type){
                                                IMEI = getIntent().getStringExtra("zallelin_jchealthapp_new1IMEI");
                                                BandYitiji(countryCode+phone, IMEI);
                                            }else {
                                                // The phone-only flow ends here: toast, finish, then
                                                // the bangdphoneok event for listeners.
                                                showToast(getString(R.string.bandphone_ok));
                                                finish();
                                                EventBus.getDefault().post(new EventMsg(EventBusCode.bangdphoneok));
                                            }
                                        }
                                    });

                                }else {
                                    String msgInfo = netResultData.getMsgInfo();
                                    if (!TextUtils.isEmpty(msgInfo)) {
                                        showToast(msgInfo);
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // After a transport error the screen closes and shows the message
                                // only when the throwable carries non-empty text. Otherwise
                                // nothing visible happens and the screen stays open.
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    finish();
                                    Toast.makeText(BandphoneActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            default:
                break;
        }
    }


    /**
     * Opens the country picker seeded with id "1"; the choice comes back through the FakeActivity
     * callback.
     */
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("1");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                String id = (String) data.get("id");
                int result = (int) data.get("result");
                // A result of 1 means a country was picked. Element 1 of SMSSDK.getCountry is
                // shown after "+" and stored as "00" + code + "-", so "44" gives "+44" and
                // "0044-".
                if (result == 1) {
                    String[] country = SMSSDK.getCountry(id);
                    bt_findpassword_countrycode.setText("+" + country[1]);
                    countryCode="00"+country[1]+"-";
                }
            }
        });

    }
    /**
     * Registers the device with the given IMEI under the full phone, with state "bind". On
     * response code 1 it stores a local BindDeviceInfo row, posts bangdingyitiji and closes. Other
     * codes leave the screen open with no message.
     */
    protected void BandYitiji(String phone ,String IMEI) {
        Map<String ,Object> map = new HashMap<>();
        map.put("userId" ,NetWorkUtil.getUserId());
        map.put("imei" ,IMEI);
        map.put("state" ,"bind");
        map.put("phone" ,phone);
        NetWorkUtil.getInstance().getZallelinApi().BandYItiji(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<NetResultDataYitiji>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NetResultDataYitiji netResultDataYitiji) {
                        if (1 == netResultDataYitiji.getCode()){
                            // The local record uses fixed name and MAC text "Yitiji" and device
                            // type 2, is marked connected, and carries the IMEI and current user
                            // id.
                            BindDeviceInfo deviceInfo = new BindDeviceInfo();
                            Deviceyitiji deviceyitiji = new Deviceyitiji();
                            deviceInfo.setZallelinDevice(deviceyitiji);
                            deviceInfo.setConted(true);
                            deviceInfo.setDeviceName("Yitiji");
                            deviceInfo.setMacAddress("Yitiji");
                            deviceInfo.setImei(IMEI);
                            deviceInfo.setDevicetype(2);
                            deviceInfo.setUserId(NetWorkUtil.getUserId());
                            BindDeviceInfoDaoManager.insertData(deviceInfo);
                            EventBus.getDefault().post(new EventMsg(EventBusCode.bangdingyitiji));
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same error handling as the bind-phone request: close and toast only when
                        // a message is present.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            finish();
                            Toast.makeText(BandphoneActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Disposable of the running countdown, captured in onSubscribe so unsubscribe can stop it from
     * the final tick or from onDestroy.
     */
    private Disposable subscription;

    private void startTimer() {
        // The button stays disabled for the whole countdown, so another code request cannot start
        // meanwhile.
        btFindpasswordGetVerificationCode.setEnabled(false);
        // intervalRange emits 0 through 59, the first at once and then one per second. 60 - aLong
        // therefore shows 60, 59 … down to 1 over about a minute.
        Observable.intervalRange(0, 60, 0, 1,
                TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        subscription = d;

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // onDestroy disposes the countdown before unbind sets the button to null.
                        // Both checks still guard against a tick reaching a destroyed screen.
                        if (!isDestroyed()) {
                            if (btFindpasswordGetVerificationCode != null) {
                                btFindpasswordGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - aLong));
                                // The final value 59 restores the label and enables the button
                                // right after the "1" is shown, then disposes the countdown.
                                if (aLong == 59) {
                                    btFindpasswordGetVerificationCode.setEnabled(true);
                                    btFindpasswordGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                                    unsubscribe();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void unsubscribe() {
        // The null check covers onDestroy before any code was requested. The isDisposed check
        // skips a second dispose once the countdown has already ended itself.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
        if (unbinder != null) {
            unbinder.unbind();
        }
        IMEI = null;
    }


}
