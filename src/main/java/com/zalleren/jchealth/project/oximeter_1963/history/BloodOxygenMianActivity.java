/*
 * Shows blood-oxygen history as one of three fragments (day, week or month) inside
 * main_framelayout, switched by the rg_mains radio group. init reads the device address and a
 * second string from the launch intent, binds the views, adopts fragments the FragmentManager
 * already holds, and then shows the day view. Every switch goes through startTransaction, which
 * hides each fragment created so far and then adds or shows the chosen one. Fragments are built
 * lazily, at most once per field, and keep their state while hidden. The back button finishes the
 * activity, and onDestroy drops the fragment references and unbinds the views.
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
import com.zalleren.jchealth.project.oximeter_1963.fragment.BloodOxygen_DayFragment;
import com.zalleren.jchealth.project.oximeter_1963.fragment.BloodOxygen_MonthFragment;
import com.zalleren.jchealth.project.oximeter_1963.fragment.BloodOxygen_WeekFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

public class BloodOxygenMianActivity extends BaseActivity {
    @BindView(R.id.title)
    Button title;


    /**
     * Set in init before the first startTransaction, because every transaction is built from it.
     */
    private FragmentManager fragmentManager;
    /**
     * Values passed to startTransaction; only these three select a fragment.
     */
    private static final int heart_DAY = 0;
    private static final int heart_WEEK = 1;
    private static final int heart_MONTH = 2;
    Unbinder unbinder;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    /**
     * Both stay null when the intent lacks the matching extra, and are then passed to newInstance
     * as null. Only the day fragment receives lastdata.
     */
    String Address, lastdata;
    /**
     * Each stays null until its view is first shown or a matching fragment is found on restore.
     * startTransaction treats null as "create and add".
     */
    BloodOxygen_DayFragment dayFragment;
    BloodOxygen_WeekFragment weekFragment;
    BloodOxygen_MonthFragment monthFragment;
    /**
     * Last requested view; a radio id outside the three buttons leaves it unchanged.
     */
    int FRAGMENT_FLAG = 0;

    @Override
    public int layoutId() {
        // The layout must hold title, rg_mains and back, which the binding requires, and
        // main_framelayout, the container that fragments are added to.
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
        // Binding must come before the title call below, since title is null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.Blood_oxygen_concentration));
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager re-attaches fragments added
        // earlier. Adopting them here by type stops startTransaction from adding duplicate copies
        // into the container.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof BloodOxygen_DayFragment) {
                dayFragment = (BloodOxygen_DayFragment) fragment;
            } else if (fragment instanceof BloodOxygen_WeekFragment) {
                weekFragment = (BloodOxygen_WeekFragment) fragment;
            } else if (fragment instanceof BloodOxygen_MonthFragment) {
                monthFragment = (BloodOxygen_MonthFragment) fragment;
            }
        }
        // Always opens on the day view, hiding any restored week or month fragment.
        startTransaction(heart_DAY);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = rg_mains.findViewById(checkedId);
            // only react to changes made by the user's touch
            if (!radioButton.isPressed()) {
                return;
            }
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
            // Example: a touch on yue_bt sets the flag to 2. The first time, monthFragment is
            // null, so it is built from Address and added; later touches only show it again.
            startTransaction(FRAGMENT_FLAG);
        });
    }


    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Ignores the click whenever Utils.isFastClick returns true for this view id.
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
     * Builds one transaction that hides every existing fragment, then adds the chosen one if its
     * field is null or shows it otherwise, so only that one is visible afterwards. A flag other
     * than the three constants matches no case and leaves every fragment hidden.
     */
    protected void startTransaction(int flag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (flag) {
            case heart_DAY:
                if (dayFragment == null) {
                    // Added without a tag; after recreation init finds the fragment again by its
                    // type.
                    dayFragment = BloodOxygen_DayFragment.newInstance(Address, lastdata);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case heart_WEEK:
                if (weekFragment == null) {
                    weekFragment = BloodOxygen_WeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case heart_MONTH:
                if (monthFragment == null) {
                    monthFragment = BloodOxygen_MonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;


        }
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    /**
     * Null fields are skipped by the overload below, so this works before any fragment exists.
     */
    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment, transaction);
        hideFragment(weekFragment, transaction);
        hideFragment(monthFragment, transaction);

    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these fields does not remove the fragments from the FragmentManager.
        if (Address != null) {
            Address = null;
        }
        if (dayFragment != null) {
            dayFragment = null;
        }
        if (weekFragment != null) {
            weekFragment = null;
        }
        if (monthFragment != null) {
            monthFragment = null;
        }
        // Releases the bound views and the back click listener; calling unbind twice on the same
        // binding throws.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
