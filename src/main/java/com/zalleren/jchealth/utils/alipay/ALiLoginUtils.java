package com.zalleren.jchealth.utils.alipay;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for sign-in with Alipay, a service this build has no access to: it tells the user the
 * service is unavailable and answers with no result.
 */
public class ALiLoginUtils {
    private final Activity activity;

    public ALiLoginUtils(Activity activity) {
        this.activity = activity;
    }

    public void authV2(OnAuthListener listener) {
        Toast.makeText(activity, "Alipay sign-in is unavailable", Toast.LENGTH_SHORT).show();
        listener.onAuth(null);
    }

    public interface OnAuthListener {
        void onAuth(AuthResult authResult);
    }

    public static class AuthResult {
        private final String alipayOpenId;
        private final String authCode;

        public AuthResult(String alipayOpenId, String authCode) {
            this.alipayOpenId = alipayOpenId;
            this.authCode = authCode;
        }

        public String getAlipayOpenId() {
            return alipayOpenId;
        }

        public String getAuthCode() {
            return authCode;
        }
    }
}
