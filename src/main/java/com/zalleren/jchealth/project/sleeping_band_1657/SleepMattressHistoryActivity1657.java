/*
 * Shows a device's sleep history as day, week or month pages inside one frame, switched by a radio
 * group. init binds views, registers for EventBus messages, reads the device address and sleep
 * time from the intent, picks up any fragments the manager restored, and then shows the day page;
 * onDestroy undoes the registration and the binding. startTransaction hides every page it holds
 * and then either adds a page on first use or shows the kept instance, so each kind exists at most
 * once. The calendar icon and the date label share state with the day page through its static
 * isCalendarShow and pickedDate fields.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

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
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.project.sleeping_band_1657.fragment.SleepMattressDaySleepFragment1657;
import com.zalleren.jchealth.project.sleeping_band_1657.fragment.SleepMattressMonthSleepFragment1657;
import com.zalleren.jchealth.project.sleeping_band_1657.fragment.SleepMattressWeekSleepFragment1657;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史数据
 */
public class SleepMattressHistoryActivity1657 extends BaseActivity {
    @BindView(R.id.title_back)
    LinearLayout rl_back;
    @BindView(R.id.rg_mains)
    RadioGroup rg;
    @BindView(R.id.main_framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.sleepMattressHistory_iv_calendar)
    ImageView iv_calendar;
    @BindView(R.id.sleepMattressHistory_v)
    View v_decoration;
    @BindView(R.id.tv_sleepMattressHistory_tv_date)
    TextView tv_date;

    protected Unbinder unbinder;//绑定框架, 避免内存泄漏
    /**
     * Tab last chosen in the radio group, one of the FRAGMENT_SLEEP_* values; it starts at 0
     * (day), which matches the first startTransaction call in init.
     */
    int fragmentId;
    private FragmentManager fragmentManager;
    SleepMattressDaySleepFragment1657 dayFragment;
    SleepMattressWeekSleepFragment1657 weekFragment;
    SleepMattressMonthSleepFragment1657 monthFragment;
    /**
     * These ids are the cases of startTransaction; any other value reaches default there, so the
     * transaction only hides every page and commits.
     */
    private static final int FRAGMENT_SLEEP_DAY = 0;//日
    private static final int FRAGMENT_SLEEP_WEEK = 1;//周
    private static final int FRAGMENT_SLEEP_MONTH = 2;//月
    /**
     * Intent extras read in init and handed unchanged to each page's newInstance; they are null
     * when the extra is absent.
     */
    String time,address;

    @Override
    public int layoutId() {
        return R.layout.activity_sleep_mattress_history;
    }

    /**
     * Runs on the main thread. Only the calendar value message updates the label, and it reads the
     * day page's static pickedDate, so that field must already hold the chosen date when the
     * message is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public
    void onEventMainThread(EventMsg msg) {
        if (msg.getMsgCode() == EventBusCode.SleepMattressCalendarValueNotify1911){
            tv_date.setText(SleepMattressDaySleepFragment1657.pickedDate);
        }
    }

    @Override
    public void init() {
        // Views are bound before registering with EventBus so tv_date is set by the time
        // onEventMainThread can run.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this);
        fragmentId = 0;
        address=getIntent().getStringExtra("zallelin_jchealthapp_new1devicesaddress");
        time=getIntent().getStringExtra("zallelin_jchealthapp_new1ITEMd_sleep_time");
        fragmentManager = getSupportFragmentManager();
        // After recreation the manager has already restored the fragments, so reuse them.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof SleepMattressDaySleepFragment1657) dayFragment = (SleepMattressDaySleepFragment1657) f;
            else if (f instanceof SleepMattressWeekSleepFragment1657) weekFragment = (SleepMattressWeekSleepFragment1657) f;
            else if (f instanceof SleepMattressMonthSleepFragment1657) monthFragment = (SleepMattressMonthSleepFragment1657) f;
        }
        // Called after the loop so that a restored day page is shown instead of a second one being
        // added on top of it.
        startTransaction(FRAGMENT_SLEEP_DAY);
        // Only the day tab shows the calendar icon. An unknown id leaves fragmentId as it was, so
        // the transaction just shows the current page again.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_day:
                    fragmentId = FRAGMENT_SLEEP_DAY;
                    iv_calendar.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_week:
                    fragmentId = FRAGMENT_SLEEP_WEEK;
                    iv_calendar.setVisibility(View.GONE);
                    break;
                case R.id.rb_month:
                    fragmentId = FRAGMENT_SLEEP_MONTH;
                    iv_calendar.setVisibility(View.GONE);
                    break;
            }
            startTransaction(fragmentId);
        });
    }

    @OnClick({R.id.title_back, R.id.sleepMattressHistory_iv_calendar})
    public void onViewClick(View v){
        // The click is dropped when Utils.isFastClick reports true for this view's id.
        if (Utils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.sleepMattressHistory_iv_calendar:
                // The flag is flipped before the post so subscribers read the new value. While the
                // calendar is shown, the tabs and the divider give way to the date label, and a
                // second click restores them.
                SleepMattressDaySleepFragment1657.isCalendarShow =!SleepMattressDaySleepFragment1657.isCalendarShow;
                EventBus.getDefault().post(new EventMsg(EventBusCode.SleepMattressCalendarDisplayNotify1911));
                if (SleepMattressDaySleepFragment1657.isCalendarShow){
                    rg .setVisibility(View.GONE);
                    v_decoration.setVisibility(View.GONE);
                    tv_date.setVisibility(View.VISIBLE);
                }else{
                    rg .setVisibility(View.VISIBLE);
                    v_decoration.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.GONE);
                }
                break;
                default:
                    break;

        }
    }

    /**
     * Hides each page that exists so that only the one startTransaction picks ends up visible.
     */
    private void hideFragment(FragmentTransaction ft) {
        hideFragment(dayFragment, ft);
        hideFragment(weekFragment, ft);
        hideFragment(monthFragment, ft);
    }
    private void hideFragment(Fragment f, FragmentTransaction ft) {
        if (f != null) {
            ft.hide(f);
        }
    }

    /**
     * Pages are hidden and shown rather than replaced, so each keeps its views and state between
     * tab switches. Example: going day, then week, then day first adds the day page, then hides it
     * and adds the week page, then hides the week page and shows the same day page again.
     */
    protected void startTransaction(int fragmentId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        switch (fragmentId) {
            case FRAGMENT_SLEEP_DAY:
                if (dayFragment == null) {
                    dayFragment = SleepMattressDaySleepFragment1657.newInstance(time,address);
                    ft.add(R.id.main_framelayout, dayFragment);
                } else {
                    ft.show(dayFragment);
                }
                break;
            case FRAGMENT_SLEEP_WEEK:
                if (weekFragment == null) {
                    weekFragment = SleepMattressWeekSleepFragment1657.newInstance(time,address);
                    ft.add(R.id.main_framelayout, weekFragment);
                } else {
                    ft.show(weekFragment);
                }
                break;
            case FRAGMENT_SLEEP_MONTH:
                if (monthFragment == null) {
                    monthFragment = SleepMattressMonthSleepFragment1657.newInstance(time,address);
                    ft.add(R.id.main_framelayout, monthFragment);
                } else {
                    ft.show(monthFragment);
                }
                break;
            default:
                break;
        }
        ft.commit();

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery to tv_date before the views are unbound; unbinder is
        // set to null because the binding's unbind throws if it runs a second time.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dayFragment != null) {
            dayFragment = null;
        }
        if (weekFragment != null) {
            weekFragment = null;
        }
        if (monthFragment != null) {
            monthFragment = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
