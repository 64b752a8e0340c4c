/*
 * Shows a carousel of eight sport types, a summary value (distance or calories) for the centred
 * type, and the signed-in user's path records read from the local database. Carousel changes and
 * EventBus messages trigger background loads whose results update the views on completion. An AMap
 * location client keeps the latest fix, which picks the map type for a started sport, and turns
 * the satellite count into a GPS level that it shows and posts on EventBus. RxBus BLE events track
 * the connection state, and a refresh button asks the bound device for data. onCreateView binds
 * views and registers for events before initView uses them, and onDestroyView releases
 * subscriptions, the location client and the registration.
 */
package com.zalleren.jchealth.public_fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.PathRecordDaoManager;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.SportType;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_activity.CountDownMianActivity;
import com.zalleren.jchealth.public_activity.sport.SportHistoryActivity;
import com.zalleren.jchealth.public_activity.sport.VoiceAnnouncementsSettingActivity;
import com.zalleren.jchealth.public_adapter.Center_Sport_Adapter;
import com.zalleren.jchealth.public_adapter.Sport_Adapter;
import com.zalleren.jchealth.utils.CoordinateUtil;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.utils.recyclerview.DiscreteScrollLayoutManager;
import com.zalleren.jchealth.utils.recyclerview.DiscreteScrollView;
import com.zalleren.jchealth.utils.recyclerview.transform.ScaleTransformer;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Center_sport_Fragment extends BaseFragment {

    @BindView(R.id.sport_rt)
    RelativeLayout sport_rt;


    @BindView(R.id.sport_ClipViewPager)
    DiscreteScrollView clipViewPager;


    @BindView(R.id.Exercise_record_RecyclerView)
    RecyclerView Exercise_record_RecyclerView;

    @BindView(R.id.all_value_tips)
    MultiplTextView all_value_tips;
    @BindView(R.id.all_value)
    MultiplTextView all_value;
    @BindView(R.id.all_value_text)
    MultiplTextView all_value_text;


    /**
     * One SportType per icon pair, built in initView. It is passed again to sport_adapter with the
     * centred position on every carousel change, and it is cleared and set to null in
     * onDestroyView.
     */
    private List<SportType> AList;

    @BindArray(R.array.Shinei)
    String[] Shinei;
    @BindArray(R.array.Shiwai)
    String[] Shiwai;


    private Disposable subscription;

    /**
     * img1 and img2 match by index: item i uses img1[i] as its min image and img2[i] as its max
     * image. Their length of 8 drives the loop in initView, so Shiwai needs at least 8 entries.
     */
    private final int[] img1 = {
            R.mipmap.run_bule,
            R.mipmap.riding_bule,
            R.mipmap.weightlifting_bule,
            R.mipmap.onfoot_bule,
            R.mipmap.basketball_bule,
            R.mipmap.football_bule,
            R.mipmap.badminton_bule,
            R.mipmap.tennis_bule,
    };
    private final int[] img2 = {
            R.mipmap.run_white,
            R.mipmap.riding_white,
            R.mipmap.weightlifting_white,
            R.mipmap.onfoot_white,
            R.mipmap.basketball_white,
            R.mipmap.football_white,
            R.mipmap.badminton_white,
            R.mipmap.tennis_white,
    };

    Sport_Adapter sport_adapter;

    /**
     * Starts at 0. It is sent as the TYPE extra for sports that need a location fix, and gps_text
     * only changes on BLE events while it equals 1.
     */
    int type = 0;

    /**
     * Set to true on a "BleConted" RxBus event and to false on "BleUnConted".
     */
    boolean iscontend = false;

    @BindView(R.id.not_history_rt)
    RelativeLayout not_history_rt;

    @BindView(R.id.See_more)
    RelativeLayout See_more;


    Center_Sport_Adapter center_sport_adapter = null;
    /**
     * Holds the last fix with error code 0. It stays null until the first good callback, and
     * startActivity(int) refuses to start a sport while it is null.
     */
    AMapLocation aMapLocation = null;
    AMapLocationClient aMapLocationClient = null;

    @BindView(R.id.sport_avg_refash)
    ImageView sport_avg_refash;

    @BindView(R.id.gps_img)
    AppCompatImageView gps_img;
    @BindView(R.id.gps)
    AppCompatTextView gps_text;

    /**
     * GPS level 0, 1 or 2, derived from the satellite count in the location callback.
     */
    int gps = 0;


    @OnClick({R.id.sport_avg_refash, R.id.sport_center_round_setting, R.id.See_more, R.id.all_value_rt})
    public void onViewClicked(View view) {
        // A second tap on the same view id within the isFastClick window is ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.See_more:
                startActivity(SportHistoryActivity.class);
                break;
            case R.id.all_value_rt:
                Intent intent = new Intent(requireActivity(), SportHistoryActivity.class);
                // Sends the centred position plus one, so the first carousel item opens history
                // with 1.
                intent.putExtra("zallelin_jchealthapp_new1TYPE", clipViewPager.getCurrentItem() + 1);
                startActivity(intent);
                break;
            case R.id.sport_center_round_setting:
                startActivity(VoiceAnnouncementsSettingActivity.class);
                break;
//                同步数据
            case R.id.sport_avg_refash:
                String Address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (TextUtils.isEmpty(Address)) return;
                if (DevicesFragment.devicesMianAdapter == null)
                    return;
                if (DevicesFragment.devicesMianAdapter.getItemCount() <= 0)
                    return;
                // Both must hold: the device info bound to the stored address must resolve to
                // Device1963YH, and that address must be connected right now.
                if (!(Utils.setDeviceType(Bleutils.GetBindDeviceInfo(Address)).getZallelinDevice() instanceof Device1963YH) || !Bleutils.Bleisconted(Address)) {
                    showToast(getString(R.string.Bluetooth_Disconnected));
                    return;
                }
//                判斷是否在同步中
                if (ImageUtils.isInAnimation) {
                    showToast(getString(R.string.Data_Synchronizing));
                    return;
                }
                ImageUtils.startAnimation(sport_avg_refash);
                BleManager.getInstance().writeValue(SingleDealData.getDeviceTime(1));
                break;
        }
    }

    /**
     * A Center_sport_Fragment message reloads with 1, which skips the summary refresh.
     * EventBusCode.Is_China_enlish and code 31 reload with 0, so the summary and its units follow
     * a unit change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg messageEvent) {
        switch (messageEvent.getMsgCode()) {
            case EventBusCode.Center_sport_Fragment:
                ImageUtils.stopAnimation(2000);
                Lodingdata(1);
                break;
            case EventBusCode.Is_China_enlish:
            case 31:
                Lodingdata(0);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport, container, false);
        // Binding must come before initView, which reads the bound views and arrays, and before
        // any event handler touches them.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Only the permission check in initLocation depends on GPS being on. The location client
        // itself is created later, in initView's permission callback.
        if (Utils.isOPenGps(requireActivity())) {
        initLocation();
        }
        initView();
        return view;


    }

    /**
     * Lets the first resume after view creation trigger one load, and only if gps_text is visible.
     * initView and onDestroyView reset it, so a recreated view loads again.
     */
    boolean isloding = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isloding && gps_text.getVisibility() == View.VISIBLE) {
            isloding = true;
            Lodingdata(0);
        }
    }

    /**
     * True while a Lodingdata query runs. Calls made meanwhile return at once and are dropped, not
     * queued.
     */
    boolean islodinger = false;

    private void initView() {
        isloding = false;
        center_sport_adapter = new Center_Sport_Adapter();
        Exercise_record_RecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        Exercise_record_RecyclerView.setHasFixedSize(true);
        Exercise_record_RecyclerView.setNestedScrollingEnabled(false);
        Exercise_record_RecyclerView.setAdapter(center_sport_adapter);
        sport_adapter = new Sport_Adapter();
        AList = new ArrayList<>();
        for (int i = 0; i < img1.length; i++) {
            SportType sportType = new SportType();
            sportType.setImg_max(img2[i]);
            sportType.setImg_min(img1[i]);
            // Item 1 starts selected, and the layout manager scrolls to position 1, so the
            // carousel opens centred on the second type.
            sportType.setIsselect(i == 1);
            sportType.setTitle(Shiwai[i]);
            AList.add(sportType);
        }
        sport_adapter.addAll(AList);
        ((SimpleItemAnimator) Objects.requireNonNull(clipViewPager.getItemAnimator())).setSupportsChangeAnimations(false);
        clipViewPager.setItemAnimator(null);
        clipViewPager.setHasFixedSize(true);
        clipViewPager.setAdapter(sport_adapter);
        Objects.requireNonNull(clipViewPager.getLayoutManager()).scrollToPosition(1);
        clipViewPager.setItemTransitionTimeMillis(200);
        clipViewPager.setItemTransformer(new ScaleTransformer.Builder().build());
        // On each centre change, the adapter refresh is posted to the next frame, the unit labels
        // switch, and the summary for the new position is reloaded.
        clipViewPager.setCurrentItemChangeListener((viewHolder, adapterPosition) -> {
            clipViewPager.
                    post(() -> sport_adapter.addAll(AList, adapterPosition));
//            跑步 骑行 健走 显示距离，其余显示卡路里
            if (adapterPosition == 0 || adapterPosition == 1 || adapterPosition == 3) {
                GetView(0);
            } else {
                GetView(1);
            }
            LodingdataBytype(adapterPosition);
        });
        sport_adapter.setOnItemClickListener(
                (view, position) -> {
                    // Tapping the centred item starts that sport after the checks below. Tapping
                    // any other item only scrolls it to the centre.
                    if (position == DiscreteScrollLayoutManager.currentPosition) {
                        if (DevicesFragment.devicesMianAdapter == null)
                            return;
                        if (DevicesFragment.devicesMianAdapter.getItemCount() <= 0)
                            return;
                        String Address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                        // Unlike the refresh button, this checks the device held by MyApplication
                        // rather than resolving the bound device info from the address.
                        if (TextUtils.isEmpty(Address) || !(MyApplication.getZallelinDevice() instanceof Device1963YH) || !Bleutils.Bleisconted(Address)) {
                            showToast(getString(R.string.Bluetooth_Disconnected));
                            return;
                        }
                        PermissionsUtils.getPermission_WAKE_LOCK(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                            @Override
                            public void onSuccess() {
                                // Positions 0, 1 and 3 go through startActivity(int), which needs
                                // a location fix to choose the map type. The other positions start
                                // at once with type 0 and map type 1.
                                if (0 == position || 1 == position || 3 == position) {
                                    startActivity(position);
                                } else {
                                    startGoogle_Gaode(0, 1, position);
                                }
                            }

                            @Override
                            public void onfail() {
                                showToast(getResources().getString(R.string.jurisdiction));
                            }
                        });
                    } else {
                        clipViewPager.smoothScrollToPosition(position);
                    }
                }
        );

        // The Disposable is kept in subscription so that onDestroyView can end it. observeOn keeps
        // the gps_text updates on the main thread.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onNext(BleData bleData) {
                        String action = bleData.getAction();
                        if ("BleConted".equals(action)) {
                            iscontend = true;
                            if (type == 1) {
                                gps_text.setText(getString(R.string.device_connected));
                            }
                        } else if ("BleUnConted".equals(action)) {
                            iscontend = false;
                            // A disconnect also posts the Center_sport_Fragment event, so the
                            // record list reloads and any running sync spinner stops.
                            EventBus.getDefault().post(new EventMsg(EventBusCode.Center_sport_Fragment));
                            if (type == 1) {
                                gps_text.setText(getString(R.string.device_disconnected));
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                // If location services are off, the system settings screen opens, but the client
                // is still created and started below.
                if (!Utils.isLocationEnabled(requireActivity())) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    requireActivity().startActivity(intent);
                }
                // The client is built once per view. Later permission successes reuse it, and
                // onDestroyView stops it, destroys it and sets it to null.
                if (aMapLocationClient == null) {
                    aMapLocationClient = new AMapLocationClient(MyApplication.instance());
                    //设置定位回调监听
                    aMapLocationClient.setLocationListener(aMapLocation -> {
                        if (aMapLocation.getErrorCode() == 0) {
                            Center_sport_Fragment.this.aMapLocation = aMapLocation;
//                            按卫星数划分 GPS 信号等级
                            if (Center_sport_Fragment.this.aMapLocation.getSatellites() <= 7) {
                                gps = 0;
                            } else if (Center_sport_Fragment.this.aMapLocation.getSatellites() > 7 && aMapLocation.getSatellites() <= 12) {
                                gps = 1;
                            } else {
                                gps = 2;
                            }
                            // The level doubles as the drawable level for gps_img and as the
                            // object of the updta_gps event. For example, 10 satellites fails the
                            // 7 check and passes the 12 check, giving level 1, while 13 or more
                            // give 2.
                            gps_img.setImageLevel(gps);
                            EventMsg eventMsg=new EventMsg(EventBusCode.updta_gps);
                            eventMsg.setObject(gps);
                            EventBus.getDefault().post(eventMsg);
                        } else {
                            //定位失败时，输出错误信息
                            Log.e("aMapLocation", aMapLocation.getErrorInfo());
                        }
                    });
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    aMapLocationClient.setLocationOption(option);
                    aMapLocationClient.startLocation();
                    aMapLocationClient.enableBackgroundLocation(2001, null);
                }

            }

            @Override
            public void onfail() {
                showToast(getResources().getString(R.string.jurisdiction));
            }
        });
    }

    /**
     * Map type 0 is used when CoordinateUtil reports the fix outside China or the ad code is one
     * of the three listed; otherwise map type 1 is used. With no fix yet, the method only restarts
     * location and starts nothing, so the user must tap again.
     */
    private void startActivity(int position) {
        if (aMapLocation != null) {
            if (CoordinateUtil.outOfChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                startGoogle_Gaode(type, 0, position);
            } else if (!TextUtils.isEmpty(aMapLocation.getAdCode()) && (aMapLocation.getAdCode().trim().equals("710000") || aMapLocation.getAdCode().trim().equals("810000") || aMapLocation.getAdCode().trim().equals("820000"))) {//港澳台的各种区号码
                startGoogle_Gaode(type, 0, position);
            } else {
                startGoogle_Gaode(type, 1, position);
            }
        } else {
            if (aMapLocationClient != null)
                aMapLocationClient.startLocation();
        }
    }


    /**
     * The TYPE key is the same one the all_value_rt click sends to SportHistoryActivity, but here
     * it carries the type argument rather than a carousel position.
     */
    final void startGoogle_Gaode(int type, int mapType, int position) {
        Intent intent = new Intent(requireActivity(), CountDownMianActivity.class);
        intent.putExtra("zallelin_jchealthapp_new1TYPE", type);
        intent.putExtra("zallelin_jchealthapp_new1mapTYPE", mapType);
        intent.putExtra("zallelin_jchealthapp_new1Posion", position);
        startActivity(intent);
    }

    Disposable Lodingdata = null;

    //0 时加载完成后同时刷新当前类型的汇总
    public void Lodingdata(int iscolorData) {
        if (islodinger) return;
        islodinger = true;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // dataList is written on the worker thread and first read in onComplete, after the
            // query has finished.
            dataList = Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecord(NetWorkUtil.getUserId())));
            emitter.onComplete();
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Lodingdata = d;
                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("dataList", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // The disposable only tracks the load that is running, so it is released
                        // once the load completes.
                        if (Lodingdata != null && !Lodingdata.isDisposed()) {
                            Lodingdata.dispose();
                            Lodingdata = null;
                        }
                        // With no records, the list and See_more are hidden and not_history_rt is
                        // shown. The adapter is not updated in that case, so older rows stay in it
                        // but are hidden.
                        not_history_rt.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
                        Exercise_record_RecyclerView.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                        See_more.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
                        if (dataList.size() > 0) center_sport_adapter.addAll(dataList, 0);
                        islodinger = false;
                        if (iscolorData == 0) {
                            // Summarises the item that is centred now.
                            LodingdataBytype(clipViewPager.getCurrentItem());
                        }
                    }
                });
    }

    Disposable LodingdataBytype = null;
    int newtype = 0;
    List<PathRecord> dataListtype;
    protected List<PathRecord> dataList;

    /**
     * Maps a carousel position to a record mode and queries the records for that mode off the main
     * thread. The previous query is disposed first, so only the latest position's result reaches
     * the views.
     */
    private void LodingdataBytype(int type) {
        // For example, position 2 gives mode 10, position 3 gives mode 9 and position 7 gives mode
        // 4. A position outside 0–7 keeps the previous newtype.
        if (0 == type) {
            newtype = 0;
        } else if (1 == type) {
            newtype = 1;
        } else if (2 == type) {
            newtype = 10;
        } else if (3 == type) {
            newtype = 9;
        } else if (4 == type) {
            newtype = 8;
        } else if (5 == type) {
            newtype = 3;
        } else if (6 == type) {
            newtype = 2;
        } else if (7 == type) {
            newtype = 4;
        }
        if (LodingdataBytype != null && !LodingdataBytype.isDisposed()) {
            LodingdataBytype.dispose();
            LodingdataBytype = null;
        }
        final int mode = newtype;
        // The lambda can only capture effectively final locals, so this one-slot list carries the
        // worker's list to onComplete.
        final List<List<PathRecord>> result = new ArrayList<>(1);
        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            // Modes 0, 1 and 9 (positions 0, 1 and 3) pass through the same Utils.dataList and
            // GetdataList steps as Lodingdata. The other modes use the raw DAO list.
            if (0 == mode || 1 == mode || 9 == mode) {
                result.add(Utils.GetdataList(Utils.dataList(PathRecordDaoManager.getAllPathRecordByMode(NetWorkUtil.getUserId(), mode))));
            } else {
                result.add(PathRecordDaoManager.getAllPathRecordByMode(NetWorkUtil.getUserId(), mode));
            }
            emitter.onComplete();
        })
                .compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LodingdataBytype = d;
                    }

                    @Override
                    public void onNext(String value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("dataList", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("dataList", "onComplete1");
                        dataListtype = result.get(0);
                        if (LodingdataBytype != null && !LodingdataBytype.isDisposed()) {
                            LodingdataBytype.dispose();
                            LodingdataBytype = null;
                        }
                        // This checks the position parameter, which shadows the field type. Kind 0
                        // sums distance and kind 1 sums calories, matching the labels GetView
                        // sets.
                        if (0 == type || 1 == type || 3 == type) {
                            all_value.setText(Utils.GetSportAvg_distans_or_kaluli(dataListtype, 0));
                            GetView(0);
                        } else {
                            all_value.setText(Utils.GetSportAvg_distans_or_kaluli(dataListtype, 1));
                            GetView(1);
                        }
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting isloding lets the next onResume after a view rebuild load again.
        isloding = false;
        AList.clear();
        AList = null;
        sport_adapter = null;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        if (aMapLocation != null) {
            aMapLocation = null;
        }
        // The client stops locating and gives up background location before it is destroyed, and
        // the field is set to null so a new view builds a fresh client.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.disableBackgroundLocation(true);
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        // Pairs with the register call in onCreateView; a second register on a rebuilt view would
        // fail otherwise.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Kind 0 shows kilometres or miles, chosen by the preference flag, which defaults to true for
     * kilometres. Any other kind shows kcal with the consumption caption.
     */
    private void GetView(int kind) {
        if (kind == 0) {
            boolean Is_China_enlish = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true);
            all_value_tips.setText(getString(Is_China_enlish ? R.string.kilometre : R.string.mile));
            all_value_text.setText(getString(R.string.Cumulative_distance));
        } else {
            all_value_tips.setText(getString(R.string.Kcal));
            all_value_text.setText(getString(R.string.consume));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    ///定位需要的声明
    private void initLocation() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
    }

}
