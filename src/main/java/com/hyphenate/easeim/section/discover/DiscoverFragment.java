/*
 * Shows a map screen that uses either the AMap view or the Google Maps view, chosen by Utils.isZh.
 * On the active map it draws a saved area circle and, if the user turns it on, a phone-position
 * marker. initArgument binds the views, registers with EventBus and calls onCreate on the chosen
 * MapView only. initListener then asks for location permission, sets up that map, starts one AMap
 * location client that stores each good fix in aMapLocation, and runs FindInfo, which loads the
 * user's addresses and draws the first one through AddRound. Button clicks read aMapLocation, and
 * onDestroyView releases the client, the query, the map references and the bindings.
 */
package com.hyphenate.easeim.section.discover;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import com.hyphenate.easeim.dialog.DialogUtils2032;
import com.hyphenate.easeim.section.base.BaseInitFragment;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.test.AreaList_test_Activity;
import com.zalleren.jchealth.public_dialog.MyProgressDialog;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.maphelp.MapRouteUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseInitFragment {
    @BindView(R.id.google_mapview)
    com.google.android.gms.maps.MapView google_mapview;
    @BindView(R.id.gaode_mapview)
    MapView gaode_mapview;
    @BindView(R.id.phone_check_status)
    ImageView  phone_check_status;
    /**
     * Read from gaode_mapview on first use in LodingGaoDeMapData and stays null on the Google
     * path. AddRound, the location callback and the marker toggle each check it for null before
     * use.
     */
    private AMap mAMap;
    /**
     * Latest good fix from the AMap client callback. It is null until the first one arrives; until
     * then the navigation button shows an error toast and turning the marker on only changes the
     * icon.
     */
    AMapLocation aMapLocation = null;  //声明aMapLocation对象
    /**
     * Becomes true on the first good fix that arrives after the active provider's map object
     * exists, and is reset in onDestroyView.
     */
    boolean FistaMapLocation = false;


    /**
     * Filled later by the getMapAsync callback, so it can still be null after LodingGoogleMapData
     * returns, and stays null if Play services are not available.
     */
    GoogleMap googleMap;
    /**
     * Keeps the marker added by AddGoogleMaker so that ClearGoogleMaker can remove it by
     * reference.
     */
    Marker googlemarker;


    @Override
    protected int getLayoutId() {
        return R.layout.demo_fragment_discover;
    }

    Unbinder unbinder;

    @Override
    protected void initArgument(View view, Bundle savedInstanceState) {
        super.initArgument(view, savedInstanceState);
        // Must come before the map calls below, because gaode_mapview and google_mapview are
        // injected here. The Unbinder is released at the end of onDestroyView.
        unbinder = ButterKnife.bind(this, view); //绑定注解
        // Paired with unregister in onDestroyView; without it, updta_Aera events would not redraw
        // the area.
        EventBus.getDefault().register(this);  //注册事件

        // Only the visible MapView gets onCreate. Every later method picks the provider with the
        // same isZh test, so all of them must agree with this choice.
        if (Utils.isZh(requireActivity())) {
            gaode_mapview.onCreate(savedInstanceState);
            gaode_mapview.setVisibility(View.VISIBLE);
            google_mapview.setVisibility(View.GONE);
        } else {
            google_mapview.onCreate(savedInstanceState);
            gaode_mapview.setVisibility(View.GONE);
            google_mapview.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Runs on the main thread. Only updta_Aera is handled: it reloads the addresses and redraws
     * the circle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg involntyMsg) {
        if (involntyMsg.getMsgCode() == EventBusCode.updta_Aera) {  //刷新地图
            FindInfo();
        }
    }






    @Override
    protected void initListener() {
        super.initListener();
        // Each listener setup starts with the marker toggle off, to match a map with no phone
        // marker.
        check = false;
                // All map and location setup waits for this permission. If it is refused, only a
                // toast is shown and no location client is created.
                PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        // When system location is off, the settings screen opens, but setup
                        // continues without waiting for the user to return.
                        if (!Utils.isLocationEnabled(requireActivity())) {  //判断系统方法
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            requireActivity().startActivity(intent);
                        }
                        if (Utils.isZh(requireActivity())) {
                            LodingGaoDeMapData();
                        } else {
                            LodingGoogleMapData();
                        }
                        // The null check keeps one client per view. onDestroyView sets it back to
                        // null, so a recreated view builds a new client and runs FindInfo again.
                        if (aMapLocationClient == null) {
                            aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            aMapLocationClient.setLocationOption(mLocationOption);
                            //启动定位
                            aMapLocationClient.startLocation();
                            aMapLocationClient.enableBackgroundLocation(2001, null);
                            aMapLocationClient.setLocationListener(aMapLocation -> {
                                // In the AMap location API an error code of 0 means success. On
                                // failure the previous aMapLocation is kept and only the error
                                // info is logged.
                                if (aMapLocation.getErrorCode() == 0) {
                                    // Fixes that arrive before the active map object exists leave
                                    // the flag false, so a later fix can still set it.
                                    if (!FistaMapLocation) {
                                        if (Utils.isZh(requireActivity())) {
                                            if (mAMap != null) {
                                                FistaMapLocation = true;
                                            }
                                        } else {
                                            if (googleMap != null) {
                                                FistaMapLocation = true;
                                            }
                                        }
                                    }
                                    // Qualified with DiscoverFragment.this because the lambda
                                    // parameter has the same name as the field.
                                    DiscoverFragment.this.aMapLocation = aMapLocation;
                                } else {
                                    //定位失败
                                    Log.e("aMapLocation", aMapLocation.getErrorInfo());
                                }
                            });
                            //搜索数据库警戒区域
                            FindInfo();
                        }
                    }
                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
        }

    //手机位置标记
    boolean check = false;

    //点击后
    @OnClick({R.id.phone_check_status_rt, R.id.jianting_Rt, R.id.daohang_Rt, R.id.safearea_Rt, R.id.msg_Rt, R.id.phone_Rt})
    public void onViewClicked(View view) {
        // Utils.isFastClick is keyed by view id and drops repeated taps, so a double tap cannot
        // toggle the marker twice.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.phone_check_status_rt:  //切换手机位置标记
                // Flips check and swaps the icon, then adds or clears the marker for the new
                // state. With no fix yet or no map object, turning it on only changes the icon;
                // the marker appears on a later tap that turns it on again.
                if (!check ) {
                    check = true;
                    phone_check_status.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.old_phone_check));
                } else {
                    phone_check_status.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.old_phone_uncheck));
                    check = false;
                }

                if (check ) {
                    if (Utils.isZh(requireActivity())) {
                        if (mAMap != null && aMapLocation != null) {
                            AddGaodeMaker(aMapLocation);
                        }
                    } else {
                            if (googleMap != null && aMapLocation != null) {
                                AddGoogleMaker(aMapLocation);
                            }
                        }
                    } else {  //消除标记
                    if (Utils.isZh(requireActivity())) {
                        ClearGaodeMaker();
                    } else {
                            ClearGoogleMaker();
                        }
                    }
                break;
            case R.id.safearea_Rt:
                // The area list is opened only when the network is reachable; otherwise a toast is
                // shown and nothing else happens.
                if (!NetWorkUtil.checkNetWork(requireActivity())) {
                    showToast(requireActivity().getString(R.string.Network_not_availa));
                    return;
                }
                startActivity(new Intent(requireActivity(), AreaList_test_Activity.class));
                break;
            case R.id.daohang_Rt:
                // Navigation needs a fix because MapChose uses aMapLocation's latitude and
                // longitude as the start of the route.
                if (aMapLocation == null) {
                    showToast(getString(R.string.loction_error));
                } else {
                    MapChose(requireActivity());
                }
                break;
            case R.id.jianting_Rt:
                JantingDialog(requireActivity());
                break;
            case R.id.phone_Rt:
                DialogUtils2032.ShowPhone(requireActivity(), "10000000000");
                break;
        }
    }

    //高德
    private void LodingGaoDeMapData() {
        // Reuses the map object across calls; only the first call reads it from the view.
        if (mAMap == null) {
            mAMap = gaode_mapview.getMap();
        }
        Configuration configuration = getResources().getConfiguration();//获取设置对象
        Locale locale = configuration.locale;
        // Map labels follow the language code of the device locale, for example "en" for an
        // English locale.
        mAMap.setMapLanguage(locale.getLanguage()); //跟随手机语言
        mAMap.getUiSettings().setZoomControlsEnabled(false);//隐藏加减
        mAMap.setTrafficEnabled(false);//交通路况
        mAMap.getUiSettings().setRotateGesturesEnabled(false);//地图手势（旋转）
        mAMap.getUiSettings().setTiltGesturesEnabled(false);//地图手势（俯仰）
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(14.5f)); //调整级别
        mAMap.setOnMapLoadedListener(() -> {
        });
    }

    //谷歌
    private void LodingGoogleMapData() {
        // A failure in MapsInitializer is only printed; the availability check below still runs.
        google_mapview.onResume();
        try {
            MapsInitializer.initialize(requireActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When Play services are not usable, the platform error dialog is shown and googleMap
        // stays null, so nothing is drawn on this path.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(requireActivity());
        if (isAvailable != ConnectionResult.SUCCESS) {
            final Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, requireActivity(), 0);
            dialog.show();
        } else {
            google_mapview.getMapAsync(mMap -> {
                googleMap = mMap;
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(14.5f)); //调整级别
                UiSettings settings = googleMap.getUiSettings();
                settings.setZoomControlsEnabled(false);   //隐藏加减
                settings.setCompassEnabled(false);//设置关闭指南针
                settings.setMyLocationButtonEnabled(false);
                settings.setScrollGesturesEnabled(true);  //地图移动
                settings.setZoomGesturesEnabled(true);  //地图缩放
            });
        }
    }

    //查数据
    Disposable disposable = null;

    /**
     * Written inside the Observable's emit code and read in onComplete. Only index 0 is drawn, so
     * the order of the DAO result decides which address is shown.
     */
    List<UserAddress> userAddressList;

    /**
     * Queries the addresses for NetWorkUtil.getUserId() inside Observable.create. It emits no
     * items, only completion, and onComplete draws the first address. The Disposable is kept so
     * that onDestroyView can cancel a query that is still running.
     */
    protected void FindInfo() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            userAddressList = UserAddressDaoManager.getUserByUidfortype(NetWorkUtil.getUserId());
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // An empty list skips AddRound, so whatever the map already shows stays in place.
                if (userAddressList.size() > 0) {
                    AddRound(userAddressList.get(0).getLatitude(), userAddressList.get(0).getLongitude(), userAddressList.get(0).getSefakm());
                }
            }
        });
    }

    /**
     * Clears everything on the active map, including the phone marker, then draws one circle with
     * radius r in metres, taken from getSefakm. The fill color in ARGB has alpha 0x20, which is
     * 32/255 or about 12.5% opacity over the map.
     */
    protected void AddRound(double lat, double lon, int r) {
        if (Utils.isZh(requireActivity())) {
            if (mAMap != null) {
                mAMap.clear();
                gaode_mapview.invalidate();
                // Sets the map's screen anchor dp_120 above the screen center. For example, on a
                // 1080×2400 screen with dp_120 at 360 px, the point is (540, 840).
                mAMap.setPointToCenter(ScreenUtils.getScreenWidth(requireActivity()) / 2, ScreenUtils.getScreenHeight(requireActivity()) / 2 - getResources().getDimensionPixelSize(R.dimen.dp_120)); //地图的中心点
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.radius(r);// 圆的半径，距离Android对象  单位 米)
                circleOptions.strokeColor(Color.parseColor("#029DFF"));
                circleOptions.fillColor(Color.parseColor("#2002CAFF"));
                circleOptions.strokeWidth(getResources().getDimension(R.dimen.dp_1));   //圆边的宽度
                circleOptions.center(new LatLng(lat, lon));
                //   绘制一个圆形 中心点 半径 填充颜色
                Circle circle = mAMap.addCircle(circleOptions);
                circle.setZIndex(2);
            }
        } else {
            if (googleMap != null) {
                // Same steps as the AMap branch, using the Google Maps model classes, with no
                // anchor adjustment.
                googleMap.clear();
                google_mapview.invalidate();
                com.google.android.gms.maps.model.CircleOptions circleOptions = new com.google.android.gms.maps.model.CircleOptions();
                circleOptions.radius(r);// 圆的半径，距离Android对象  单位 米)
                circleOptions.strokeColor(Color.parseColor("#029DFF"));
                circleOptions.fillColor(Color.parseColor("#2002CAFF"));
                circleOptions.strokeWidth(getResources().getDimension(R.dimen.dp_1));   //圆边的宽度
                circleOptions.center(new com.google.android.gms.maps.model.LatLng(lat, lon));
                //   绘制一个圆形 中心点 半径 填充颜色
                com.google.android.gms.maps.model.Circle circle = googleMap.addCircle(circleOptions);
                circle.setZIndex(2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters first, so no updta_Aera event can reach FindInfo while the maps below are
        // being torn down.
        EventBus.getDefault().unregister(this);  //注销
        if (aMapLocationClient != null) {
            // The client is stopped, its background mode is turned off, it is destroyed, and then
            // it is set to null so that initListener builds a new one for the next view.
            aMapLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            aMapLocationClient.disableBackgroundLocation(true);
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        // Cancels a pending address query, so its onComplete cannot draw on a destroyed map.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        if (aMapLocation != null) {
            aMapLocation = null;
        }
        FistaMapLocation= false;
        // Destroys only the MapView that received onCreate in initArgument, chosen by the same
        // isZh test.
        if (Utils.isZh(requireActivity())) {
            gaode_mapview.onDestroy();
        } else {
            google_mapview.onDestroy();
        }
        mAMap = null;
        googleMap = null;
        googlemarker = null;
        // Unbinding comes last because the steps above still use the bound map views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Opens a chooser dialog whose label names the provider for the current locale. Tapping the
     * label opens MapRouteUtil's walking route from the current fix to a fixed destination
     * coordinate. Cancel or the outer area closes the dialog. Nothing is shown if the activity is
     * already destroyed.
     */
    public void MapChose(Activity activity) {
        final MyProgressDialog progressDialog = new MyProgressDialog(activity, R.style.fullscreen_dialog);
        if (!activity.isDestroyed()) {
            progressDialog.show();
            View Text = LayoutInflater.from(activity).inflate(R.layout.dialog_map_chose, null);
            progressDialog.setContentView(Text);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(progressDialog.getWindow()), 1);
            Text.findViewById(R.id.cancle).setOnClickListener(v -> progressDialog.dismiss());
            Text.findViewById(R.id.time_rtmian).setOnClickListener(v -> progressDialog.dismiss());
            TextView map_status = Text.findViewById(R.id.map_status);
            map_status.setText(activity.getString(Utils.isZh(activity) ? R.string.gaode_map : R.string.google_map));
            map_status.setOnClickListener(v -> {
                progressDialog.dismiss();
                // aMapLocation is read when the label is tapped, not when the dialog is built, so
                // it uses the newest fix.
                MapRouteUtil.showMapByWalkDialog(activity, aMapLocation.getLatitude(), aMapLocation.getLongitude(), 39.98848272, 116.47560823);
            });
        }

    }

    //监听弹窗
    public void JantingDialog(Activity activity) {
        // Full-screen dialog that cannot be cancelled by back or by touching outside; only
        // button_cancel closes it. Glide loads the image resource into jiantingimg.
        final Dialog progressDialog = new Dialog(activity, R.style.fullscreen_dialog);
        if (!activity.isDestroyed()) {
            progressDialog.show();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_jianting, null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView jiantingimg = view.findViewById(R.id.jiantingimg);
            Glide.with(activity).load(R.mipmap.jianting).into(jiantingimg);  //大图的gif显示
            StatusBarUtil.setDialogTheme(activity, Objects.requireNonNull(progressDialog.getWindow()), 0);
            view.findViewById(R.id.button_cancel).setOnClickListener(v -> progressDialog.dismiss());
        }

    }

    //设置标记--高德
    private void AddGaodeMaker(AMapLocation location) {
        // Draws the phone icon scaled to a dp_28 square and centered on the fix through the 0.5,
        // 0.5 anchor. The string set with setObject is what ClearGaodeMaker matches, so both
        // methods must use the same value.
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(location.getLatitude(), location.getLongitude()));
        options.anchor(0.5f, 0.5f);   //图标中心对准位置
        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.phone_location), getResources().getDimensionPixelSize(R.dimen.dp_28), getResources().getDimensionPixelSize(R.dimen.dp_28), false)));
        com.amap.api.maps.model.Marker marker = mAMap.addMarker(options);
        marker.setZIndex(1);
        marker.setObject("wyl");
    }


    //清除标记--高德
    private void ClearGaodeMaker() {
        if (mAMap != null) {
            // Only on-screen markers that carry the tag set by AddGaodeMaker are removed; any
            // other markers stay.
            List<com.amap.api.maps.model.Marker> list = mAMap.getMapScreenMarkers();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("wyl".equals(list.get(i).getObject())) {
                        list.get(i).remove();  //清除记录
                    }
                }
                gaode_mapview.invalidate();
            }
        }
    }

    //设置标记--谷歌
    private void AddGoogleMaker(AMapLocation location) {
        // Same drawing as AddGaodeMaker. The marker is also kept in googlemarker, because
        // ClearGoogleMaker removes it by reference, not by tag.
        com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
        options.position(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
        options.anchor(0.5f, 0.5f);   //图标中心对准位置
        options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.phone_location), getResources().getDimensionPixelSize(R.dimen.dp_28), getResources().getDimensionPixelSize(R.dimen.dp_28), false)));
        googlemarker = googleMap.addMarker(options);
        googlemarker.setZIndex(1);
        googlemarker.setTag("wyl");
    }

    //清除标记-谷歌
    private void ClearGoogleMaker() {
        // Removes only the one marker held in googlemarker; the area circle stays.
        if (google_mapview != null) {
            if (googlemarker != null) {
                  googlemarker.remove();
                google_mapview.invalidate();
            }
        }
    }


    /**
     * Created in the permission callback of initListener, then destroyed and set to null in
     * onDestroyView. Null means no client is running.
     */
    AMapLocationClient aMapLocationClient = null;

}
