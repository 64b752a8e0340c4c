package com.zalleren.jchealth.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the screens with a map. Map views need the saved state in their own onCreate, so after
 * the layout is set it is handed to onCreated(Bundle) before init() runs.
 */
public abstract class BaseMapActivity extends AppCompatActivity {

    public abstract int layoutId();

    public abstract void onCreated(Bundle savedInstanceState);

    public abstract void init();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        onCreated(savedInstanceState);
        init();
    }
}
