/*
 * Keeps one BLE GATT link to a device chosen by MAC address. It connects either directly or after
 * a scan reports that address, then discovers services and enables notifications on the fff7
 * characteristic. The link counts as ready only once the notification descriptor write succeeds.
 * Connection events and incoming notification bytes are posted as BleData objects on RxBus.
 * Outgoing frames go to the fff6 characteristic one at a time from a queue, and each successful
 * write completion polls the next frame. After an unexpected drop, a single-thread executor
 * retries the connection every 5 seconds; the state flags it reads are plain fields shared by
 * caller, GATT callback, executor and main-looper threads without locking.
 */
package com.zalleren.jchealth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.model.publicmode.BleData;
import com.zalleren.jchealth.utils.RxBus;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.bleutils.BleKey;
import com.zalleren.jchealth.utils.bleutils.Bleutils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * mGatt is static, so every instance shares the ready handle, while the flags, timer and queue
 * belong to each instance.
 */
public final class BleService {
    private final static String TAG = "BleService";
    /**
     * Descriptor on the notify characteristic that setCharacteristicNotification writes with
     * ENABLE_NOTIFICATION_VALUE; its write completion is what marks the link ready.
     */
    private  static final UUID NOTIY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic that writeValue sends outgoing frames to.
     */
    private static final UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic whose notifications arrive in onCharacteristicChanged.
     */
    private static final UUID NOTIY_Characteristic = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    /**
     * Set true only in onDescriptorWrite; cleared on every disconnect path and by isConnected()
     * when the adapter is off.
     */
    private boolean isConnected = false;//是否连接成功
    /**
     * Read by the disconnect callback and the reconnect task; cleared by disconnect() and by
     * writing a frame whose first byte is BleKey.Start_Ota.
     */
    public boolean NeedReconnect = true;//是否需要重连
    /**
     * Set once a device whose name lacks "dfu" finishes setup; a later drop while NeedReconnect is
     * true then also posts BleUnConted_error.
     */
    public  boolean fastconnect = false;
    private Handler handler = null;
    /**
     * Reconnect executor; created only when null in the disconnect callback, and shut down on
     * successful setup, disconnect() and Defaultsetting().
     */
    ScheduledThreadPoolExecutor timer = null;
    /**
     * Target address, used by the scan filter, the reconnect task and the services-discovered name
     * lookup.
     */
    protected String Assress = "";//蓝牙地址
    /**
     * True from the start of connectedDevice until that attempt fails or completes; the reconnect
     * task and scan results skip while it is set.
     */
    protected boolean isIsConnected = false;
    /**
     * Assigned only in onDescriptorWrite, so a non-null value means setup went through service
     * discovery and notification enabling.
     */
    private static BluetoothGatt mGatt;
    /**
     * Handle returned by connectGatt, held until onDescriptorWrite promotes it or a new attempt or
     * disconnect() closes it.
     */
    private BluetoothGatt pendingGatt;
    /**
     * Gets mGatt added on each successful setup and removed on disconnect.
     */
    public List<BluetoothGatt> bluetoothGattList = new ArrayList<>();


    /**
     * 链接设备
     */
    public void connectedDevice(String address){
        // Marks an attempt in progress so the reconnect task and scan callback do not start a
        // second one.
        isIsConnected = true;
        if (TextUtils.isEmpty(address)) {return;}
        if(!TextUtils.isEmpty(address)){
            // Saves the address under a fixed preference key.
            SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS",address);
        }
        fastconnect = false;
        Assress = address;
        // The previous handle is closed before connecting so only one GATT client is kept; the new
        // handle becomes mGatt only when setup completes.
        if(mGatt!=null){
            refreshDeviceCache(mGatt);
            mGatt.disconnect();
            mGatt.close();
            mGatt=null;
        }
        if(pendingGatt!=null){
            pendingGatt.disconnect();
            pendingGatt.close();
            pendingGatt=null;
        }
        NeedReconnect = true;
        Log.e("BleServicew","开始连接设备"+address);
        // autoConnect is false, so the attempt connects directly and ends in a STATE_DISCONNECTED
        // callback if it fails.
        BluetoothDevice mDevice = BleManager.getInstance().getbluetoothAdapter().getRemoteDevice(Assress);
        if(Build.VERSION.SDK_INT >=23) {//android v6.0以上
            // API 23 and later request the LE transport explicitly; older versions use the
            // overload without a transport argument.
            pendingGatt = mDevice.connectGatt(MyApplication.instance(), false, bleGattCallback, BluetoothDevice.TRANSPORT_LE);
        }else{
            pendingGatt = mDevice.connectGatt(MyApplication.instance(),false,bleGattCallback);
        }
    }

    /**
     * 切换设备
     */
    public void changeBluetoothDevice(String address) {
        // Unlike connectedDevice, this does not connect: it drops the current link and rescans,
        // and scanCallback connects when the matching address appears.
        Log.e(TAG,"切换设备"+address);
        if (TextUtils.isEmpty(address)) {return;}
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1ADDRESS",address);
        isConnected = false;
        fastconnect = false;
        Assress = address;
        if(mGatt!=null){
            refreshDeviceCache(mGatt);
            mGatt.disconnect();
            mGatt.close();
            mGatt=null;
        }
        NeedReconnect = true;
        Log.e(TAG,"开始扫描"+address);
        // Stopping first keeps a single scan running with scanCallback.
        StopScanner();
        StartScanner();
    }
    /**
     * 扫描设备的MAC  开始启动扫描设备
     */
    private boolean isinStartScanner = false;
    protected void StartScanner(){
        isinStartScanner = true;
        // Null filters report every nearby device; onScanResult does the address matching. The
        // call is skipped if the adapter or its LE scanner is unavailable.
        if(BleManager.getInstance().getbluetoothAdapter()!=null&&scanCallback!=null&&BleManager.getInstance().getbluetoothAdapter().getBluetoothLeScanner()!=null){
            BleManager.getInstance().getbluetoothAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),scanCallback);
        }

    }

    protected void StopScanner(){
        isinStartScanner = false;
        if(BleManager.getInstance().getbluetoothAdapter()!=null&&scanCallback!=null&&BleManager.getInstance().getbluetoothAdapter().getBluetoothLeScanner()!=null) {
            BleManager.getInstance().getbluetoothAdapter().getBluetoothLeScanner().stopScan(scanCallback);
        }

    }

    public void disconnect(){
        // Cleared first so the STATE_DISCONNECTED callback this triggers does not start the
        // reconnect timer.
        NeedReconnect = false;
        isConnected = false;
        if(timer!=null){
            timer.shutdownNow();
            timer = null;
        }
        StopScanner();
        Log.e(TAG,"断开设备");
        broadcastUpdate("BleUnConted");
        if(pendingGatt!=null){
            pendingGatt.disconnect();
            pendingGatt.close();
            pendingGatt=null;
        }
        isIsConnected = false;
        if(mGatt==null)return;
        bluetoothGattList.remove(mGatt);
        refreshDeviceCache(mGatt);
        mGatt.disconnect();
        mGatt.close();
        mGatt=null;
        isIsConnected = false;


    }

    /**
     * 刷新设备缓存
     */
    public  boolean refreshDeviceCache(BluetoothGatt gatt){
        // Invokes the hidden refresh method on BluetoothGatt by reflection and returns its result,
        // or false when the method is absent or the call throws.
        try {

            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            return (Boolean) localMethod.invoke(localBluetoothGatt);
        }
        catch (Exception localException) {
            localException.printStackTrace();
            Log.e(TAG, "An exception occured while refreshing device");

        }
        return false;
    }

    /**状态回调
     */
    private final BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {//蓝牙的各种回调
            super.onConnectionStateChange(gatt, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {            //成功连接，开始发现设备特征
                Log.e(TAG, "连接成功开启可读写");
                // With status 133, or when a link is already marked ready, this new connection is
                // dropped and the device is found again by scan through changeBluetoothDevice
                // instead of continuing setup.
                if(status==133||isConnected()){
                    Log.e(TAG,"连接成功133异常");
                    if(mGatt!=null){
                        refreshDeviceCache(mGatt);
                        mGatt.disconnect();
                        mGatt=null;
                    }
                    isConnected = false;
                    refreshDeviceCache(gatt);
                    gatt.disconnect();
                    changeBluetoothDevice(Assress);
                    return;
                }
                try {
                    // The outcome arrives in onServicesDiscovered.
                    gatt.discoverServices();//同时去执行回调
                    Log.e(TAG, "开启服务");
                } catch (  Exception e) {
                    e.printStackTrace();
                }
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED){  //连接失败
                Log.e(TAG, "连接失败"+newState+"***"+status);
                isIsConnected = false;
                broadcastUpdate("BleUnConted");
                isConnected = false;
                bluetoothGattList.remove(mGatt);
                if(mGatt!=null){
                    mGatt.disconnect();
                    mGatt.close();
                    refreshDeviceCache(mGatt);
                    mGatt=null;
                }
                if(gatt!=null){
                    gatt.disconnect();
                    gatt.close();
                    refreshDeviceCache(gatt);
                }
                if(NeedReconnect){
                    if(fastconnect){//表示连接上了，这个时候断开应该是异常顿开了
                        Log.e(TAG, "发送异常断开");
                        broadcastUpdate("BleUnConted_error");
                    }
                    // One timer at most: first run after 1 s, then every 5 s. A drop at t=0 gives
                    // attempts at 1 s, 6 s, 11 s and so on, each skipped while an attempt or scan
                    // is in progress, until onDescriptorWrite shuts the timer down.
                    if(timer==null){
                        timer = new ScheduledThreadPoolExecutor(1);
                        timer.scheduleAtFixedRate(() -> {
                            try {
                                if(NeedReconnect && !isConnected() && BleManager.getInstance().isBleEnable () && !TextUtils.isEmpty(Assress)&&!isinStartScanner&&!isIsConnected){//当手机蓝牙的连接状态断开，并且使能为true的时候才去重连
                                     connectedDevice(Assress);
                                }
                            }catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }, 1000,5000, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, String.format("BluetoothGatt ReadRssi[%d]", rssi));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The name comes from the adapter's device for Assress; an empty name closes this
                // handle and falls back to scanning.
                String name = BleManager.getInstance().getbluetoothAdapter().getRemoteDevice(Assress).getName();
                if(TextUtils.isEmpty(name)){
                    if(gatt!=null){
                        gatt.disconnect();
                        gatt.close();
                        refreshDeviceCache(gatt);
                    }
                    isIsConnected = false;
                    changeBluetoothDevice(Assress);
                    return;
                }
                // Names containing lowercase "dfu" get no notification setup, so onDescriptorWrite
                // never runs and the link is not marked ready.
                if(!TextUtils.isEmpty(name)&&!name.contains("dfu")){
                    Log.e(TAG,"发现蓝牙服务。。。开启通知"+gatt);
                    setCharacteristicNotification(gatt,true);
                }
            }
        }
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {//读
                Log.e(TAG, "蓝牙可读返回");
            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {//写
                Log.e(TAG, "蓝牙可写返回");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }
                isIsConnected = false;
                StopScanner();
                mGatt = gatt;
                // The pending handle is now mGatt; it is released through mGatt from here on.
                pendingGatt = null;
                bluetoothGattList.add(mGatt);
                // Starts sending anything queued with offerValue(byte[]) before the link was
                // ready.
                nextQueue();
                if(timer!=null){//当连接成功之后就停止timer
                    timer.shutdownNow();
                    timer = null;
                }
                isConnected = true;
                // This check lowercases the name, so "DFU" in any case keeps fastconnect false.
                if(!TextUtils.isEmpty(gatt.getDevice().getName())&&!gatt.getDevice().getName().toLowerCase().contains("dfu")){
                    fastconnect = true;
                }//当不是dfu时设置设备已经连上
                broadcastUpdate("BleConted");

            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {//写
                Log.e(TAG, "writeValue: "+Bleutils.byte2Hex(characteristic.getValue()));
                nextQueue();
                Log.e(TAG,"蓝牙写入的数据了");
            }else{
                Log.e(TAG,"蓝牙写入的数据失败");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e(TAG,"蓝牙数据返回:"+Bleutils.byte2Hex(characteristic.getValue()));
            broadcastUpdate("com.zalleren.jchealth.ACTION_DATA_AVAILABLE", characteristic);
        }
    };
    /**
     * 通过RxBus发送蓝牙返回的数据
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
        // Listeners receive the characteristic's current value array.
        final byte[] data = characteristic.getValue();
        BleData bleData = new BleData();
        bleData.setAction(action);
        bleData.setValue(data);
        RxBus.getInstance().post(bleData);
    }



    /**
     *通过RxBus发送连接状态
     */
    private static void broadcastUpdate(final String action) {
        // Carries no value; the action alone signals BleConted, BleUnConted or BleUnConted_error.
        BleData bleData = new BleData();
        bleData.setAction(action);
        RxBus.getInstance().post(bleData);
    }
    /**发送读取蓝牙信号强度
     */
    public void ReadRiss() {
        // The result arrives in onReadRemoteRssi, which only logs it.
        if(mGatt!=null){
            mGatt.readRemoteRssi();
        }
    }


    /**发送数据
     */
    public void writeValue(byte[] value) {
        // Frames are dropped with a log when there is no ready handle, service or characteristic.
        if (mGatt == null) {
            Log.e(TAG,"mGatt== null");
            return;
        }
        // value must hold at least one byte.
        if(value[0]==BleKey.Start_Ota){
            NeedReconnect = false;
        }
        BluetoothGattService gattService = mGatt.getService(SERVICE_DATA);
        if (gattService == null) {
            Log.e(TAG,"service== null");
            return;
        }
        BluetoothGattCharacteristic gattChar = gattService.getCharacteristic(DATA_Characteristic);
        if (gattChar == null) {
            Log.e(TAG,"characteristic== null");
            return;
        }
        // When busy, the write is retried after 800 ms on the main looper, checking busy again
        // each time.
        if(isDeviceBusy(mGatt)){//设备忙
            try {
                if (handler==null){
                    handler = new Handler(Looper.getMainLooper(),null);
                }
                // The lambda keeps the same array, so the retried write sends exactly this frame.
                handler.postDelayed(() -> {
                    writeValue(value);
                }, 800);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            Send(value,gattChar);
        }
    }

    /**写入特征值
     */
    private void Send(byte[] value,BluetoothGattCharacteristic gattChar) {
        // Writes through mGatt; a false return from writeCharacteristic is only logged, and then
        // no onCharacteristicWrite advances the queue.
        gattChar.setValue(value);
        Log.e(TAG,"writeCharacteristic***"+mGatt.writeCharacteristic(gattChar));
    }


    /**
     * 判断是否忙
     */
    private boolean isDeviceBusy(BluetoothGatt gatt) {

        boolean mDeviceBusy = false;

        try {
            mDeviceBusy = (Boolean) readField(gatt, "mDeviceBusy");
            Log.e(TAG,"isDeviceBusy:"+mDeviceBusy);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }

        return mDeviceBusy;
    }


    //反射 判断busy状态
    public Object readField(Object object, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField finds only fields declared on the object's exact runtime class, not on
        // its superclasses.
        Field localField = object.getClass().getDeclaredField(fieldName);
        localField.setAccessible(true);
        return localField.get(object);
    }


    /**发送队列数据
     */
    Queue<byte[]> queues = new ConcurrentLinkedQueue<>();

    public void offerValue(byte[] values){
        // Only enqueues; the frame goes out when a later nextQueue runs, from setup completion or
        // a write completion.
        queues.offer(values);
    }

    public void offerValue(List<byte[]> valueList){
        // Enqueues all frames, then sends the first. With three frames, the second goes after the
        // first write succeeds and the third after the second.
        queues.addAll(valueList);
        nextQueue();
    }
    public void nextQueue() {
        byte[] value = null;
        if(queues!=null){
            // poll returns null on an empty queue, so nothing is written.
            value = queues.poll();
        }
        if (value != null) {
            writeValue(value);
        }
    }


    /**
     *打开通知
     */
    public void setCharacteristicNotification(final BluetoothGatt mmGatt,boolean enabled) {
        // Each missing piece returns silently, and then onDescriptorWrite never fires and the link
        // never becomes ready.
        if (mmGatt == null) return;
        BluetoothGattService gattService = mmGatt.getService(SERVICE_DATA);
        if (gattService == null) return;
        BluetoothGattCharacteristic gattChar = gattService.getCharacteristic(NOTIY_Characteristic);
        if (gattChar == null) return;
        // Enables delivery on the local side; the descriptor write below asks the device to send
        // notifications.
        mmGatt.setCharacteristicNotification(gattChar, enabled);
        try {
            // Sleeps 20 ms on the calling callback thread between the two steps.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BluetoothGattDescriptor clientConfig = gattChar.getDescriptor(NOTIY);
        if (clientConfig == null) return;
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mmGatt.writeDescriptor(clientConfig);
    }

    /**恢复默认
     */
    public void Defaultsetting() {
        // Resets state and closes mGatt without changing NeedReconnect.
        isConnected = false;
        isIsConnected = false;
        RefashAllRatt();
        if(mGatt!=null){
            mGatt.close();
            refreshDeviceCache(mGatt);
            mGatt = null;
        }
        broadcastUpdate("BleUnConted");
        StopScanner();
        if(timer!=null){
            timer.shutdownNow();
            timer = null;
        }
    }

    public boolean isConnected() {
        // The adapter state takes precedence: a disabled adapter clears the flag before it is
        // returned.
        if(!BleManager.getInstance().getbluetoothAdapter().isEnabled()){
            isConnected = false;
        }
        return isConnected;
    }

    public BluetoothGatt isConnectedByGatt() {
        // Returns the ready handle, or null before setup completes or after a disconnect.
        return mGatt;
    }

    protected void RefashAllRatt() {//清空已连接的Gatt列表
        bluetoothGattList.clear();
    }


    /**
     * 蓝牙扫描回调
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results without a device name are ignored; the address comparison trims and ignores
            // case.
            if(!TextUtils.isEmpty(result.getDevice().getName())&&!TextUtils.isEmpty(Assress)){
                if(result.getDevice().getAddress().toLowerCase().trim().equals(Assress.toLowerCase().trim())){
                     // An attempt already in progress makes further matching results no-ops.
                     if(isIsConnected){
                       return;
                     }
                    Log.e(TAG,"扫描到设备，开始连接设备");
                    StopScanner();
                    if(mGatt!=null){
                        mGatt.close();
                        mGatt.disconnect();
                        refreshDeviceCache(mGatt);
                        mGatt=null;
                    }
                    connectedDevice(Assress);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * No setup here; every field gets its value from its initialiser.
     */
    public  BleService() {
    }

}
