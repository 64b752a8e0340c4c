/*
 * Shows a fixed title and closes on back; there is nothing else on this screen to load or save.
 */
package com.zalleren.jchealth.public_activity;

import android.widget.Button;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * Family members, opened from the health page. Only the title and back, as MemberHealthActivity.
 */
public class ChenYuanActivity extends BaseActivity {

    Button title;

    @Override
    public int layoutId() {
        return R.layout.activity_chenyuan;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.chenyuan_title));
        findViewById(R.id.back).setOnClickListener(view -> {
            // isFastClick, keyed on the back button's id, drops a second tap that comes too soon,
            // so a burst of taps finishes only once.
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            finish();
        });
    }
}
