/*
 * Lets the user set a daily step goal or a sleep goal for the device whose address arrives in the
 * launching intent. init binds the views and fills three wheels: steps, sleep hours and sleep
 * minutes. It preselects each wheel from per-device preferences. The radio group sets the shared
 * type field and shows either the steps wheel or the date_rt container. A click on iv_share reads
 * the wheels for the current type, saves the value and closes the screen; only a step goal is also
 * sent to the device over BLE.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class Steps_and_Sleep_SettingActivity extends BaseActivity {

    @BindView(R.id.steps_WheelView)
    WheelView steps_WheelView;
    @BindView(R.id.hour_WheelView)
    WheelView hour_WheelView;
    @BindView(R.id.minte_WheelView)
    WheelView minte_WheelView;
    @BindView(R.id.rg_mains)
    RadioGroup rg_mains;
    @BindView(R.id.date_rt)
    RelativeLayout date_rt;

    Unbinder unbinder;
    /**
     * Device address taken from the intent extra. It prefixes every preference key, so goals are
     * stored per device; a missing extra makes the keys start with the text "null".
     */
    protected String Address;
    Typeface typeface;
    PersonalGoal personalGoal;
    /**
     * Wheel contents as strings. The save path parses the selected entry with Integer.parseInt, so
     * each entry must be a plain integer.
     */
    List<String> stepsdta = new ArrayList<>();
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    protected int type = 0;//0步数，1睡眠

    @Override
    public int layoutId() {
        return R.layout.activity_steps_and_sleep;
    }

    @Override
    public void init() {
        // Binding must come first, because every wheel, the radio group and date_rt used below are
        // fields filled by this call.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        typeface = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Bold.otf");
        //步数
        steps_WheelView.setTypeface(typeface, true);
        // 滚轮text 颜色
        steps_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        // Step options come from DialogUtils.getListDataCout. The list is kept in stepsdta because
        // the save path indexes it with the wheel's selected position.
        stepsdta = DialogUtils.getListDataCout(2000, 100, 481);
        steps_WheelView.setData(stepsdta);
        steps_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        steps_WheelView.setDrawSelectedRect(false);
        steps_WheelView.setVisibleItems(5);//设置当前显示条数
        steps_WheelView.setSoundEffect(true);//设置是否完成滚动的回调音效
        steps_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));
        steps_WheelView.setHavalebel(true);
        steps_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        steps_WheelView.Setlebel(getResources().getString(R.string.Steps_unit));
        steps_WheelView.setSoundEffectResource(R.raw.snap_finger);
        // Preselects the stored step goal, falling back to 5000 when none is saved;
        // DialogUtils.postion turns that value into an index in stepsdta.
        steps_WheelView.setSelectedItemPosition(DialogUtils.postion(stepsdta, SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1KEY_Step_goal_MyHealth", 5000)));
        steps_WheelView.setCurved(true);//设置3D

        //睡眠
        hour_WheelView.setTypeface(typeface, true);
        // 滚轮text 颜色
        hour_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        hours = DialogUtils.getListData(4, 12);
        hour_WheelView.setData(hours);
        hour_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        hour_WheelView.setDrawSelectedRect(false);
        hour_WheelView.setVisibleItems(5);//设置当前显示条数
        hour_WheelView.setSoundEffect(true);//设置是否完成滚动的回调音效
        hour_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));
        hour_WheelView.setHavalebel(true);
        hour_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        hour_WheelView.Setlebel(getResources().getString(R.string.time_hour));
        hour_WheelView.setSoundEffectResource(R.raw.snap_finger);

        // The sleep goal is stored as total minutes, with a default of 480, and split across two
        // wheels. 480 / 60.0 gives 8 for the hour wheel and 480 % 60.0 gives 0 for the minute
        // wheel; a stored 450 would give 7 and 30.
        int sleepmin = SharedPreferenceUtils.getInteger(Address + "zallelin_jchealthapp_new1KEY_Sleep_goal_MyHealth", 480);
        hour_WheelView.setSelectedItemPosition(DialogUtils.postion(hours, (int) (sleepmin / 60.0)));
        hour_WheelView.setCurved(true);//设置3D

        //睡眠
        minte_WheelView.setTypeface(typeface, true);
        // 滚轮text 颜色
        minte_WheelView.setTmleblePaintcolor(Color.parseColor("#4FA6AC"));
        minutes = DialogUtils.getListData(0, 60);
        minte_WheelView.setData(minutes);
        minte_WheelView.setMleblePaintstart(getResources().getDimensionPixelSize(R.dimen.dp_8));
        minte_WheelView.setDrawSelectedRect(false);
        minte_WheelView.setVisibleItems(5);//设置当前显示条数
        minte_WheelView.setSoundEffect(true);//设置是否完成滚动的回调音效
        minte_WheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.dp_45));
        minte_WheelView.setHavalebel(true);
        minte_WheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_20));
        minte_WheelView.Setlebel(getResources().getString(R.string.time_minutetips));
        minte_WheelView.setSoundEffectResource(R.raw.snap_finger);
        minte_WheelView.setSelectedItemPosition(DialogUtils.postion(minutes, (int) (sleepmin % 60.0)));
        minte_WheelView.setCurved(true);//设置3D
        // Used only by the step save path; the sleep path never touches it.
        personalGoal = new PersonalGoal();
        // Acts only when the checked button reports isPressed, meaning the change came from a
        // touch; a check made by code leaves type and visibility as they are. dan_bt selects steps
        // (type 0) and zhou_bt selects sleep (type 1).
        rg_mains.setOnCheckedChangeListener((group, checkedId) -> {
            if (rg_mains.findViewById(checkedId).isPressed()) {
                switch (checkedId) {
                    case R.id.dan_bt:
                        type = 0;
                        steps_WheelView.setVisibility(View.VISIBLE);
                        date_rt.setVisibility(View.GONE);
                        break;
                    case R.id.zhou_bt:
                        type = 1;
                        steps_WheelView.setVisibility(View.GONE);
                        date_rt.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Returns early while Utils.isFastClick reports a rapid repeat on the same view id, so a
        // quick second tap is dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                switch (type) {
                    case 0:
                        // Stops the wheel's scroll before its selected position is read, so the
                        // saved value matches where the wheel came to rest.
                        steps_WheelView.abortFinishScroll();
                        personalGoal.setStepGoal(Integer.parseInt(stepsdta.get(steps_WheelView.getSelectedItemPosition())));
                        // The goal is first saved locally under the device's key and then sent as
                        // a SetGoal command through the shared BleManager.
                        SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealthapp_new1KEY_Step_goal_MyHealth", personalGoal.getStepGoal());
                        BleManager.getInstance().writeValue(SingleDealData.SetGoal(personalGoal));
                        break;
                    case 1:
                        hour_WheelView.abortFinishScroll();
                        minte_WheelView.abortFinishScroll();
                        // Recombines the two wheels into total minutes; for example, 7 hours and
                        // 30 minutes store 7*60+30 = 450. This value is only saved in preferences
                        // and is not written to the device.
                        SharedPreferenceUtils.setSpInteger(Address + "zallelin_jchealthapp_new1KEY_Sleep_goal_MyHealth", Integer.parseInt(hours.get(hour_WheelView.getSelectedItemPosition())) * 60 +
                                Integer.parseInt(minutes.get(minte_WheelView.getSelectedItemPosition())));//分钟
                        break;
                }
                // Both save branches, and any other type value, reach finish, so the screen closes
                // after every iv_share click that passes the fast-click check.
                finish();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Address != null) {
            Address = null;
        }
        if (typeface != null) {
            typeface = null;
        }
        if (personalGoal != null) {
            personalGoal = null;
        }
        // The lists are cleared after super.onDestroy. unbind runs last and nulls the bound view
        // fields, so nothing may touch the wheels afterwards.
        stepsdta.clear();
        hours.clear();
        minutes.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
