package com.zalleren.jchealth.utils.alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.network.SchedulersTransformer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with Alipay through the Alipay SDK. AuthTask.authV2 blocks until Alipay answers, so it
 * runs on the io pool; back on the main thread an auth code Alipay granted goes to the listener,
 * and anything else is shown to the user as a failed login.
 */
public class ALiLoginUtils {
    /** The app's signed Alipay auth request (app id, partner id, target id, RSA2 signature). */
    private static final String AUTH_INFO = "YOUR_ALIPAY_AUTH_INFO";
    private final Activity activity;

    public ALiLoginUtils(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void authV2(OnAuthListener listener) {
        Observable.fromCallable(() -> new AuthTask(activity).authV2(AUTH_INFO, true))
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(result -> {
                    AuthResult authResult = new AuthResult((Map<String, String>) result);
                    if (authResult.isGranted()) {
                        listener.onAuth(authResult);
                    } else {
                        Toast.makeText(activity, R.string.login_loginfailedd, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> Toast.makeText(activity, R.string.login_loginfailedd, Toast.LENGTH_SHORT).show());
    }

    public interface OnAuthListener {
        void onAuth(AuthResult authResult);
    }

    /**
     * authV2's answer: resultStatus ("9000" when Alipay answered) and result, "key=value&..." with
     * result_code ("200" when the user granted it), auth_code and alipay_open_id.
     */
    public static class AuthResult {
        private final String resultStatus;
        private final Map<String, String> result = new HashMap<>();

        AuthResult(Map<String, String> rawResult) {
            resultStatus = rawResult.get("resultStatus");
            for (String pair : String.valueOf(rawResult.get("result")).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    result.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }

        boolean isGranted() {
            return "9000".equals(resultStatus) && "200".equals(result.get("result_code"));
        }

        public String getAlipayOpenId() {
            return result.get("alipay_open_id");
        }

        public String getAuthCode() {
            return result.get("auth_code");
        }
    }
}
