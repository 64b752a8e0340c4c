/*
 * Shows the list of bound devices and keeps it in step with the Bluetooth link. Rows live in a
 * static adapter created in onCreate. SetData loads them off the main thread, and GetViewshow then
 * switches between the list and the empty-state views and updates the count header. Link news
 * arrives two ways: RxBus BleData actions (connect, disconnect, and data packets keyed by their
 * first byte) and EventBus EventMsg codes from other screens. Both subscriptions are opened while
 * the view is created and closed in onDestroyView, while the adapter is cleared only in onDestroy.
 */
package com.zalleren.jchealth.public_fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.sleep_1911.Device1911;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657W;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_activity.Devices_TypeActivity;
import com.zalleren.jchealth.public_activity.LoadingActivity;
import com.zalleren.jchealth.public_activity.MainUI;
import com.zalleren.jchealth.public_adapter.DevicesMianAdapter;
import com.zalleren.jchealth.public_dialog.PublicDialog;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.utils.bleutils.ResolveUtil;
import com.zalleren.jchealth.utils.dialog.DialogMian;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicesFragment extends BaseFragment {

    @BindView(R.id.devices_Recy)
    RecyclerView devices_Recy;
    @BindView(R.id.devices_couts)
    TextView devices_couts;
    @BindView(R.id.no_devices)
    ImageView no_devices;
    @BindView(R.id.add_devices_rt)
    RelativeLayout add_devices_rt;
    /**
     * Handle for the RxBus BleData subscription, disposed in onDestroyView so that a destroyed
     * view no longer receives packets.
     */
    private Disposable subscription;

    /**
     * Static, so other classes can reach the same adapter. It is recreated in each onCreate and
     * set to null in onDestroy, which is why most callbacks below check it for null.
     */
    public static DevicesMianAdapter devicesMianAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devicesMianAdapter = new DevicesMianAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);
        ButterKnife.bind(this, view);
        // This registration pairs with the unregister in onDestroyView; EventBus throws if the
        // same subscriber is registered twice without it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        StatusBarUtil.setStatusBarDarkTheme(requireActivity(), true);
        devices_Recy.setLayoutManager(new LinearLayoutManager(requireActivity(),RecyclerView.VERTICAL,false));
        devices_Recy.setAdapter(devicesMianAdapter);
        // Change animations are turned off so that in-place row updates (battery, version, status)
        // redraw without the cross-fade. The cast assumes the default animator, which is a
        // SimpleItemAnimator.
        if (devices_Recy.getItemAnimator() != null) {
            ((SimpleItemAnimator) Objects.requireNonNull(devices_Recy.getItemAnimator())) .setSupportsChangeAnimations(false);
        }

        // A tap only acts when that device is not already connected. It switches the link target,
        // asks the health tab to refresh, refreshes row statuses and shows the progress dialog,
        // which the BleConted or BleUnConted branch below dismisses.
        devicesMianAdapter.setOnItemClickListener(bindDeviceInfo -> {
            if (!Bleutils.Bleisconted(bindDeviceInfo.getMacAddress())) {
                BleManager.changeBluetoothDevice(bindDeviceInfo.getMacAddress());
                EventBus.getDefault().post(new EventMsg(EventBusCode.Update_health_tab));
                devicesMianAdapter.upDevicesStatus(() -> GetViewshow());
                EventBus.getDefault().post(new EventMsg(EventBusCode.showProgressDialog));
            }
        });

        SetData();
        // After 800 ms, reconnects automatically only if all of these hold: Bluetooth is on, a
        // bound address is saved, and the adapter has rows including that address. Otherwise
        // nothing is attempted.
        devices_Recy.postDelayed(() -> {
            if (BleManager.getInstance().isBleEnable()&& !TextUtils.isEmpty(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"))&&devicesMianAdapter!=null&&devicesMianAdapter.getItemCount()>0&&DevicesMianAdapter.haveBleDevice(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS")))
            {
                EventBus.getDefault().post(new EventMsg(EventBusCode.showProgressDialog));
                MyApplication.ContendDevices();
            }
        }, 800);


        // Every BleData posted to RxBus is handled on the main thread. The action string picks the
        // branch, and unknown actions are ignored.
        RxBus.getInstance().toObservable(BleData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription=d;
                    }
                    @UiThread
                    @Override
                    public void onNext(BleData event) {
                        String action = event.getAction();
                        // On connect, the progress dialog is dismissed and
                        // DialogMian.GetBleErrorConted is called before statuses refresh; the data
                        // sync is requested only from the refresh callback.
                        if ("BleConted".equals(action)) {
                            Log.e("BleService", "蓝牙连接成功");
                            disMissProgressDialog();
                            DialogMian.GetBleErrorConted();
                            // The callback goes through runOnUiThread, so the header update and
                            // sync request run on the UI thread whichever thread the adapter calls
                            // back on.
                            devicesMianAdapter.upDevicesStatus(() -> requireActivity().runOnUiThread(() -> {
                                GetViewshow();
                                EventBus.getDefault().post(new EventMsg(EventBusCode.Data_Synchronizing));
                            }));
                        } else if ("BleUnConted".equals(action)) {
                            Log.e("BleService", "蓝牙断开，跟新列表");
                            devicesMianAdapter.upDevicesStatus(() -> GetViewshow());
                            disMissProgressDialog();
                            DialogMian.GetBleErrorFindphone();
                        } else if ("BleUnConted_error".equals(action)) {
                            // The link dropped unasked: a 1963 whose disconnect reminder is on
                            // (SettingActivity; on until set) shows it until the link is back.
                            String bindAddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                            if (MyApplication.getZallelinDevice() instanceof Device1963YH
                                    && SharedPreferenceUtils.getBoolean(bindAddress + "zallelin_jchealthapp_new1KEY_bluetooth_disconnect_reminder", true)) {
                                DialogMian.BleErrorConted(requireActivity());
                            }
                        } else if ("com.zalleren.jchealth.ACTION_DATA_AVAILABLE".equals(action)){
                            byte[]  datas = event.getValue();
                            // The first byte of a packet is its command code; packets with any
                            // other code pass through the switch untouched.
                            switch (datas[0] ){
                                // battery level
                                case 19:
                                    String batterys = ResolveUtil.getDeviceBattery(datas);
                                    // For these three models the parsed value is multiplied by ten
                                    // and rounded before display, e.g. "3.7" gives
                                    // Math.round(37.0f) = 37. Other models pass the string through
                                    // unchanged. A non-numeric string makes parseFloat throw
                                    // NumberFormatException here.
                                    if (MyApplication.getZallelinDevice() instanceof Device1911||MyApplication.getZallelinDevice() instanceof Device1657 || MyApplication.getZallelinDevice() instanceof Device1657W) {
                                        float batteryf = Float.parseFloat(batterys);
                                        int  batteryi = Math.round(batteryf * 10);
                                        upBattery(batteryi + "");
                                    } else {
                                        upBattery(batterys);
                                    }
                                    break;
                                // find-phone request from the device
                                case 22:
                                    try {
                                        String bindAddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                                         // The find-phone dialog appears only when a bound address
                                         // exists, the foreground activity is MainUI or
                                         // LoadingActivity, and the bound device is a 1963 model
                                         // whose find-phone switch is on. The switch counts as on
                                         // when it was never saved.
                                         if (requireActivity()!=null&&!TextUtils.isEmpty(bindAddress)&& (MyApplication.getGlobleActivity() instanceof MainUI||MyApplication.getGlobleActivity() instanceof LoadingActivity)){
                                             BindDeviceInfo mbindDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(bindAddress));
                                             if (mbindDevice.getZallelinDevice() instanceof Device1963YH){
                                                 boolean isbutton =SharedPreferenceUtils.getBoolean(bindAddress+ "zallelin_jchealthapp_new1KEY_find_phone_switch",true);
                                                 if (isbutton){
                                                     DialogMian.Findphone(requireActivity());
                                                 }
                                             }
                                        }

                                    }catch (Exception e){
                                        // Any failure in the lookup is only logged, and the packet
                                        // is dropped.
                                        e.printStackTrace();
                                    }
                                    break;
                                // firmware version
                                case 39:
                                    try {
                                        // The version is parsed per model, and a model matching
                                        // none of the branches leaves it empty.
                                        if (devicesMianAdapter!=null&&devicesMianAdapter.getItemCount()>0){
                                            version="";
                                            if (MyApplication.getZallelinDevice() instanceof Device1963YH || MyApplication.getZallelinDevice() instanceof Device1791) {
                                                version= ResolveUtil.getDeviceVersion(datas);
                                            } else if (MyApplication.getZallelinDevice() instanceof Device1911) {
                                                version= ResolveUtil.getDevice1911Version(datas);
                                            }else if (MyApplication.getZallelinDevice() instanceof Device1657) {
                                                version= ResolveUtil.getDevice1657Version(datas);
                                            }
                                            String bindAddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                                            if (!TextUtils.isEmpty(version) || !TextUtils.isEmpty(bindAddress)) {
                                                BindDeviceInfo mbindDevice = Utils.setDeviceType(Bleutils.GetBindDeviceInfo(bindAddress));
                                                // The callback uses the version read here, so
                                                // a later reply does not change the value shown.
                                                String checkedVersion = version;
                                                Utils.HavenewVersion(requireActivity(),checkedVersion, mbindDevice.getZallelinDevice(), isOad -> upVeision(checkedVersion,isOad));
                                            }
                                        }
                                        // The language command is written for every version
                                        // packet, even when the list is empty, using the
                                        // Utils.isZh flag for the current activity.
                                        BleManager.getInstance().writeValue(SingleDealData.changeDeviceLanguage(Utils.isZh(requireActivity())));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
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
    }

    /**
     * Loads the adapter rows inside an Observable whose threads come from SchedulersTransformer.
     * GetViewshow runs twice: from the adapter callback once the rows are set, guarded by
     * getView(), and again in onComplete.
     */
    protected void SetData() {
       Observable.create((ObservableOnSubscribe<String>) emitter -> {
       // The header is shown again once the adapter holds the loaded rows.
       if (devicesMianAdapter != null) devicesMianAdapter.setData(() -> {
           if (getView() != null) GetViewshow();
       });
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call overwrites this field, so it holds the handle of the most
                        // recent load only.
                        SetData=d;
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                        // The finished stream disposes its own handle, so the later check in
                        // onDestroyView finds it already disposed.
                        if (SetData != null && !SetData.isDisposed()) SetData.dispose();
                        GetViewshow();
                    }
                });
    }

    /**
     * Both update helpers move to the UI thread and then scroll the list back to the first row.
     */
    private void upBattery(String batteryi) {
        requireActivity().runOnUiThread(() -> {
            if (devicesMianAdapter!=null) devicesMianAdapter.UpBattery(batteryi);
            if (devices_Recy!=null) devices_Recy.smoothScrollToPosition(0);
        });
    }

    private void upVeision(String version, boolean isVision) {
        requireActivity().runOnUiThread(() -> {
            if (devicesMianAdapter!=null) devicesMianAdapter.upVeision(version,isVision);
            if (devices_Recy!=null) devices_Recy.smoothScrollToPosition(0);
        });

    }

    @OnClick({R.id.add_device_mian, R.id.add_devices_rt})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the window of Utils.isFastClick are ignored.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.add_devices_rt:
            case R.id.add_device_mian:
                startActivity(Devices_TypeActivity.class);
                break;
        }
    }

    /**
     * Every count-dependent view is derived from getItemCount(). For example, 2 rows gives a
     * header ending "(2)", hides the empty image and add button, and shows the list; 0 rows does
     * the reverse. This needs bound views and an attached activity.
     */
    public void GetViewshow() {
        devices_couts.setText(getActivity().getResources().getString(R.string.devices_couts)+"("+devicesMianAdapter.getItemCount()+")");
        no_devices.setVisibility(devicesMianAdapter.getItemCount()> 0 ? View.GONE : View.VISIBLE);
        add_devices_rt.setVisibility(devicesMianAdapter.getItemCount()> 0 ? View.GONE : View.VISIBLE);
        devices_Recy.setVisibility(devicesMianAdapter.getItemCount()> 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Set by the version parse; the update callback gets its own copy of the value.
     */
    String version="";
    /**
     * Ends the EventBus registration and both Rx subscriptions started for this view, so events
     * stop reaching a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (SetData != null && !SetData.isDisposed()) SetData.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static adapter lives from onCreate to here, across any recreation of the view.
        devicesMianAdapter = null;
    }
    Disposable SetData = null;
    /**
     * Handles app-wide EventMsg codes on the main thread while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getMsgCode()) {
            // Reloads the rows and shows the bind-success dialog.
            case EventBusCode.bangdingyitiji:
                SetData();
                PublicDialog.ShowBandok(requireActivity());
                break;
            case EventBusCode.otaok:
                requireActivity().runOnUiThread(() -> {
                    if (devicesMianAdapter!=null) devicesMianAdapter.upDevicesStatus(() -> GetViewshow());
                });
                break;
            // Removes the row keyed by the message object's string, then refreshes the health tab
            // and the header.
            case 9:
                if (devicesMianAdapter != null) devicesMianAdapter.Remove(msg.getObject().toString(), () -> {
                    EventBus.getDefault().post(new EventMsg(EventBusCode.Update_health_tab));
                    GetViewshow();
                });
                break;
            // Reconnects to the saved bound address. Any current link is dropped first, the
            // progress dialog is shown, and the rows are reloaded.
            case 7:
                String bindaddress =  SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
                if (BleManager.isConnected()){
                    BleManager.getInstance().disConnectedDevice();
                }
                EventBus.getDefault().post(new EventMsg(EventBusCode.showProgressDialog));
                BleManager.ConnectedDevice(bindaddress);
               requireActivity().runOnUiThread(this::SetData);
               break;
        }
    }
}
