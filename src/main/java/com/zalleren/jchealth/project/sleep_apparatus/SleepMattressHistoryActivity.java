/*
 * Shows sleep-mattress history for one device in one of three fragments (day, week or month)
 * stacked in a single frame layout, chosen through a radio group. init reads the device address
 * and a sleep time from the intent and reuses any fragments the manager restored. It then shows
 * the day view. Switching tabs hides every fragment created so far and either shows the chosen one
 * or creates and adds it on first use. The calendar icon flips a static flag on the day fragment,
 * posts an EventBus notice, and swaps the tabs for a date label. A value event then copies the day
 * fragment's static picked date into that label.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepMattressDaySleepFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepMattressMonthSleepFragment;
import com.zalleren.jchealth.project.sleep_apparatus.fragment.SleepMattressWeekSleepFragment;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepMattressHistoryActivity extends BaseActivity {


    @BindView(R.id.title_back)
    LinearLayout rl_back;
    @BindView(R.id.rg_mains)
    RadioGroup rg;
    @BindView(R.id.main_framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.sleepMattressHistory_iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.tv_sleepMattressHistory_tv_date)
    TextView tv_date;

    @BindView(R.id.sleepMattressHistory_v)
    View v_decoration;


    /**
     * Tab indexes understood only by the switch in startTransaction; their values just need to be
     * distinct.
     */
    private final static int FRAGMENT_SLEEP_DAY = 0;
    private final static int FRAGMENT_SLEEP_WEEK = 1;
    private final static int FRAGMENT_SLEEP_MONTH = 2;

    private FragmentManager fragmentManager;
    SleepMattressDaySleepFragment dayFragment;
    SleepMattressWeekSleepFragment weekFragment;
    SleepMattressMonthSleepFragment monthFragment;
    /**
     * Index of the selected tab. It is set to day here and updated by the radio listener just
     * before each startTransaction call.
     */
    int fragmentId;
    /**
     * time and address come from the launching intent and are handed to each fragment's
     * newInstance the first time that fragment is created; getStringExtra yields null when an
     * extra is absent.
     */
    String time;
    String address;

    @Override
    public int layoutId() {
        return R.layout.activity_sleep_mattress_history;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive calendar value notices; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        fragmentId = FRAGMENT_SLEEP_DAY;
        address=getIntent().getStringExtra("zallelin_jchealthapp_new1devicesaddress");
        time=getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMd_sleep_time");
        fragmentManager=getSupportFragmentManager();
        // After recreation the manager has already restored the fragments, so reuse them.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof SleepMattressDaySleepFragment) dayFragment = (SleepMattressDaySleepFragment) f;
            else if (f instanceof SleepMattressWeekSleepFragment) weekFragment = (SleepMattressWeekSleepFragment) f;
            else if (f instanceof SleepMattressMonthSleepFragment) monthFragment = (SleepMattressMonthSleepFragment) f;
        }
        // Always opens on the day tab. After recreation this shows the restored day fragment and
        // hides the others instead of adding duplicates.
        startTransaction(FRAGMENT_SLEEP_DAY);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // RadioGroup also fires this listener for programmatic checks, so only a button the
            // user is actually pressing switches the fragment.
            if(!rg.findViewById(checkedId).isPressed())
                return;

            // The calendar icon is visible only while the day tab is selected.
            switch(checkedId){
                case R.id.rb_day:
                    fragmentId =FRAGMENT_SLEEP_DAY;
                    iv_calendar.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_week:
                    fragmentId =FRAGMENT_SLEEP_WEEK;
                    iv_calendar.setVisibility(View.GONE);
                    break;
                case R.id.rb_month:
                    fragmentId =FRAGMENT_SLEEP_MONTH;
                    iv_calendar.setVisibility(View.GONE);
                    break;
            }
            startTransaction(fragmentId);
        });
    }

    @OnClick({R.id.title_back, R.id.sleepMattressHistory_iv_calendar})
    public void onViewClick(View view) {

        // Returns early when Utils.isFastClick reports a repeated click on the same view id.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.sleepMattressHistory_iv_calendar:
                // The shared static flag is flipped before the post, so a subscriber that reads it
                // during delivery sees the new value.
                SleepMattressDaySleepFragment.isCalendarShow=!SleepMattressDaySleepFragment.isCalendarShow;
                EventBus.getDefault().post(new EventMsg(EventBusCode.SleepMattressCalendarDisplayNotify1911));
                // While the calendar is shown, the tabs and divider are replaced by the date
                // label; a second click restores the tabs.
                if (SleepMattressDaySleepFragment.isCalendarShow) {
                    rg.setVisibility(View.GONE);
                    v_decoration.setVisibility(View.GONE);
                    tv_date.setVisibility(View.VISIBLE);
                } else {
                    rg.setVisibility(View.VISIBLE);
                    v_decoration.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * MAIN mode delivers on the UI thread, so tv_date can be updated whichever thread posted;
     * every code except the calendar value notice is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            case EventBusCode.SleepMattressCalendarValueNotify1911:
                tv_date.setText(SleepMattressDaySleepFragment.pickedDate);
                break;
            default:
                break;
        }
    }
    /**
     * Hides all three fragment slots; slots never created are null and are skipped by the overload
     * below.
     */
    private void hideFragment(FragmentTransaction ft){
        hideFragment(dayFragment,ft);
        hideFragment(weekFragment,ft);
        hideFragment(monthFragment,ft);
    }
    private void hideFragment(Fragment fragment, FragmentTransaction ft){
        if(fragment !=null) ft.hide(fragment);
    }
    /**
     * Each call commits one transaction. Example: day then week on first use hides day and adds
     * week; returning to day hides both and shows day. Fragments are added once and kept, so each
     * keeps its state across tab switches.
     */
    protected void startTransaction(int fragmentIndex){
        FragmentTransaction ft=fragmentManager.beginTransaction();
        hideFragment(ft);
        switch(fragmentIndex){
            case FRAGMENT_SLEEP_DAY:
                if(dayFragment ==null){
                    dayFragment = SleepMattressDaySleepFragment.newInstance(time,address);
                    ft.add(R.id.main_framelayout, dayFragment);
                }else
                    ft.show(dayFragment);
                break;
            case FRAGMENT_SLEEP_WEEK:
                if(weekFragment ==null){
                    weekFragment = SleepMattressWeekSleepFragment.newInstance(time,address);
                    ft.add(R.id.main_framelayout, weekFragment);
                }else
                    ft.show(weekFragment);
                break;
            case FRAGMENT_SLEEP_MONTH:
                if(monthFragment ==null){
                    monthFragment = SleepMattressMonthSleepFragment.newInstance(time,address);
                    ft.add(R.id.main_framelayout, monthFragment);
                }else
                    ft.show(monthFragment);
                break;
        }
        ft.commit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // References are dropped after super.onDestroy so the activity no longer holds the
        // fragments.
        if(dayFragment !=null)
            dayFragment =null;
        if(weekFragment !=null)
            weekFragment =null;
        if(monthFragment !=null)
            monthFragment =null;
    }
}
