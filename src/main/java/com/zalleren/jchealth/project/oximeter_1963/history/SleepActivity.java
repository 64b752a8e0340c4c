package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.project.oximeter_1963.fragment.Sleep_DayFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * Sleep report of the watch. The watch has only the day page (Sleep_DayFragment, which moves from
 * night to night itself), so the day/week/month switcher of the shared layout stays hidden.
 */
public class SleepActivity extends BaseActivity {
    Button title;
    String Address, lastdata;
    Sleep_DayFragment dayFragment;

    @Override
    public int layoutId() {
        return R.layout.activity_blood_oxygen_mian;
    }

    @Override
    public void init() {
        // An absent or empty ITEMd_sleep_time makes the page start on today.
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        lastdata = getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMd_sleep_time");
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.sleep_time));
        findViewById(R.id.rg_mains).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            finish();
        });
        dayFragment = (Sleep_DayFragment) getSupportFragmentManager().findFragmentById(R.id.main_framelayout);
        if (dayFragment == null) {
            dayFragment = Sleep_DayFragment.newInstance(Address, lastdata);
            getSupportFragmentManager().beginTransaction().add(R.id.main_framelayout, dayFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Address = null;
        dayFragment = null;
    }
}
