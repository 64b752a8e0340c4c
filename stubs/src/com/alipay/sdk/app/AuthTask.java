// Stand-in for com.alipay.sdk.app.AuthTask of the Alipay SDK (com.alipay.sdk:alipaysdk-android):
// sign-in with Alipay is a service this build can't reach, so every request is refused.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Blocking, as the real one (callers run it off the main thread). Answers as Alipay answers a
     * failed request: resultStatus "4000", an empty result and the reason in memo.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay sign-in is not available here");
        return result;
    }
}
