/*
 * Shows a home dashboard of health readings for the bound device stored in shared preferences, and
 * routes taps to per-metric history screens. Refalsh reads the user's health tabs from the
 * database inside an Observable, hands them to the tab adapter, then calls UpUi. UpUi picks a
 * branch by the device type, queries the stored readings inside a second Observable, and writes
 * the heart, temperature and tab values in its onComplete. EventBus messages, received on the main
 * thread, start that same reload, end a sync or push one tab value. DataSynchronization queues
 * Bluetooth commands per device type and then also calls Refalsh. Dates found by the load are kept
 * in fields and passed as extras when a tab is tapped.
 */
package com.zalleren.jchealth.public_fragment;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.client.android.CaptureActivity2;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.SetTime;
import com.zallelin.sleeplibrary.ResolveUtil;
import com.zallelin.sleeplibrary.SleepDataListener;
import com.zallelin.sleeplibrary.SleepDetail;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.BreathRate1911DaoManager;
import com.zalleren.jchealth.db.daoManager.EnviromentTempHimidity1911DaoManager;
import com.zalleren.jchealth.db.daoManager.HealthDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HealthTabDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartDataDaoManager;
import com.zalleren.jchealth.db.daoManager.HeartRateData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.SleepDataDaoManager;
import com.zalleren.jchealth.db.daoManager.Spo2DataDaoManager;
import com.zalleren.jchealth.db.daoManager.StepDetailDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TempDaoManager;
import com.zalleren.jchealth.db.daoManager.TempHistoryDataDaoManager;
import com.zalleren.jchealth.db.daoManager.TemperatureData1911DaoManager;
import com.zalleren.jchealth.db.daoManager.TurnOver1911DaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.HealthTab;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.SleepData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.model.sleep_1911.BreathData1911;
import com.zalleren.jchealth.model.sleep_1911.Device1911;
import com.zalleren.jchealth.model.sleep_1911.HeartRateData1911;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657W;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.project.ecg_stick_1791.HeartMianActivity;
import com.zalleren.jchealth.project.ecg_stick_1791.TempMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodOxygenMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.BloodPressureMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.HeartRateVariabilityMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.MentalStressMianActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SleepActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.SportActivity;
import com.zalleren.jchealth.project.oximeter_1963.history.Temp1963MianActivity;
import com.zalleren.jchealth.project.sleep_apparatus.SleepMattressHistoryActivity;
import com.zalleren.jchealth.project.sleep_apparatus.utils.ResolveData1911;
import com.zalleren.jchealth.public_activity.AccountManagementActivity;
import com.zalleren.jchealth.public_activity.BandphoneActivity;
import com.zalleren.jchealth.public_activity.ChenYuanActivity;
import com.zalleren.jchealth.public_activity.Devices_TypeActivity;
import com.zalleren.jchealth.public_activity.HealthTabEditActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_adapter.HealthtabAdapter;
import com.zalleren.jchealth.utils.AppBarStateChangeListener;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.BleSendSingleton;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.views.guide.MyGridLayoutManager;
import com.zalleren.jchealth.views.guide.SpacesItemDecoration;
import com.zalleren.jchealth.views.public_views.TickerUtils;
import com.zalleren.jchealth.views.public_views.TickerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.zalleren.jchealth.public_fragment.DevicesFragment.devicesMianAdapter;

/**
 * Registers with EventBus in onCreateView and unregisters in onDestroyView, so events reach it
 * only while its ButterKnife-bound views exist. It also reads the static devicesMianAdapter of
 * DevicesFragment to decide whether any device is present.
 */
public class HealthFragment extends BaseFragment {


    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.add_device_health)
    ImageView add_device;
    @BindView(R.id.heath_setting)
    RadioButton heath_setting;
    /**
     * Holds the health tabs. initView gives it a two-column grid whose own scrolling is turned off
     * through MyGridLayoutManager.
     */
    @BindView(R.id.healttab_MyNestedScrollView)
    RecyclerView healttab_MyNestedScrollView;
    /**
     * Shows the average heart rate computed in UpUi's onComplete, truncated to an integer, or "0"
     * when there is no data.
     */
    @BindView(R.id.heart_value)
    TickerView heart_value;
    /**
     * Shows the average temperature in the unit chosen by the temperature preference, or "0" when
     * there is no data.
     */
    @BindView(R.id.temp_value)
    TickerView temp_value;//温度
    @BindView(R.id.heart_title)
    TextView heart_title;
    @BindView(R.id.temp_title)
    TextView temp_title;
    /**
     * The four max/min fields receive the values computed next to the averages and fall back to
     * "0" in the same cases.
     */
    @BindView(R.id.max_heart_value)
    TextView max_heart_value;
    @BindView(R.id.min_heart_value)
    TextView min_heart_value;
    @BindView(R.id.max_temp_value)
    TextView max_temp_value;
    @BindView(R.id.min_temp_value)
    TextView min_temp_value;
    /**
     * These three unit labels are rewritten by GettempTips on every completed load, so they follow
     * a change of the temperature preference.
     */
    @BindView(R.id.min_temp_tips)
    TextView min_temp_tips;
    @BindView(R.id.max_temp_tips)
    TextView max_temp_tips;
    @BindView(R.id.temp_tips)
    TextView temp_tips;
    @BindView(R.id.home_line)
    View home_line;
    /**
     * Its white background fades in as the app bar collapses; the alpha is set by the offset
     * listener in initView.
     */
    @BindView(R.id.RadioGroup_rt)
    RelativeLayout RadioGroup_rt;
    @BindView(R.id.id_appbarlayout)
    AppBarLayout id_appbarlayout;
    Unbinder unbinder;
    @BindView(R.id.tabRadioGroup)
    RadioGroup tabRadioGroup;
    @BindView(R.id.null_button)
    AppCompatButton null_button;
    /**
     * Animated through ImageUtils.startAnimation while a sync runs. ImageUtils.isInAnimation is
     * checked before starting a new sync. The view's postDelayed also schedules the delayed sync
     * start.
     */
    @BindView(R.id.refresh)
    ImageView refresh;
    /**
     * Health records from the day of the latest health insert, for Device1963YH only. They feed
     * tab positions 3, 4 and 5.
     */
    List<HealthData> healthDatalast;
    /**
     * Today's heart rows for Device1791. They are cleared after the averages are shown.
     */
    List<HeartData> listHeart;
    /**
     * Today's heart rows for Device1963YH. They are cleared after use, like listHeart.
     */
    List<HeartData> listHeart1963;
    /**
     * Today's temperature rows for Device1791.
     */
    List<Temp> list;
    /**
     * Today's temperature history rows for Device1963YH.
     */
    List<TemperatureHistoryData> list1963;
    /**
     * Filled by both the Device1791 branch and the Device1963YH branch with today's step rows.
     * Their sum goes to tab position 2.
     */
    List<StepDetailData> stepslist1963;
    List<BreathData1911> listBreathe1911;//呼吸状态
    /**
     * The pattern needs no integer digit and keeps one decimal: 36.57 formats as "36.6", and 0.5
     * formats as ".5".
     */
    private final DecimalFormat df = new DecimalFormat("##.0");
    /**
     * Sleep rows for the window that starts at lqueryDate in UpUi and ends one day later.
     */
    List<SleepData> sleepDataList;
    /**
     * Tab list read by Refalsh in the background and handed to healthtabAdapter.Refalsh in
     * onComplete.
     */
    List<HealthTab> fileLists;
    /**
     * SpO2 rows of the day of the latest SpO2 insert. It is reset to null at the start of each
     * Device1963YH load.
     */
    List<Spo2Data> spo2list;
    /**
     * Built during a Device1963YH load only when spo2list is non-empty. It is cleared once its
     * last entry has been shown.
     */
    List<DataChartInfo> spo2Averages;
    /**
     * Request code used when asking the user to switch Bluetooth on. onActivityResult here acts
     * only on code 9.
     */
    private static final int REQUEST_ENABLE_BT = 8;
    /**
     * Created in initView with two columns and handed to the tab RecyclerView.
     */
    MyGridLayoutManager gridLayoutManager;
    /**
     * lastdata is the latest sleep insert time, passed to SleepActivity. queryDate is that time's
     * day in yyyy-MM-dd form.
     */
    String queryDate, lastdata;
    /**
     * Held only between onSubscribe and onComplete of each load, then disposed and set to null. A
     * new load disposes the one still held.
     */
    Disposable disposable = null;
    /**
     * Follows the same rule as disposable, for the tab reload in Refalsh. A new Refalsh disposes
     * the one still held.
     */
    Disposable disposableRefalsh = null;
    /**
     * Recreated on every Device1911 load with a listener that stores only the sleep detail.
     */
    ResolveUtil resolveUtil1911;//解析算法
    /**
     * Latest SpO2 insert time. Tapping tab type 0 passes it on only when it is non-empty.
     */
    String spo2listdate;
    /**
     * Heart rows of the Device1911 sleep window, turned into a float array for ResolveUtil.
     */
    List<HeartRateData1911> listHeart1911;
    /**
     * Set to null at the start of every UpUi, and filled only by a Device1963YH load that finds a
     * health record. Tab types 3 to 5 pass it on only when it is non-empty.
     */
    String lastdatahealthDatalast;
    /**
     * Latest static heart data time for Device1911. It bounds the queried window and gives the
     * date label of the sleep tab.
     */
    String sleepDate1911;
    /**
     * Written by the ResolveUtil callback. onComplete of a Device1911 load reads it to fill tab
     * position 1.
     */
    SleepDetail sleepDetail = null;
    /**
     * Created in initView. UpALL_Data and Upsleep_Data check it for null before updating a
     * position.
     */
    HealthtabAdapter healthtabAdapter;
    /**
     * ThreadMode.MAIN lets every case touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msgEvent) {
        switch (msgEvent.getMsgCode()) {
            // These five codes all lead to Refalsh. That reloads the tabs first and then the
            // values, so a tab edit or a unit switch shows up at once.
            case EventBusCode.Tempswitch:
            case EventBusCode.Update_health_taber://刷新健康表格控件
            case EventBusCode.Update_health_tab:
            case 9:
            case 10:
                Log.e("uptable",""+msgEvent.getMsgCode());
                Refalsh();
                break;
            // Ends a sync: it posts the cancel code, hides the progress dialog and posts
            // Tempswitch. This same method receives Tempswitch and turns it into a Refalsh.
            case 11:
                EventBus.getDefault().post(new EventMsg(EventBusCode.Data_SynchronizingCANCLE));
                disMissProgressDialog();
                EventBus.getDefault().post(new EventMsg(EventBusCode.Tempswitch));
                break;
            // Only the avatar is reloaded; the readings stay as they are.
            case EventBusCode.updta_user:
                ImageUtils.SettingRoundImg(requireActivity(), user_img, 0);
                break;
            // The message object's text goes to tab position 2, the steps position listed in
            // Notdata, without a database read.
            case 20:
                UpALL_Data(msgEvent.getObject().toString(), 2);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binding comes before EventBus registration and initView, because both the event handlers and
     * initView use the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView. A recreated view therefore registers again
        // without being registered twice.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * Sets the starting display, builds the tab grid from a direct database read, and wires the
     * app bar fade and the tab clicks.
     */
    @SuppressLint("ResourceAsColor")
    private void initView() {
        ImageUtils.SettingRoundImg(requireActivity(), user_img, 0);
        // Both tickers show 0 until the first completed load writes real values.
        Upheart_value("0");
        UpTemp_value("0");
        // When Utils.isZh is false, both titles use the smaller sp_10 size, given in pixels
        // through COMPLEX_UNIT_PX.
        if (!Utils.isZh(requireActivity())) {
            heart_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
            temp_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
        }
        Utils.SettingRadioButtonSetting(requireActivity(), heath_setting, R.drawable.heath_setting,
                requireActivity().getResources().getDimensionPixelSize(R.dimen.dp_40),
                requireActivity().getResources().getDimensionPixelSize(R.dimen.dp_40));
        // The tabs are read synchronously here, so the grid is filled before the first Refalsh
        // completes.
        List<HealthTab> list = HealthTabDaoManager.queryAllData(NetWorkUtil.getUserId());
        healttab_MyNestedScrollView.removeItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_12), getResources().getDimensionPixelSize(R.dimen.dp_9)));
        healttab_MyNestedScrollView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_12), getResources().getDimensionPixelSize(R.dimen.dp_9)));
        // Two columns; MyGridLayoutManager's setScrollEnabled(false) turns off the grid's own
        // scrolling.
        gridLayoutManager = new MyGridLayoutManager(requireActivity(), 2);
        gridLayoutManager.setScrollEnabled(false);
        healttab_MyNestedScrollView.setLayoutManager(gridLayoutManager);
        healthtabAdapter = new HealthtabAdapter(requireActivity());
        healttab_MyNestedScrollView.setAdapter(healthtabAdapter);
        healthtabAdapter.Updata(list);
        // The listener receives the vertical offset i, which is zero when expanded and negative
        // while collapsing, and maps its size onto alpha values.
        id_appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                // The background alpha is |i| divided by the total scroll range. With a range of
                // 200 and an offset of -100, white is drawn at half alpha.
                RadioGroup_rt.setBackgroundColor(Utils.changeAlpha(Color.parseColor("#FFFFFF"), Math.abs(i * 1.0f) / (appBarLayout.getTotalScrollRange())));
                // The image alpha scales the same ratio to 0..255. The same example gives 100 ×
                // 255 / 200 = 127.5, cast to 127.
                user_img.setImageAlpha((int) (Math.abs(i) * (255.0f / appBarLayout.getTotalScrollRange())));
                add_device.setImageAlpha((int) (Math.abs(i) * (255.0f / appBarLayout.getTotalScrollRange())));
            }
        });
        // The switch uses healthTab.getType(), the tab's kind, not its position, so a tab keeps
        // its meaning after reordering. Each case first needs at least one device in DevicesFragment's
        // static devicesMianAdapter, which may still be null. Only then is the current device type
        // checked.
        healthtabAdapter.setOnItemClickListener((healthTab, postion) -> {
            // Type 0 (SpO2) needs Device1963YH. Type 1 (sleep) takes Device1963YH or Device1911.
            // Type 2 (sport) takes Device1963YH or Device1791. Types 3 to 5 need Device1963YH.
            // Types 6 to 9 never open a screen.
            switch ((int) healthTab.getType()) {
                case 0:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {

                        if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                            Intent intent = new Intent(requireActivity(), BloodOxygenMianActivity.class);
                            // The target reads the address from this extra. The date extra is
                            // added only when a load has set one, so without it the target gets no
                            // date.
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            if(!TextUtils.isEmpty(spo2listdate)){
                                intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", spo2listdate);
                            }
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.devices_unsupport));
                        }
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }

                    break;
                // Sleep opens a different screen per device type, each with the date its own
                // branch of UpUi stored.
                case 1:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {

                        if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                            Intent intent = new Intent(requireActivity(), SleepActivity.class);
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            if(!TextUtils.isEmpty(lastdata)){
                                intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", lastdata);
                            }
                            startActivity(intent);
                        } else if (MyApplication.getZallelinDevice() instanceof Device1911) {
                            Intent intent = new Intent(requireActivity(), SleepMattressHistoryActivity.class);
                            intent.putExtra("zallelin_jchealthapp_new1devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            if(!TextUtils.isEmpty(sleepDate1911)){
                                intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", sleepDate1911);
                            }
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.devices_unsupport));
                        }
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }

                    break;
                // Device1791 also reaches SportActivity, with TYPE 0 added as an extra.
                case 2:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                        if (MyApplication.getZallelinDevice() instanceof Device1963YH || MyApplication.getZallelinDevice() instanceof Device1791) {
                            Intent intent = new Intent(requireActivity(), SportActivity.class);
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            intent.putExtra("zallelin_jchealthapp_new1TYPE", 0);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.devices_unsupport));
                        }
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }

                    break;
                // Tab types 3, 4 and 5 all pass the date of the latest health insert, the same day
                // whose records gave their tab values.
                case 3:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {

                        if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                            Intent intent = new Intent(requireActivity(), BloodPressureMianActivity.class);
                            if(!TextUtils.isEmpty(lastdatahealthDatalast)){
                                intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", lastdatahealthDatalast);
                            }
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.devices_unsupport));
                        }
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }

                    break;
                case 4:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {

                        if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                            Intent intent = new Intent(requireActivity(), HeartRateVariabilityMianActivity.class);
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            if(!TextUtils.isEmpty(lastdatahealthDatalast)){
                                intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", lastdatahealthDatalast);
                            }
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.devices_unsupport));
                        }
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }

                    break;
                case 5:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {

                        if (MyApplication.getZallelinDevice() instanceof Device1963YH) {
                            Intent intent = new Intent(requireActivity(), MentalStressMianActivity.class);
                            if(!TextUtils.isEmpty(lastdatahealthDatalast)){
                                intent.putExtra("zallelin_jchealthapp_new1ITEMd_sleep_time", lastdatahealthDatalast);
                            }
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.devices_unsupport));
                        }
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }

                    break;
                // Types 6 to 9 give only a toast: "unsupported" when a device exists, "no device"
                // otherwise.
                case 6:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                        showToast(getString(R.string.devices_unsupport));
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }
                    break;
                case 7:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                        showToast(getString(R.string.devices_unsupport));
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }
                    break;
                case 8:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                        showToast(getString(R.string.devices_unsupport));
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }
                    break;
                case 9:
                    if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                        showToast(getString(R.string.devices_unsupport));
                    } else {
                        showToast(getString(R.string.not_devices_my));
                    }
                    break;
            }

        });
    }

    /**
     * One handler for all listed view ids. Some of them, such as chenyuan_RadioButton, temp_mian
     * and heart_mian, have no bound field.
     */
    @OnClick({R.id.null_button, R.id.user_img, R.id.add_device, R.id.add_device_health, R.id.scan, R.id.refresh, R.id.heath_setting,R.id.chenyuan_RadioButton,R.id.temp_mian,R.id.heart_mian})
    public void onViewClicked(View view) {
        // Utils.isFastClick takes the view id, so a second tap on the same view in quick
        // succession is ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_img:
                startActivity(AccountManagementActivity.class);
                break;
            case R.id.add_device_health:
            case R.id.add_device:
                startActivity(Devices_TypeActivity.class);
                break;
            case R.id.heath_setting:
                startActivity(HealthTabEditActivity.class);
                break;
            // The scanner starts only after camera permission is granted. Its result comes back
            // under request code 9, the code onActivityResult handles.
            case R.id.scan:
                PermissionsUtils.getPermission_CAMERA(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        startActivityForResult(new Intent(requireActivity(), CaptureActivity2.class), 9);
                    }

                    @Override
                    public void onfail() {
                        String permiss1 = getResources().getString(R.string.jurisdiction);
                        showToast(permiss1);
                    }
                });
                break;
            // The checks run in order: a bound BLE device exists for the user, location permission
            // is granted, location is on, Bluetooth is on, an address is stored, and no sync
            // animation is running. Each failing check stops the chain with a toast or a settings
            // screen.
            case R.id.refresh:
                if (BindDeviceInfoDaoManager.queryAllDataforble(NetWorkUtil.getUserId()).size() > 0) {
                    PermissionsUtils.getPermission_Location(requireActivity(), new PermissionsUtils.PermissionsUtilsListener() {
                        @Override
                        public void onSuccess() {
                            // Location must be on; otherwise the location settings screen opens
                            // with request code 0, and the sync does not start.
                            if (!Utils.isLocationEnable(requireActivity())) {
                                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(locationIntent, 0);
                                return;
                            }
                            // Bluetooth must be enabled; otherwise the system enable prompt opens
                            // with REQUEST_ENABLE_BT, and the sync waits for another tap.
                            if (!BleManager.getInstance().isBleEnable()) {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                return;
                            }
                            String Address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                            if (!TextUtils.isEmpty(Address)) {
                                // A running refresh animation means a sync is in progress, so a
                                // second one is refused with a toast.
                                if (ImageUtils.isInAnimation) {
                                    showToast(getString(R.string.Data_Synchronizing));
                                    return;
                                }
                                // The sync starts 1200 ms later. DataSynchronization checks the
                                // animation, location and Bluetooth again, because they may change
                                // during the delay.
                                refresh.postDelayed(() -> {
                                    DataSynchronization();
                                }, 1200);
                            } else {
                                showToast(getString(R.string.not_devices_my));
                            }
                        }

                        @Override
                        public void onfail() {
                            String permiss1 = getResources().getString(R.string.jurisdiction);
                            showToast(permiss1);
                        }
                    });
                } else {
                    showToast(getString(R.string.not_devices_my));
                }

                break;
            case R.id.chenyuan_RadioButton:
                startActivity(ChenYuanActivity.class);
                break;
            // The temperature card opens TempMianActivity for Device1791 and Temp1963MianActivity
            // for Device1963YH. Both also need a stored address.
            case R.id.temp_mian:/**体温**/
                if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                    String Address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    if ((MyApplication.getZallelinDevice() instanceof Device1791 || MyApplication.getZallelinDevice() instanceof Device1963YH) && !TextUtils.isEmpty(Address)) {
                        if(MyApplication.getZallelinDevice() instanceof Device1791){
                            Intent intent = new Intent(requireActivity(), TempMianActivity.class);
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            startActivity(intent);
                        }else  if(MyApplication.getZallelinDevice() instanceof Device1963YH){
                            Intent intent = new Intent(requireActivity(), Temp1963MianActivity.class);
                            intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                            startActivity(intent);
                        }

                    } else {
                        showToast(getString(R.string.devices_unsupport));
                    }
                } else {
                    showToast(getString(R.string.not_devices_my));
                }
                break;
            // The heart card opens the same HeartMianActivity for Device1791 and for Device1963YH,
            // with the same address extra.
            case R.id.heart_mian:/**心率**/
                if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
                    String Address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    if ((MyApplication.getZallelinDevice() instanceof Device1791 || MyApplication.getZallelinDevice() instanceof Device1963YH) && !TextUtils.isEmpty(Address)) {
                        Intent intent = new Intent(requireActivity(), HeartMianActivity.class);
                        intent.putExtra("zallelin_jchealthapp_new1Item_devicesaddress", SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.devices_unsupport));
                    }
                } else {
                    showToast(getString(R.string.not_devices_my));
                }
                break;
        }
    }

    /**
     * Starts a device sync and then reloads the dashboard. It returns at once if the fragment is
     * detached or the activity is finishing. It also returns when the refresh animation shows a
     * sync already running.
     */
    public void DataSynchronization() {
        if (isAdded()) {
            if (requireActivity() != null && !requireActivity().isFinishing()) {
                if (ImageUtils.isInAnimation) {
                    return;
                }

                // The checks and commands run through runOnUiThread. On the main thread this runs
                // before the Refalsh call that follows it.
                requireActivity().runOnUiThread(() -> {
                    // A missing location or Bluetooth setting ends the sync without a message. The
                    // click path has already handled those cases with a prompt.
                    if (!Utils.isLocationEnable(requireActivity()) || !BleManager.getInstance().isBleEnable()) {
                        return;
                    }
                    String SpAddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                    // A missing connection or address stops the sync with a "Bluetooth
                    // disconnected" toast, before any command is queued.
                    if (!BleManager.isConnected() || TextUtils.isEmpty(SpAddress)) {
                        showToast(getString(R.string.Bluetooth_Disconnected));
                        return;
                    }
                    // The animation start and the refresh event are posted to tabRadioGroup's
                    // message queue. They therefore run after the commands below have been queued.
                    tabRadioGroup.post(() -> {
                        ImageUtils.startAnimation(refresh);
                        EventBus.getDefault().post(new EventMsg(EventBusCode.refresh));
                    });

                    //开始同步数据
                    if (MyApplication.getZallelinDevice() instanceof Device1791) {
                        // Device1791: battery level, version, device time and axillary temperature
                        // data from index 0 are queued with offerValue, and writeValue is called
                        // once after the last one.
                        Log.e("MainUI", "开始同步1791数据");
                        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel());
                        BleManager.getInstance().offerValue(SingleDealData.getVersion());
                        BleManager.getInstance().offerValue(SingleDealData.setDeviceTime(new SetTime()));
                        BleManager.getInstance().offerValue(SingleDealData.GetAxillaryTemperatureData(0));
                        BleManager.getInstance().writeValue();

                    } else if (MyApplication.getZallelinDevice() instanceof Device1911) {
                        // Device1911: the same three setup commands are queued. The newest stored
                        // heart, temperature, environment and turn-over times are recorded in
                        // MainUI's static fields. Both history indices are reset to 0, and the
                        // heart and breath history request starts from index 0 before writeValue.
                        Log.e("MainUI", "开始同步1911数据");
                        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel());
                        BleManager.getInstance().offerValue(SingleDealData.getVersion());
                        BleManager.getInstance().offerValue(SingleDealData.setDeviceTime(new SetTime()));
                        //设置最近的数据同步时间

                        //心率数据
                        MainUI.lastSaveTime1 = HeartRateData1911DaoManager.getLastStaticHeartDataTime(NetWorkUtil.getUserId());
                        //体温数据
                        MainUI.lastSaveTime2 = TemperatureData1911DaoManager.getLastInsertDataTime(SpAddress, NetWorkUtil.getUserId());
                        //环境温湿度数据
                        MainUI.lastSaveTime3 = EnviromentTempHimidity1911DaoManager.getLastInsertDataTime(SpAddress, NetWorkUtil.getUserId());
                        //睡眠状态
                        MainUI.lastSaveTime4 = TurnOver1911DaoManager.getLastInsertDataTime(SpAddress, NetWorkUtil.getUserId());

                        //历史心率呼吸
                        MainUI.BreatheHistoryIndex1911 = 0;
                        //翻身历史记录
                        MainUI.TurnOverIndex1911 = 0;
                        //发送历史数据同步命令
                        BleManager.getInstance().offerValue(SingleDealData.syncHeartBreatheHistoryData_1911(MainUI.BreatheHistoryIndex1911));
                        BleManager.getInstance().writeValue();

                    } else if (MyApplication.getZallelinDevice() instanceof Device1657) {
                        // Device1657 takes the same steps as Device1911: the same DAO time
                        // lookups, the same reset indices and the same 1911 history command.
                        Log.e("MainUI", "开始同步1657数据");
                        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel());
                        BleManager.getInstance().offerValue(SingleDealData.getVersion());
                        BleManager.getInstance().offerValue(SingleDealData.setDeviceTime(new SetTime()));
                        //设置最近的数据同步时间
                        //心率数据
                        MainUI.lastSaveTime1 = HeartRateData1911DaoManager.getLastStaticHeartDataTime(NetWorkUtil.getUserId());
                        //体温数据
                        MainUI.lastSaveTime2 = TemperatureData1911DaoManager.getLastInsertDataTime(SpAddress, NetWorkUtil.getUserId());
                        //环境温湿度数据
                        MainUI.lastSaveTime3 = EnviromentTempHimidity1911DaoManager.getLastInsertDataTime(SpAddress, NetWorkUtil.getUserId());
                        //睡眠状态
                        MainUI.lastSaveTime4 = TurnOver1911DaoManager.getLastInsertDataTime(SpAddress, NetWorkUtil.getUserId());
                        //历史心率呼吸
                        MainUI.BreatheHistoryIndex1911 = 0;
                        //翻身历史记录
                        MainUI.TurnOverIndex1911 = 0;
                        //发送历史数据同步命令
                        BleManager.getInstance().offerValue(SingleDealData.syncHeartBreatheHistoryData_1911(MainUI.BreatheHistoryIndex1911));
                        BleManager.getInstance().writeValue();
                    } else if (MyApplication.getZallelinDevice() instanceof Device1657W) {
                        Log.e("MainUI", "开始同步1657W数据");
                        BleManager.getInstance().offerValue(SingleDealData.GetBatteryLevel());
                        BleManager.getInstance().offerValue(SingleDealData.getVersion());
                        BleManager.getInstance().offerValue(SingleDealData.setDeviceTime(new SetTime()));
                        BleManager.getInstance().writeValue();
                    } else {
                        Log.e("MainUI", "开始同步数据");
                        BleSendSingleton.getInstance().startSycData();
                    }
                    // 25000 ms after the start, the cancel code is posted whether or not the
                    // transfer has finished.
                    tabRadioGroup.postDelayed(() -> EventBus.getDefault().post(new EventMsg(EventBusCode.Data_SynchronizingCANCLE)), (long) 25000);
                });
                // Runs even when the lambda returned early, and shows what is already stored. Data
                // that arrives from the device later needs another reload through one of the
                // EventBus codes.
                Refalsh();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 is handled. Results from the location settings (code 0) and the
        // Bluetooth prompt (code 8) are not acted on here.
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned code of an integrated machine is its IMEI: the machine is bound with the
        // user's phone number on BandphoneActivity (TYPE 1).
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            Intent intent = new Intent(requireActivity(), BandphoneActivity.class);
            intent.putExtra("zallelin_jchealthapp_new1TYPE", 1);
            // The scanner's SCAN_RESULT text is forwarded unchanged. If the extra is absent,
            // getStringExtra gives null.
            intent.putExtra("zallelin_jchealthapp_new1IMEI", data.getStringExtra("SCAN_RESULT"));
            startActivity(intent);
        }
    }

    /**
     * The ticker's character list and interpolator are set again on every call before the text.
     * The same path serves the initial "0" and every computed average.
     */
    private void Upheart_value(String string) {
        heart_value.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        heart_value.setAnimationInterpolator(new DecelerateInterpolator());
        heart_value.setText(string);
    }

    /**
     * Works like Upheart_value, but on the temperature ticker; the text is already formatted for
     * the chosen unit.
     */
    private void UpTemp_value(String string) {
        temp_value.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        temp_value.setAnimationInterpolator(new DecelerateInterpolator());
        temp_value.setText(string);
    }

    /**
     * Posts to the UI thread because callers include EventBus handlers and load callbacks.
     * requireActivity throws IllegalStateException once the fragment is detached.
     */
    private void UpALL_Data(String Data, int postion) {
        requireActivity().runOnUiThread(() -> {
            // The adapter is null until initView has run, and then the update is dropped.
            if (healthtabAdapter != null) {
                healthtabAdapter.UpdataBypositon(postion, Data);
            }
        });
    }

    /**
     * Like UpALL_Data, but also passes the date label shown on the sleep tab.
     */
    private void Upsleep_Data(String Data, String sleeptime, int postion) {
        requireActivity().runOnUiThread(() -> {
            if (healthtabAdapter != null) {
                healthtabAdapter.UpdataBypositon(postion, Data, sleeptime);
            }
        });
    }
    /**
     * Loads and shows the readings of the stored device. With no device in devicesMianAdapter
     * nothing is queried and the shown values stay. An empty stored address resets everything to
     * zero.
     */
    private void UpUi() {
        // Cleared first so that tabs 3 to 5 pass no stale date when this load finds no health
        // record.
        lastdatahealthDatalast = null;
        if (devicesMianAdapter != null && devicesMianAdapter.getItemCount() > 0) {
            String address = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            Log.e("BleService", "更新的数据" + address);
            if (TextUtils.isEmpty(address)) {
                Notdata();
                return;
            }
            // getZallelinDevice() on this result decides which branch loads data. It is captured
            // once, so the emitter and onComplete always agree on the branch.
            BindDeviceInfo bindDeviceInfo = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(address));
            // A load still under way is ended first: its onComplete would clear the fields this one fills.
            if (disposable != null) {
                // The old subscription is disposed but not set to null here. onSubscribe of the
                // new one overwrites it.
                disposable.dispose();
            }
            // The emitter body does only database reads and computation into fields. It emits no
            // items and signals onComplete once the branch is done.
            Observable.create(emitter -> {
                if (bindDeviceInfo.getZallelinDevice() instanceof Device1791) {
                    // Device1791 heart, temperature and step rows are all limited to today's date
                    // string in yyyy-MM-dd form.
                    listHeart = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    list = TempDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    stepslist1963 = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                } else if (bindDeviceInfo.getZallelinDevice() instanceof Device1911) {
                    // The sleep window runs from DateUtils.getYesterdayDateString of the latest
                    // heart time up to that time itself. If no heart data exists, this value is
                    // whatever the DAO returns for an empty table.
                    sleepDate1911 = HeartRateData1911DaoManager.getLastStaticHeartDataTime(NetWorkUtil.getUserId());
                    listHeart1911 = HeartRateData1911DaoManager.queryData(NetWorkUtil.getUserId(), DateUtils.getYesterdayDateString(sleepDate1911, "yyyy-MM-dd"), sleepDate1911, address);
                    listBreathe1911 = BreathRate1911DaoManager.queryData(NetWorkUtil.getUserId(), DateUtils.getYesterdayDateString(sleepDate1911, "yyyy-MM-dd"), sleepDate1911, address);
                    String sleepTime = DateUtils.getYesterdayDateString(sleepDate1911, "yyyy-MM-dd");
                    // The heart and breath rows become float arrays aligned to sleepTime, the
                    // start day of the window.
                    float[] heartFloatArray = ResolveData1911.getHeartFloatArray(listHeart1911, sleepTime);//获取心率数据
                    float[] breatheFloatArray = ResolveData1911.getBreatheFloatArray(listBreathe1911, sleepTime);//获取呼吸数据
                    // Only getSleepDetail stores its result. The heart and breath array callbacks
                    // are left empty.
                    resolveUtil1911 = new ResolveUtil(new SleepDataListener() {
                        @Override
                        public void getSleepDetail(SleepDetail sleepDetail1) {
                            sleepDetail=sleepDetail1;
                        }
                        @Override
                        public void getBreathDataArray(float[] breathDataArray) {
                        }
                        @Override
                        public void getHeartDataArray(float[] heartDataArray) {
                        }
                    });
                    // onComplete reads sleepDetail after this call has returned inside the
                    // emitter.
                    resolveUtil1911.getSleepData(heartFloatArray, breatheFloatArray);
                } else if (bindDeviceInfo.getZallelinDevice() instanceof Device1963YH) {
                    // Heart and temperature history for Device1963YH are limited to today, like
                    // the Device1791 branch.
                    listHeart1963 = HeartDataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    list1963 = TempHistoryDataDaoManager.queryDayData(NetWorkUtil.getUserId(), DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), address);
                    // The SpO2 date and list are cleared first and filled only when a last insert
                    // time exists.
                    spo2listdate = null;
                    spo2list = null;
                    if (Spo2DataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(),address) != null) {
                        spo2listdate = Spo2DataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(), address);
                        // The rows are limited to the calendar day of the latest SpO2 insert, not
                        // to today.
                        spo2list = Spo2DataDaoManager.queryDayDataOther(NetWorkUtil.getUserId(), address, DateUtils.getdayDate(DateUtils.getDefaultLongMi(spo2listdate),"yyyy-MM-dd"));
                    }
                    // The health list is cleared first; the date and list are filled only when at
                    // least one health record exists.
                    healthDatalast = null;
                    if (HealthDataDaoManager.getLastHealthData(NetWorkUtil.getUserId(), address) != null) {
                        lastdatahealthDatalast = HealthDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(), address);
                        // The records come from the day of the latest health insert, which may be
                        // earlier than today.
                        healthDatalast = HealthDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, DateUtils.getdayDate(DateUtils.getDefaultLongMi(lastdatahealthDatalast),"yyyy-MM-dd"));
                    }
                    // Steps are counted for today only, whichever day the other 1963YH values come
                    // from.
                    stepslist1963 = StepDetailDataDaoManager.queryDayData(NetWorkUtil.getUserId(), address, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"));
                    lastdata =  SleepDataDaoManager.getLastInsertDataTime(NetWorkUtil.getUserId(),address);
                         // queryDate is the day of the latest sleep insert. onComplete uses it
                         // again, with the same noon rule, to label the sleep data.
                         queryDate=DateUtils.getdayDate(DateUtils.getDefaultLongMi(lastdata),"yyyy-MM-dd");
                    String lqueryDate;
                    // An insert at or before hour 12 belongs to the night that began the day
                    // before. At 07:30 on day D the window is D-1 to D; at 22:10 it is D to D+1.
                    if(DateUtils.getHour(lastdata)<=12){
                        lqueryDate=DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd");
                    }else{
                        lqueryDate=queryDate;
                    }
                    // The window's end is always the day after its start.
                    String tomorrow= DateUtils.getTomorrowDateString(lqueryDate,"yyyy-MM-dd");
                    sleepDataList = SleepDataDaoManager.querybyData(NetWorkUtil.getUserId(), lqueryDate,tomorrow , address);
                    // spo2Averages keeps only non-zero averages. Its last entry becomes the SpO2
                    // tab value.
                    if (spo2list != null && spo2list.size() > 0) {
                        spo2Averages = new ArrayList<>();
                        // If this returns null, no average is added. spo2Averages then stays empty
                        // and onComplete leaves tab position 0 unchanged.
                        Spo2Data ledata = Spo2DataDaoManager.getLastSpo2Data(NetWorkUtil.getUserId(), address);
                        for (int i = 0; i < 24; i++) {
                            DataChartInfo dataChartInfo = new DataChartInfo();
                            double chartData=0;
                            if(ledata!=null){
                                 // Each pass averages spo2list with Utils.GetAvgSpo2 at the time
                                 // of the latest SpO2 row, parsed and formatted again with the
                                 // same pattern, and type 0.
                                 chartData = Utils.GetAvgSpo2(spo2list, DateUtils.getFormatTimeString(DateUtils.getDateLong(ledata.getTime(),"yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), 0);
                                dataChartInfo.setDataer(chartData);
                                if (0 != chartData) {
                                    spo2Averages.add(dataChartInfo);
                                }
                            }
                        }
                    }
                }
                // Completion is the only signal. onComplete reads the fields the branch filled, so
                // the Observer's String type never matters.
                emitter.onComplete();
            }).compose(SchedulersTransformer.applySchedulers())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that a newer UpUi or onDestroyView can stop this load before
                            // its onComplete touches the views.
                            disposable = d;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load is only logged. The views keep the values shown
                            // before, and disposable stays set until the next load replaces it.
                            Log.e("aasfa", e.toString());
                        }

                        @Override
                        public void onComplete() {
                            // The unit labels are updated before the values, so both follow the
                            // same reading of the preference.
                            GettempTips();
                            if (bindDeviceInfo.getZallelinDevice() instanceof Device1791) {
                                // For Device1791 the heart, temperature and step values are each
                                // written from their own list, and a missing or empty list gives
                                // "0".
                                if (listHeart != null && listHeart.size() > 0) {

                                    Log.e("aasfa", listHeart.toString());

                                    // Type 0 asks GetHeartdatavalue for the maximum and type 1 for
                                    // the minimum. Each result is cut to an integer, so 72.8 shows
                                    // as "72".
                                    double max = Utils.GetHeartdatavalue(listHeart, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0, false);
                                    double min = Utils.GetHeartdatavalue(listHeart, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1, false);
                                    double avg = Utils.GetAvgHeart(listHeart, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                                    max_heart_value.setText(Double.valueOf(max).intValue() + "");
                                    min_heart_value.setText(Double.valueOf(min).intValue() + "");
                                    Upheart_value(Double.valueOf(avg).intValue() + "");
                                    // Cleared after display. The next load assigns a new list from
                                    // the DAO anyway.
                                    listHeart.clear();
                                } else {
                                    Log.e("aasfa", "no");
                                    max_heart_value.setText("0");
                                    min_heart_value.setText("0");
                                    Upheart_value("0");
                                }

                                if (list != null && list.size() > 0) {
                                    double max = Utils.GetTempdatavalue(list, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                                    double min = Utils.GetTempdatavalue(list, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                                    double avg = Utils.GetTempAvgdata(list);
                                    // When the preference is true, which is its default, values
                                    // are formatted with df. Otherwise they go through
                                    // Utils.centigrade2Fahrenheit with 1 as its second argument.
                                    boolean tempType = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true);
                                    max_temp_value.setText(tempType ? df.format(max) + "" : Utils.centigrade2Fahrenheit(max, 1) + "");
                                    min_temp_value.setText(tempType ? df.format(min) + "" : Utils.centigrade2Fahrenheit(min, 1) + "");
                                    UpTemp_value(tempType ? df.format(avg) + "" : Utils.centigrade2Fahrenheit(avg, 1) + "");
                                    list.clear();
                                } else {
                                    max_temp_value.setText("0");
                                    min_temp_value.setText("0");
                                    UpTemp_value("0");
                                }
                                if (stepslist1963 != null && stepslist1963.size() > 0) {
                                    // The steps total from Utils.GetAllStepData goes to tab
                                    // position 2.
                                    UpALL_Data(String.valueOf(Utils.GetAllStepData(stepslist1963)), 2);
                                    stepslist1963.clear();
                                } else {
                                    UpALL_Data("0", 2);
                                }
                            } else if (bindDeviceInfo.getZallelinDevice() instanceof Device1963YH) {
                                // Device1963YH computes heart values the same way as Device1791,
                                // but from listHeart1963.
                                if (listHeart1963 != null && listHeart1963.size() > 0) {
                                    double max = Utils.GetHeartdatavalue(listHeart1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0, false);
                                    double min = Utils.GetHeartdatavalue(listHeart1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1, false);
                                    double avg = Utils.GetAvgHeart(listHeart1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                                    max_heart_value.setText(Double.valueOf(max).intValue() + "");
                                    min_heart_value.setText(Double.valueOf(min).intValue() + "");
                                    Upheart_value(Double.valueOf(avg).intValue() + "");
                                    listHeart1963.clear();
                                } else {
                                    max_heart_value.setText("0");
                                    min_heart_value.setText("0");
                                    Upheart_value("0");
                                }
                                if (list1963 != null && list1963.size() > 0) {
                                    // Temperature history is reduced with the HIS variants of the
                                    // Utils helpers: type 0 gives the maximum, type 1 the minimum.
                                    double max = Utils.GetTempdatavalueHIS(list1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 0);
                                    double min = Utils.GetTempdatavalueHIS(list1963, DateUtils.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd"), 1);
                                    double avg = Utils.GetTempAvgdataHis(list1963);
                                    boolean tempType = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true);
                                    max_temp_value.setText(tempType ? df.format(max) + "" : Utils.centigrade2Fahrenheit(max, 1) + "");
                                    min_temp_value.setText(tempType ? df.format(min) + "" : Utils.centigrade2Fahrenheit(min, 1) + "");
                                    UpTemp_value(tempType ? df.format(avg) + "" : Utils.centigrade2Fahrenheit(avg, 1) + "");
                                    list1963.clear();
                                } else {
                                    max_temp_value.setText("0");
                                    min_temp_value.setText("0");
                                    UpTemp_value("0");
                                }
                                if (spo2list != null && spo2list.size() > 0) {
                                    // spo2Averages is always non-null here because it was created in
                                    // the same run whenever spo2list was non-empty.
                                    if(spo2Averages.size()>0){
                                        // The last kept average is cut to an integer, so 97.6 is
                                        // shown as 97 on tab position 0.
                                        int data= Double.valueOf(spo2Averages.get(spo2Averages.size()-1).getDataer()).intValue();//最后一个值
                                        UpALL_Data(String.valueOf(data), 0);
                                    }
                                    // Cleared once shown, so a later load whose SpO2 list is empty
                                    // finds no entries left over.
                                    spo2Averages.clear();
                                } else {
                                    UpALL_Data("0", 0);
                                }
                                if (healthDatalast != null && healthDatalast.size() > 0) {

                                    // The two maxima are joined with a slash: 128 and 85 give
                                    // "128/85" on tab position 3.
                                    int maxsys = Utils.GeMAXDataChartInfo(healthDatalast, 0);
                                    int maxodai = Utils.GeMAXDataChartInfo(healthDatalast, 1);

                                    UpALL_Data(maxsys + "/" + maxodai, 3);
                                    // Positions 4 and 5 take the HRV and mental stress averages
                                    // computed from the same health records.
                                    UpALL_Data(Utils.GetAvghrv(healthDatalast) + "", 4);
                                    UpALL_Data(Utils.GetAvgMs(healthDatalast) + "", 5);
                                } else {
                                    UpALL_Data("0/0", 3);
                                     UpALL_Data("0", 4);
                                     UpALL_Data("0", 5);
                                }

                                if (stepslist1963 != null && stepslist1963.size() > 0) {
                                    UpALL_Data(String.valueOf(Utils.GetAllStepData(stepslist1963)), 2);
                                    stepslist1963.clear();
                                } else {
                                    UpALL_Data("0", 2);
                                }
                                // The sleep date follows the same noon rule as the query.
                                // Utils.Getdata groups the rows and GetSleepCount gives the total
                                // that formatHour and formatMinte split for the tab text.
                                if (sleepDataList != null && sleepDataList.size() > 0) {
                                    String SleepDate;
                                    if(DateUtils.getHour(lastdata)<=12){
                                        SleepDate=DateUtils.getYesterdayDateString(queryDate,"yyyy-MM-dd");
                                    }else{
                                        SleepDate=queryDate;
                                    }
                                    List<List<Sleepfordata>> newDatas = Utils.Getdata(sleepDataList, SleepDate);
                                    int fordata = Utils.GetSleepCount(newDatas);
                                    // The date label is the day of lastdata, formatted with the
                                    // R.string.dates_day pattern and shown next to the sleep
                                    // duration on tab position 1.
                                    Upsleep_Data(DateUtils.formatHour(fordata)+getString(R.string.hour)  +DateUtils.formatMinte(fordata)+getString(R.string.m), DateUtils.getdayDate(DateUtils.getDefaultLongMi(lastdata), getString(R.string.dates_day)), 1);
                                    newDatas.clear();
                                    sleepDataList.clear();
                                } else {
                                    UpALL_Data("0" + getString(R.string.hour) + "0" + getString(R.string.m), 1);
                                }
                            } else if (bindDeviceInfo.getZallelinDevice() instanceof Device1911) {
                                // Without a sleep detail from ResolveUtil, the sleep tab shows
                                // zero hours and zero minutes.
                                if (sleepDetail != null) {
                                    Upsleep_Data(DateUtils.formatHour(sleepDetail.getSleepTime())+getString(R.string.hour)  +DateUtils.formatMinte(sleepDetail.getSleepTime())+getString(R.string.m), DateUtils.getdayDate(DateUtils.getDefaultLongMi(sleepDate1911), getString(R.string.dates_day)), 1);
                                } else {
                                    UpALL_Data("0" + getString(R.string.hour) + "0" + getString(R.string.m), 1);
                                }

                            } else {
                                // Device types that match none of the three checks get all
                                // readings reset to zero through Notdata.
                                Log.e("aasfa", "no");
                                Notdata();
                            }

                            // A normally finished load releases its subscription here. The next
                            // UpUi then finds disposable null and has nothing to dispose.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                                disposable = null;
                            }
                        }


                        @Override
                        public void onNext(String data) {
                        }
                    });
        }
    }

    /**
     * Resets both cards and tab positions 0 to 5 to zero, in the formats the loaded values use.
     */
    private void Notdata() {
        Upheart_value("0");
        max_heart_value.setText("0");
        min_heart_value.setText("0");
        UpTemp_value("0");
        max_temp_value.setText("0");
        min_temp_value.setText("0");

        // The sleep position gets the same "0 hour 0 minute" text as an empty sleep load; blood
        // pressure gets "0/0".
        UpALL_Data("0", 0);//血氧
        UpALL_Data("0" + getString(R.string.hour) + "0" + getString(R.string.m), 1);//睡眠
        UpALL_Data("0", 2);//步数

        UpALL_Data("0/0", 3);//血压
        UpALL_Data("0", 4);//HRV
        UpALL_Data("0", 5);//情绪
    }

    /**
     * Reloads the tab list in the background and then calls UpUi, so the values are written into
     * the adapter's positions after its tabs have been refreshed.
     */
    public void Refalsh() {

        // An earlier reload still running is disposed, so its onComplete cannot call UpUi a second
        // time.
        if (disposableRefalsh != null) {
            disposableRefalsh.dispose();
        }
        Observable.create(emitter -> {
            // The read runs inside the emitter. The result is kept in fileLists for onComplete to
            // hand to the adapter.
            fileLists = HealthTabDaoManager.queryAllData(NetWorkUtil.getUserId());
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableRefalsh = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("max", e.toString());

                    }

                    @Override
                    public void onComplete() {

                        // An empty or null result leaves the adapter's current tabs in place.
                        if (fileLists != null && fileLists.size() > 0) {
                            healthtabAdapter.Refalsh(fileLists);
                        }
                        // Released before UpUi starts its own load. A Refalsh triggered during
                        // that load therefore has no stale handle to dispose.
                        if (disposableRefalsh != null && !disposableRefalsh.isDisposed()) {
                            disposableRefalsh.dispose();
                            disposableRefalsh = null;
                        }
                        UpUi();
                    }


                    @Override
                    public void onNext(String data) {
                    }
                });
    }

    /**
     * Sets all three temperature unit labels from the same preference used to format the values.
     */
    private void GettempTips() {
        boolean tempType = SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true);
        temp_tips.setText(tempType ? R.string.sehshidu : R.string.huashi_du);
        max_temp_tips.setText(tempType ? R.string.sehshidu : R.string.huashi_du);
        min_temp_tips.setText(tempType ? R.string.sehshidu : R.string.huashi_du);
    }

    /**
     * The teardown order keeps events and callbacks away from views that are about to be unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops EventBus from delivering reload messages once the views are gone.
        EventBus.getDefault().unregister(this);
        // Both pending loads are disposed, so neither onComplete can write to views that have been
        // unbound.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (disposableRefalsh != null) {
            disposableRefalsh.dispose();
            disposableRefalsh = null;
        }
        // Unbinding comes last; after this the @BindView fields must not be used until
        // onCreateView binds them again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
