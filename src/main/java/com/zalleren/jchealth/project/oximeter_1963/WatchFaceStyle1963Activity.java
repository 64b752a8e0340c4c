/*
 * Shows a two-column grid of watch-face styles for the bound device and keeps the selection in
 * step with the device over BLE. init resolves the device model from the intent address and sizes
 * the adapter from it. 900 ms later it asks the device for its info, and dataCallback reads the
 * current face index from that reply and marks it in the adapter. Tapping a cell writes that index
 * to the device, and iv_share opens WatchStyleCustomActivity for the same address.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.oximeter_1963.adpter.WatchFaceStyleAdapter;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.Bleutils;

import java.util.Map;

public class WatchFaceStyle1963Activity extends BaseActivity implements WatchFaceStyleAdapter.onItemClickListener{

    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;
    Unbinder unbinder;
    String Address;
    private ZallelinDevice zallelinDevice;
    private WatchFaceStyleAdapter watchFaceStyleAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_watch_face_style1963yh;
    }

    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        Address =getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
        // The device model decides how many styles appear and which drawables show them, through
        // getWatchStyleSize and getWatchStyleDrawableName.
        zallelinDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerViewWatchStyle.setLayoutManager(gridLayoutManager);
        watchFaceStyleAdapter = new WatchFaceStyleAdapter(zallelinDevice.getWatchStyleSize(),zallelinDevice.getWatchStyleDrawableName());
        // The activity itself receives cell taps through onItemClick.
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
        // The info request is posted on the RecyclerView and sent 900 ms after init; its reply
        // arrives later through dataCallback.
        recyclerViewWatchStyle.postDelayed(()->{
            //读取表盘样式
            BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
        },900);
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()){
            case  R.id.back:
                finish();
                break;
            case  R.id.iv_share:
                Intent intent = new Intent(this, WatchStyleCustomActivity.class);
                intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress",Address);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onItemClick(int position) {
        //写入表盘样式
        BleManager.getInstance().writeValue(SingleDealData.setWatchFaceStyle(position));
    }

    @Override
    public void dataCallback(Map<String, Object> map, SendCmdState cmdStatus) {
        super.dataCallback(map,cmdStatus);
        // Only a GET_DEVICE_INFO reply received while MyApplication.getGlobleActivity() is this
        // activity updates the grid. The KWatchFaceStyle entry must be a numeric String, because
        // parseInt throws on null or other text.
        if (MyApplication.getGlobleActivity() instanceof  WatchFaceStyle1963Activity && cmdStatus == SendCmdState.GET_DEVICE_INFO){
            watchFaceStyleAdapter.setSelectedPosition(Integer.parseInt((String) map.get("KWatchFaceStyle")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (watchFaceStyleAdapter!=null){
            // The adapter is released and nulled before the unbinder clears the view fields.
            watchFaceStyleAdapter.Unband();
            watchFaceStyleAdapter =null;
        }
        if (unbinder!=null){
            unbinder.unbind();
        }
    }
}
