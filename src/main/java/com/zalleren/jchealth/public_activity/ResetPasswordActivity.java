/*
 * Runs the password-reset screen. The user enters a phone number with a selectable country code,
 * or an email address, asks for a verification code, and then submits that code. On success the
 * account and the code are forwarded to Reset_CompleteActivity. init binds the views, registers
 * with EventBus, builds an auto-advancing image carousel and picks phone or email mode from the
 * launching intent. The isEmail flag decides the request keys and which code endpoint is called,
 * and findPassword sets accountmian and verCode before the shared observer reads them. onDestroy
 * tears down the network subscriptions, the countdown and the carousel executor.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.NetResultData;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.public_adapter.Bindpages_longinAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;
import com.mob.tools.FakeActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.RadioGroup_loginAccount)
    RadioGroup RadioGroup_loginAccount;
    @BindView(R.id.bt_findpassword_countrycode)
    Button btFindpasswordCountrycode;
    @BindView(R.id.et_findpassword_phonenumber)
    EditTextWithDelete etFindpasswordPhonenumber;
    @BindView(R.id.et_findpassword_Verification_Code)
    EditTextWithDelete etFindpasswordVerificationCode;
    @BindView(R.id.bt_findpassword_get_Verification_Code)
    Button btFindpasswordGetVerificationCode;
    @BindView(R.id.search_linear)
    LinearLayout search_linear;
    @BindView(R.id.help_edit_Recy)
    NoScrollViewPager help_edit_Recy;
    /**
     * Carousel images. One page and one indicator dot are built per entry, so five pages and five
     * dots.
     */
    private static final int[] imglist = {R.mipmap.lunbo1, R.mipmap.lunbo2, R.mipmap.lunbo3,R.mipmap.lunbo4,R.mipmap.lunbo5};

    /**
     * subscription holds the resend countdown, subscriptioner the code-check request and
     * subscriptionCode the code-send request; each is disposed in onDestroy.
     */
    private Disposable subscription, subscriptioner, subscriptionCode;
    protected Unbinder unbinder;
    /**
     * Dialing prefix prepended to phone numbers in both requests, e.g. "0086-" + "123456" sends
     * "0086-123456"; getCountryCode replaces it.
     */
    private String countryCode="0086-";
    /**
     * True in email mode. It is set only through Settingtype and read when building requests and
     * the extras for the next screen.
     */
    private boolean isEmail=false;
    /**
     * Single-thread executor that drives the carousel. initData creates it at most once and
     * onDestroy shuts it down.
     */
    ScheduledThreadPoolExecutor timer = null;
    private String language;
    Bindpages_longinAdapter bindpages_longinAdapter;
    /**
     * Index of the dot that is currently highlighted, so onPageSelected can reset it.
     */
    private int prePosition;
    /**
     * findPassword copies these from the inputs so the shared observer can pass them on once the
     * asynchronous reply arrives.
     */
    String  verCode,accountmian;
    @Override
    public int layoutId() {
       // Applies the translucent status bar before the layout is inflated from the returned id.
       Utils.TranslucentStatusBar(this);
        return R.layout. activity_find_password;}

    /**
     * Finishes this screen when a Reset_ok event is posted, so the flow closes once the reset
     * completes; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        int tag = msg.getMsgCode();
        switch (tag) {
            case EventBusCode.Reset_ok:
                finish();
                break;
        }
    }
@Override
    public void init() {
        // Binding must come first because every later step touches the bound views. Registering
        // here pairs with the unregister in onDestroy.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Utils.SettingButton(this,btFindpasswordCountrycode,R.drawable.sign_down);
        Utils.ViewpageScroller(help_edit_Recy,800);
        help_edit_Recy.setScrollable(false);
        initData();
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        language = getResources().getConfiguration().locale.getLanguage();
        Utils.setEditTextInhibitInputSpace(etFindpasswordPhonenumber);
        Utils.setEditTextInhibitInputSpace(etFindpasswordVerificationCode);
        // The launching intent must carry a "type" extra. "1" starts in email mode and any other
        // value starts in phone mode, and the matching radio button is checked.
        Settingtype(getIntent().getStringExtra("type").equals("1"));
        RadioGroup_loginAccount.check(getIntent().getStringExtra("type").equals("1") ? R.id.RadioButton_sign_email : R.id.RadioButton_sign_phone);
    RadioGroup_loginAccount.setOnCheckedChangeListener((group, checkedId) -> {
            // Only changes made by pressing a button switch the mode, so checks made from code do
            // not re-run Settingtype.
            if (!RadioGroup_loginAccount.findViewById(checkedId).isPressed()) {
                return;
            }
            switch (checkedId) {
                case R.id.RadioButton_sign_phone:
                    Settingtype(false);
                    break;
                case R.id.RadioButton_sign_email:
                    Settingtype(true);
                    break;
            }
     }
    );
    }

    /**
     * Switches between email and phone entry. The hint, the visibility of the country-code button
     * and the keyboard type all follow the flag.
     */
    private void Settingtype(boolean Email) {
        isEmail=Email;
        //郵箱或手機號的提示
        etFindpasswordPhonenumber.setHint(Email ? R.string.login_input_email : R.string.login_input_phone);
        //有國碼和沒國碼的顯示
        btFindpasswordCountrycode.setVisibility(Email ? View.GONE : View.VISIBLE);
        //有會用數字和英文的鍵盤
        etFindpasswordPhonenumber.setInputType(Email ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_NUMBER);

    }

    /**
     * Builds one page and one indicator dot per image, links page changes to the dots and starts
     * the auto-scroll.
     */
    private void initData() {
        List<View> pageViews = new ArrayList<>();
        View view;
        for (int imgid : imglist) {
            view = LayoutInflater.from(this).inflate(R.layout.item_activity_longin, null);
            view.findViewById(R.id.bind_img).setBackgroundResource(imgid);
            pageViews.add(view);//添加頁卡
            View view_point = new View(this);
            view_point.setBackgroundResource(R.drawable.point_normal);
            //小圆点的宽和高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_10));
            //设置小圆点的间隔
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_4_5);
            search_linear.addView(view_point, layoutParams);
        }
        bindpages_longinAdapter = new Bindpages_longinAdapter();
        //设置适配器
        help_edit_Recy.setAdapter(bindpages_longinAdapter);
        //加载数据
        bindpages_longinAdapter.setData(pageViews);
        //添加页卡视图监听器
        help_edit_Recy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // The pager starts at a large position, so pos is folded back into the dot range;
                // e.g. with 5 pages, pos 5001 maps to dot 1.
                int newPosition = pos % pageViews.size();
                search_linear.getChildAt(newPosition).setBackgroundResource(R.drawable.point_select);
                search_linear.getChildAt(prePosition).setBackgroundResource(R.drawable.point_normal);
                prePosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starting at pages × 1000 (5000 for five images) lets the pager move forward a long way.
        // Since 5000 % 5 is 0, it lines up with the first dot selected below.
        help_edit_Recy.setCurrentItem(imglist.length > 1 ? pageViews.size() * 1000 : 1);
        //要對第一張圖片進行默認
        search_linear.getChildAt(0).setBackgroundResource(R.drawable.point_select);
        prePosition = 0;
        // The guard stops a second executor from being created; with only one image there is
        // nothing to scroll.
        if (timer == null) {
            if (imglist.length > 1) {
                timer = new ScheduledThreadPoolExecutor(1);
                // After a 5 s delay, and then every 5 s, posts one page advance to the UI thread,
                // because the pager may only be touched there.
                timer.scheduleAtFixedRate(() -> {
                        try {
                            runOnUiThread(() -> {
                                help_edit_Recy.setCurrentItem(help_edit_Recy.getCurrentItem() + 1);
                            });
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                }, 5000, 5000, TimeUnit.MILLISECONDS);
            }
        }
    }
    @OnClick({R.id.bt_findpassword_get_Verification_Code,
            R.id.bt_findpassword_countrycode, R.id.bt_findpassword_findpassword, R.id.create_account})
    public void onClick(View view) {
        // Repeated quick taps on the same view are dropped.
        if (Utils.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.bt_findpassword_get_Verification_Code:
                // Opens the keyboard on the code field before the request is sent.
                Utils.showKeyboard(this,etFindpasswordVerificationCode);
                getVerificationCode();
                break;
            case R.id.bt_findpassword_countrycode:
                getCountryCode();
                break;
            case R.id.bt_findpassword_findpassword:
                Utils.showKeyboard(this,etFindpasswordPhonenumber);
                findPassword();
                break;
            // Leaves this screen.
            case R.id.create_account:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the entered code. It requires network and both fields, disposes any earlier check
     * still in flight, then sends the account and code with the value added by addSHA1; observer
     * handles the reply.
     */
    private void findPassword() {
        if(!NetWorkUtil.checkNetWork(this)){
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phoneNumber = etFindpasswordPhonenumber.getText().toString();
        if (subscriptioner != null && !subscriptioner.isDisposed()) {
            subscriptioner.dispose();
        }
        verCode = etFindpasswordVerificationCode.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verCode)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        Map<String, Object> VerifyCodeRequest = new HashMap<>();

        // Phone mode sends the country-prefixed number under "phone", and email mode sends the raw
        // text under "userEmail". The same value is kept in accountmian for the next screen.
        if(!isEmail) {
            VerifyCodeRequest.put("phone",countryCode+phoneNumber);
            accountmian=countryCode+phoneNumber;
        }else {
            VerifyCodeRequest.put("userEmail",phoneNumber);
            accountmian=phoneNumber;
        }
        VerifyCodeRequest.put("code",verCode);
        NetWorkUtil.addSHA1(VerifyCodeRequest);
        NetWorkUtil.getInstance().getZallelinApi()
                .getverifyCode(VerifyCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
        /**
         * Shared reply handler for findPassword. On msgCode 1 it opens Reset_CompleteActivity with
         * the account, the code and the mode ("1" for email, "0" for phone). Otherwise it shows
         * the server message when there is one, and on failure it shows a network error.
         */
        Observer<NetResultData> observer = new Observer<NetResultData>() {
            @Override
            public void onError(Throwable e) {
                disMissProgressDialog();
                showToast(getString(R.string.Network_not_availa));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that a later findPassword or onDestroy can cancel this request.
                subscriptioner = d;
            }

            @Override
            public void onNext(NetResultData result) {
                int status = result.getMsgCode();
                String msg = result.getMsgInfo();
                if (status == 1) {
                    Intent dintent = new Intent(ResetPasswordActivity.this, Reset_CompleteActivity.class);
                    dintent.putExtra("phone", accountmian);
                    dintent.putExtra("smsCode", verCode);
                    dintent.putExtra("type",isEmail?"1":"0");
                    startActivity(dintent);

                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }

            }
        };

    /**
     * Asks the server to send a code by SMS or by email, depending on isEmail. It first checks for
     * network and that the account field is filled, and the error toast names the field that is
     * expected.
     */
    private void getVerificationCode() {
        if(!NetWorkUtil.checkNetWork(this)){
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phoneNumber = etFindpasswordPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            if(!isEmail) {
                showToast(getString(R.string.login_input_phone));
            }else {
                showToast(getString(R.string.login_input_email));
            }
            return;
        }

        Map<String, Object> VerifyCodeRequest = new HashMap<>();
        Observable<NetResultData> observable;
        if(!isEmail) {
             observable = NetWorkUtil.getInstance().getZallelinApi().getSmsCode(VerifyCodeRequest);
            VerifyCodeRequest.put("phone",countryCode+phoneNumber);
        }else {
             observable = NetWorkUtil.getInstance().getZallelinApi().getEmailCode(VerifyCodeRequest);
            VerifyCodeRequest.put("userEmail",phoneNumber);
        }
        // "zh" is sent only when the device language is Chinese; any other language sends "en_zh".
        VerifyCodeRequest.put("reqType", language.equals("zh")?"zh":"en_zh");
        NetWorkUtil.addSHA1(VerifyCodeRequest);
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The progress dialog is shown on subscribe and dismissed in both onNext and
                    // onError.
                    showProgressDialog(getString(R.string.Get_verification_codeing));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptionCode = d;
                    }

                    @Override
                    public void onNext(NetResultData result) {
                        disMissProgressDialog();
                        int status = result.getMsgCode();
                        String msg = result.getMsgInfo();
                        // Only a successful send starts the resend countdown.
                        if (status==1) {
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
                        disMissProgressDialog();
                        showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Opens the country picker. When it returns result 1, element 1 of the array from
     * SMSSDK.getCountry becomes the dialing code; e.g. "44" shows "+44" and sets countryCode to
     * "0044-".
     */
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("1");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                String country = (String) data.get("id");
                int reslut = (int) data.get("result");
                if (reslut == 1) {
                    String code[] = SMSSDK.getCountry(country);
                    btFindpasswordCountrycode.setText("+" + code[1]);
                    countryCode="00"+code[1]+"-";
                }
            }
        });
    }

    /**
     * Disables the resend button and counts down once per second, starting at once. Values 0 to 59
     * show 60 down to 1, and on value 59 the button is re-enabled and relabeled.
     */
    private void startTimer() {
        btFindpasswordGetVerificationCode.setEnabled(false);
        io.reactivex.Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // unbind sets the view fields to null, so a tick that arrives after that
                        // is skipped.
                        if (btFindpasswordGetVerificationCode == null) {
                            return;
                        }
                        btFindpasswordGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - value));
                        if (value == 59) {
                            btFindpasswordGetVerificationCode.setEnabled(true);
                            btFindpasswordGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                            unsubscribe();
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

    /**
     * Stops the countdown; onDestroy also calls it.
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Disposes all three subscriptions, unregisters from EventBus, clears the view bindings and
     * stops the carousel executor, so nothing touches the views after they are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscriptioner != null && !subscriptioner.isDisposed()) {
            subscriptioner.dispose();
        }
        if (subscriptionCode != null && !subscriptionCode.isDisposed()) {
            subscriptionCode.dispose();
        }
        unsubscribe();
        if(bindpages_longinAdapter!=null){
            bindpages_longinAdapter=null;
        }
        if(unbinder!=null){
            unbinder.unbind();
        }
        try {
            // shutdownNow cancels the pending fixed-rate task.
            if(timer!=null){
                timer.shutdownNow();
                timer=null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
