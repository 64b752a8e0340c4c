/*
 * Launch screen that chooses between the privacy screen, an automatic login, and the login screen.
 * If the privacy flag in shared preferences is false, it opens ProvicyActivity for a result, and
 * an OK result leads to the login screen. If the flag is true, after 1500 ms it reads the stored
 * login type, remember flag, logged-in flag and stored IM user id, and either runs
 * LoginFragmentViewModel.login, going to MainUI on success and to LoginActivity on error, or goes
 * straight to LoginActivity. onDestroy cancels the pending delayed task and unbinds the views.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.section.login.viewmodels.LoginFragmentViewModel;
import com.hyphenate.easeim.section.login.viewmodels.SplashViewModel;
import com.hyphenate.easeui.domain.EaseUser;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

public class LoadingActivity extends BaseActivity {
    protected Unbinder unbinder;
    @BindView(R.id.tv_login_title)
    ImageView tv_login_title;
    Handler handler;
    private LoginFragmentViewModel mFragmentViewModel;

    /**
     * Request code for the privacy screen. onActivityResult matches on it.
     */
    public static final int myrequestCode = 222;

    private SplashViewModel model;

    @Override
    public int layoutId() {
        // Status bar styling is applied here as a side effect of reporting the layout id.
        Utils.TranslucentStatusBar(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        return R.layout.activity_loading;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        // When the flag is false, only the privacy screen is opened, because the delayed task
        // below is posted only when the flag is true.
        boolean iscloseprovicy =SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1Agree_Provicy");
        if (!iscloseprovicy) {
            showPrivacy();
        }
            // The handler is created in both cases, so onDestroy always has it to clear.
            handler=new Handler();
            if (iscloseprovicy) {
                // The task runs 1500 ms later. The Handler was created in init, so the task
                // already runs on the UI thread, and runOnUiThread then runs the block at once.
                handler.postDelayed(() -> runOnUiThread(() -> {
                    model = new ViewModelProvider(LoadingActivity.this).get(SplashViewModel.class);
                    // The observer on the splash login data is empty, so registering it triggers
                    // no action here.
                    model.getLoginData().observe(LoadingActivity.this, response -> {

                    });
                    int logintypea = SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1logintypea", 0);
                    boolean is_loginging = SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging");
                    // Stored login type defaults to 0. The test below tries auto login when the
                    // type is neither 0 nor 1, or when the remember flag is true. For example,
                    // type 1 with remember false goes to Startlogin, while type 2 continues
                    // whatever the remember flag says.
                    String HXuid_app = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1jstyle_jchealth_HXuid_app");
                    //这边判断是否姓名密码登录，密码登录时还需记住密码
                    if (!(logintypea == 0 || 1 == logintypea)
                            || SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Remember_user_name_and_password", false)) {
                            // Auto login also needs the stored logged-in flag set and a non-empty
                            // stored IM user id. Otherwise the login screen opens.
                            if (is_loginging && !TextUtils.isEmpty(HXuid_app)) {
                                // Without a network connection the login screen opens at once,
                                // without trying to log in.
                                if (NetWorkUtil.checkNetWork(LoadingActivity.this)) {
                                    mFragmentViewModel = new ViewModelProvider(this).get(LoginFragmentViewModel.class);
                                    // Logs in with the stored id and a fixed password literal.
                                    mFragmentViewModel.login(HXuid_app, "123456", false);
                                    mFragmentViewModel.getLoginObservable().observe(this, response ->  parseResource(response, new OnResourceParseCallback<EaseUser>(true) {
                                        @Override
                                        public void onSuccess(EaseUser data) {
                                            Log.e("loding", "onSuccess");
                                            // A successful login opens MainUI and closes this
                                            // screen.
                                            StartMian();
                                        }
                                        @Override
                                        public void onError(int code, String message) {
                                            super.onError(code, message);
                                            Log.e("loding", "message" + message);
                                            // On error the message is logged and Startlogin runs,
                                            // which also logs out any existing session.
                                            Startlogin();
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

                                } else {
                                    Startlogin();
                                }

                            } else {
                                Startlogin();
                            }
                    } else {
                        Startlogin();
                    }

                }), 1500);
            }
    }

      /**
       * The main screen is opened and this activity finished, so Back does not return to the
       * launch screen.
       */
      final void StartMian() {

        startActivity(MainUI.class);
        finish();
    }
      /**
       * Any IM session that DemoHelper reports as logged in is ended. The stored logged-in flag is
       * then set to false, so the check before auto login fails on the next launch until it is set
       * again.
       */
      final void Startlogin() {

          if (DemoHelper.getInstance().isLoggedIn()) {
              DemoHelper.getInstance().logout(true, null);

          }
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1jstyle_jchealth_is_loginging", false);
        startActivity(LoginActivity.class);
        finish();
    }
    private void showPrivacy() {
        Intent intent = new Intent(this, ProvicyActivity.class);
        startActivityForResult(intent, myrequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the privacy screen moves on. Any other result leaves this screen
        // open with no delayed task scheduled.
        if (requestCode == myrequestCode && resultCode == RESULT_OK) {
            Startlogin();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null)
        {
            // Removing all callbacks drops the pending 1500 ms task, so it cannot start activities
            // after this one is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if(null !=unbinder){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
