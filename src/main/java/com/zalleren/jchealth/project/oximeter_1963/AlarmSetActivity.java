/*
 * Fills an alarm form from a Clock, either an element of the passed list or a new one. On save it
 * writes the form back into that Clock and sends the whole list to the watch over BLE. Alarm types
 * become radio buttons whose ids equal the type numbers, and the 7-bit week mask becomes seven 0/1
 * flags for SelectAdapter; save() reverses both mappings. A list missing from the intent is
 * treated as empty.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.Clock;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.project.oximeter_1963.adpter.SelectAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/编辑闹钟. TYPE 0 adds an alarm to the list from ClockMianActivity (at most ten), TYPE 1
 * edits the one at KeyClockId. Saving writes the whole list to the watch and returns RESULT_OK,
 * upon which the list screen reads the alarms back from the watch.
 */
public class AlarmSetActivity extends BaseActivity {
    Button title;
    TimePicker alarm_time;
    RadioGroup alarm_type;
    EditText alarm_content;
    RecyclerView alarm_week;
    SelectAdapter selectAdapter;
    List<Clock> clockList;
    Clock clock;
    int TYPE;

    @Override
    public int layoutId() {
        return R.layout.activity_alarm_set;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title = findViewById(R.id.title);
        alarm_time = findViewById(R.id.alarm_time);
        alarm_type = findViewById(R.id.alarm_type);
        alarm_content = findViewById(R.id.alarm_content);
        alarm_week = findViewById(R.id.alarm_week);
        TYPE = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        clockList = (List<Clock>) getIntent().getSerializableExtra(ClockMianActivity.KEY_CLOCK_LIST);
        if (clockList == null) {
            clockList = new ArrayList<>();
        }
        if (TYPE == 1) {
            // In edit mode clock is an element of clockList itself, so save() changes that entry
            // in place and does not add it again.
            clock = clockList.get(getIntent().getIntExtra("KeyClockId", 0));
        } else {
            // A new alarm rings at the current time, as an alarm (type 1), and is on.
            clock = new Clock();
            clock.setType(1);
            clock.setEnable(true);
            clock.setHour(alarm_time.getHour());
            clock.setMinute(alarm_time.getMinute());
        }
        alarm_time.setIs24HourView(true);
        // The picker is switched to 24-hour view and then set from the clock; for a new alarm
        // these are the values just read from it.
        alarm_time.setHour(clock.getHour());
        alarm_time.setMinute(clock.getMinute());
        String[] clockArray = getResources().getStringArray(R.array.clock_array);
        for (int i = 0; i < clockArray.length; i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids start at 1 so that the checked id equals the alarm type, e.g. the third entry
            // has id 3 and saves type 3.
            radioButton.setId(i + 1);
            radioButton.setText(clockArray[i]);
            alarm_type.addView(radioButton);
        }
        // A stored type of 0, a negative type, or one above the number of entries selects entry 1.
        alarm_type.check(clock.getType() > 0 && clock.getType() <= clockArray.length ? clock.getType() : 1);
        alarm_content.setText(clock.getContent());
        // Bit i of the week mask is weekday i of week_string_array.
        int[] weekPosition = new int[7];
        for (int i = 0; i < 7; i++) {
            // E.g. week 5 (binary 101) gives {1,0,1,0,0,0,0}.
            weekPosition[i] = (clock.getWeek() >> i) & 1;
        }
        selectAdapter = new SelectAdapter();
        alarm_week.setLayoutManager(new LinearLayoutManager(this));
        alarm_week.setAdapter(selectAdapter);
        selectAdapter.setData(getResources().getStringArray(R.array.week_string_array), weekPosition);
        findViewById(R.id.back).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            finish();
        });
        findViewById(R.id.alarm_save).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            save();
        });
    }

    private void save() {
        // The ten-alarm limit applies only when adding; an edit of a full list still saves.
        if (TYPE == 0 && clockList.size() >= 10) {
            showToast(getString(R.string.clock_max));
            return;
        }
        clock.setHour(alarm_time.getHour());
        clock.setMinute(alarm_time.getMinute());
        clock.setType(alarm_type.getCheckedRadioButtonId());
        clock.setContent(alarm_content.getText().toString());
        int[] weekPosition = selectAdapter.getClockList();
        byte week = 0;
        for (int i = 0; i < 7; i++) {
            if (weekPosition[i] == 1) {
                // Seven flags set at most bits 0-6, so the byte stays within 0-127;
                // {1,0,1,0,0,0,0} gives 5.
                week |= (byte) (1 << i);
            }
        }
        clock.setWeek(week);
        if (TYPE == 0) {
            clockList.add(clock);
        }
        // Numbered 0..n-1 in list order, as ClockMianActivity does before writing.
        for (int i = 0; i < clockList.size(); i++) {
            clockList.get(i).setNumber(i);
        }
        byte[] da = SingleDealData.setClockData(clockList);
        // Over 200 bytes the list goes in 195-byte chunks, as in ClockMianActivity.
        if (da.length > 200) {
            // E.g. 450 bytes gives chunks of 195, 195 and 60 at offsets 0, 195 and 390; the loop
            // stops at i = 3 because 585 is not below 450.
            for (int i = 0; i * 195 < da.length; i++) {
                byte[] dal = new byte[Math.min(195, da.length - i * 195)];
                System.arraycopy(da, i * 195, dal, 0, dal.length);
                BleManager.getInstance().offerValue(dal);
            }
            BleManager.getInstance().writeValue();
        } else {
            BleManager.getInstance().writeValue(da);
        }
        // RESULT_OK is set only here; leaving by the back button finishes without it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectAdapter != null) {
            selectAdapter.Unband();
            selectAdapter = null;
        }
    }
}
