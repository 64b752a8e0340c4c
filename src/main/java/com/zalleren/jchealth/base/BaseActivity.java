package com.zalleren.jchealth.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;
import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.dialog.DialogMian;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the app's screens. onCreate sets the layout from layoutId() and then calls init(), where
 * the subclass binds its views. Every live instance sits in MyApplication.allactivity, newest
 * first, which is what getGlobleActivity and finishOtherActivities read.
 * The device's decoded replies arrive through the two dataCallback methods; they do nothing here
 * and subclasses override them.
 */
public abstract class BaseActivity extends AppCompatActivity implements DataListener {

    protected BaseActivity mContext;

    private ProgressDialog progressDialog;

    public abstract int layoutId();

    public abstract void init();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the default font set up with ViewPump in MyApplication.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MyApplication.allactivity.add(0, this);
        setContentView(layoutId());
        init();
    }

    @Override
    protected void onDestroy() {
        disMissProgressDialog();
        super.onDestroy();
        MyApplication.allactivity.remove(this);
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState state) {
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
    }

    protected void startActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Opens the screen with one extra under key, read there with getIntExtra or getStringExtra.
     */
    protected void startActivity(Class activityClass, String key, int value) {
        startActivity(new Intent(this, activityClass).putExtra(key, value));
    }

    protected void startActivity(Class activityClass, String key, String value) {
        startActivity(new Intent(this, activityClass).putExtra(key, value));
    }

    public void startActivitys(Intent intent) {
        startActivity(intent);
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showFailToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String content) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    public void disMissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Finishes every other live screen, for example the login screens once MainUI is opened.
     */
    public void finishOtherActivities() {
        for (Activity activity : new ArrayList<>(MyApplication.allactivity)) {
            if (activity != this) {
                activity.finish();
            }
        }
    }

    protected void Exitlogin() {
        DialogMian.Exitlogin(this);
    }

    /**
     * Tells the user why the IM account went away (signed in elsewhere, removed or forbidden); the
     * only way out is OK, which logs out to the login screen.
     */
    protected void showExceptionDialog(String eventName) {
        int message = R.string.base_account_conflict;
        if (TextUtils.equals(eventName, "account_removed")) {
            message = R.string.base_account_removed;
        } else if (TextUtils.equals(eventName, "user_forbidden")) {
            message = R.string.base_account_forbidden;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> Exitlogin())
                .show();
    }

    /**
     * Hands a view model's result to the callback: onLoading while loading, otherwise onSuccess or
     * onError, each followed by hideLoading when the callback asked for it. A cleared result (null)
     * is ignored.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null) {
            return;
        }
        if (response.status == Resource.Status.LOADING) {
            callback.onLoading(response.data);
            return;
        }
        if (response.status == Resource.Status.SUCCESS) {
            callback.onSuccess(response.data);
        } else {
            callback.onError(response.code, response.message);
        }
        if (callback.hideLoading) {
            callback.hideLoading();
        }
    }
}
