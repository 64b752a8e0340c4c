/*
 * Displays heart rate variability history as a day, week or month fragment in main_framelayout,
 * switched by touches on rg_mains. init takes the device address and a second string from the
 * intent, binds the views, reclaims fragments the FragmentManager already holds by checking their
 * types, and shows the day view. startTransaction hides each fragment created so far and adds or
 * shows the chosen one, keeping hidden fragments alive. Back closes the activity, and onDestroy
 * releases references and bindings.
 */
package com.zalleren.jchealth.project.oximeter_1963.history;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.project.oximeter_1963.fragment.HRV_DayFragment;
import com.zalleren.jchealth.project.oximeter_1963.fragment.HRV_MonthFragment;
import com.zalleren.jchealth.project.oximeter_1963.fragment.HRV_WeekFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

public class HeartRateVariabilityMianActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;


    /**
     * Assigned in init; startTransaction cannot run before that.
     */
    private FragmentManager fragmentManager;
    /**
     * The three accepted values of startTransaction's flag.
     */
    private static final int heart_DAY = 0;
    private static final int heart_WEEK = 1;
    private static final int heart_MONTH = 2;
    Unbinder unbinder;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    /**
     * Stay null if the intent lacks the extras; lastdata reaches only the day fragment.
     */
    String Address,lastdata;
    /**
     * A null field tells startTransaction to create and add that fragment; a non-null one is just
     * shown.
     */
    HRV_DayFragment dayFragment;
    HRV_WeekFragment weekFragment;
    HRV_MonthFragment monthFragment;
    /**
     * Last view picked through rg_mains.
     */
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
        // Fills title and rg_mains, so it has to run before the next line.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.heartrate_variability));
        fragmentManager = getSupportFragmentManager();
        // Fragments added in an earlier instance come back after recreation. Matching them by type
        // into the fields keeps startTransaction from stacking new copies over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof HRV_DayFragment) {
                dayFragment = (HRV_DayFragment) restored;
            } else if (restored instanceof HRV_WeekFragment) {
                weekFragment = (HRV_WeekFragment) restored;
            } else if (restored instanceof HRV_MonthFragment) {
                monthFragment = (HRV_MonthFragment) restored;
            }
        }
        // Opens on the day view; this transaction hides any restored week or month fragment.
        startTransaction(heart_DAY);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = rg_mains.findViewById(checkedId);
            // only react to changes made by the user's touch
            if (!radioButton.isPressed()){
                return;
            }
            // A checked id other than the three buttons leaves FRAGMENT_FLAG as it was, so the
            // current view is shown again.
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
            // Example: touching dan_bt sets the flag to 0. dayFragment already exists from init,
            // so the transaction only hides the others and shows it.
            startTransaction(FRAGMENT_FLAG);
        });
    }



    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // When Utils.isFastClick returns true for this id, the click is dropped.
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
     * Hides all created fragments, then adds the chosen one the first time or shows it after that,
     * and commits, leaving only it visible. Any flag besides 0, 1 or 2 leaves all three hidden.
     */
    protected void startTransaction(int flag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (flag) {
            case heart_DAY:
                if (dayFragment == null) {
                    dayFragment = HRV_DayFragment.newInstance(Address,lastdata);
                    // No tag is given; init finds the fragment again by type.
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case heart_WEEK:
                if (weekFragment == null) {
                    weekFragment = HRV_WeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case heart_MONTH:
                if (monthFragment == null) {
                    monthFragment = HRV_MonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;


        }
        // commit queues the transaction, so the views change after this method returns.
        transaction.commit();
    }
    /**
     * Works before any fragment exists, since null fragments are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment,transaction);
        hideFragment(weekFragment,transaction);
        hideFragment(monthFragment,transaction);

    }

    private void hideFragment(Fragment fragment,FragmentTransaction transaction) {
        if (fragment != null){
            transaction.hide(fragment);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragments remain in the FragmentManager; only the fields are cleared.
        if (monthFragment != null){
            monthFragment =null;
        }
        if (weekFragment != null){
            weekFragment =null;
        }
        if (dayFragment != null){
            dayFragment =null;
        }
        if (Address!=null){
            Address=null;
        }
        // Clears the bound views and the back listener; a second unbind on the same binding
        // throws.
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
