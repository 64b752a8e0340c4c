/*
 * Shows the current user's saved areas as a horizontal, snapping list over a map, and draws a
 * circle and a centre marker for the chosen area. Utils.isZh picks one of two map views, AMap or
 * Google Maps. The same check is repeated in every drawing and lifecycle method, so all branches
 * must stay in step. initView creates the chosen map view, and initData sets up the map and the
 * list and then calls FindInfo. FindInfo reads the local database and then either draws the first
 * area or resets the map. An EventBus message with the updta_Aera code runs FindInfo again, so the
 * list refreshes after changes made elsewhere.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.watch_for_the_elderly_2032.adpter.AreaAdapter;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zalleren.jchealth.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaList_test_Activity extends BaseInitActivity {

    @BindView(R.id.google_mapview)
    MapView google_mapview;
    @BindView(R.id.gaode_mapview)
    com.amap.api.maps.MapView gaode_mapview;
    /**
     * AMap handle, set only by LodingGaoDeMapData(0); AddRound and the clear path do nothing while
     * it is null.
     */
    private AMap mAMap;
    /**
     * Google map handle, assigned inside the getMapAsync callback, so it stays null until the map
     * is delivered and AddRound skips drawing until then.
     */
    GoogleMap googleMap;
    Unbinder unbinder;

    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.more_text)
    AppCompatTextView more_text;
    @BindView(R.id.iv_share)
    RelativeLayout iv_share;
    @BindView(R.id.notmap_rt)
    RelativeLayout notmap_rt;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerView_area;

    AreaAdapter areaAdapter;

    /**
     * Replaced by each FindInfo query and read only after that query completes.
     */
    List<UserAddress> userAddressList;
    /**
     * Subscription of the latest FindInfo query, disposed in onDestroy.
     */
    Disposable disposable = null;

    @Override
    protected int getLayoutId() {
        return R.layout.test_arealist_2032;
    }

    /**
     * Delivered on the main thread; only the updta_Aera code triggers a reload and every other
     * message is ignored. Registration happens in initView and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {

        if (msg.getMsgCode() == EventBusCode.updta_Aera) {

            FindInfo();
        }

    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.safe_area_2032));
        more_text.setText(getString(R.string.add_2032));
        // A map view must receive onCreate with the saved state before use; only the chosen view
        // gets it and the other is hidden, so later calls must pick the same view through the same
        // check.
        if (Utils.isZh(this)) {
            gaode_mapview.onCreate(savedInstanceState);
            gaode_mapview.setVisibility(View.VISIBLE);
            google_mapview.setVisibility(View.GONE);
        } else {
            google_mapview.onCreate(savedInstanceState);
            gaode_mapview.setVisibility(View.GONE);
            google_mapview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the map up before any area is drawn, because FindInfo at the end may call AddRound,
        // which needs mAMap or googleMap.
        LodingMap(0);
        areaAdapter = new AreaAdapter(this);
        recyclerView_area.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_area.setAdapter(areaAdapter);
        //通过传递一个LinearSnapHelper给recyclerView_area关联，实现基本的居中和一位一滚
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView_area);
        // Tapping a card redraws that area's circle and scrolls the card into place; getSefakm
        // supplies the radius that AddRound passes to the map circle.
        areaAdapter.setOnItemClickListener((bean, pos) -> {
            AddRound(bean.getLatitude(), bean.getLongitude(), bean.getSefakm());
            recyclerView_area.smoothScrollToPosition(pos);
        });
        FindInfo();
    }

    @OnClick({R.id.back, R.id.add_now, R.id.iv_share})
    public void onViewClicked(View view) {
        // Repeated taps on the same view that Utils.isFastClick reports as too fast are dropped.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            // The share icon and the add button both open Add_or_Setting_Are_Activity, passing 0
            // under the zallelin_jchealthapp_new1TYPE key.
            case R.id.iv_share:
            case R.id.add_now:
                //添加区域
                Intent toadd = new Intent(this, Add_or_Setting_Are_Activity.class);
                toadd.putExtra("zallelin_jchealthapp_new1TYPE", 0);
                startActivity(toadd);
                break;
        }
    }

    /**
     * 查询数据库中的
     */
    protected void FindInfo() {
        // The query runs inside the Observable, so the schedulers applied by SchedulersTransformer
        // decide where the query and the callbacks run. Only completion is signalled and nothing
        // is emitted, so onNext has no work and all UI updates happen in onComplete.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            userAddressList = UserAddressDaoManager.getUserByUidfortype(NetWorkUtil.getUserId());//获取本地数据库对应用户数据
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
                // The add icon hides once five or more areas exist: with 4 areas it stays visible,
                // with 5 it hides. An empty list shows the placeholder and hides the list.
                iv_share.setVisibility(5 <= userAddressList.size() ? View.GONE : View.VISIBLE);
                notmap_rt.setVisibility(userAddressList.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView_area.setVisibility(userAddressList.size() == 0 ? View.GONE : View.VISIBLE);
                // With at least one area, the list scrolls back to the start and the first area is
                // drawn, so the map and the first card agree; with none, the map is cleared back
                // to the default view.
                if (userAddressList.size() > 0) {
                    areaAdapter.upData(userAddressList);
                    recyclerView_area.scrollToPosition(0);
                    AddRound(userAddressList.get(0).getLatitude(), userAddressList.get(0).getLongitude(), userAddressList.get(0).getSefakm());
                } else {
                    LodingMap(1);
                }
            }
        });

    }


    /**
     * 加载地图数据
     *
     * @param i 1:清除 0：加载地图数据
     */
    private void LodingMap(int i) {
        // An argument of 0 sets the map up; any other value clears the overlays and recentres the
        // map, as both branches test only for 0.
        if (Utils.isZh(this)) {
            LodingGaoDeMapData(i);
        } else {
            LodingGoogleMapData(i);
        }
    }

    /**
     * 加载高德地图
     *
     * @param i 1:清除 0：加载地图数据
     */
    private void LodingGaoDeMapData(int i) {
        if (i == 0) {//加载地图数据

            mAMap = gaode_mapview.getMap();
            Configuration config = getResources().getConfiguration();// 获取设置对象
            Locale locale = config.locale;// 获取当前语言环境
            // Map labels follow the language code of the configuration's locale.
            mAMap.setMapLanguage(locale.getLanguage());// 设置语言
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.setTrafficEnabled(false);//关闭实时交通状况
            mAMap.getUiSettings().setRotateGesturesEnabled(false); // 禁止旋转
            mAMap.getUiSettings().setTiltGesturesEnabled(false); // 禁止俯视
            mAMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(3.5f));  //设置地图等级
            // Moves the screen point the camera centres on right by dp_60 and up by dp_210 from
            // the middle; AddRound later replaces this with a different offset.
            mAMap.setPointToCenter(
                    (ScreenUtils.getScreenWidth(this) / 2) + getResources().getDimensionPixelSize(R.dimen.dp_60),
                    (ScreenUtils.getScreenHeight(this) / 2) - getResources().getDimensionPixelSize(R.dimen.dp_210)
            );//设置中心点偏移
            mAMap.setOnMapLoadedListener(() -> {
            });
        } else {
            // Before LodingGaoDeMapData(0) has run, mAMap is null and the clear request changes
            // nothing.
            if (mAMap != null) {
                if (gaode_mapview != null) {//清除覆盖物
                    mAMap.clear();
                    gaode_mapview.invalidate();
                    // Recentres on a fixed coordinate at zoom 3.5, the same view the Google branch
                    // uses.
                    mAMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(39.98848272, 116.47560823), 3.5f));
                }
            }
        }
    }

    /**
     * 加载google地图数据
     *
     * @param i 1:清除 0：加载地图数据
     */
    private void LodingGoogleMapData(int i) {
        if (i == 0) {
            // Only the set-up call resumes the view here; onResume also resumes it during the
            // normal lifecycle.
            google_mapview.onResume();
        }
        try {
            // A failed initialisation is only logged; availability is checked separately below.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Without usable Google Play services an error dialog is shown and no map work runs, so
        // googleMap stays null.
        if (isAvailable != ConnectionResult.SUCCESS) {
            Dialog dialog =
                    GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 0);
            dialog.show();
        } else {
            google_mapview.getMapAsync(googleMap -> {
                // The lambda captures i, so the callback still knows whether this was a set-up or
                // a clear request when it fires later.
                if (i == 0) {
                    this.googleMap = googleMap;
                    UiSettings uiSettings = this.googleMap.getUiSettings();
                    uiSettings.setZoomControlsEnabled(false);
                    uiSettings.setCompassEnabled(false);
                    uiSettings.setMyLocationButtonEnabled(false);
                    uiSettings.setScrollGesturesEnabled(true);
                    uiSettings.setZoomGesturesEnabled(true);
                    this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(39.98848272, 116.47560823), 3.5f));  //设置地图等级
                } else {
                    if (this.googleMap != null && google_mapview != null) {//清除覆盖物
                        this.googleMap.clear();
                        google_mapview.invalidate();
                        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(39.98848272, 116.47560823), 3.5f));
                    }
                }
            });

        }
    }

    /**
     * 画圆圈 设置当前位置和半径
     *
     * @param latd 纬度
     * @param lond 经度
     * @param poi  半径
     */
    protected void AddRound(double latd, double lond, int poi) {

        // Every overlay is removed first, so only one area's circle and marker exist at a time.
        if (Utils.isZh(this)) {
            if (mAMap != null) {
                mAMap.clear();
                gaode_mapview.invalidate();
                // Moves the centring point to dp_120 above the screen middle with no horizontal
                // shift, replacing the offset set during map set-up.
                mAMap.setPointToCenter(
                        (ScreenUtils.getScreenWidth(this) / 2),
                        (ScreenUtils.getScreenHeight(this) / 2) - getResources().getDimensionPixelSize(R.dimen.dp_120)
                );//设置中心点偏移
                CircleOptions options = new CircleOptions();
                // poi is used directly as the circle radius in metres; for example, 500 draws a
                // circle 500 m across from centre to edge.
                options.radius(poi);
                options.strokeColor(Color.parseColor("#029DFF"));  //设置圆圈颜色
                // The colour string is ARGB, so the 0x20 alpha keeps the fill mostly transparent.
                options.fillColor(Color.parseColor("#2002CAFF"));   //圈内颜色
                options.strokeWidth(getResources().getDimension(R.dimen.dp_1));
                options.center(new LatLng(latd, lond));
                // Animates to zoom 14.5 on the area over 800 ms, with no completion callback.
                mAMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(latd, lond), 14.5f), 800, null);
                // The centre icon is decoded and scaled to a dp_30 square on every call.
                MarkerOptions markerOption = new MarkerOptions().position(new LatLng(latd, lond))
                        .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.map_center_2032), getResources().getDimensionPixelSize(R.dimen.dp_30),
                                getResources().getDimensionPixelSize(R.dimen.dp_30), false)));
                markerOption.setFlat(true);//设置marker平贴地图效果
                // Anchoring at 0.5, 0.5 places the icon's centre, not its bottom edge, on the
                // coordinate.
                markerOption.anchor(0.5f, 0.5f);
                com.amap.api.maps.model.Marker locMarker = mAMap.addMarker(markerOption);
                // The circle's higher z-index of 2 draws it above the marker at 1.
                locMarker.setZIndex(1);
                com.amap.api.maps.model.Circle mCircle = mAMap.addCircle(options);
                mCircle.setZIndex(2);
            }
        } else {
            // Does nothing until getMapAsync has delivered the map.
            if (googleMap != null) {
                googleMap.clear();
                google_mapview.invalidate();
                com.google.android.gms.maps.model.CircleOptions options = new com.google.android.gms.maps.model.CircleOptions();
                options.radius(poi);
                options.strokeColor(Color.parseColor("#029DFF"));  //设置圆圈颜色
                options.fillColor(Color.parseColor("#2002CAFF"));   //圈内颜色
                options.strokeWidth(getResources().getDimension(R.dimen.dp_1));
                options.center(new com.google.android.gms.maps.model.LatLng(latd, lond));

                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(latd, lond), 14.5f), 800, null);  //设置地图等级

                com.google.android.gms.maps.model.MarkerOptions markerOption = new com.google.android.gms.maps.model.MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(latd, lond))
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.map_center_2032), getResources().getDimensionPixelSize(R.dimen.dp_30),
                                getResources().getDimensionPixelSize(R.dimen.dp_30), false)));
                markerOption.anchor(0.5f, 0.5f);
                com.google.android.gms.maps.model.Marker locMarker = googleMap.addMarker(markerOption);
                locMarker.setZIndex(1);
                com.google.android.gms.maps.model.Circle mCircle = googleMap.addCircle(options);
                mCircle.setZIndex(2);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls must reach the same map view that received onCreate, so the isZh check
        // is repeated here.
        if (Utils.isZh(this)) {
            gaode_mapview.onResume();
        } else {
            google_mapview.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Utils.isZh(this)) {
            gaode_mapview.onPause();
        } else {
            google_mapview.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy. After that, the query subscription is
        // disposed, the bus registration is removed, and the adapter and the view bindings are
        // released.
        if (Utils.isZh(this)) {
            gaode_mapview.onDestroy();
        } else {
            google_mapview.onDestroy();
        }
        super.onDestroy();
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
        EventBus.getDefault().unregister(this);

        if (areaAdapter != null) {
            areaAdapter.Unband();
            areaAdapter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


}
