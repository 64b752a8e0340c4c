// Stand-in for MobSDK's FakeActivity (not served): a page shown over the caller's activity that
// hands its result to another FakeActivity.
package com.mob.tools;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class FakeActivity {
    private FakeActivity resultReceiver;
    private HashMap<String, Object> result;

    /** Shows this page; finish() hands what setResult stored to resultReceiver.onResult. */
    public void showForResult(Context context, Intent intent, FakeActivity resultReceiver) {
        this.resultReceiver = resultReceiver;
        onCreate(context);
    }

    /** Builds and shows the page. */
    protected void onCreate(Context context) {
    }

    public void setResult(HashMap<String, Object> result) {
        this.result = result;
    }

    public void finish() {
        if (resultReceiver != null) {
            resultReceiver.onResult(result);
        }
    }

    public void onResult(HashMap<String, Object> data) {
    }
}
