/*
 * Shows body-temperature records in day, week and month fragments that share one container, and a
 * radio group switches among them. init reads the device address from the intent, binds the views,
 * adopts any fragments the FragmentManager restored, and then shows the day view. Each user tap on
 * a radio button stores a flag and calls startTransaction, which hides every known fragment and
 * then shows or lazily creates the chosen one. The three fragment fields are the state these steps
 * share, and each stays null until its fragment is first needed.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.Button;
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
import com.zalleren.jchealth.project.ecg_stick_1791.fragment.temp.TempDayFragment;
import com.zalleren.jchealth.project.ecg_stick_1791.fragment.temp.TempMonthFragment;
import com.zalleren.jchealth.project.ecg_stick_1791.fragment.temp.TempWeekFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * 这是体温的数据的主页面
 */
public class TempMianActivity extends BaseActivity {
    /**
     * Index of the visible tab, matching Temp_DAY, Temp_WEEK and Temp_MONTH; init resets it to the
     * day tab.
     */
    int FRAGMENT_FLAG = 0;

    private static final int Temp_DAY = 0;//日表
    private static final int Temp_WEEK = 1;//周表
    private static final int Temp_MONTH = 2;//月表

    @BindView(R.id.title)
    Button title;
    /**
     * Stays null when the intent lacks the address extra, and is then passed as null to each
     * fragment's newInstance.
     */
    String Address;


    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    TempDayFragment dayFragment;
    TempWeekFragment weekFragment;
    TempMonthFragment monthFragment;

    @Override
    public int layoutId() {
        return R.layout.activity_temp_mian;
    }

    private FragmentManager fragmentManager;
    protected Unbinder unbinder;

    @Override
    public void init() {
        FRAGMENT_FLAG = 0;
        if (getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress") != null)
            Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.temp));
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the manager already holds the old fragments; reusing
        // them here keeps startTransaction from adding a second copy on top of the first.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof TempDayFragment) {
                dayFragment = (TempDayFragment) restored;
            } else if (restored instanceof TempWeekFragment) {
                weekFragment = (TempWeekFragment) restored;
            } else if (restored instanceof TempMonthFragment) {
                monthFragment = (TempMonthFragment) restored;
            }
        }
        startTransaction(FRAGMENT_FLAG);
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            // Only a pressed button counts, so a checked-state change made from code does not
            // switch fragments.
            if (rg_mains.findViewById(checkedId).isPressed()) {
                // For example, tapping zhou_bt sets the flag to 1, which startTransaction treats
                // as Temp_WEEK.
                if (checkedId == R.id.dan_bt) {
                    FRAGMENT_FLAG = 0;
                } else if (checkedId == R.id.zhou_bt) {
                    FRAGMENT_FLAG = 1;
                } else if (checkedId == R.id.yue_bt) {
                    FRAGMENT_FLAG = 2;
                }
                startTransaction(FRAGMENT_FLAG);
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // When Utils.isFastClick returns true for this id, the click is dropped and the activity
        // stays open.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Example: starting on the day tab adds dayFragment; choosing the week tab hides it and adds
     * weekFragment; going back to the day tab hides the week fragment and shows the existing day
     * fragment again. A flag outside 0 to 2 hides everything and commits with nothing shown.
     */
    protected void startTransaction(int flag_id) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every fragment first leaves only the chosen one visible after the commit.
        hideFragment(transaction);
        switch (flag_id) {
            case Temp_DAY:
                if (dayFragment == null) {
                    dayFragment = TempDayFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, dayFragment);
                } else {
                    transaction.show(dayFragment);
                }
                break;
            case Temp_WEEK:
                if (weekFragment == null) {
                    weekFragment = TempWeekFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case Temp_MONTH:
                if (monthFragment == null) {
                    monthFragment = TempMonthFragment.newInstance(Address);
                    transaction.add(R.id.main_framelayout, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;

            default:
                break;

        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        hideFragment(dayFragment, transaction);
        hideFragment(weekFragment, transaction);
        hideFragment(monthFragment, transaction);
    }

    /**
     * Skips fragments that have not been created yet, since hide needs an existing fragment.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Unbinding clears the bound view fields and the back button's click listener.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
