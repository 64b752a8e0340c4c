/*
 * Feeds the device list screen: it loads the user's bound devices from the local database, orders
 * them and shows one row per device, with a different layout for each device type. The rows live
 * in the static list bindDeviceInfos, which the static lookups haveBleDevice and Getdata also
 * read; every change to that list takes the adapter's monitor. setData must run first to fill the
 * list. upDevicesStatus, Remove, UpBattery and upVeision then change the list in place and redraw.
 * A tap on a type 0 row's connect button passes location and Bluetooth checks before the
 * registered OnItemClickListener receives the device.
 */
package com.zalleren.jchealth.public_adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.bleutils.Bleutils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DevicesMianAdapter extends RecyclerView.Adapter<DevicesMianAdapter.ViewHolder> {

    /**
     * Fragment that hosts the list. It supplies the activity for inflating, the resources and
     * strings, and the startActivity calls for detail screens and settings.
     */
    BaseFragment context;
    /**
     * Static so the static methods can read it. Every constructor call replaces it with a fresh
     * empty list, so the static methods see the rows of the newest adapter.
     */
    public static List<BindDeviceInfo> bindDeviceInfos;


    /**
     * Subscription of the running setData load. It is disposed before a new load starts, so an
     * older load can no longer reach onComplete and copy its rows over newer ones.
     */
    Disposable disposable = null;
    /**
     * Subscription of the latest UpBattery update, disposed once that update completes.
     */
    Disposable UpBattery = null;
    /**
     * Subscription of the latest upVeision update, disposed once it completes.
     */
    Disposable upVeision = null;

    public DevicesMianAdapter(BaseFragment context) {
        this.context = context;
        bindDeviceInfos = new ArrayList<>();
    }

    //进行排序，必须先获取数据再进行排序
    public void setData(OnCompeter onCompeter) {
        // Fills a new list from the three queries in this order and sorts it, then puts its rows
        // into the shared list. The view is told about the new rows only in onComplete.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Filled only inside the emitter and read only in onComplete, so the shared list keeps its
        // old rows until the whole load and sort have finished.
        List<BindDeviceInfo> loaded = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            List<BindDeviceInfo> bindDeviceInfolist = BindDeviceInfoDaoManager.queryAllDataNotbleyitiji(NetWorkUtil.getUserId());

            for (int i = 0; i < bindDeviceInfolist.size(); i++) {
                // Each row is replaced by what Utils.setDeviceType returns before it is kept. The
                // device type it carries drives the sort, the view type and the branch taken in
                // onBindViewHolder.
                bindDeviceInfolist.set(i, Utils.setDeviceType(bindDeviceInfolist.get(i)));
                loaded.add(bindDeviceInfolist.get(i));
            }
            bindDeviceInfolist = BindDeviceInfoDaoManager.queryAllDataNotble(NetWorkUtil.getUserId());
            for (int i = 0; i < bindDeviceInfolist.size(); i++) {
                bindDeviceInfolist.set(i, Utils.setDeviceType(bindDeviceInfolist.get(i)));
                loaded.add(bindDeviceInfolist.get(i));
            }

            bindDeviceInfolist = BindDeviceInfoDaoManager.queryAllDataforble(NetWorkUtil.getUserId());
            for (int i = 0; i < bindDeviceInfolist.size(); i++) {
                bindDeviceInfolist.set(i, Utils.setDeviceType(bindDeviceInfolist.get(i)));
                loaded.add(bindDeviceInfolist.get(i));
            }

            if (loaded.size() > 0) {
                Soretlist(loaded);
            }
            // No item is ever emitted; completion alone delivers the result, which is why onNext
            // is empty.
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a log line is written. The shared list and the screen
                        // keep their old rows, and onCompeter is not called.
                        Log.e("DevicesMianAdapterr", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // Same monitor as Soretlist, Remove and the battery and version updates,
                        // so none of them sees the list while it is half cleared.
                        synchronized (DevicesMianAdapter.this) {
                            bindDeviceInfos.clear();
                            bindDeviceInfos.addAll(loaded);
                        }
                        // The redraw and the callback come after the copy, so the callback already
                        // sees the new rows.
                        notifyDataSetChanged();
                        if (onCompeter != null) {
                            onCompeter.OnCompeter();
                        }
                    }
                });
    }

    //设备列表排序，方便显示
    private List<BindDeviceInfo> Soretlist(List<BindDeviceInfo> bindDeviceInfoList) {
        // Sorts the given list in place with three bubble passes and returns that same list. The
        // last pass decides the final order: device type from high to low. It swaps only on a
        // strict difference, so rows of equal type keep the order the earlier passes left, and a
        // row whose MAC equals the saved address leads its type group. Example: types 0, 2, 1 end
        // as 2, 1, 0. Lists with fewer than two rows are returned unchanged.
        synchronized (this) {
            BindDeviceInfo bindDeviceInfo = null;
            // The saved address is read again on every sort, so the leading row follows whatever
            // address is stored at that moment.
            String macaddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");

            for (int i = 0; i < bindDeviceInfoList.size() - 1; i++) {
                for (int j = 0; j < bindDeviceInfoList.size() - 1 - i; j++) {
                    //每个设备类型分配了相应的序号，直接进行大小排序
                    if (bindDeviceInfoList.get(j).getDevicetype() > bindDeviceInfoList.get(j + 1).getDevicetype()) {
                        //数据交换，按类型从小到大
                        bindDeviceInfo = bindDeviceInfoList.get(j);
                        bindDeviceInfoList.set(j, bindDeviceInfoList.get(j + 1));
                        bindDeviceInfoList.set(j + 1, bindDeviceInfo);
                    }
                }
            }

            //已保存地址的设备置首
            for (int i = 0; i < bindDeviceInfoList.size() - 1; i++) {
                for (int j = 0; j < bindDeviceInfoList.size() - 1 - i; j++) {
                    // Swaps whenever position j is not the saved address, so the saved row moves
                    // one place forward per pass and ends first. Example: A, S, B becomes S, B, A;
                    // the other rows are reordered along the way.
                    if (!macaddress.equals(bindDeviceInfoList.get(j).getMacAddress())) {
                        //数据交换
                        bindDeviceInfo = bindDeviceInfoList.get(j);
                        bindDeviceInfoList.set(j, bindDeviceInfoList.get(j + 1));
                        bindDeviceInfoList.set(j + 1, bindDeviceInfo);
                    }
                }
            }


            // Final ordering by type, high to low. Rows of equal type keep the order set by the
            // pass above.
            for (int i = 0; i < bindDeviceInfoList.size() - 1; i++) {
                for (int j = 0; j < bindDeviceInfoList.size() - 1 - i; j++) {
                    //每个设备类型分配了相应的序号，直接进行大小排序
                    if (bindDeviceInfoList.get(j).getDevicetype() < bindDeviceInfoList.get(j + 1).getDevicetype()) {
                        //数据交换，按类型从大到小
                        bindDeviceInfo = bindDeviceInfoList.get(j);
                        bindDeviceInfoList.set(j, bindDeviceInfoList.get(j + 1));
                        bindDeviceInfoList.set(j + 1, bindDeviceInfo);
                    }
                }
            }
            return bindDeviceInfoList;
        }
    }


    //刷新
    public void upDevicesStatus(OnCompeter onCompeter) {
        // With no rows there is nothing to sort or redraw, but the callback still runs, so callers
        // get exactly one callback on either path.
        if (getItemCount() == 0) {
            if (onCompeter != null) {
                onCompeter.OnCompeter();
            }
            return;
        }

        if (bindDeviceInfos.size() > 0) {
            // Sorts the shared list in place on the caller's thread, so a changed saved address
            // shows without reloading from the database.
            Soretlist(bindDeviceInfos);
        }
        notifyDataSetChanged();
        if (onCompeter != null)
            onCompeter.OnCompeter();
    }

    //移除设备列表
    public void Remove(String mac, OnCompeter onCompeter) {
        if (bindDeviceInfos != null) {
            synchronized (this) {
                // Removes only the first row with that MAC. mac is the receiver of equals, so it
                // must not be null while rows exist. The redraw and callback run even when no row
                // matched.
                for (int i = 0; i < bindDeviceInfos.size(); i++) {
                    if (mac.equals(bindDeviceInfos.get(i).getMacAddress())) {
                        bindDeviceInfos.remove(i);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
            if (onCompeter != null) {
                onCompeter.OnCompeter();
            }
        } else {
            if (onCompeter != null) {
                onCompeter.OnCompeter();
            }
        }
    }

    //更新电量
    public void UpBattery(String battery) {
        if (bindDeviceInfos == null) return;

        // The search runs on the schedulers chosen by applySchedulers, and the redraw runs in
        // onComplete. The battery string is stored as given; onBindViewHolder appends the percent
        // sign.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String macaddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            synchronized (DevicesMianAdapter.this) {
                // Only a type 0 row whose MAC equals the saved address gets the value. The first
                // such row wins, and nothing changes when none matches.
                for (int i = 0; i < bindDeviceInfos.size(); i++) {
                    if (bindDeviceInfos.get(i).getDevicetype() == 0) {
                        if (macaddress.equals(bindDeviceInfos.get(i).getMacAddress())) {
                            bindDeviceInfos.get(i).setBattery(battery);
                            break;
                        }
                    }
                }
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        UpBattery = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DevicesMianAdapter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (UpBattery != null && !UpBattery.isDisposed()) {
                            UpBattery.dispose();
                        }
                        // The whole list is redrawn because the position of the changed row is not
                        // kept.
                        notifyDataSetChanged();
                    }
                });
    }

    //更新固件信息
    public void upVeision(String version, boolean have_newversion) {
        if (bindDeviceInfos == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<String>) emitter -> {

            String macaddress = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            synchronized (DevicesMianAdapter.this) {
                // Same match rule as UpBattery. The first type 0 row with the saved address takes
                // both the version and the new-version flag; onBindViewHolder shows that flag only
                // while the device is connected.
                for (int i = 0; i < bindDeviceInfos.size(); i++) {
                    if (bindDeviceInfos.get(i).getDevicetype() == 0) {
                        if (macaddress.equals(bindDeviceInfos.get(i).getMacAddress())) {
                            bindDeviceInfos.get(i).setDeviceVersion(version);
                            bindDeviceInfos.get(i).setHave_newversion(have_newversion);
                            break;
                        }
                    }
                }
            }
            emitter.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        upVeision = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DevicesMianAdapter", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        if (upVeision != null && !upVeision.isDisposed()) {
                            upVeision.dispose();
                        }
                        notifyDataSetChanged();
                    }
                });
    }

    //检测该设备是否已绑定
    public static boolean haveBleDevice(String MacAddress) {

        boolean Isconted = false;
        // A null or empty address never counts as bound. Otherwise the first row with an equal MAC
        // makes the answer true.
        if (!TextUtils.isEmpty(MacAddress)) {
            for (int i = 0; i < Getdata().size(); i++) {
                if (MacAddress.equals(Getdata().get(i).getMacAddress())) {
                    Isconted = true;
                    break;
                }
            }
        }
        return Isconted;
    }

    //获取设备列表
    public static List<BindDeviceInfo> Getdata() {
        // Returns the shared list itself when it has rows, so changes made through the result
        // change the adapter's rows without a redraw. Otherwise it returns a new empty list.
        List<BindDeviceInfo> data = new ArrayList<>();
        if (bindDeviceInfos != null && bindDeviceInfos.size() > 0) {
            data = bindDeviceInfos;
        }
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fragment's activity supplies the inflater. parent is passed only for layout params,
        // and attaching the row is left to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context.getActivity()).inflate(R.layout.item_fragment_devices, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.e("onBindViewHolder", "onBindViewHolder");
        // Guard for a bind that arrives while the list is empty.
        if (bindDeviceInfos.size() > 0) {
            holder.new_msg.setVisibility(View.GONE);
            BindDeviceInfo deviceInfo = bindDeviceInfos.get(position);
            if (deviceInfo.getDevicetype() == 0) {
                // Connection state is read on every bind, so only a redraw brings a changed state
                // onto the row.
                boolean isConnted = Bleutils.Bleisconted(deviceInfo.getMacAddress());
                holder.item_device_back.setBackgroundResource(isConnted ? R.drawable.devices_bg_mian_white : R.drawable.devices_bg_mian_hui);
                holder.img_ioc.setImageResource(deviceInfo.getZallelinDevice().getConnectDrawableId());
                holder.devices_name.setText(deviceInfo.getDeviceName());
                holder.ble_status_img.setImageResource(isConnted ? R.mipmap.ble_conted : R.mipmap.ble_unconted);
                holder.ble_status_textview.setText(context.getResources().getString(isConnted ? R.string.device_connected : R.string.device_disconnected));
                ImageUtils.SettingImageViewHW(holder.battery_img, context.getResources().getDimensionPixelSize(R.dimen.dp_7), context.getResources().getDimensionPixelSize(R.dimen.dp_12));
                holder.battery_img.setImageResource(R.mipmap.battery);
                holder.battery_img.setVisibility(isConnted ? View.VISIBLE : View.GONE);
                // A connected device with battery 85 shows 85%. A disconnected one shows the
                // offline string instead of a value.
                holder.battery_value.setText(isConnted ? deviceInfo.getBattery() + "%" : context.getResources().getString(R.string.out_line));
                holder.ble_toconted.setText(isConnted ? R.string.disconted : R.string.reconted);
                holder.ble_toconted.setTextColor(Color.parseColor(isConnted ? "#667076" : "#006C62"));
                // The badge needs both a connected device and the flag set by upVeision.
                if (isConnted && deviceInfo.have_newversion) {
                    holder.have_new_version.setVisibility(View.VISIBLE);
                } else {
                    holder.have_new_version.setVisibility(View.GONE);
                }

                //设备主页
                holder.item_device_back.setOnClickListener(view -> {
                    if (Utils.isFastClick(view.getId())) return;
                    Class c = deviceInfo.getZallelinDevice().toDeviceDetailActivity();
                    if (c == null) return;
                    Intent intent = new Intent(context.getActivity(), c);
                    intent.putExtra("zallelin_jchealthapp_new1ITEMdevicesName", deviceInfo.getDeviceName());
                    context.startActivity(intent);
                });
                //蓝牙重连
                holder.ble_toconted.setOnClickListener(view -> {
                    if (Utils.isFastClick(view.getId())) return;
                    //当前连接该设备，断开连接
                    if (Bleutils.Bleisconted(deviceInfo.getMacAddress())) {
                        BleManager.getInstance().disConnectedDevice();
                    } else {//去连接
                        contedstatus(deviceInfo);
                    }
                });
            } else if (1 == deviceInfo.getDevicetype()) {
                // Type 1 rows have no connection control. The battery view shows a fixed label and
                // image instead of a charge level.
                holder.ble_status_img.setVisibility(View.INVISIBLE);
                holder.ble_toconted.setVisibility(View.INVISIBLE);
                holder.battery_img.setVisibility(View.VISIBLE);
                holder.battery_value.setText(context.getString(R.string.banded_2032));
                holder.devices_name.setText(context.getString(R.string.title_name_2032));
                holder.img_ioc.setImageResource(R.mipmap.devices_2032);
                ImageUtils.SettingImageViewHW(holder.battery_img, context.getResources().getDimensionPixelSize(R.dimen.dp_19), context.getResources().getDimensionPixelSize(R.dimen.dp_12));
                holder.battery_img.setImageResource(R.mipmap.band_item_img);

                holder.item_device_back.setBackgroundResource(R.drawable.devices_bg_mian_white);
                //设备主页
                holder.item_device_back.setOnClickListener(view -> {
                    if (Utils.isFastClick(view.getId())) return;
                    // This detail screen opens only when a network connection exists; otherwise a
                    // short toast is shown.
                    if (!NetWorkUtil.checkNetWork(context.getContext())) {
                        Toast.makeText(context.getContext(), context.getString(R.string.Network_not_availa), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Class c = deviceInfo.getZallelinDevice().toDeviceDetailActivity();
                    if (c == null) return;
                    Intent intent = new Intent(context.getActivity(), c);
                    intent.putExtra("zallelin_jchealthapp_new1ITEMdevicesName", deviceInfo.getDeviceName());
                    context.startActivity(intent);
                });

            } else if (2 == deviceInfo.getDevicetype()) {
                // Type 2 rows hide the name and status controls and show a fixed label in the
                // status text, sized in pixels from a dimension.
                holder.ble_status_img.setVisibility(View.INVISIBLE);
                holder.ble_toconted.setVisibility(View.INVISIBLE);
                holder.battery_img.setVisibility(View.INVISIBLE);
                holder.battery_value.setVisibility(View.INVISIBLE);
                holder.devices_name.setVisibility(View.INVISIBLE);

                holder.img_ioc.setImageResource(R.mipmap.devices_yitiji);
                holder.ble_status_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.sp_13));
                holder.ble_status_textview.setText(context.getString(R.string.device_item_name_integrated_machine));

                holder.item_device_back.setBackgroundResource(R.drawable.devices_bg_mian_white);
                //设备主页
                holder.item_device_back.setOnClickListener(view -> {
                    if (Utils.isFastClick(view.getId())) return;
                    if (!NetWorkUtil.checkNetWork(context.getContext())) {
                        Toast.makeText(context.getContext(), context.getString(R.string.Network_not_availa), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Class c = deviceInfo.getZallelinDevice().toDeviceDetailActivity();
                    if (c == null) return;
                    Intent intent = new Intent(context.getActivity(), c);
                    // This detail screen is keyed by IMEI instead of the device name used for type
                    // 0 and type 1 rows.
                    intent.putExtra("zallelin_jchealthapp_new1IMEI", deviceInfo.getImei());
                    context.startActivity(intent);
                });

            }
        }
    }

    //授权
    private void contedstatus(BindDeviceInfo deviceInfo) {
        // Checks run in order: location permission, then location services, then Bluetooth. A
        // failing step starts its own request and stops there, and the listener gets the device
        // only once all three pass. Request codes 1 and 2 come back to the fragment's
        // onActivityResult, and a refused permission only shows a toast.
        PermissionsUtils.getPermission_Location(context.getActivity(), new PermissionsUtils.PermissionsUtilsListener() {
            @Override
            public void onSuccess() {
                //定位是否上
                if (!Utils.isLocationEnable(context.getActivity())) {
                    Intent enableGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivityForResult(enableGpsIntent, 1);
                } else if (!BleManager.getInstance().isBleEnable()) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivityForResult(intent, 2);
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(deviceInfo);
                    }
                }
            }

            @Override
            public void onfail() {
                Toast.makeText(context.getActivity(), context.getResources().getString(R.string.jurisdiction), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero when the list is null, so the RecyclerView shows nothing instead of reading it.
        return (null == bindDeviceInfos) ? 0 : bindDeviceInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The device type is the view type: a holder is reused only for rows of its type, whose
        // branch of onBindViewHolder sets every view that branch changes.
        return bindDeviceInfos.get(position).getDevicetype();
    }

    /**
     * Fields are package-private because the generated binding in the same package assigns them
     * directly, so their names must match that binding.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_device_back)
        RelativeLayout item_device_back;
        @BindView(R.id.img_ioc)
        ImageView img_ioc;
        @BindView(R.id.devices_name)
        TextView devices_name;
        @BindView(R.id.ble_status_img)
        ImageView ble_status_img;
        @BindView(R.id.ble_status_textview)
        TextView ble_status_textview;
        @BindView(R.id.battery_img)
        ImageView battery_img;
        @BindView(R.id.battery_value)
        TextView battery_value;
        @BindView(R.id.ble_toconted)
        TextView ble_toconted;
        @BindView(R.id.have_new_version)
        TextView have_new_version;
        @BindView(R.id.new_msg)
        TextView new_msg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so the views stay bound for the holder's whole
            // lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 1.itemView的点击事件
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * The listener receives the device whose connect button passed every check in contedstatus.
     * Without a listener the checks still run, but nothing further happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BindDeviceInfo bindDeviceInfo);
    }


    /**
     * Completion callback for setData, upDevicesStatus and Remove, called after the list has
     * changed and the view has been redrawn.
     */
    public interface OnCompeter {
        void OnCompeter();
    }

}
