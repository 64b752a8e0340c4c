/*
 * Lets the user read and change a connected device's automatic heart-rate and SpO2 measurement
 * intervals. init binds the views and at once queries both settings through Findstatus. The
 * device's replies arrive in dataCallback, which stores each interval in KWorkTime or
 * KWorkTimespo2 and sets the matching switch and label. Toggling a switch writes the stored
 * interval, or 0 to turn measuring off. Tapping a row opens a picker dialog whose callback queries
 * the device again, and onDestroy releases the binding.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.project.oximeter_1963.dialog.Dialog1963Utils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/***
 *@desc:自动设置
 */
public class AutoSettingActivity extends BaseActivity {
    Unbinder unbinder;
    @BindView(R.id.heartrate_value)
    AppCompatTextView heartrate_value;
    @BindView(R.id.maxandmin_temp)
    AppCompatTextView maxandmin_temp;
    @BindView(R.id.heart_switch)
    SwitchButton heart_switch;
    @BindView(R.id.temp_switch)
    SwitchButton temp_switch;
    /**
     * Interval in minutes last read from the device; it is resent when the heart switch is turned
     * on.
     */
    protected int KWorkTime;//心率自动测量间隔
    protected int KWorkTimespo2;//血氧自动测量间隔
    protected  String Address;
    @BindView(R.id.title)
    AppCompatButton title;

    /**
     * The twelve interval choices offered by the picker, 5 to 60 minutes in steps of 5, shared by
     * both rows.
     */
    protected static final String[] heartdata = new String[] {"5", "10", "15", "20", "25", "30", "35", "40","45","50","55","60"};
    @Override
    public void init() {
        unbinder=ButterKnife.bind(this);

        //设置状态栏的主题
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        Address=getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        // Any line breaks in the resource string are removed so the title shows on one line.
        title.setText(getString(R.string.Measurement_setup).replace("\n",""));
        // Asks the device for both current intervals; the answers are applied in dataCallback.
        Findstatus();
        //控制心率自动测量
        heart_switch.setOnToggleChanged((on) -> {
            // Turning on resends the interval held in KWorkTime, which is 60 if the device last
            // reported off; turning off sends 0, the same value the device reports for a disabled
            // setting.
            if (on){
                heartrate_value.setText(KWorkTime + getString(R.string.time_minutetips));
                BleManager.getInstance().writeValue(SingleDealData.SetAutoHeartZone(KWorkTime));
            }else {
                BleManager.getInstance().writeValue(SingleDealData.SetAutoHeartZone(0));
                heartrate_value.setText(getString(R.string.turn_off_flash));
            }
        });
        temp_switch.setOnToggleChanged((on) -> {
            if (on){
                maxandmin_temp.setText(KWorkTimespo2 + getString(R.string.time_minutetips));
                // Same scheme for SpO2: KWorkTimespo2 when on, 0 when off; the first argument is
                // true here and false in Findstatus, where the same builder forms the query.
                BleManager.getInstance().writeValue(SingleDealData.setSpo2(true,KWorkTimespo2));
            }else {
                maxandmin_temp.setText(getString(R.string.turn_off_flash));
                BleManager.getInstance().writeValue(SingleDealData.setSpo2(true,0));
            }
        });
    }

    //获取当前的状态
    private void Findstatus(){
        // Both query commands are queued with offerValue, and then the no-argument writeValue is
        // called, the same queue-then-write order ClockMianActivity uses for long payloads.
        BleManager.getInstance().offerValue(SingleDealData.setSpo2(false,0));
        BleManager.getInstance().offerValue(SingleDealData.GetAutoHeartZone());
        BleManager.getInstance().writeValue();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_autos_setting;
    }

    @OnClick({R.id.rl_title,R.id.heartrate_warning_rt,R.id.temp_rtmian})
    public void onViewClicked(View view) {
        // Clicks for which Utils.isFastClick reports a quick repeat on the same view id are
        // ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_title:
                this.finish();
                break;
            case R.id.heartrate_warning_rt://定时心率按钮
                // Passes the picker the choices, the current interval, the label to update and
                // mode 0 (1 for the SpO2 row below); the lambda it is given runs Findstatus again.
                Dialog1963Utils.Showheartrate(this, Arrays.asList(heartdata),KWorkTime,heartrate_value,0,()->Findstatus());

                break;
            case R.id.temp_rtmian://定时血氧按钮
                Dialog1963Utils.Showheartrate(this, Arrays.asList(heartdata),KWorkTimespo2,maxandmin_temp,1,()->Findstatus());
                break;
        }
    }

    /**
     * 从设备获取数据
     */
    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState type) {
        super.dataCallback(map, type);
        switch (type) {
            case GET_AUTOMIC_HEART:
                // workTime must be present as a numeric String: a missing key throws
                // NullPointerException and a non-numeric value throws NumberFormatException.
                KWorkTime=Integer.parseInt((String) Objects.requireNonNull(map.get("workTime")));
                if (KWorkTime==0){//关闭时候
                    heart_switch.toggleOff();
                    // A reported 0 means off; storing 60 gives a later switch-on a non-zero
                    // interval, e.g. the device reports 0, the user toggles on, the label shows 60
                    // with the minute suffix and SetAutoHeartZone(60) is written.
                    KWorkTime=60;
                    heartrate_value.setText(getString(R.string.turn_off_flash));
                }else {
                    heart_switch.toggleOn();
                    heartrate_value.setText(KWorkTime + getString(R.string.time_minutetips));
                }
                break;

            case GET_Spoo2:
                // Same parsing rules and the same 0-to-60 substitution as the heart-rate branch.
                KWorkTimespo2=Integer.parseInt((String) Objects.requireNonNull(map.get("workTime")));
                if (KWorkTimespo2==0){//关闭时候
                    temp_switch.toggleOff();
                    KWorkTimespo2=60;
                    maxandmin_temp.setText(getString(R.string.turn_off_flash));
                }else {
                    temp_switch.toggleOn();
                    maxandmin_temp.setText(KWorkTimespo2 + getString(R.string.time_minutetips));
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if called twice, so the reference is cleared after
        // the first call.
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }
}
