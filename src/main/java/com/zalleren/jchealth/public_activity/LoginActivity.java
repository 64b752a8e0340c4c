/*
 * Runs the sign-in screen. The user can log in by phone with a country code, by email, or through
 * WeChat, QQ, Alipay, Facebook, Twitter or Google accounts, under a looping image carousel. Each
 * path ends in an observable that fetches a UserInfoQuery and hands it to finishLogin. finishLogin
 * saves the user locally, registers or reuses a chat account and logs into it (End), then
 * startmian persists login state and checks device binding before opening MainUI. One preference
 * key stores the chosen login type, and the flow depends on it across several methods: 0 phone, 1
 * email, 2 WeChat, 3 QQ, 4 Alipay, 5 Facebook, 6 Twitter, 7 Google. The fields countryCode and
 * isEmail carry the form's state between the click handlers and the request code.
 */
package com.zalleren.jchealth.public_activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.hyphenate.EMError;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.section.login.viewmodels.LoginFragmentViewModel;
import com.hyphenate.easeim.section.login.viewmodels.LoginViewModel;
import com.hyphenate.easeui.domain.EaseUser;
import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.integrated_machine.Deviceyitiji;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.model.publicmode.NetResultData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth.network.NetWorkException;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.network.api.SHA1;
import com.zalleren.jchealth.public_adapter.Bindpages_longinAdapter;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.alipay.ALiLoginUtils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;
import com.mob.tools.FakeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.RadioGroup_loginAccount)
    RadioGroup RadioGroup_loginAccount;
    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.et_login_phonenumber)
    EditTextWithDelete etLoginPhonenumber;
    @BindView(R.id.et_login_password)
    EditTextWithDelete etLoginPassword;
    @BindView(R.id.create_account)
    TextView create_account;
    @BindView(R.id.tv_login_forgetpassword)
    TextView tv_login_forgetpassword;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @BindView(R.id.help_edit_Recy)
    NoScrollViewPager help_edit_Recy;
    @BindView(R.id.search_linear)
    LinearLayout search_linear;
    @BindView(R.id.isshow_pass)
    ImageView isshow_pass;
    @BindView(R.id.carlife_scroll)
    ConstraintLayout carlife_scroll;
    @BindView(R.id.zh_mian)
    LinearLayout zh_mian;
    @BindView(R.id.en_mian)
    LinearLayout en_mian;
    protected Unbinder unbinder;
    Bindpages_longinAdapter bindpages_longinAdapter;

    /**
     * Single-thread executor that drives the carousel. It is created once in initData and shut
     * down in onDestroy, so the repeating task does not outlive the screen.
     */
    ScheduledThreadPoolExecutor timer = null;
    private LoginFragmentViewModel mFragmentViewModel;
    @Override
    public int layoutId() {
        StatusBarUtil.setTranslucentStatus(this);
        return R.layout.activity_login;
    }

    /**
     * Carousel images. The code here creates one page and one indicator dot per entry, so the dots
     * in search_linear line up index for index with these images.
     */
    private static final int[] imglist = {R.mipmap.lunbo1, R.mipmap.lunbo2, R.mipmap.lunbo3, R.mipmap.lunbo4, R.mipmap.lunbo5};

    @Override
    public void init() {
        // ButterKnife must bind before anything below touches the annotated views, because those
        // fields stay null until then.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        Utils.SettingCheckBox(this, checkboxLogin, R.drawable.check_remind_osd);
        Utils.SettingButton(this,btLoginGetCountryCode,R.drawable.sign_down);
        Utils.ViewpageScroller(help_edit_Recy, 800);
        help_edit_Recy.setScrollable(false);
        initData();
        // The remember-me flag is read from preferences to set the checkbox, and the listener
        // below writes every later change back to the same key. startmian and showUserInfo both
        // check that key.
        boolean Remember_user_name_and_password = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Remember_user_name_and_password", false);
        checkboxLogin.setChecked(Remember_user_name_and_password);
        // Limits the password field to 16 characters. The spaces filter on both fields keeps typed
        // whitespace out of the values sent by login().
        etLoginPassword.setMaxLength(etLoginPassword, 16);
        Utils.setEditTextInhibitInputSpace(etLoginPassword);
        Utils.setEditTextInhibitInputSpace(etLoginPhonenumber);
        checkboxLogin.setOnCheckedChangeListener((buttonView, isChecked) ->
                SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Remember_user_name_and_password", isChecked));
        // The default tab is phone for Chinese locales and email for the rest. This check runs
        // before the listener is attached, so it does not write the login type to preferences.
        RadioGroup_loginAccount.check(Utils.isZh(this) ? R.id.RadioButton_sign_phone : R.id.RadioButton_sign_email);
        Settingtype(Utils.isZh(this));
        // Switching tabs clears the form, shows or hides the country-code button, and stores login
        // type 1 for email or 0 for phone. login() reads the button's visibility, not this stored
        // value, when it decides which field to send.
        RadioGroup_loginAccount.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.RadioButton_sign_email:
                    Settingtype(false);
                    SharedPreferenceUtils.setSpInteger(logintypea, 1);
                    break;
                case R.id.RadioButton_sign_phone:
                    Settingtype(true);
                    SharedPreferenceUtils.setSpInteger(logintypea, 0);
                    break;
                default:
                    break;
            }
        });
        // Only one of the two locale-specific panels is visible at a time, chosen by the same
        // Chinese-locale test used for the default tab.
        if(Utils.isZh(this)){
            zh_mian.setVisibility(View.VISIBLE);
            en_mian.setVisibility(View.INVISIBLE);
        }else{
            zh_mian.setVisibility(View.INVISIBLE);
            en_mian.setVisibility(View.VISIBLE);
        }
        // Runs last so the saved login type and credentials override the locale defaults. If it
        // checks a different radio button, the listener above clears the fields first, and only
        // then are the remembered values filled in.
        showUserInfo();
    }

    private void initData() {
        // Each pass inflates one carousel page with the image as its background, and adds a 10dp
        // indicator dot with a 4.5dp left margin to search_linear.
        List<View> al = new ArrayList<View>();
        for (int s : imglist) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_activity_longin, null);
            View reimg = view.findViewById(R.id.bind_img);
            reimg.setBackgroundResource(s);
            al.add(view);
            View dview = new View(this);
            dview.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_10)
                    , getResources().getDimensionPixelSize(R.dimen.dp_10));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_4_5);
            search_linear.addView(dview, layoutParams);
        }
        bindpages_longinAdapter = new Bindpages_longinAdapter();
        help_edit_Recy.setAdapter(bindpages_longinAdapter);
        bindpages_longinAdapter.setData(al);
        help_edit_Recy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position grows without end, so it is folded onto the dot count. For
                // example, with 5 images, position 5003 maps to dot 3.
                int pos = position % (al.size());
                search_linear.getChildAt(pos).setBackgroundResource(R.drawable.point_select);
                // Un-highlights the dot selected last. This only works because prePosition is
                // always stored as a folded index, never as a raw page position.
                search_linear.getChildAt(prePosition).setBackgroundResource(R.drawable.point_normal);
                prePosition = pos;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With more than one image, paging starts at size × 1000, which is 5000 for 5 images. That
        // leaves room to scroll back, and 5000 % 5 lands on dot 0, matching the dot selected just
        // below.
        help_edit_Recy.setCurrentItem(imglist.length > 1 ? al.size() * 1000 : 1);
        search_linear.getChildAt(0).setBackgroundResource(R.drawable.point_select);
        prePosition = 0;
        // The timer is only created when it is null, so initData cannot start a second one. It is
        // also skipped when there is a single image.
        if (timer == null && imglist.length > 1) {
            timer = new ScheduledThreadPoolExecutor(1);
            timer.scheduleAtFixedRate(() -> {
                try {
                    // The executor runs off the main thread, so each tick posts its page advance
                    // to the UI thread. Every 5000 ms it moves one page forward.
                    runOnUiThread(() -> help_edit_Recy.setCurrentItem(help_edit_Recy.getCurrentItem() + 1));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A reused list for the default health tabs. Gettabinfo clears it before refilling it.
     */
    List<HealthTab> healthTabs1 = new ArrayList<>();

    /**
     * Stored in the form "00" + dialing code + "-", for example "0086-". login() puts it directly
     * before the phone number, and showUserInfo replaces this initial value before any login.
     */
    private String countryCode = "007-";
    /**
     * Mirrors the active tab. The register and reset-password screens receive it as the "type"
     * extra: "1" for email, "0" for phone.
     */
    boolean isEmail = false;

    @OnClick({R.id.bt_login_getCountryCode, R.id.bt_login_login, R.id.tv_login_forgetpassword,
            R.id.create_account, R.id.isshow_pass,R.id.longin_wechart,R.id.longin_qq,R.id.longin_facebook,
            R.id.longin_twitter,R.id.longin_google,R.id.longin_aiplay})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view are ignored, according to Utils.isFastClick, keyed by
        // the view id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_login_getCountryCode:
                getCountryCode();
                break;
            case R.id.bt_login_login:
                Utils.showKeyboard(this, etLoginPassword);
                login();
                break;
            case R.id.create_account://注册
                startActivity(SignInActivity.class, "type", isEmail ? "1" : "0");
                break;
            case R.id.tv_login_forgetpassword://忘记密码
                startActivity(ResetPasswordActivity.class, "type", isEmail ? "1" : "0");
                break;
            // Each third-party button first records its login-type code: WeChat 2, QQ 3, Facebook
            // 5, Twitter 6, Google 7, Alipay 4. This code is what makes startmian look up the
            // stored phone number instead of using the form.
            case R.id.longin_wechart:
                SharedPreferenceUtils.setSpInteger(logintypea, 2);
                ThirdpartyLongin(Wechat.NAME);
                break;
            case R.id.longin_qq:
                SharedPreferenceUtils.setSpInteger(logintypea, 3);
                ThirdpartyLongin(QQ.NAME);
                break;
            case R.id.longin_facebook:
                SharedPreferenceUtils.setSpInteger(logintypea, 5);
                ThirdpartyLongin(Facebook.NAME);
                break;
            case R.id.longin_twitter:
                SharedPreferenceUtils.setSpInteger(logintypea, 6);
                ThirdpartyLongin(Twitter.NAME);
                break;
            case R.id.longin_google:
                SharedPreferenceUtils.setSpInteger(logintypea, 7);
                ThirdpartyLongin(GooglePlus.NAME);
                break;
            case R.id.longin_aiplay:
                SharedPreferenceUtils.setSpInteger(logintypea, 4);
               // Alipay does not use ShareSDK. Its auth result (open id and auth code) is
               // exchanged with the backend through auth(), and the returned data is passed to
               // getUserInfo.
               new ALiLoginUtils(this).authV2(authResult -> {
                        // When the auth result is null, no request is made and no progress dialog
                        // is shown.
                        if (authResult!=null){
                            Map<String, Object> map = new HashMap<>();
                            map.put("openID", authResult.getAlipayOpenId().trim());
                            map.put("platName", "alipay");
                            map.put("appName", "JCHealth");
                            map.put("code", authResult.getAuthCode().trim());
                            NetWorkUtil.getInstance().getZallelinApi().auth(map).
                                    flatMap(netResultData -> {
                                        int code = netResultData.getMsgCode();
                                        String msg = NetWorkConast.getResult(code, LoginActivity.this);
                                        if (code != NetWorkConast.SUCCESS) {
                                            throw new NetWorkException(msg);
                                        } else {
                                            return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(netResultData.getData());
                                        }
                                    }).
                                    compose(SchedulersTransformer.io2MainObservable()).
                                    doOnSubscribe(new Consumer<Disposable>() {
                                        @Override
                                        public void accept(Disposable disposable) throws Exception {
                                            showProgressDialog(getString(R.string.wait));
                                        }
                                    }).
                                    subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }
                                        @Override
                                        public void onNext(NetResultData<UserInfoQuery> netResultData) {
                                            // Passes the server's own nickname and avatar as the
                                            // fallbacks, so finishThirdLogin changes nothing for
                                            // Alipay accounts.
                                            finishThirdLogin(netResultData,netResultData.getData().getNikeName(),netResultData.getData().getAvatar());
                                        }
                                        @Override
                                        public void onError(Throwable e) {
                                            showToast(e.getMessage());
                                            disMissProgressDialog();
                                        }
                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }
                });
                break;
            case R.id.isshow_pass:
                // Toggles the password field between plain and masked text, and swaps the eye icon
                // to match. isshowpwd records the current mode.
                if (!isshowpwd) {
                    isshow_pass.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pass_show));
                    isshowpwd = true;
                    etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isshow_pass.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.pass_unshow));
                    isshowpwd = false;
                    etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
    /**
     * Preference key holding the login-type code. Its values are listed under onViewClicked.
     */
    private static final String logintypea = "zallelin_jchealthapp_new1logintypea";
    private void ThirdpartyLongin(String name) {
        // The progress dialog opened here is closed by the listener's error or cancel callbacks,
        // by the invalid-client branch, or later in the login chain.
        showProgressDialog(getString(R.string.wait));
        Platform plat = ShareSDK.getPlatform(name);
        plat.SSOSetting(false);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Authorization only proceeds when ShareSDK reports the platform's client as valid.
        // Otherwise the user gets the login-failed toast.
        boolean clientValid = plat.isClientValid();
        if (clientValid) {
            if (plat == null) {
                return;
            }
            // An existing authorization is dropped and its cookies cleared, so every tap runs a
            // fresh authorization and returns current user data.
            if (plat.isAuthValid()) {
                plat.SSOSetting(true);
                plat.removeAccount(true);
                ShareSDK.removeCookieOnAuthorize(true);
            }
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.e(TAG, platform + "********" + hashMap.toString());
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    // ShareSDK callbacks may arrive off the main thread, so the profile lookup and
                    // the UI work are posted to it. WeChat and QQ send the lowercase names
                    // "wechat" and "qq" as platName, while the other platforms send
                    // platform.getName().
                    runOnUiThread(() -> {
                        if (Wechat.NAME.equals(platform.getName())) {
                            FindUserInfo(platDB.getUserId(),"wechat",platDB.getUserIcon(),platDB.getUserName());
                        } else if (QQ.NAME.equals(platform.getName())) {
                            // For QQ, the avatar comes from figureurl_qq_2 in the raw response,
                            // and falls back to figureurl_qq_1 when that one is empty.
                            String iconUrl = (String) hashMap.get("figureurl_qq_2");
                            if (TextUtils.isEmpty(iconUrl)) {
                                iconUrl = (String) hashMap.get("figureurl_qq_1");
                            }
                            FindUserInfo(platDB.getUserId(),"qq",iconUrl,platDB.getUserName());
                        } else if (Facebook.NAME.equals(platform.getName())) {
                            FindUserInfo(platDB.getUserId(),platform.getName(),platDB.getUserIcon(),platDB.getUserName());
                        } else if (Twitter.NAME.equals(platform.getName())) {
                            FindUserInfo(platDB.getUserId(),platform.getName(),platDB.getUserIcon(),platDB.getUserName());
                        } else if (GooglePlus.NAME.equals(platform.getName())) {
                            FindUserInfo(platDB.getUserId(),platform.getName(),platDB.getUserIcon(),platDB.getUserName());
                        }
                    });
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.e(TAG, "onError: " + throwable.toString());
                    runOnUiThread(() -> {
                        disMissProgressDialog();
                        showToast(getString(R.string.login_loginfailedd));
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    runOnUiThread(() -> disMissProgressDialog());
                }
            });
            // SSO is turned on only for Facebook. Then showUser(null) and authorize() start the
            // flow whose result arrives in the listener above.
            plat.SSOSetting(plat.getName().equals(Facebook.NAME)?true:false);
            plat.showUser(null);//执行登录,登录后在回调里面获取用户资料
            plat.authorize();
        } else {
            disMissProgressDialog();
            showToast(getString(R.string.login_loginfailedd));
        }
    }

    private void Settingtype(boolean isPhone) {
        // Runs directly when called on the UI thread. Both fields are cleared so that a phone
        // number is never submitted as an email, or the other way round.
        runOnUiThread(() -> {
            etLoginPassword.setText("");
            etLoginPhonenumber.setText("");
            etLoginPhonenumber.setHint(isPhone ? R.string.login_input_phone : R.string.login_input_email);
            btLoginGetCountryCode.setVisibility(isPhone ? View.VISIBLE : View.GONE);
            isEmail = !isPhone;
        });
    }

    /**
     * Password login. It checks the network and requires both fields, then posts the credentials
     * and chains the user-info request into finishLogin.
     */
    private void login() {
        if (!NetWorkUtil.checkNetWork(this)) {
            showToast(getResources().getString(R.string.Network_not_availa));
            return;
        }
        String phonenumber = etLoginPhonenumber.getText().toString();
        String password = etLoginPassword.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phonenumber)) {
            showToast(getString(R.string.login_input_all));
        } else {
            Map<String, Object> map = new HashMap<>();
            // The visibility of the country-code button decides whether the value goes out as a
            // phone number or an email. For example, "0086-" plus "13800000000" gives phone
            // "0086-13800000000".
            if (btLoginGetCountryCode.getVisibility() == View.VISIBLE) {
                SharedPreferenceUtils.setSpInteger(logintypea, 0);
                map.put("phone", countryCode + phonenumber);
            } else {
                SharedPreferenceUtils.setSpInteger(logintypea, 1);
                map.put("userEmail", phonenumber);
            }
            // A password of exactly 32 characters is sent unchanged, on the assumption that it is
            // already an MD5 hex digest. Any other length is MD5-encoded first, so an 8-character
            // password goes out hashed.
            map.put("userpwd", password.length() == 32?password:SHA1.md5Encoder(password));
            // NetWorkUtil.addSHA1 adds to the map before the request, so it must run after every
            // field has been put in.
            NetWorkUtil.addSHA1(map);
            showProgressDialog(getString(R.string.login_logining));
            NetWorkUtil.getInstance().getZallelinApi().
                    login(map).
                    flatMap(netResultData -> {
                        int code = netResultData.getMsgCode();
                        String msg = NetWorkConast.getResult(code, LoginActivity.this);
                        if (code != NetWorkConast.SUCCESS) {
                            throw new NetWorkException(msg);
                        } else {
                            // The country code and number are saved only after the server accepts
                            // a phone login. showUserInfo and startmian read those saved values
                            // later.
                            if (SharedPreferenceUtils.getInteger(logintypea,0) == 0) {//手机登录
                                SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1countryCode", countryCode);
                                SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1phonenumber", phonenumber);
                            }
                            return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(netResultData.getData());
                        }
                    }).
                    compose(SchedulersTransformer.io2MainObservable()).
                    subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(NetResultData<UserInfoQuery> netResultData) {
                            Log.e("sjjsjsjsj",netResultData.toString());
                            finishLogin(netResultData);
                        }

                        @Override
                        public void onError(Throwable e) {
                            disMissProgressDialog();
                            String msg = e.getMessage();
                            // A connection failure shows the localized "network unavailable" text
                            // in place of the exception's own message.
                            if (e instanceof ConnectException) {
                                msg = getString(R.string.Network_not_availa);
                            }
                            showToast(msg);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Runs on the UI thread. On success with data, it saves the profile, then registers a chat
     * account named uid + "jchealth_phone" with a fixed password. It continues to End both on
     * success and when the account already exists.
     */
    private void finishLogin(NetResultData<UserInfoQuery> userInfoQueryNetResultData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int code = userInfoQueryNetResultData.getMsgCode();
                String msg = NetWorkConast.getResult(code, LoginActivity.this);
                if (code == NetWorkConast.SUCCESS) {
                    if (userInfoQueryNetResultData.getData() != null) {
                        updateUserInfo(userInfoQueryNetResultData.getData());
                        mViewModel = new ViewModelProvider(mContext).get(LoginViewModel.class);
                        // Earlier observers are removed and the old registration result is cleared
                        // before registering. This stops a repeat login from firing the success
                        // path more than once, or replaying a stale response.
                        mViewModel.getRegisterObservable().removeObservers(LoginActivity.this);
                        mViewModel.clearRegisterInfo();
                        mViewModel.register(userInfoQueryNetResultData.getData().getUid() + "jchealth_phone", "123456");
                        mViewModel.getRegisterObservable().observe(LoginActivity.this, response -> parseResource(response, new OnResourceParseCallback<String>(true) {
                            @Override
                            public void onSuccess(String data) {
                                Log.e(TAG, "注册onSuccess" + data);
                                End(data);
                            }
                            @Override
                            public void onError(int code, String message) {
                                // USER_ALREADY_EXIST counts as success, because the account name
                                // is derived from the uid. The same name is then passed to End.
                                if (code == EMError.USER_ALREADY_EXIST) {
                                    Log.e(TAG, "已经注册");
                                    End(userInfoQueryNetResultData.getData().getUid() + "jchealth_phone");
                                } else {
                                    disMissProgressDialog();
                                    Log.e(TAG, message);
                                    showToast(message);
                                }
                            }
                            @Override
                            public void onLoading(String data) {
                                super.onLoading(data);
                            }
                            @Override
                            public void hideLoading() {
                                super.hideLoading();
                            }
                        }));
                    }
                } else if (code == 2) {
                    msg = getResources().getString(R.string.login_loginfailedd);
                }
                // Whatever message getResult produced is shown, the success message included,
                // unless it is the unknown-errors text, which is never shown.
                if(!getString(R.string.unknown_errors).equals(msg)){
                    showToast(msg);
                }
            }

        });
    }
    /**
     * Logs into the chat service as the account data, using the same fixed password used at
     * registration. If a chat session already exists, it skips straight to startmian.
     */
    final void End(String data) {
        if (DemoHelper.getInstance().isLoggedIn()) {
            startmian(data);
        } else {
            mFragmentViewModel = new ViewModelProvider(this).get(LoginFragmentViewModel.class);
            // Earlier observers are removed before observe for the same reason as in finishLogin:
            // each observe call adds another observer to the same ViewModel.
            mFragmentViewModel.getLoginObservable().removeObservers(this);
            mFragmentViewModel.login(data, "123456", false);
            mFragmentViewModel.getLoginObservable().observe(this, response -> parseResource(response, new OnResourceParseCallback<EaseUser>(true) {
                @Override
                public void onSuccess(EaseUser user) {
                    startmian(data);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    disMissProgressDialog();
                    if (code == EMError.USER_AUTHENTICATION_FAILED) {
                        showFailToast(R.string.demo_error_user_authentication_failed);
                    } else {
                        showToast(message);
                    }
                }

                @Override
                public void onLoading(EaseUser data) {
                    super.onLoading(data);
                }

                @Override
                public void hideLoading() {
                    super.hideLoading();
                }
            }));
        }
    }
    /**
     * Final step of every successful login. It marks the session as logged in, saves the chat
     * account id, seeds the default health tabs, and optionally stores the typed credentials. It
     * then checks device binding by phone, or opens MainUI directly.
     */
    final void startmian(String data) {
        disMissProgressDialog();
        // Other activities are closed so that MainUI, opened later, is not stacked over an older
        // session.
        finishOtherActivities();
        DemoHelper.getInstance().setAutoLogin(true);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_HXuid_app", data);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", true);
        Gettabinfo();
        // The values saved are the field contents as typed, so showUserInfo can fill in the same
        // values next time.
        if (SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Remember_user_name_and_password", false)) {
            SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1KEY_USER_Accounta", etLoginPhonenumber.getText().toString());
            SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1KEY_USER_PSDa", etLoginPassword.getText().toString());
        }
        // Login type 0 (phone) uses the country code and number saved by login(). All other types
        // try the phone number stored in the local user record.
        if (SharedPreferenceUtils.getInteger(logintypea,0) == 0){//手机号
            String countryCode = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1countryCode");
            String phonenumber = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1phonenumber");
            FindBand(countryCode + phonenumber);
        }else{//邮箱匹配 找到手机号
            UserInfo userinfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
            if (userinfo!=null&&!TextUtils.isEmpty(userinfo.getPhone())){
                FindBand(userinfo.getPhone().trim());
            }else{
                startActivity(MainUI.class);
                finish();
            }
        }
    }

    /**
     * Asks Utils.BandDevices whether this phone number has a bound device. Every outcome, error
     * included, opens MainUI and closes this screen.
     */
    private void FindBand(String PhoneNumber) {
        Utils.BandDevices(this,PhoneNumber, new Utils.BandDevicesinterface() {
            @Override
            public void BandDevices(boolean isbindying) {
                // A bound result inserts a placeholder record: name and MAC "Yitiji", type 2,
                // owned by the current user. An unbound result deletes any record with MAC
                // "Yitiji".
                if (isbindying){
                    BindDeviceInfo bindDevice = new BindDeviceInfo();
                    bindDevice.setZallelinDevice(new Deviceyitiji());
                    bindDevice.setConted(true);
                    bindDevice.setDeviceName("Yitiji");
                    bindDevice.setMacAddress("Yitiji");
                    bindDevice.setDevicetype(2);
                    bindDevice.setUserId(NetWorkUtil.getUserId());
                    BindDeviceInfoDaoManager.insertData(bindDevice);
                }else{
                    BindDeviceInfoDaoManager.deleteDeviceInfo("Yitiji");
                }
                startActivity(MainUI.class);
                finish();
            }

            @Override
            public void onError(String error) {
                if (!TextUtils.isEmpty(error)){
                    showToast(error);
                }
                startActivity(MainUI.class);
                finish();
            }
        });
    }

    /**
     * Seeds ten visible tabs for the current user, with positions and types 0 to 9, when the
     * stored list is empty.
     */
    private void Gettabinfo() {
        List<HealthTab> healthTabs = HealthTabDaoManager.queryAllData(NetWorkUtil.getUserId());
        boolean zallelin_jchealth_is_loginging = SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging");
        // Creates the default set of health tabs for the user
        if (healthTabs == null || healthTabs.size() == 0 && zallelin_jchealth_is_loginging) {
            // Because && binds tighter than ||, this runs when the list is null, or when it is
            // empty and the logging-in flag is set. startmian sets that flag just before calling
            // here.
            healthTabs1.clear();
            for (int i = 0; i < 10; i++) {
                HealthTab healthTab = new HealthTab();
                healthTab.setIsshow(true);
                healthTab.setPosition(i);
                healthTab.setType(i);
                healthTab.setUserId(NetWorkUtil.getUserId());
                healthTabs1.add(healthTab);
            }
            HealthTabDaoManager.insertData(healthTabs1);
        }
    }

    /**
     * Copies the server profile into the local user table, inserting a new row or updating the
     * existing one. It also stores the uid in preferences and tags crash reports with it.
     */
    final void updateUserInfo(UserInfoQuery infoQuery) {
        String uid = String.valueOf(infoQuery.getUid());
        CrashReport.setUserId(uid);
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app", uid);
        UserInfo info = UserInfoDaoManager.getUserByUid(uid);
        String Phonenumber = etLoginPhonenumber.getText().toString();
        String password = etLoginPassword.getText().toString();
        // Age defaults to 18. Otherwise it is the current year minus the birthday's leading year,
        // so "1990-05-01" gives the current year minus 1990.
        int age = 18;
        if (!TextUtils.isEmpty(infoQuery.getBirthday())) {
            int year = Integer.parseInt(infoQuery.getBirthday().split("-")[0]);
            age = Calendar.getInstance().get(Calendar.YEAR) - year;
        }
        // The gender code is 0 for "male" or when the value is empty, and 1 for any other value.
        int gender = 0;
        if (!TextUtils.isEmpty(infoQuery.getGender())) {
            gender = infoQuery.getGender().equals("male") ? 0 : 1;//男0，女生1
        }
        if (info == null) {
            info = new UserInfo();
            info.setUserpwd(password);
            info.setUserId(infoQuery.getUid() + "");
            info.setAge(age);
            info.setBirthday(infoQuery.getBirthday());
            info.setHeight(infoQuery.getStature());
            if (!TextUtils.isEmpty(infoQuery.getAvatar())) {
                info.setIconPath(infoQuery.getAvatar());
            }
            info.setName(infoQuery.getNikeName());
            info.setWeight(infoQuery.getWeight());
            info.setGender(gender);
            if (!TextUtils.isEmpty(infoQuery.getPhone())) {
                info.setPhone(infoQuery.getPhone());
            }
            UserInfoDaoManager.insertUser(info);
        } else {
            // On update, the phone and avatar are only overwritten when the server sends non-empty
            // values, so earlier local values survive a blank response.
            if (!TextUtils.isEmpty(infoQuery.getPhone())) {
                info.setPhone(infoQuery.getPhone());
            }
            // The stored password is whatever is in the password field at this moment, not the
            // hashed value that was sent.
            info.setUserpwd(password);
            info.setUserId(infoQuery.getUid() + "");
            info.setAge(age);
            info.setBirthday(infoQuery.getBirthday());
            info.setHeight(infoQuery.getStature());
            info.setName(infoQuery.getNikeName());
            info.setWeight(infoQuery.getWeight());
            if (!TextUtils.isEmpty(infoQuery.getAvatar())) {
                info.setIconPath(infoQuery.getAvatar());
            }
            info.setGender(gender);
            UserInfoDaoManager.updateUser(info);
        }
    }

    boolean isshowpwd = false;

    private void showUserInfo() {
        // With no saved type, this defaults to phone (0) for Chinese locales and to email (1)
        // otherwise. The form is only restored for types 0 and 1, so third-party types keep the
        // defaults that init chose.
        int logintypea = SharedPreferenceUtils.getInteger(LoginActivity.logintypea, Utils.isZh(this) ? 0 : 1);
        String savedCountryCode = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1countryCode");
        countryCode = TextUtils.isEmpty(savedCountryCode) ? getString(R.string.DefaultCountryCode) : savedCountryCode;
        if ((logintypea==0)||(1==logintypea)){
            if (logintypea==0){
                btLoginGetCountryCode.setVisibility(View.VISIBLE);
            }else{
                btLoginGetCountryCode.setVisibility(View.GONE);
            }
            RadioGroup_loginAccount.check(logintypea == 0 ? R.id.RadioButton_sign_phone : R.id.RadioButton_sign_email);
            // Builds the button label from the stored code. For example, "0086-" becomes "0086",
            // then "86" once the zeros are removed, and finally "+86".
            btLoginGetCountryCode.setText("+" + countryCode.split("-")[0].replace("0", ""));
            boolean Remember_user_name_and_password = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Remember_user_name_and_password", false);
            if (Remember_user_name_and_password) {

                String username = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1KEY_USER_Accounta");
                String password = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1KEY_USER_PSDa");
                // Both saved values must be non-empty. They are set after the radio check above,
                // so the clearing done by Settingtype does not wipe them.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    runOnUiThread(() -> {
                        etLoginPhonenumber.setText(username);
                        etLoginPassword.setText(password);
                    });
                }
            }
        }
    }

    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        // Opens the country picker. A country is applied only when the result has an id and result
        // equals 1.
        countryPage.setCountryId("1");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                if (data != null) {
                    if (data.get("id") != null) {
                        String id = (String) data.get("id");
                        int result = (Integer) data.get("result");
                        if (result == 1) {
                            String[] country = SMSSDK.getCountry(id);
                            btLoginGetCountryCode.setText("+" + country[1]);
                            // Stores the chosen dialing code in the "00" + code + "-" form that
                            // login() and showUserInfo expect. For code 86, the button reads "+86"
                            // and the stored value is "0086-".
                            countryCode = "00" + country[1] + "-";
                        }
                    }
                }
            }
        });
    }
    /**
     * Index of the highlighted carousel dot, always already folded by the image count.
     */
    private int prePosition = 0;
    LoginViewModel mViewModel;

    /**
     * Looks up the app user bound to a third-party account and continues the login with it.
     */
    public void FindUserInfo(String openID, String platName, String Icon_url, String userName) {
        Log.e(TAG, "FindUserInfo: " + openID + " " + Icon_url);
        // Nothing is requested when the open id or platform name is empty.
        if (TextUtils.isEmpty(openID)||TextUtils.isEmpty(platName))return;
        Map<String, Object> map = new HashMap<>();
        map.put("openID", openID);
        map.put("platName", platName);
        map.put("appName", "JCHealth");
        // Maps the platform account to an app user through thirdinfo. A success code passes the
        // returned data to getUserInfo, and any other code becomes a NetWorkException.
        NetWorkUtil.getInstance().getZallelinApi().thirdinfo(map).flatMap(netResultData -> {
                    int code = netResultData.getMsgCode();
                    String msg = NetWorkConast.getResult(code, LoginActivity.this);
                    if (code != NetWorkConast.SUCCESS) {
                        throw new NetWorkException(msg);
                    } else {
                        return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(netResultData.getData());
                    }
                }).
                compose(SchedulersTransformer.io2MainObservable()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).
                subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(NetResultData<UserInfoQuery> netResultData) {
                        finishThirdLogin(netResultData,userName,Icon_url);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: "+e.getMessage());
                        disMissProgressDialog();
                        // Shows the error message, or the generic login-failed text when the
                        // message is empty.
                        showToast(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.login_loginfailedd) : e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills a missing server nickname or avatar from the third-party profile before continuing.
     * When there is no data, it goes straight to finishLogin, which then only shows the message.
     */
    final void finishThirdLogin(NetResultData<UserInfoQuery> netResultData,String UserName,String Icon_url) {
        if (netResultData.getData() == null) {
            finishLogin(netResultData);
            return;
        }
        String icon = netResultData.getData().getAvatar();
        if (TextUtils.isEmpty(netResultData.getData().getNikeName())&&!TextUtils.isEmpty(UserName)){
            netResultData.getData().setNikeName(UserName);
        }
        if (TextUtils.isEmpty(icon)&&!TextUtils.isEmpty(Icon_url)){
            netResultData.getData().setAvatar(Icon_url);
        }
        finishLogin(netResultData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        try {
            // shutdownNow stops the repeating carousel task so it does not keep posting page
            // changes to a destroyed activity. Nulling the field lets initData create a new
            // executor.
            if (timer != null) {
                timer.shutdownNow();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
