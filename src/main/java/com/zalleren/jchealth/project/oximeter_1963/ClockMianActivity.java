/*
 * Shows the alarm clocks stored on a connected device and writes changes back to it. init sets up
 * a RecyclerView with a ClockAdapter and calls getClockData, which empties the adapter and sends a
 * GET_ALARM request. Each reply in dataCallback turns raw key/value records into Clock objects,
 * adds them to the adapter and records whether the device has finished sending. Edits and
 * additions go through AlarmSetActivity, and adapter callbacks make updateClock re-encode and send
 * the whole list, split into chunks when it is large. An OK result from AlarmSetActivity triggers
 * a fresh read.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.project.oximeter_1963.adpter.ClockAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 闹钟
 */
public class ClockMianActivity extends BaseActivity implements ClockAdapter.onClockItemClickListener {

    Unbinder unbinder;

    /**
     * Intent extra key under which the current clock list is passed to AlarmSetActivity.
     */
    public static final String KEY_CLOCK_LIST = "CLOCK_LIST";
    @BindView(R.id.RecyclerView_clock_setting)
    RecyclerView RecyclerViewClockSetting;


    @BindArray(R.array.week_string_array)
    String[] weekArray;
    @BindArray(R.array.clock_array)
    String[] clockArray;

    @BindView(R.id.not_colock_rt)
    RelativeLayout not_colock_rt;
    private ClockAdapter clockAdapter;

    /**
     * Request code matched in onActivityResult to reload the clocks when the alarm screen returns
     * OK.
     */
    private final int REQUEST_Clock = 0x002;
    /**
     * Set from the last GET_ALARM reply; updateClock writes nothing until the device has reported
     * the list complete, so a partial list is never sent back.
     */
    boolean isFinish;

    @Override
    public int layoutId() {
        return R.layout.activity_clock_mian;
    }

    @Override
    public void init() {
        unbinder=ButterKnife.bind(this);

        //设置状态栏的主题
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        clockAdapter = new ClockAdapter(this, clockArray, this);

        //删除动画
        ((DefaultItemAnimator) RecyclerViewClockSetting.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerViewClockSetting.setAdapter(clockAdapter);
        RecyclerViewClockSetting.setLayoutManager(layoutManager);


        getClockData();
    }

    private void getClockData() {
        if (clockAdapter != null) {
            // Clearing first keeps a reload from adding the device's clocks to the ones already
            // shown.
            clockAdapter.clear();
            GetData getData = new GetData();
            BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.GET_ALARM, getData));

        }

    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState type) {
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState type) {
        switch (type) {
            case GET_ALARM://读取闹钟回传
                //是否读取完毕
                boolean isFinish = deviceBean.isFinish();
                //得到数据
                for (Map<String, String> objectMap : deviceBean.getDataList()) {
                    // Hour and minute must be numeric strings; formatting to two digits and
                    // parsing back gives the same integer, e.g. "7" becomes "07" and then 7.
                    String h = String.format("%02d", Integer.valueOf(Objects.requireNonNull(objectMap.get("alarmHour"))));
                    String m = String.format("%02d", Integer.valueOf(Objects.requireNonNull(objectMap.get("alarmMinter"))));
                    String content = objectMap.get("alarmContent");
                    int type2 = Integer.parseInt(Objects.requireNonNull(objectMap.get("alarmType")));
                    int type3 = Integer.parseInt(Objects.requireNonNull(objectMap.get("alarmId")));
                    int KAlarmEnable = Integer.parseInt(Objects.requireNonNull(objectMap.get("KAlarmEnable")));
                    String KAlarmWeek = objectMap.get("alarmWeek");
                    Clock clock = new Clock();
                    clock.setContent(content);
                    clock.setNumber(type3);
                    clock.setEnable(KAlarmEnable == 1);
                    clock.setHour(Integer.parseInt(h));
                    clock.setMinute(Integer.parseInt(m));
                    clock.setType(type2);
                    // alarmWeek holds seven dash-separated flags; flag i equal to "1" sets bit i,
                    // e.g. "1-0-1-0-0-0-1" gives 1 + 4 + 64 = 69. The compound assignment narrows
                    // the double from Math.pow back to byte, and bit 6 is the highest bit set, so
                    // the value stays within 0..127.
                    String[] dates = KAlarmWeek.split("-");
                    byte dataC = 0x00;
                    for (int i = 0; i < 7; i++) {
                        if (dates[i].equals("1")) {
                            dataC += Math.pow(2, i);
                        }
                    }
                    clock.setWeek(dataC);
                    clockAdapter.setData(weekArray, clock);
                }
                // Stored only after this batch has been added, so updateClock stays blocked while
                // records are still arriving.
                this.isFinish = isFinish;
                // The empty-state view replaces the list whenever the adapter holds no clocks.
                upUi();
                break;
        }
    }

    private void upUi() {
        if (clockAdapter.getItemCount() > 0) {
            not_colock_rt.setVisibility(View.GONE);
            RecyclerViewClockSetting.setVisibility(View.VISIBLE);
        } else {
            not_colock_rt.setVisibility(View.VISIBLE);
            RecyclerViewClockSetting.setVisibility(View.GONE);
        }

    }

    //修改闹钟
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(ClockMianActivity.this, com.zalleren.jchealth.project.oximeter_1963.AlarmSetActivity.class);
        // The tapped position selects the clock; the type extra is 1 here and 0 in the add path
        // below.
        intent.putExtra("KeyClockId", position);
        intent.putExtra("zallelin_jchealthapp_new1TYPE", 1);
        intent.putExtra(KEY_CLOCK_LIST, (Serializable) clockAdapter.getClockList());
        startActivityForResult(intent, REQUEST_Clock);
    }

    //重新写入闹钟
    @Override
    public void onUpdate() {
        // Both adapter callbacks resend the whole current list rather than only the changed clock,
        // then refresh the empty state.
        updateClock(clockAdapter.getClockList());
        upUi();
    }

    @Override
    public void onDelete(Clock clock) {
        updateClock(clockAdapter.getClockList());
        upUi();
    }

    private void updateClock(List<Clock> mDataList) {
        if (!isFinish) return;
        // Clocks are renumbered 0..n-1 in list order before encoding, so ids stay contiguous after
        // a deletion, e.g. 0, 2, 3 become 0, 1, 2.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setNumber(i);
        }
        byte[] da;

        if (mDataList.size() == 0) {
            // An empty list is sent as a delete-all command instead of an empty clock list.
            da = SingleDealData.deleteAllClock();
        } else {
            da = SingleDealData.setClockData(mDataList);
        }
        // Payloads over 200 bytes are split into 195-byte pieces, queued with offerValue and
        // followed by the no-argument writeValue; smaller payloads are written in one call.
        if (da.length > 200) {

            // Ceiling division: 450 bytes gives 2 remainder 60, so y = 3; exactly 390 bytes gives
            // y = 2.
            int y = da.length % 195 == 0 ? da.length / 195 : da.length / 195 + 1;

            for (int i = 0; i < y; i++) {
                // The last piece takes what remains: for 450 bytes the pieces are 195, 195 and 450
                // - 390 = 60.
                int l = 195 * (i + 1) >= da.length ? da.length - i * 195 : 195;
                byte[] dal = new byte[l];
                System.arraycopy(da, i * 195, dal, 0, dal.length);
                BleManager.getInstance().offerValue(dal);
            }
            BleManager.getInstance().writeValue();
        } else {
            BleManager.getInstance().writeValue(da);
        }
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;

            case R.id.iv_share:
                List<Clock> dataList = clockAdapter.getClockList();
                // At most ten clocks are allowed; the add screen is not opened when the list is
                // full.
                if (dataList.size() == 10) {
                    showToast(getString(R.string.clock_max));
                    return;
                }
                Intent intent = new Intent(ClockMianActivity.this, com.zalleren.jchealth.project.oximeter_1963.AlarmSetActivity.class);
                intent.putExtra(KEY_CLOCK_LIST, (Serializable) dataList);
                intent.putExtra("zallelin_jchealthapp_new1TYPE", 0);
                startActivityForResult(intent, REQUEST_Clock);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result reloads, so cancelling the alarm screen keeps the list as it is.
        if (requestCode == REQUEST_Clock && resultCode == RESULT_OK) {
            getClockData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clockAdapter != null) {
            clockAdapter.Unband();
            clockAdapter=null;
        }
        if(unbinder!=null)
            unbinder.unbind();
    }
}
