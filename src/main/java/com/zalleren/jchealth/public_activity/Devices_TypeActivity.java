/*
 * Shows the device categories as a two-column grid. Tapping a category opens
 * Devices_Type_itemActivity with the tapped item's viewType in the TYPE extra, and that page uses
 * it to pick its title and list. The page registers with EventBus in init and closes itself when a
 * message with code 6 or EventBusCode.bangdingyitiji arrives. onDestroy unregisters it and
 * releases the view bindings.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.public_adapter.Devices_typeAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.guide.MyGridLayoutManager;
import com.zalleren.jchealth.views.guide.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Devices_TypeActivity extends BaseActivity {
    Devices_typeAdapter devices_typeAdapter;
    MyGridLayoutManager gridLayoutManager;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.health_edit_Recy)
    RecyclerView health_edit_Recy;
    protected Unbinder unbinder;
    @Override
    public int layoutId() {
        return R.layout.activity_devices_type;
    }

    @Override
    public void init() {
        // Registration here is paired with the unregister call in onDestroy, so the bus keeps no
        // reference to a destroyed page.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        // Binding must run before title and health_edit_Recy are used on the following lines.
        unbinder= ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.device_class));
        health_edit_Recy.removeItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_13), getResources().getDimensionPixelSize(R.dimen.dp_8)));
        health_edit_Recy.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_13), getResources().getDimensionPixelSize(R.dimen.dp_8)));
        // Two columns per row; scrolling is switched on through this custom layout manager.
        gridLayoutManager=new MyGridLayoutManager(this,2);
        gridLayoutManager.setScrollEnabled(true);
        health_edit_Recy.setLayoutManager(gridLayoutManager);
        devices_typeAdapter=new Devices_typeAdapter(this);
        health_edit_Recy.setHasFixedSize(true);
        health_edit_Recy.setNestedScrollingEnabled(false);
        health_edit_Recy.setAdapter(devices_typeAdapter);
        // The adapter's viewType becomes the TYPE extra. Devices_Type_itemActivity uses it as an
        // index into device_class_type and to choose one of the fliter_name arrays, so it needs to
        // stay within those bounds.
        devices_typeAdapter.setOnItemClickListener(viewType ->{
            startActivity(Devices_Type_itemActivity.class, "zallelin_jchealthapp_new1TYPE", viewType);
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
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
        // Delivered on the main thread, so finish can be called directly. Code 6 and
        // bangdingyitiji both close this page.
        switch (msgWrapper.getMsgCode()){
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
        // Nulling the unbinder prevents a second unbind, which would throw IllegalStateException.
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }
}
