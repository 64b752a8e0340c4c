/*
 * Lets the user pick a custom watch-face style from a two-column grid plus a cropped picture, then
 * hands both to SendPicActivity. init resolves the bound device from the address extra and builds
 * the grid adapter from that device's style count and drawable-name prefix. After 900 ms it asks
 * the device for its info, and dataCallback marks the device's current style as selected. Grid
 * item 0 opens a photo dialog once camera permission is granted, and the camera or gallery result
 * goes through uCrop into resultUri. The share button goes on only when both a picture and a style
 * are chosen.
 */
package com.zalleren.jchealth.project.oximeter_1963;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.oximeter_1963.adpter.WatchFaceStyle_zidingyiAdapter;
import com.zalleren.jchealth.utils.ImgUtil;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.utils.dialog.DialogMian;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.Map;

public class WatchStyleCustomActivity extends BaseActivity implements WatchFaceStyle_zidingyiAdapter.onItemClickListener {
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;

    @BindView(R.id.iv_icon_custom)
    AppCompatImageView iv_icon_custom;

    //图片
    @BindView(R.id.ioc_picimg)
    AppCompatImageView ioc_picimg;

    private ZallelinDevice zallelinDevice;
    private WatchFaceStyle_zidingyiAdapter watchFaceStyleAdapter;
    private String Address;
    private Uri resultUri=null;
    Unbinder unbinder;
    @Override
    public void init() {
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
       // The same extra key is used to forward this address to SendPicActivity when sharing.
       Address = getIntent().getStringExtra("zallelin_jchealthapp_new1Item_devicesaddress");
       zallelinDevice =   Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewWatchStyle.setLayoutManager(gridLayoutManager);
        // The adapter gets the number of styles and a drawable-name prefix; the preview for grid
        // item n is the drawable named prefix followed by n.
        watchFaceStyleAdapter = new WatchFaceStyle_zidingyiAdapter(zallelinDevice.getCustomerWatchStyleSize(),zallelinDevice.getCustomerWatchStyleDrawableName());
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setHasFixedSize(true);
        recyclerViewWatchStyle.setNestedScrollingEnabled(false);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
        // The reply to this device-info request comes back through dataCallback with state
        // GET_DEVICE_INFO, where the current style is read.
        recyclerViewWatchStyle.postDelayed(()->{
            BleManager.getInstance().writeValue(SingleDealData.getDeviceInfo());
        },900);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_zidingyi_watchstyle;
    }
    @Override
    public void onItemClick(int position) {
        // Position 0 is the custom-picture entry; every other position is a style preview.
        if (position == 0) {
            PermissionsUtils.getPermission_CAMERA(this, new PermissionsUtils.PermissionsUtilsListener() {
                @Override
                public void onSuccess() {
                    //弹出自定义拍照弹框
                    DialogMian.UserIoc(WatchStyleCustomActivity.this);
                }

                @Override
                public void onfail() {
                    showToast(getResources().getString(R.string.jurisdiction));
                }
            });
        } else {
            // Builds the resource name from the prefix and the position, so position 3 looks up
            // prefix + "3" in the drawable folder of this package.
            int drawableId = getResources().getIdentifier(zallelinDevice.getCustomerWatchStyleDrawableName()+ position, "drawable", getPackageName());
            iv_icon_custom.setImageResource(drawableId);
            // For Device1963YH the grid position becomes a device style id through
            // getCustomerStyleId(position - 1), so grid item 1 uses index 0; other devices are
            // sent the grid position itself.
            if (zallelinDevice instanceof Device1963YH)
            position = ((Device1963YH) zallelinDevice).getCustomerStyleId(position-1);
            BleManager.getInstance().writeValue(SingleDealData.setWatchFaceCustomStyle(position));
        }
    }

    @Override
    public void dataCallback(Map<String, Object> maps, SendCmdState state) {
        super.dataCallback(maps, state);
        try {
            // The selection is only updated while this activity is the application's current
            // activity.
            Activity currentActivity = MyApplication.getGlobleActivity();
            if (currentActivity instanceof WatchStyleCustomActivity) {
                if (state == SendCmdState.GET_DEVICE_INFO) {
                    // KWatchFaceStyle arrives as a decimal string; a missing key or a non-numeric
                    // value throws and is caught below.
                    int position = Integer.parseInt((String) maps.get("KWatchFaceStyle"));
                    // Only Device1963YH values above 64 are mapped; anything else leaves the grid
                    // selection unchanged.
                    if (!(zallelinDevice instanceof Device1963YH) || position <= 64)
                        return;
                    // Maps the device's style codes back to grid positions 1 to 4: 65 (0x41) to 1,
                    // 68 to 2, 70 to 3, 73 to 4, and any other code above 64 to 1; a reported "70"
                    // selects item 3 and shows drawable prefix + "3".
                    switch (position){
                        case 0x41:
                            position = 1;
                            break;
                        case 0x44:
                            position = 2;
                            break;
                        case 0x46:
                            position = 3;
                            break;
                        case 0x49:
                            position = 4;
                            break;
                        default:
                            position = 1;
                            break;
                    }
                    watchFaceStyleAdapter.setSelectedPosition(position);
                    int drawableId = getResources().getIdentifier(zallelinDevice.getCustomerWatchStyleDrawableName()+ position, "drawable", getPackageName());
                    iv_icon_custom.setImageResource(drawableId);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @OnClick({ R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id in quick succession are dropped.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // The picture is checked before the style, so with neither set only the picture
                // prompt is shown.
                if (resultUri==null){
                    showToast(getString(R.string.Please_set_the_picture));
                }else {
                    // A selected position of -1 means no style has been chosen yet.
                    if (watchFaceStyleAdapter.getSelectedPosition()==-1){
                        showToast(getString(R.string.Please_select_dial));
                    }else {
                        Intent intent = new Intent(this, SendPicActivity.class);
                        intent.putExtra("KEY_PIC_PATH", resultUri.toString());
                        intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", Address);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so resultUri keeps any earlier picture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // camera capture
                case 1:
                    // The camera result is read from ImgUtil.imageUri rather than from data, which
                    // is why data is not checked here.
                    ImgUtil.startUCrop(this, ImgUtil.imageUri,1);
                    break;
                // gallery pick
                case 2:
                    if (data!=null){
                        try {
                            // A gallery pick delivers its image as the intent's data URI, which is
                            // handed to uCrop.
                            ImgUtil.startUCrop(this, data.getData(),1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // resultUri is set before decoding, so it stays set for sharing even if
                    // loading the preview bitmap fails.
                    resultUri = UCrop.getOutput(data);
                    Bitmap bitmap;
                    try {
                        //获取裁剪后的图片，并显示出来
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        ioc_picimg.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zallelinDevice != null) {
            zallelinDevice= null;
        }
        if (Address != null) {
            Address= null;
        }
        if (resultUri != null) {
            resultUri = null;
        }
        if (watchFaceStyleAdapter!=null){
            // Adapter holder bindings are released before the activity's own views are unbound.
            watchFaceStyleAdapter.Unband();
            watchFaceStyleAdapter = null;
        }
        if (unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }

}
