package com.zalleren.jchealth.public_activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.DbManager;
import com.zalleren.jchealth.db.daoManager.NotifyDataDaoManager;
import com.zalleren.jchealth.model.publicmode.NotifyData;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.ecg_stick_1791.SwitchButton;

/**
 * 消息提醒开关: one switch per app whose notifications NotificationListener passes on to the
 * watch. Row i is the NotifyData with id i (the listener's notify_name), so the app names of
 * R.array.notify_switch_apps must follow those ids. An app never switched is stored as on when
 * this screen first shows it.
 */
public class NotificationSwitchActivity extends BaseActivity {
    Button title;
    LinearLayout notify_list;

    @Override
    public int layoutId() {
        return R.layout.activity_notification_switch;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.enable_notify_title));
        notify_list = findViewById(R.id.notify_list);
        findViewById(R.id.back).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) {
                return;
            }
            finish();
        });
        String[] apps = getResources().getStringArray(R.array.notify_switch_apps);
        for (int i = 0; i < apps.length; i++) {
            NotifyData notifyData = NotifyDataDaoManager.getNotifyData(i);
            View item = LayoutInflater.from(this).inflate(R.layout.item_notification_switch, notify_list, false);
            ((TextView) item.findViewById(R.id.notify_name)).setText(apps[i]);
            SwitchButton notify_switch = item.findViewById(R.id.notify_switch);
            if (notifyData.isEnable()) {
                notify_switch.setToggleOn(false);
            } else {
                notify_switch.setToggleOff(false);
            }
            NotifyData data = notifyData;
            notify_switch.setOnToggleChanged(on -> {
                data.setEnable(on);
                DbManager.getInstance().getDaoSession().getNotifyDataDao().insertOrReplace(data);
            });
            notify_list.addView(item);
        }
    }
}
