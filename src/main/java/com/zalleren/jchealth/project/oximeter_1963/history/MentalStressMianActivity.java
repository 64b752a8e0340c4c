/*
 * Shows mental stress history as three pages (day, week, month) that share one container. init
 * reads the device address and last-data extras, picks up any pages the FragmentManager kept after
 * recreation, then shows the day page. A touch on a radio button sets FRAGMENT_FLAG, and
 * startTransaction hides every existing page before adding or showing the chosen one. Each page is
 * created once and then only hidden or shown, so going back to a page keeps its state.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.project.oximeter_1963.fragment.MS_DayFragment;
import com.zalleren.jchealth.project.oximeter_1963.fragment.MS_MonthFragment;
import com.zalleren.jchealth.project.oximeter_1963.fragment.MS_WeekFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * Same day, week and month switcher as the blood oxygen screen, with mental stress pages. It
 * reuses the blood oxygen layout, so the layout ids must match.
 */
public class MentalStressMianActivity extends BaseActivity {
    Button title;


    private FragmentManager fragmentManager;
    /**
     * These flag values are the cases that startTransaction switches on; FRAGMENT_FLAG holds the
     * one chosen last.
     */
    private static final int heart_DAY = 0;
    private static final int heart_WEEK = 1;
    private static final int heart_MONTH = 2;
    RadioGroup rg_mains;
    /**
     * Address is passed to all three pages, but lastdata goes only to the day page; an absent
     * extra leaves either one null.
     */
    String Address,lastdata;
    MS_DayFragment dayFragment;
    MS_WeekFragment weekFragment;
    MS_MonthFragment monthFragment;
    int FRAGMENT_FLAG = 0;
    @Override
    public int layoutId() {
        return R.layout.activity_blood_oxygen_mian;
    }

    @Override
    public void init() {
        FRAGMENT_FLAG = 0;
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress") != null) {
            Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        }
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMd_sleep_time") != null) {
            lastdata = getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMd_sleep_time");
        }
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title = findViewById(R.id.title);
        rg_mains = findViewById(R.id.rg_mains);
        findViewById(R.id.back).setOnClickListener(this::onViewClicked);
        title.setText(getString(R.string.mental_stress));
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores pages under these tags, so taking them
        // back here keeps startTransaction from adding a second copy; the tags must match the ones
        // used there.
        dayFragment = (MS_DayFragment) fragmentManager.findFragmentByTag("ms_day");
        weekFragment = (MS_WeekFragment) fragmentManager.findFragmentByTag("ms_week");
        monthFragment = (MS_MonthFragment) fragmentManager.findFragmentByTag("ms_month");
        // Every init starts on the day page; when pages were restored, this also hides any other
        // page that was visible.
        startTransaction(heart_DAY);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = rg_mains.findViewById(checkedId);
            // only react to changes made by the user's touch
            if (!radioButton.isPressed()){
                return;
            }
            // An unknown id leaves FRAGMENT_FLAG unchanged, so the page already showing is simply
            // shown again.
            switch (checkedId) {
                case R.id.dan_bt:
                    FRAGMENT_FLAG = heart_DAY;
                    break;
                case R.id.zhou_bt:
                    FRAGMENT_FLAG = heart_WEEK;
                    break;
                case R.id.yue_bt:
                    FRAGMENT_FLAG = heart_MONTH;
                    break;
                default:
                    break;
            }
            startTransaction(FRAGMENT_FLAG);
        });
    }



    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the fast-click window are dropped, so back
        // cannot finish twice.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Example: going day, then week, then day again: the second call hides day and adds week under
     * "ms_week", and the third hides week and shows the existing day page without creating it
     * again.
     */
    protected void startTransaction(int flag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        // Any other flag only hides all pages, so the container shows nothing.
        switch (flag) {
            case heart_DAY:
                if (dayFragment == null) {
                    dayFragment = MS_DayFragment.newInstance(Address,lastdata);
                    transaction.add(R.id.main_framelayout, dayFragment, "ms_day");
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case heart_WEEK:
                if (weekFragment == null) {
                    weekFragment = MS_WeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment, "ms_week");
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case heart_MONTH:
                if (monthFragment == null) {
                    monthFragment = MS_MonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment, "ms_month");
                } else {
                    transaction.show(monthFragment);
                }
                break;


        }
        transaction.commit();
    }
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment,transaction);
        hideFragment(weekFragment,transaction);
        hideFragment(monthFragment,transaction);

    }

    /**
     * A page that has never been created is null and is skipped.
     */
    private void hideFragment(Fragment fragment,FragmentTransaction transaction) {
        if (fragment != null){
            transaction.hide(fragment);
        }
    }
    /**
     * Only the activity's references are cleared here; the pages themselves stay with the
     * FragmentManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address!=null){
            Address=null;
        }
        if (dayFragment!=null){
            dayFragment=null;
        }
        if (weekFragment!=null){
            weekFragment=null;
        }
        if (monthFragment!=null){
            monthFragment=null;
        }
    }
}
