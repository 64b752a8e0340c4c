/*
 * Checks a server for newer firmware for a bound health device, asks the user to confirm,
 * downloads the file into a per-model directory and then opens OtaActivity with the device name,
 * address and file path. OtaStart and DevicesDfu both end in ShowDownTip, whose confirm button
 * calls DownFlie. DevicesDfu passes IsNormal true, so after the download the device is sent the
 * StartOTA command, disconnected and rescanned before StarOta; OtaStart passes false and goes
 * straight to StarOta. The steps hand data along through static fields such as Url, Path, Version
 * and the shared dialogdown, so only one check-and-download should run at a time. Helpers also
 * build a dial-file check packet for the connected device and launch an APK install.
 */
package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.bumptech.glide.Glide;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.ble.BleManager;
import com.zalleren.jchealth.ble.bleinterface.OnScanResults;
import com.zalleren.jchealth.model.ecg_stick_1791.Device1791;
import com.zalleren.jchealth.model.oximeter_1963.Device1963YH;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.Device;
import com.zalleren.jchealth.model.publicmode.UpdateData;
import com.zalleren.jchealth.model.sleep_1911.Device1911;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657;
import com.zalleren.jchealth.model.sleeping_band_1657.Device1657W;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_activity.OtaActivity;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.bleutils.BleCommand;
import com.zalleren.jchealth.utils.bleutils.BleSendSingleton;
import com.zalleren.jchealth.utils.bleutils.Bleutils;
import com.zalleren.jchealth.views.public_views.CirclePercentView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileDownUtils {

    /**
     * Set by OtaStart from its type and position arguments before any network check.
     */
    public static int thisposition, thistype;
    /**
     * Directory chosen by the latest UriGetPath call; it keeps its previous value when the device
     * matches none of the model checks there.
     */
    public static String PATHFELE;
    private static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zalleren.jchealth";
    /**
     * On API 30 and above the update directories sit under the app's external cache directory,
     * below that under a folder on shared external storage. They are computed once when the class
     * loads, so MyApplication.instance() must already be available by then.
     */
    public static final String UPDATEPATH_1791 = (Build.VERSION.SDK_INT >= 30 ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_1791/";
    public static final String UPDATEPATH_1963 = (Build.VERSION.SDK_INT >= 30 ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_1963/";
    public static final String UPDATEPATH_1911 = (Build.VERSION.SDK_INT >= 30 ? MyApplication.instance().getExternalCacheDir() : baseDir) + "/dfu_1911/";
    /**
     * Download progress dialog shared between calls: DownFlie reuses it when present, and it is
     * set back to null when a download succeeds or fails so the next download builds a fresh one.
     */
    public static Dialog dialogdown = null;
    /**
     * Path, Version and Url hold the result of the latest version query and are passed on when the
     * confirm dialog is shown; DevicesName and DevicesAddress are set by OtaStart.
     */
    public static String Path = "";
    public static String Version = "";
    public static String Url = "";
    public static String DevicesName = "";
    public static String DevicesAddress = "";
    public static String updateFileName = "firmware.zip";
    /**
     * Latest update response from DevicesDfu; reset to null before each query so a stale response
     * cannot open the dialog.
     */
    protected static UpdateData value = null;
    /**
     * Subscription of the directory-preparing step in DevicesDfu, released once that step
     * completes.
     */
    protected static Disposable disposable = null;
    /**
     * Firmware path handed from StarOta's background step to its onComplete, where it is put into
     * the OtaActivity intent.
     */
    private static String devicesmFilePath = "";


    /**
     * Shows the progress dialog and downloads updatePath into the local file fileName with one
     * thread and 10-second connect and read timeouts. On success it waits five seconds, closes the
     * dialog and, if the file is on disk, continues either through a DFU rescan (IsNormal true) or
     * directly into StarOta (IsNormal false). On failure it closes the dialog and shows the error
     * message.
     */
    public static void DownFlie(Activity context, String updatePath, String fileName, final boolean IsNormal, final BindDeviceInfo deviceInfo) {
        if (dialogdown == null) {
            dialogdown = new Dialog(context, R.style.fullscreen_dialog);
        }
        dialogdown.show();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_firm, null);
        dialogdown.setContentView(inflate);

        ImageView imageView = inflate.findViewById(R.id.title_img);
        Glide.with(context).load(R.mipmap.down).into(imageView);

        StatusBarUtil.setDialogTheme(context, Objects.requireNonNull(dialogdown.getWindow()), 0);
        TextView down_version = inflate.findViewById(R.id.down_version);
        down_version.setText(context.getResources().getString(R.string.new_version) + Version);
        final CirclePercentView press_view = inflate.findViewById(R.id.press_view);
        final TextView down_ing = inflate.findViewById(R.id.down_ing);

        Config config = new Config();
        config.setDownloadThread(1);
        config.setEachDownloadThread(1);
        config.setConnectTimeout(10000);
        config.setReadTimeout(10000);
        DownloadManager downloadManager = DownloadService.getDownloadManager(context.getApplicationContext(), config);

        DownloadInfo info = new DownloadInfo.Builder().setUrl(updatePath)
                .setPath(fileName).build();
        info.setDownloadListener(new DownloadListener() {
            @Override
            public void onStart() {
                Log.e("FileDownUtils", "onStart");
            }

            @Override
            public void onWaited() {
                Log.e("FileDownUtils", "onWaited");
            }

            @Override
            public void onPaused() {
                Log.e("FileDownUtils", "onPaused");
            }

            @Override
            public void onDownloading(long progress, long max) {
                // Multiplies before dividing so the whole percent survives integer division, e.g.
                // 512 of 2048 bytes gives 51200 / 2048 = 25; the view update is posted to the UI
                // thread from this listener.
                context.runOnUiThread(() -> press_view.setPercentage((int) (progress * 100 / max)));
            }

            @Override
            public void onDownloadSuccess() {
                Log.e("FileDownUtils", "onDownloadSuccess");
                press_view.setPercentage(100);
                // The status text only differs by mode: the DFU path reconnects to the device, the
                // direct path checks the file.
                if (IsNormal) {
                    down_ing.setText(context.getString(R.string.connectting));
                } else {
                    down_ing.setText(context.getString(R.string.check_file));
                }
                // The delayed step runs on the view's handler, so dismissal and the next OTA step
                // happen on the UI thread after five seconds.
                down_ing.postDelayed(() -> {
                    dialogdown.dismiss();
                    // Clearing the shared reference makes the next DownFlie call create a new
                    // dialog instead of reusing this dismissed one.
                    dialogdown = null;
                    if (!TextUtils.isEmpty(fileName)) {
                        if (fileIsExists(fileName)) {
                            if (IsNormal) {
                                // The StartOTA command is written before disconnecting so the
                                // device is still connected to receive it; Seach then looks for
                                // the device again by address.
                                BleManager.getInstance().writeValue(BleCommand.StartOTA());
                                BleManager.getInstance().disConnectedDevice();
                                Seach(context, Bleutils.getMacAdd(deviceInfo.getMacAddress()), fileName, IsNormal, deviceInfo);
                            } else {
                                // Direct path: the bound device's own name and address go to
                                // OtaActivity.
                                StarOta(context, deviceInfo.getDeviceName(), deviceInfo.getMacAddress(), fileName, IsNormal, deviceInfo);
                            }
                        }
                    }
                }, 5000);
            }

            @Override
            public void onDownloadFailed(DownloadException e) {
                e.printStackTrace();
                dialogdown.dismiss();
                dialogdown = null;
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRemoved() {

            }
        });
        downloadManager.download(info);
    }


    /**
     * Scans for a device in DFU mode at the given address and, when found, starts the OTA with the
     * name and address reported by the scan rather than those of the bound device. A Fail callback
     * ends the flow with no further step.
     */
    private static void Seach(Context context, String mac, String fileNmae, final boolean IsNormal, final BindDeviceInfo deviceInfo) {
        BleManager.getInstance().DeviceScanResultsdfu("dfu", mac, new OnScanResults() {
            @Override
            public void Success(Device device) {
                Log.e("FileDownUtils", "扫描到设备进入dfu" + fileNmae);
                StarOta(context, device.getName(), device.getMac(), fileNmae, IsNormal, deviceInfo);
            }

            @Override
            public void Fail(int state) {

            }
        });
    }

    /**
     * Maps a download URL to its local path: the directory is chosen from the device's model class
     * and created if absent, then the last URL segment is appended. For example a URL ending in
     * a/b/fw.zip for a Device1791 gives UPDATEPATH_1791 + fw.zip. The static PATHFELE is
     * overwritten as a side effect.
     */
    public static String UriGetPath(String url, BindDeviceInfo deviceInfo) {
        if (deviceInfo.getZallelinDevice() instanceof Device1791) {
            PATHFELE = UPDATEPATH_1791;
        } else if (deviceInfo.getZallelinDevice() instanceof Device1963YH) {
            PATHFELE = UPDATEPATH_1963;
        } else if (deviceInfo.getZallelinDevice() instanceof Device1911 || deviceInfo.getZallelinDevice() instanceof Device1657 || deviceInfo.getZallelinDevice() instanceof Device1657W) {
            PATHFELE = UPDATEPATH_1911;
        }
        File file = new File(PATHFELE);
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] spilt = url.split("/");
        String file_name = spilt[spilt.length - 1];
        return PATHFELE + file_name;
    }


    /**
     * Update check for a device: only position 0 of type 0, 2 or 6 wipes the matching firmware
     * directory and sends the device's update number as type; other combinations still send the
     * query, but without a type. It sends version 0000 rather than the device's current version,
     * and the confirm dialog opens with IsNormal false, so the OTA starts without the DFU rescan.
     */
    public static void OtaStart(int type, int position, BindDeviceInfo deviceInfo, BaseActivity context) {
        thistype = type;
        thisposition = position;
        DevicesName = deviceInfo.getDeviceName();
        DevicesAddress = deviceInfo.getMacAddress();
        // With no network the method returns after the device fields above are recorded, so they
        // are set even when no query is made.
        if (!NetWorkUtil.checkNetWork(context)) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("version", "0000");
        // type 0: 1963 oximeter, type 2: 1791 ECG stick, type 6: 1911 sleep devices
        switch (type) {
            case 0:
                switch (position) {
                    case 0:
                        createFile(UPDATEPATH_1963);
                        maps.put("type", deviceInfo.getZallelinDevice().getUpdateNo());
                        break;
                }
                break;
            case 2:
                switch (position) {
                    case 0:
                        createFile(UPDATEPATH_1791);
                        maps.put("type", deviceInfo.getZallelinDevice().getUpdateNo());
                        break;
                }
                break;
            case 6:
                switch (position) {
                    case 0:
                        createFile(UPDATEPATH_1911);
                        maps.put("type", deviceInfo.getZallelinDevice().getUpdateNo());
                        break;
                }
                break;
        }
        // The request runs on the io scheduler and its callbacks on the main thread, so the dialog
        // can be built directly in onComplete.
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateData>() {
                    // Set in onNext and read in onComplete; onError and onComplete exclude each
                    // other, so a failed request shows only the toast.
                    private boolean hasUpdate = false;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateData updateData) {
                        // Only message code 1052 counts as an available update; any other code
                        // leaves hasUpdate false and no dialog appears.
                        if (updateData.getMsgCode() == 1052) {
                            hasUpdate = true;
                            switch (type) {
                                case 0:
                                    switch (position) {
                                        case 0:
                                            Url = updateData.getData().getUrl();
                                            Path = UriGetPath(Url, deviceInfo);
                                            Version = updateData.getData().getVersion();
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (position) {
                                        case 0:
                                            Url = updateData.getData().getUrl();
                                            Path = UriGetPath(Url, deviceInfo);
                                            Version = updateData.getData().getVersion();
                                            break;
                                    }
                                    break;
                                case 6:
                                    switch (position) {
                                        case 0:
                                            Url = updateData.getData().getUrl();
                                            Path = UriGetPath(Url, deviceInfo);
                                            Version = updateData.getData().getVersion();
                                            break;
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        if (!hasUpdate) return;
                        ShowDownTip(context, Version, deviceInfo, Url, Path, false);
                    }
                });
    }


    /**
     * Full-screen dialog sized to the display metrics with cancel and upgrade buttons; upgrade
     * closes it and starts DownFlie only when updatePath is not empty. Both buttons ignore rapid
     * repeat taps through Utils.isFastClick.
     */
    private static void ShowDownTip(Activity context, String newVersion, final BindDeviceInfo deviceInfo, final String updatePath, final String fileName, final boolean IsNormal) {
        final Dialog dialog = new Dialog(context, R.style.fullscreen_dialog);
        dialog.show();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_down_tips, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
        TextView down_version = inflate.findViewById(R.id.down_version);
        down_version.setText(context.getResources().getString(R.string.new_version) + newVersion);
        inflate.findViewById(R.id.down_cancle).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) return;
            dialog.dismiss();
        });
        inflate.findViewById(R.id.down_shenji).setOnClickListener(view -> {
            if (Utils.isFastClick(view.getId())) return;
            dialog.dismiss();
            if (!TextUtils.isEmpty(updatePath)) {
                DownFlie(context, updatePath, fileName, IsNormal, deviceInfo);
            }
        });
    }

    /**
     * Update check that first resets the matching model's firmware directory in an Observable run
     * through SchedulersTransformer, then queries the server with the device's current version
     * trimmed of spaces. A 1052 response stores the URL, local path and version and opens the
     * confirm dialog with IsNormal true, so the download is followed by the DFU rescan.
     */
    public static void DevicesDfu(Activity context, BindDeviceInfo deviceInfo, String version) {
        if (!NetWorkUtil.checkNetWork(context)) {
            return;
        }
        Observable.create((ObservableEmitter<String> e) -> {
            // Cleared before the query so the inner onComplete sees only this query's result.
            value = null;
            if (deviceInfo.getZallelinDevice() instanceof Device1791) {
                createFile(UPDATEPATH_1791);
            } else if (deviceInfo.getZallelinDevice() instanceof Device1963YH) {
                createFile(UPDATEPATH_1963);
            } else if (deviceInfo.getZallelinDevice() instanceof Device1911 || deviceInfo.getZallelinDevice() instanceof Device1657 || deviceInfo.getZallelinDevice() instanceof Device1657W) {
                createFile(UPDATEPATH_1911);
            }
            // Completes without emitting, so onNext never runs and the version query starts from
            // onComplete.
            e.onComplete();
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
                // The preparation stream has finished, so its stored subscription is released
                // before the second request starts.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                Map<String, String> maps = new HashMap<>();
                maps.put("version", version.trim());
                maps.put("type", deviceInfo.getZallelinDevice().getUpdateNo());
                NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpdateData>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(UpdateData updateData) {
                                if (updateData.getMsgCode() == 1052) {
                                    value = updateData;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete() {
                                // value stays null when no 1052 response arrived, and then no
                                // dialog is shown.
                                if (value != null) {
                                    Url = value.getData().getUrl();
                                    Path = UriGetPath(Url, deviceInfo);
                                    Version = value.getData().getVersion();
                                    ShowDownTip(context, Version, deviceInfo, Url, Path, true);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Prepares the firmware file and opens OtaActivity. For a Device1963YH the downloaded archive
     * is unpacked into UPDATEPATH_1963 and the firmware.zip inside it is used; every other model
     * sends the downloaded file as is. If unpacking throws, RxJava routes the exception to
     * onError, which shows the message and OtaActivity is not opened.
     */
    private static void StarOta(Context context, String devicesName, String devicesaddress, String filePath, boolean IsNormal, final BindDeviceInfo deviceInfo) {
        Observable.create((ObservableEmitter<String> e) -> {
            if (deviceInfo.getZallelinDevice() instanceof Device1963YH) {
                ZipUtils.upZipFile(filePath, UPDATEPATH_1963);
                devicesmFilePath = UPDATEPATH_1963 + updateFileName;
            } else {
                devicesmFilePath = filePath;
            }
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(context, OtaActivity.class);
                        intent.putExtra("zallelin_jchealthapp_new1devicesName", devicesName);
                        intent.putExtra("zallelin_jchealthapp_new1devicesaddress", devicesaddress);
                        intent.putExtra("zallelin_jchealthapp_new1devicesmFilePath", devicesmFilePath);
                        intent.putExtra("zallelin_jchealthapp_new1isNormal", IsNormal);
                        context.startActivity(intent);
                    }
                });
    }


    /**
     * Ensures an empty directory at pathname: a missing one is created, an existing one is deleted
     * with all its contents and recreated, so any previously downloaded firmware there is removed.
     */
    public static void createFile(String pathname) {
        File file = new File(pathname);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            deleteDirectory(file);
            file.mkdirs();
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete does not remove a
     * directory that still has entries.
     */
    private static void deleteDirectory(File file) {
        if (file.isFile()) {
            file.delete();
        } else {
            String[] childFilePaths = file.list();
            for (String childFilePath : childFilePaths) {
                File childFile = new File(file.getAbsolutePath() + "/" + childFilePath);
                deleteDirectory(childFile);
            }
            file.delete();
        }
    }

    /**
     * Returns true only when the path exists; an exception thrown while checking is reported as
     * false.
     */
    public static boolean fileIsExists(String pathPath) {
        try {
            File f = new File(pathPath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Sends the dial file check packet for path + color565.bin to the connected device. When that
     * file is missing, or color565MD5.txt beside it yields no text, it asks for the device time
     * through BleSendSingleton instead and sends nothing. path must end with a separator because
     * the file names are appended directly.
     */
    public static void startCheckFile(String path) {
        File file = new File(path + "color565.bin");
        if (!file.exists()) {
            BleSendSingleton.getInstance().getDeviceTime();
            return;
        }
        byte[] bytes = ZipUtils.readFile(file);
        String txtpath = path + "color565MD5.txt";
        String txtmd5 = ZipUtils.loadFromSDFile(txtpath);
        if (TextUtils.isEmpty(txtmd5)) {
            BleSendSingleton.getInstance().getDeviceTime();
            return;
        }
        byte[] md5 = ZipUtils.getMd5Byte(txtmd5.trim());
        int dialLength = bytes.length;
        int crc16 = ResolveData.CalcCRC16(bytes, bytes.length);
        // Packet layout, 26 bytes: two header bytes, the file length in four bytes, 16 bytes of
        // MD5, the CRC16 of the file in two bytes, then a CRC16 over the first 24 bytes of the
        // packet; multi-byte values go low byte first.
        byte[] data = new byte[26];
        int index = 0;
        data[index++] = (byte) -112;
        data[index++] = (byte) (1);
        // Example: a 70000-byte file, 0x00011170, is written as 0x70, 0x11, 0x01, 0x00.
        data[index++] = (byte) (dialLength & 0xFF);
        data[index++] = (byte) ((dialLength >> 8) & 0xFF);
        data[index++] = (byte) ((dialLength >> 16) & 0xFF);
        data[index++] = (byte) ((dialLength >> 24) & 0xFF);
        System.arraycopy(md5, 0, data, index, md5.length);
        // the MD5 field is 16 bytes wide
        index += 16;
        data[index++] = (byte) (crc16 & 0xFF);
        data[index++] = (byte) ((crc16 >> 8) & 0xFF);
        // Covers data.length - 2 = 24 bytes, everything written so far, so it must be computed
        // after the file CRC is in place.
        int Crc16 = ResolveData.CalcCRC16(data, data.length - 2);
        data[index++] = (byte) (Crc16 & 0xFF);
        data[index++] = (byte) ((Crc16 >> 8) & 0xFF);
        BleManager.getInstance().writeValue(data);
    }


    /**
     * Opens the settings screen where the user allows this app to install unknown apps; a null
     * activity is ignored.
     */
    public static void startInstallPermissionSettingActivity(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        activity.startActivity(intent);
    }

    //安装apk
    public static void installAPK(Context mActivity, String url) {
        // Starts the system installer for the APK at url; a missing file returns without any
        // message.
        File apkfile = new File(url);
        //判断文件是否存在
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                // From API 24 the file is shared as a content URI through the FileProvider
                // authority, with read permission granted to the installer.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri =
                        FileProvider.getUriForFile(mActivity, "com.zalleren.jchealth.provider", apkfile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = mActivity.getPackageManager().canRequestPackageInstalls();
                    // On API 26 and above without install permission it opens the settings screen
                    // and returns, so the install must be started again after the user allows it.
                    if (!hasInstallPermission) {
                        //提示用户开启安装权限
                        startInstallPermissionSettingActivity(mActivity);
                        return;
                    }

                }
            } else {
                // Below API 24 a plain file URI is used, and setFlags leaves
                // FLAG_ACTIVITY_NEW_TASK as the only flag, replacing the grant flags added above.
                intent.setDataAndType(Uri.fromFile(new File(url)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The installer is started only if some activity resolves the intent; any error along
            // the way is caught and logged.
            List<ResolveInfo> list = mActivity.getPackageManager().queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                mActivity.startActivity(intent);
            }
        } catch (Throwable e) {
            Log.e("dddd", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Overload picked by installAPK, whose argument is typed as Context; it adds
     * FLAG_ACTIVITY_NEW_TASK because that context may not be an Activity.
     */
    private static void startInstallPermissionSettingActivity(Context mActivity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
