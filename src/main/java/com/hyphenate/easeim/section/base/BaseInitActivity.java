/*
 * Subclasses supply a layout id and override the two empty hooks; both run inside onCreate after
 * setContentView, so initView can find views and initData can rely on them.
 */
package com.hyphenate.easeim.section.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from getLayoutId, then runs initView and initData.
 */
public abstract class BaseInitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // savedInstanceState is null on a fresh start.
        initView(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
