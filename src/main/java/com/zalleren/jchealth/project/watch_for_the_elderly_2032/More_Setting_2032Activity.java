/*
 * Settings list for the elderly watch, where each row opens its own screen. The kinship row is
 * opened for a result, and a returned Relationship object fills the row's value text.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.watch_for_the_elderly_2032.Relationship;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

/**
 * "More settings" of the watch: rows that open the QR card, the SIM change, the kinship choice,
 * the power-saving period and the Wi-Fi form. The kinship picked comes back with result 6544 and
 * is shown in its row.
 */
public class More_Setting_2032Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only from the kinship screen's result; init leaves it as the layout set it.
     */
    TextView relationship_value;

    @Override
    public int layoutId() {
        return R.layout.more_setting_2032;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        ((TextView) findViewById(R.id.title)).setText(R.string.more_setting_2032);
        relationship_value = findViewById(R.id.more_relationship_value);
        // All six rows, back included, share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.back, R.id.more_qrcode_rt, R.id.more_sim_rt, R.id.more_relationship_rt, R.id.more_power_rt, R.id.more_wifi_rt}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.more_qrcode_rt) {
            startActivity(QRcode_2032Activity.class);
        } else if (id == R.id.more_sim_rt) {
            startActivity(ReplaceSIMCard_2032Activity.class);
        } else if (id == R.id.more_relationship_rt) {
            // Request code 6544 is sent, but onActivityResult checks the result code instead.
            startActivityForResult(new Intent(this, Relationship_Activity.class), 6544);
        } else if (id == R.id.more_power_rt) {
            startActivity(Power_saving_period_Activity.class);
        } else if (id == R.id.more_wifi_rt) {
            startActivity(WifiSetting_Activity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts when the returned result code is 6544 and data is present, whatever the request
        // code.
        if (resultCode == 6544 && data != null) {
            // The "date" extra must hold a Relationship, or the cast throws; its getData text
            // becomes the row's value.
            relationship_value.setText(((Relationship) data.getSerializableExtra("date")).getData());
        }
    }
}
