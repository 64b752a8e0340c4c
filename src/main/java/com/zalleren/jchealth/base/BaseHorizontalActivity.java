/*
 * Unlike BaseActivity it neither joins MyApplication.allactivity nor implements DataListener, so
 * BleManager's device replies never reach these screens and finishOtherActivities does not close
 * them.
 */
package com.zalleren.jchealth.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the screens shown in landscape (the ECG/PPG report). onCreate fixes the orientation,
 * sets the layout from layoutId() and calls init().
 */
public abstract class BaseHorizontalActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public abstract int layoutId();

    public abstract void init();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the device is held upright, this request can recreate the activity, so init may run
        // twice.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(layoutId());
        init();
    }

    public void showProgressDialog(String content) {
        // Showing a dialog on a finishing or destroyed activity fails, so the call is dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // One dialog is kept; later calls only change its message.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    public void disMissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it does not outlive the window.
        disMissProgressDialog();
        super.onDestroy();
    }
}
