/*
 * Lists the device names for the category chosen on the previous page. The TYPE extra indexes
 * device_class_type for the title and selects which of the nine fliter_name arrays feeds the
 * adapter. Tapping a row opens BindingDeviceActivity, passing the adapter's viewType and position.
 * Like the category page, this page registers with EventBus in init, closes on message code 6 or
 * bangdingyitiji, and unregisters in onDestroy.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.public_adapter.Devices_type_itemAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.guide.ItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Devices_Type_itemActivity extends BaseActivity {
    Devices_type_itemAdapter devices_typeAdapter;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.health_edit_Recy)
    RecyclerView health_edit_Recy;
    /**
     * These arrays are filled from resources by the binding class during ButterKnife.bind, so they
     * are empty until init has called bind.
     */
    @BindArray(R.array.fliter_name0)
    String[] fliter_name0;
    @BindArray(R.array.fliter_name1)
    String[] fliter_name1;
    @BindArray(R.array.fliter_name2)
    String[] fliter_name2;
    @BindArray(R.array.fliter_name3)
    String[] fliter_name3;
    @BindArray(R.array.fliter_name4)
    String[] fliter_name4;
    @BindArray(R.array.fliter_name5)
    String[] fliter_name5;
    @BindArray(R.array.fliter_name6)
    String[] fliter_name6;
    @BindArray(R.array.fliter_name7)
    String[] fliter_name7;
    @BindArray(R.array.fliter_name8)
    String[] fliter_name8;
    @BindArray(R.array.device_class_type)
    String[] device_class_type;

    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.activity_devices_type_item;
    }

    @Override
    public void init() {
        // Binding comes first because the title and the fliter_name arrays are read further down
        // in init.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        health_edit_Recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        health_edit_Recy.removeItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_0)));
        health_edit_Recy.addItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_0)));
        devices_typeAdapter = new Devices_type_itemAdapter(this);
        health_edit_Recy.setHasFixedSize(true);
        health_edit_Recy.setNestedScrollingEnabled(false);
        health_edit_Recy.setAdapter(devices_typeAdapter);
        // Example: TYPE 3 sets the title to device_class_type[3] and loads fliter_name3. A value
        // outside device_class_type's bounds throws on the next line. A value within those bounds
        // but above 8 gives a title and an empty list.
        int intent = getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0);
        title.setText(device_class_type[intent]);
        switch (intent) {
            case 0:
                // The adapter also receives the category index, which comes back as viewType when
                // a row is tapped.
                devices_typeAdapter.Updata(fliter_name0, intent);
                break;
            case 1:
                devices_typeAdapter.Updata(fliter_name1, intent);
                break;
            case 2:
                devices_typeAdapter.Updata(fliter_name2, intent);
                break;
            case 3:
                devices_typeAdapter.Updata(fliter_name3, intent);
                break;
            case 4:
                devices_typeAdapter.Updata(fliter_name4, intent);
                break;
            case 5:
                devices_typeAdapter.Updata(fliter_name5, intent);
                break;
            case 6:
                devices_typeAdapter.Updata(fliter_name6, intent);
                break;
            case 7:
                devices_typeAdapter.Updata(fliter_name7, intent);
                break;
            case 8:
                devices_typeAdapter.Updata(fliter_name8, intent);
                break;
        }
        // viewType and the row position go to BindingDeviceActivity under the TYPE and Posion
        // keys. This page stays open underneath until a close event arrives or the user presses
        // back.
        devices_typeAdapter.setOnItemClickListener((viewType,posion) -> {
            Intent intent1=new Intent(Devices_Type_itemActivity.this,BindingDeviceActivity.class);
            intent1.putExtra("zallelin_jchealthapp_new1TYPE",viewType);
            intent1.putExtra("zallelin_jchealthapp_new1Posion",posion);
            startActivity(intent1);
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            // Logs taps that the fast-click check rejects.
            Log.e("isFastClick", "isFastClick");
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msgWrapper) {
        switch (msgWrapper.getMsgCode()) {
            case 6:
                finish();
                break;
            case EventBusCode.bangdingyitiji:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (unbinder != null) unbinder.unbind();
    }


}
