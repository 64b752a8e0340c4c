/*
 * Lets the user create or edit one circular area around a place picked on a map, then saves it to
 * the local database. The launching intent's type extra picks the mode: 0 builds a new
 * UserAddress, and any other value edits one passed in as a serializable extra. A place search
 * activity returns coordinates through onActivityResult. The seek bar and the plus and minus rows
 * set the radius, and AddRound redraws the marker and circle. Utils.isZh decides whether the AMap
 * view or the Google map view is used; every map call branches on that same check.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.hyphenate.easeim.dialog.DialogUtils2032;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.Search;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.public_activity.GaodeSeachAtivity;
import com.zalleren.jchealth.public_activity.GoogleSeachAtivity;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.views.EditTextWithDelete;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class Add_or_Setting_Are_Activity extends BaseInitActivity {
    /**
     * Disposed in onDestroy if still live; nothing in this class assigns it.
     */
    Disposable disposable =null;
    protected Unbinder unbinder;
    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.more_text)
    AppCompatTextView more_text;

    @BindView(R.id.gaode_mapview)
    MapView gaode_mapview;
    @BindView(R.id.google_mapview)
    com.google.android.gms.maps.MapView google_mapview;

    @BindView(R.id.area_title)
    TextView area_title;
    @BindView(R.id.area_title_tips)
    TextView area_title_tips;

    @BindView(R.id.distance_rt)
    RelativeLayout distance_rt;
    @BindView(R.id.area_seekbar)
    SeekBar area_seekbar;

    @BindView(R.id.sefa_area_in)
    CheckBox sefa_area_in;
    @BindView(R.id.sefa_area_out)
    CheckBox sefa_area_out;

    @BindView(R.id.button_delete)
    Button button_delete;

    /**
     * The record being edited; it is filled by the search result, the seek bar and the save
     * handler before insertion.
     */
    UserAddress userAddress=null;
    /**
     * Launch mode from the intent: 0 creates a new area, and any other value edits an existing
     * one.
     */
    int type=0;
    @BindView(R.id.area_type_value)
    TextView area_type_value;
    @BindView(R.id.area_type_value_rt)
    RelativeLayout area_type_value_rt;

    @BindView(R.id.km_area)
    TextView mi_area;

    @BindView(R.id.et_sefa_area_name)
    EditTextWithDelete et_sefa_area_name;
    @Override
    protected int getLayoutId() {
        return R.layout.add_area_2032;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
         // A missing extra defaults to 0, so the screen opens in create mode.
         type=getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE",0);
        if(type==0){
            // A new record gets the current user's id and type 1 before any fields are chosen.
            userAddress=new UserAddress();
            userAddress.setUserId(NetWorkUtil.getUserId());
            userAddress.setType(1);
        }else{
            // In edit mode the record is taken as it came from the caller; a null extra would make
            // the later getters fail.
            UserAddress object=(UserAddress) getIntent().getSerializableExtra("zallelin_jchealthapp_new1bindDeviceInfo");
            userAddress=object;
        }
        // Views are bound only here, so no bound field may be touched before this line.
        unbinder = ButterKnife.bind(this);
        iv_share.setVisibility(View.VISIBLE);
        if(type==0){
            title.setText(getString(R.string.add_area_2032));
        }else{
            title.setText(getString(R.string.setting_area_2032));
            // Edit mode already has a place, so the radius controls and the delete button are
            // shown from the start; create mode reveals the radius row only once a place is
            // chosen.
            distance_rt.setVisibility(View.VISIBLE);
            button_delete.setVisibility(View.VISIBLE);
            area_title.setText(userAddress.getAddress_title());
            area_title_tips.setText(userAddress.getAddress_Details());
            et_sefa_area_name.setText(userAddress.getTitlename());

            // The stored radius fills both the label and the seek bar, and the save handler later
            // reads its value back from the label.
            mi_area.setText(String.valueOf(userAddress.getSefakm()));
            area_seekbar.setProgress(userAddress.getSefakm());
            // Area type 0 shows the family label and 1 the hispity label; every other value falls
            // back to the other label.
            if(userAddress.getAreaType()==0){
                area_type_value.setText(getString(R.string.sefa_area_family));
            }else if(1==userAddress.getAreaType()){
                area_type_value.setText(getString(R.string.sefa_area_hispity));
            }else{
                area_type_value.setText(getString(R.string.sefa_area_other));
            }
            // Permission 0 means inside only, 1 means outside only, and any other value checks
            // both boxes, matching the mapping used when saving.
            if(userAddress.getAreaTypePermissions()==0){
                sefa_area_in.setChecked(true);
                sefa_area_out.setChecked(false);
            }else if(1==userAddress.getAreaTypePermissions()){
                sefa_area_in.setChecked(false);
                sefa_area_out.setChecked(true);
            }else{
                sefa_area_in.setChecked(true);
                sefa_area_out.setChecked(true);
            }
        }
        more_text.setText(getString(R.string.save));

        // This locale check picks one of the two map views, and the same check must hold in
        // initData, AddRound and onDestroy so the created view is the one used and destroyed.
        if(Utils.isZh(this)){
            gaode_mapview.onCreate(savedInstanceState);
            gaode_mapview.setVisibility(View.VISIBLE);
            google_mapview.setVisibility(View.GONE);
        }else{
            google_mapview.onCreate(savedInstanceState);
            gaode_mapview.setVisibility(View.GONE);
            google_mapview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Stops spaces from being typed into the area name.
        Utils.setEditTextInhibitInputSpace(et_sefa_area_name);
        if(Utils.isZh(this)){
            LodingGaoDeMapData();
        }else{
            LodingGoogleMapData();
        }

        // The seek bar thumb is the seekbar_2032 image scaled to a dp_18 square.
        Drawable drawable = ImageUtils.zoomImage(this,R.mipmap.seekbar_2032,getResources().getDimensionPixelOffset(R.dimen.dp_18),getResources().getDimensionPixelOffset(R.dimen.dp_18));
        area_seekbar.setThumb(drawable);
        ImageUtils.SettingCheckbox(this,sefa_area_in,R.drawable.checkbox_selector,getResources().getDimensionPixelOffset(R.dimen.dp_22),getResources().getDimensionPixelOffset(R.dimen.dp_22));
        ImageUtils.SettingCheckbox(this,sefa_area_out,R.drawable.checkbox_selector,getResources().getDimensionPixelOffset(R.dimen.dp_22),getResources().getDimensionPixelOffset(R.dimen.dp_22));

        // Together the two listeners keep at least one box checked: unchecking the only checked
        // box immediately checks it again.
        sefa_area_in.setOnCheckedChangeListener((compoundButton, b) -> {
            if(!sefa_area_out.isChecked()&&!sefa_area_in.isChecked()){
                sefa_area_in.setChecked(true);
            }
        });
        sefa_area_out.setOnCheckedChangeListener((compoundButton, b) -> {
            if(!sefa_area_in.isChecked()&&!sefa_area_out.isChecked()){
                sefa_area_out.setChecked(true);
            }
        });
        area_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Values 300 and 1000 are left alone; the plus and minus handlers also stop there.
                // Any other value snaps to the nearest 50 step.
                if(progress!=300&&progress!=1000){
                    int b1=progress;
                    // The hundreds part goes in b4 and the remainder in b3. For example, progress
                    // 345 gives b4 = 3 and b3 = 45.
                    double b2=b1/100.0;
                    int b3=b1-Double.valueOf(b2).intValue()*100;
                    int b4=Double.valueOf(b2).intValue();
                    // 吸附到最近的 50 刻度
                    if(50!=b3&&b3!=0){
                        if(33>b3){
                            // setProgress runs this listener again with a remainder of 0 or 50, so
                            // the second pass changes nothing.
                            area_seekbar.setProgress(b4*100);
                        }else if(33<=b3&&66>=b3){
                            area_seekbar.setProgress(b4*100+50);
                        }else{
                            area_seekbar.setProgress((b4+1)*100);
                        }
                    }
                }
                // The snapped value from getProgress is shown and stored, not the raw progress
                // argument.
                mi_area.setText(""+area_seekbar.getProgress());
                userAddress.setSefakm(area_seekbar.getProgress());
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The circle is redrawn only when the drag ends, not on every progress step.
                AddRound(userAddress.getLatitude(),userAddress.getLongitude(),area_seekbar.getProgress());
            }
        });
    }

    @OnClick({R.id.iv_share, R.id.back, R.id.seach_Rec, R.id.maparea_add_rt, R.id.maparea_remove_rt, R.id.button_delete, R.id.area_type_value_rt})
    public void onViewClicked(View view) {
        // A repeat tap on the same view within the Utils time window is ignored.
        if (Utils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                // A latitude of exactly 0.0 is treated as no place chosen yet.
                if(0.0==userAddress.getLatitude()){
                    showToast(getString(R.string.setting_sefa_area));
                    return;
                }
                if(TextUtils.isEmpty(et_sefa_area_name.getText())){
                    showToast(getString(R.string.setting_sefa_area_name));
                    return;
                }
                userAddress.setTitlename(et_sefa_area_name.getText().toString());
                // The radius is parsed back from the label text, which the seek bar listener keeps
                // in sync.
                userAddress.setSefakm(Integer.parseInt(mi_area.getText().toString().trim()));
                // Both boxes checked maps to 2, inside only to 0, and outside only to 1. Both
                // unchecked cannot reach here because the checkbox listeners prevent it.
                if(sefa_area_in.isChecked()&&sefa_area_out.isChecked()){
                    userAddress.setAreaTypePermissions(2);
                }else{
                    if(sefa_area_in.isChecked()){
                        userAddress.setAreaTypePermissions(0);
                    }else{
                        userAddress.setAreaTypePermissions(1);
                    }
                }
                // The record is written first, then other screens are told through EventBus that
                // areas changed, and then this screen closes.
                UserAddressDaoManager.insertUser(userAddress);
                EventBus.getDefault().post(new EventMsg(EventBusCode.updta_Aera));
                finish();
                break;
            case R.id.area_type_value_rt:
                showPlayAgainPopup(area_type_value_rt);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.seach_Rec:
                startGoogle_Gaode();
                break;
            case R.id.button_delete:
                // Deletion is handed to the dialog helper together with the current record.
                DialogUtils2032.DeleteSefaArea(this,userAddress);
                break;
            case R.id.maparea_add_rt:
                // Each tap adds 50 up to 1000. The new value is already a multiple of 50, so the
                // seek bar listener does not snap it again.
                if(1000!=area_seekbar.getProgress()){
                    area_seekbar.setProgress(area_seekbar.getProgress() + 50);
                    AddRound(userAddress.getLatitude(), userAddress.getLongitude(),area_seekbar.getProgress());
                }
                break;
            case R.id.maparea_remove_rt:
                // Each tap subtracts 50 down to 300, then redraws the circle at the new radius.
                if(300!=area_seekbar.getProgress()){
                    area_seekbar.setProgress(area_seekbar.getProgress() -50);
                    AddRound(userAddress.getLatitude(), userAddress.getLongitude(),area_seekbar.getProgress());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6543 is the request code used in startGoogle_Gaode; the search activity is expected to
        // return it as the result code.
        if (resultCode == 6543) {
            if(null!=data.getSerializableExtra("date")){
                com.zalleren.jchealth.model.publicmode.Search detailAddress=( Search) data.getSerializableExtra("date");
                // The chosen place's coordinates, name and details go into the record, so the save
                // check on latitude passes from now on.
                userAddress.setLatitude(detailAddress.getLatitude());
                userAddress.setLongitude(detailAddress.getLongitude());
                userAddress.setAddress_title(detailAddress.getName());
                userAddress.setAddress_Details(detailAddress.getInfo());

                area_title.setText(detailAddress.getName());
                area_title_tips.setText(detailAddress.getInfo());
                distance_rt.setVisibility(View.VISIBLE);
                // The circle is drawn at the current seek bar radius, not a stored one.
                AddRound(detailAddress.getLatitude(),detailAddress.getLongitude(),area_seekbar.getProgress());
            }
        }
    }

    private void startGoogle_Gaode() {
        // Non-Chinese locales open the Google search screen and Chinese ones the AMap search;
        // either way the mode extra is 1.
        Intent intent=new Intent(this,!Utils.isZh(this)?GoogleSeachAtivity.class: GaodeSeachAtivity.class);
        intent.putExtra("zallelin_jchealthapp_new1TYPE",1);
        startActivityForResult(intent,6543);
    }

    private AMap mAMap;
    private void LodingGaoDeMapData() {
        // The AMap instance is fetched once and reused by AddRound.
        if (mAMap == null) {
            mAMap = gaode_mapview.getMap();
        }
        // 设置地图语言
        Locale locale = getResources().getConfiguration().locale;
        // Map labels follow the device language code.
        mAMap.setMapLanguage(locale.getLanguage());
        // 设置缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setTrafficEnabled(false);
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(3.5f));
        // The map's centre point is moved right by dp_60 and up by dp_210 from the screen middle;
        // AddRound later resets it to a different offset.
        mAMap.setPointToCenter(ScreenUtils.getScreenWidth(this)/2+getResources().getDimensionPixelSize(R.dimen.dp_60),ScreenUtils.getScreenHeight(this)/2-getResources().getDimensionPixelSize(R.dimen.dp_210));

            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                }
            });


        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // In edit mode the saved circle is drawn only after the map has loaded, using the
                // stored radius.
                if(type!=0){
                    AddRound(userAddress.getLatitude(),userAddress.getLongitude(),userAddress.getSefakm());
                }
            }
        });
    }

    com.google.android.gms.maps.GoogleMap googleMap;
    private void LodingGoogleMapData() {
        // onResume is called here, before the map is fetched asynchronously.
        google_mapview.onResume();
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Without Play services only an error dialog is shown, googleMap stays null, and AddRound
        // then draws nothing on this branch.
        if(status != ConnectionResult.SUCCESS){
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
        }else{
            google_mapview.getMapAsync(googleMap -> {
                // Stored so that AddRound can reach the map outside this callback.
                this.googleMap=googleMap;
                this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(3.5f));//缩放等级
                UiSettings uiSettings = this.googleMap.getUiSettings();//设置缩放按钮
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setCompassEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);//定位按钮
                uiSettings.setScrollGesturesEnabled(true);//滑动手势
                uiSettings.setZoomGesturesEnabled(true);//多点触控手势
                this.googleMap.setOnMapClickListener(new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                    }
                });
                this.googleMap.setOnMapLoadedCallback(new com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // As on the AMap branch, the edit-mode circle waits for the map to finish
                        // loading.
                        if(type!=0){
                            AddRound(userAddress.getLatitude(),userAddress.getLongitude(),userAddress.getSefakm());
                        }
                    }
                });
            });
        }
    }


    /**
     * 自定义半径圆圈
     */
    protected void AddRound(double latitude,double longitude,int radiusDesc) {
        // Each call clears the map, so only one marker and one circle exist at a time.
        if(Utils.isZh(this)){
            if(null!=mAMap){
                mAMap.clear();
                gaode_mapview.invalidate();
                // The centre point is set to the horizontal middle and dp_150 above the vertical
                // middle, so the circle sits in the visible upper part of the screen.
                mAMap.setPointToCenter(ScreenUtils.getScreenWidth(this) / 2, ScreenUtils.getScreenHeight(this) / 2 - getResources().getDimensionPixelSize(R.dimen.dp_150));
                CircleOptions circleOptions = null;
                circleOptions = new CircleOptions();
                // The radius is passed straight through; both map libraries read a circle radius
                // in meters.
                circleOptions.radius(radiusDesc);//半径
                circleOptions.strokeColor(Color.parseColor("#029DFF"));//框颜色
                circleOptions.fillColor(Color.parseColor("#2002CAFF"));//填充颜色
                circleOptions.strokeWidth(getResources().getDimension(R.dimen.dp_1));
                circleOptions.center(new LatLng(latitude, longitude));

                // The camera jumps without animation to the centre at zoom 14.5.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),14.5f));

                Resources resources = getResources();
                Bitmap bmp = BitmapFactory.decodeResource(resources, R.mipmap.map_center_2032);
                // The centre icon is scaled to a dp_30 square, and the 0.5 anchor below puts its
                // middle on the coordinate.
                bmp = Bitmap.createScaledBitmap(bmp, getResources().getDimensionPixelSize(R.dimen.dp_30), getResources().getDimensionPixelSize(R.dimen.dp_30),
                        false);
                MarkerOptions startmark = new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bmp));
                startmark.setFlat(true);//设置mark平贴地图，效果效果和3d转着看一样，就是不正对着屏幕
                startmark.anchor(0.5f, 0.5f);
                Marker marker=mAMap.addMarker(startmark);
                marker.setZIndex(1.0f);
                Circle circle = mAMap.addCircle(circleOptions);
                // The circle's z-index of 2 draws it above the marker at 1.
                circle.setZIndex(2.0f);
            }
        }else{
            // This branch mirrors the AMap drawing but does not change the map's centre point.
            if(null!=googleMap){
                googleMap.clear();
                google_mapview.invalidate();
                com.google.android.gms.maps.model.CircleOptions circleOptions = null;
                circleOptions = new com.google.android.gms.maps.model.CircleOptions();
                circleOptions.radius(radiusDesc);//半径
                circleOptions.strokeColor(Color.parseColor("#029DFF"));//框颜色
                circleOptions.fillColor(Color.parseColor("#2002CAFF"));//填充颜色
                circleOptions.strokeWidth(getResources().getDimension(R.dimen.dp_1));
                circleOptions.center(new com.google.android.gms.maps.model.LatLng(latitude, longitude));//圆心的经纬度

                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latitude, longitude),14.5f));

                Resources resources = getResources();
                Bitmap bmp = BitmapFactory.decodeResource(resources, R.mipmap.map_center_2032);
                bmp = Bitmap.createScaledBitmap(bmp, getResources().getDimensionPixelSize(R.dimen.dp_30), getResources().getDimensionPixelSize(R.dimen.dp_30),
                        false);
                com.google.android.gms.maps.model.MarkerOptions startmark = new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(latitude, longitude))
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bmp));
                startmark.anchor(0.5f, 0.5f);
                com.google.android.gms.maps.model.Marker marker=googleMap.addMarker(startmark);
                marker.setZIndex(1.0f);
                com.google.android.gms.maps.model.Circle circle = googleMap.addCircle(circleOptions);
                circle.setZIndex(2.0f);
            }
        }
    }

    /**
     * 区域类型选择弹窗
     *
     * @param v
     */
    private void showPlayAgainPopup(View v) {
        // The anchor's screen position places the popup so that its bottom edge lines up with the
        // anchor's bottom edge.
        final int[] i = new int[2];
        v.getLocationOnScreen(i);
        View view= LayoutInflater.from(this).inflate(R.layout.popwindow_area_type,null);
        //PopupWindow的宽高可以通过xml设置参数，也可以通过API动态设置，这里使用API动态设置
        PopupWindow popupWindow=new PopupWindow(view,v.getWidth(),getResources().getDimensionPixelSize(R.dimen.dp_138),true);
        //点击弹出框外，PopupWindow消失必须有一下2个属性
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//背景透明
        // y = anchor top − popup height (dp_138) + anchor height, so the popup grows upward from
        // the bottom of the row.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, i[0], i[1]-popupWindow.getHeight()+v.getHeight());
        //解决PopupWindow弹出后点击弹出框外本应该PopupWindow自动消失却没有消失的问题
        popupWindow.setTouchInterceptor((v1, event) -> {
            //这里如果返回true的话，touch事件将被拦截
            //拦截后PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                // Returning true after dismissing keeps the outside touch from going any further.
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        view.findViewById(R.id.sefa_area_family).setOnClickListener(view1 -> {
            if (Utils.isFastClick(view1.getId())){
                return;
            }
            popupWindow.dismiss();
            // Each option sets the type code in the record and the matching label: family 0,
            // hispity 1, other 2.
            userAddress.setAreaType(0);
            area_type_value.setText(getString(R.string.sefa_area_family));
        });
        view.findViewById(R.id.area_type_value_rt).setOnClickListener(view1 -> {
            if (Utils.isFastClick(view1.getId())){
                return;
            }
            popupWindow.dismiss();
            // This option has the same effect as the family option: type 0 and its label.
            userAddress.setAreaType(0);
            area_type_value.setText(getString(R.string.sefa_area_family));
        });
        view.findViewById(R.id.sefa_area_hispity).setOnClickListener(view1 -> {
            if (Utils.isFastClick(view1.getId())){
                return;
            }
            popupWindow.dismiss();
            userAddress.setAreaType(1);
            area_type_value.setText(getString(R.string.sefa_area_hispity));
        });
        view.findViewById(R.id.sefa_area_other).setOnClickListener(view1 -> {
            if (Utils.isFastClick(view1.getId())){
                return;
            }
            popupWindow.dismiss();
            userAddress.setAreaType(2);
            area_type_value.setText(getString(R.string.sefa_area_other));
        });
    }
    @Override
    protected void onDestroy() {
        // Only the map view that initView created is destroyed; the Google view is paused first.
        if(Utils.isZh(this)){
            gaode_mapview.onDestroy();
        }else{
            google_mapview.onPause();
            google_mapview.onDestroy();
        }
        super.onDestroy();
        // The disposable is released after the activity's own teardown, and the field is cleared
        // only when it had not been disposed yet.
        if(null!=disposable){
            if(!disposable.isDisposed()){
                disposable.dispose();
                disposable=null;
            }
        }
        // Unbinding last releases the ButterKnife view references once the maps are torn down.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
