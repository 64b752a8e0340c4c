package com.zalleren.jchealth.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.ecg_stick_1791.DataChartInfo;
import com.zalleren.jchealth.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth.model.oximeter_1963.Sleepfordata;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.HealthData;
import com.zalleren.jchealth.model.publicmode.HeartData;
import com.zalleren.jchealth.model.publicmode.PathRecord;
import com.zalleren.jchealth.model.publicmode.SleepData;
import com.zalleren.jchealth.model.publicmode.Spo2Data;
import com.zalleren.jchealth.model.publicmode.StepDetailData;
import com.zalleren.jchealth.model.publicmode.TemperatureHistoryData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.service.NotificationListener;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zalleren.jchealth.views.public_views.NoScrollViewPager;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers shared by the screens: sums and averages of the stored readings, unit conversions,
 * the signed-in user's info and bindings, sharing, and small view and system settings.
 */
public class Utils {
    private static final long FAST_CLICK_MILLIS = 500;
    private static int lastClickId = -1;
    private static long lastClickTime;

    /**
     * True when the same view was tapped less than half a second ago (the tap is then dropped).
     */
    public static boolean isFastClick(int id) {
        long now = System.currentTimeMillis();
        boolean fast = id == lastClickId && now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickId = id;
        lastClickTime = now;
        return fast;
    }

    public static boolean isZh(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage().equals("zh");
    }

    // ---------------------------------------------------------------- units and formats

    /**
     * °C to °F, rounded to digits decimals, e.g. 36.5 -> 97.7.
     */
    public static double centigrade2Fahrenheit(double centigrade, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round((centigrade * 1.8 + 32) * scale) / scale;
    }

    /** Two decimals. */
    public static CharSequence formatdouble(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    /**
     * Total distance (type 0, in km, or in miles when the imperial units are chosen) or calories
     * (type 1, kcal) of the records.
     */
    public static CharSequence GetSportAvg_distans_or_kaluli(List<PathRecord> list, int type) {
        double sum = 0;
        for (PathRecord record : list) {
            sum += parse(type == 0 ? record.getMDistance() : record.getCalString());
        }
        if (type == 0 && !SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true)) {
            sum = sum * 0.621;
        }
        return formatdouble(sum);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * Math.min(1f, Math.max(0f, fraction)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    // ---------------------------------------------------------------- sport records

    /** The records without repeats of one start time. */
    public static List<PathRecord> dataList(List<PathRecord> list) {
        Map<String, PathRecord> byDate = new LinkedHashMap<>();
        for (PathRecord record : list) {
            byDate.put(record.getMDate(), record);
        }
        return new ArrayList<>(byDate.values());
    }

    /** The records, newest first. */
    public static List<PathRecord> GetdataList(List<PathRecord> list) {
        List<PathRecord> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> b.getMDate().compareTo(a.getMDate()));
        return sorted;
    }

    public static String GetSportDistans(List<PathRecord> list) {
        return GetSportAvg_distans_or_kaluli(list, 0).toString();
    }

    public static String GetSportCaluli(List<PathRecord> list) {
        return GetSportAvg_distans_or_kaluli(list, 1).toString();
    }

    public static String GetSportSteps(List<PathRecord> list) {
        long steps = 0;
        for (PathRecord record : list) {
            steps += (long) parse(record.getMStep());
        }
        return String.valueOf(steps);
    }

    public static String GetSportAvgHeart(List<PathRecord> list) {
        double sum = 0;
        int count = 0;
        for (PathRecord record : list) {
            double heart = parse(record.getHeart());
            if (heart > 0) {
                sum += heart;
                count++;
            }
        }
        return String.valueOf(count == 0 ? 0 : Math.round(sum / count));
    }

    /** Map points as Google Maps points. */
    public static List<com.google.android.gms.maps.model.LatLng> Getgooglepath(List<LatLng> list) {
        List<com.google.android.gms.maps.model.LatLng> path = new ArrayList<>();
        for (LatLng latLng : list) {
            path.add(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude));
        }
        return path;
    }

    /** A route "lat,lon;lat,lon;..." as its points. */
    public static List<String> parseLocations(String path) {
        List<String> list = new ArrayList<>();
        for (String point : path.split(";")) {
            if (point.contains(",")) list.add(point);
        }
        return list;
    }

    public static List<LatLng> parseLatLngList(List<String> points) {
        List<LatLng> list = new ArrayList<>();
        for (String point : points) {
            String[] latLon = point.split(",");
            list.add(new LatLng(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])));
        }
        return list;
    }

    // ---------------------------------------------------------------- steps

    public static int GetAllStepData(List<StepDetailData> list) {
        int sum = 0;
        for (StepDetailData data : list) sum += (int) parse(data.getStep());
        return sum;
    }

    public static double GetAlljuliData(List<StepDetailData> list) {
        double sum = 0;
        for (StepDetailData data : list) sum += parse(data.getDistance());
        return sum;
    }

    public static double GetAllkaluliData(List<StepDetailData> list) {
        double sum = 0;
        for (StepDetailData data : list) sum += parse(data.getCal());
        return sum;
    }

    public static int thisdayAllSteps(List<StepDetailData> list) {
        return GetAllStepData(list);
    }

    public static float thisdayAllDistanc(List<StepDetailData> list) {
        return (float) GetAlljuliData(list);
    }

    public static float thisdayAllkaluli(List<StepDetailData> list) {
        return (float) GetAllkaluliData(list);
    }

    /**
     * Steps (field 0), distance (1) or kcal (2) of the records in the hour of hourTime
     * ("yyyy-MM-dd HH:00:00").
     */
    public static double GetAvgStepData(List<StepDetailData> list, String hourTime, int type, int field) {
        String hour = hourTime.substring(0, 13);
        double sum = 0;
        for (StepDetailData data : list) {
            if (!data.getDate().startsWith(hour)) continue;
            sum += parse(field == 0 ? data.getStep() : field == 1 ? data.getDistance() : data.getCal());
        }
        return sum;
    }

    public static double GetALL(List<DataChartInfo> list) {
        double sum = 0;
        for (DataChartInfo info : list) sum += info.getDataer();
        return sum;
    }

    // ---------------------------------------------------------------- heart, spo2, temperature, hrv

    /**
     * Highest (mode 0) or lowest (mode 1) heart rate of the rows whose time starts with date;
     * zero readings are left out unless withZero.
     */
    public static int GetHeartdatavalue(List<HeartData> list, String date, int mode, boolean withZero) {
        List<Double> values = new ArrayList<>();
        for (HeartData data : list) {
            if (inDate(data.getTime(), date) && (withZero || data.getHeart() > 0)) values.add((double) data.getHeart());
        }
        return (int) maxOrMin(values, mode);
    }

    public static double GetAvgHeart(List<HeartData> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (HeartData data : list) {
            if (inDate(data.getTime(), date) && data.getHeart() > 0) values.add((double) data.getHeart());
        }
        return avg(values);
    }

    /** Average SpO2 of the rows whose time starts with date (a day or one time). */
    public static int GetAvgSpo2(List<Spo2Data> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (Spo2Data data : list) {
            if (inDate(data.getTime(), date) && data.getSpoValue() > 0) values.add((double) data.getSpoValue());
        }
        return (int) Math.round(avg(values));
    }

    /** Highest (mode 0) or lowest (mode 1) SpO2 of the day. */
    public static int GetSPO2datavalue(List<Spo2Data> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (Spo2Data data : list) {
            if (inDate(data.getTime(), date) && data.getSpoValue() > 0) values.add((double) data.getSpoValue());
        }
        return (int) maxOrMin(values, mode);
    }

    public static double GetTempdatavalue(List<Temp> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (Temp data : list) {
            if (inDate(data.getTime(), date) && data.getTempvalue() > 0) values.add(data.getTempvalue());
        }
        return maxOrMin(values, mode);
    }

    public static double GetTempAvgdata(List<Temp> list) {
        List<Double> values = new ArrayList<>();
        for (Temp data : list) {
            if (data.getTempvalue() > 0) values.add(data.getTempvalue());
        }
        return avg(values);
    }

    public static double GetTempdatavalueHIS(List<TemperatureHistoryData> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (TemperatureHistoryData data : list) {
            if (inDate(data.getTime(), date) && data.getTempValue() > 0) values.add((double) data.getTempValue());
        }
        return maxOrMin(values, mode);
    }

    public static double GetTempAvgdataHis(List<TemperatureHistoryData> list) {
        List<Double> values = new ArrayList<>();
        for (TemperatureHistoryData data : list) {
            if (data.getTempValue() > 0) values.add((double) data.getTempValue());
        }
        return avg(values);
    }

    public static int GetAvghrv(List<HealthData> list) {
        List<Double> values = new ArrayList<>();
        for (HealthData data : list) if (data.getHrv() > 0) values.add((double) data.getHrv());
        return (int) Math.round(avg(values));
    }

    public static int GetAvgMs(List<HealthData> list) {
        List<Double> values = new ArrayList<>();
        for (HealthData data : list) if (data.getPressure() > 0) values.add((double) data.getPressure());
        return (int) Math.round(avg(values));
    }

    /** Average HRV of the rows whose time starts with date. */
    public static double GetAvgHRV(List<HealthData> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (HealthData data : list) {
            if (inDate(data.getTime(), date) && data.getHrv() > 0) values.add((double) data.getHrv());
        }
        return avg(values);
    }

    /** Average stress of the rows whose time starts with date. */
    public static double GetAvgMS(List<HealthData> list, String date, int mode) {
        List<Double> values = new ArrayList<>();
        for (HealthData data : list) {
            if (inDate(data.getTime(), date) && data.getPressure() > 0) values.add((double) data.getPressure());
        }
        return avg(values);
    }

    /** Highest systolic (mode 0) or diastolic (mode 1) blood pressure. */
    public static int GeMAXDataChartInfo(List<HealthData> list, int mode) {
        int max = 0;
        for (HealthData data : list) {
            max = Math.max(max, mode == 0 ? data.getHighBloodPressure() : data.getLowBloodPressure());
        }
        return max;
    }

    /** Lowest (mode 0) or highest (mode 1) dataer of the chart points that have one. */
    public static double GetAvgtemp(List<DataChartInfo> list, int mode, boolean withZero) {
        List<Double> values = new ArrayList<>();
        for (DataChartInfo info : list) {
            double value = info.getDataer();
            if (withZero || value > 0) values.add(value);
        }
        return maxOrMin(values, mode == 0 ? 1 : 0);
    }

    /** Average of the chart points that have a value: their data (a day's mean) or their dataer. */
    public static double GetAvgtempone(List<DataChartInfo> list, boolean data) {
        List<Double> values = new ArrayList<>();
        for (DataChartInfo info : list) {
            double value = data ? info.getData() : info.getDataer();
            if (value > 0) values.add(value);
        }
        return avg(values);
    }

    /** The point with the lowest minimum (mode 0) or the highest maximum (mode 1). */
    public static DataChartInfo GetWeekMonthtemp(List<DataChartInfo> list, int mode) {
        DataChartInfo found = new DataChartInfo();
        for (DataChartInfo info : list) {
            if (mode == 0 ? info.getMin() > 0 && (found.getMin() == 0 || info.getMin() < found.getMin())
                    : info.getMax() > found.getMax()) {
                found = info;
            }
        }
        return found;
    }

    /** Average sleep minutes of the days that have sleep. */
    public static int SleeepAvg(List<DataChartInfo> list) {
        List<Double> values = new ArrayList<>();
        for (DataChartInfo info : list) if (info.getMax() > 0) values.add(info.getMax());
        return (int) Math.round(avg(values));
    }

    /** time lies in date: a day "yyyy-MM-dd", or the hour of "yyyy-MM-dd HH:00:00". */
    private static boolean inDate(String time, String date) {
        return time.startsWith(date.endsWith(":00:00") ? date.substring(0, 13) : date);
    }

    private static double avg(List<Double> values) {
        double sum = 0;
        for (double v : values) sum += v;
        return values.isEmpty() ? 0 : sum / values.size();
    }

    /** mode 0 the highest, otherwise the lowest; 0 for no values. */
    private static double maxOrMin(List<Double> values, int mode) {
        if (values.isEmpty()) return 0;
        return mode == 0 ? Collections.max(values) : Collections.min(values);
    }

    // ---------------------------------------------------------------- sleep (oximeter 1963)

    /** Sleep runs shorter than this (minutes) are lingxing (scattered) sleep. */
    private static final int LINGXING_MINUTES = 30;

    /**
     * The sleep rows of the night starting on date (12:00 on date to 12:00 the day after, as
     * SleepDataDaoManager.querybyData reads a night) as groups of segments of one level; each
     * five-minute row counts 5 minutes, and a gap of more than 30 minutes starts a new group. As in
     * the sleep report (Sleep_DayFragment), the minutes of a gap of more than 5 and up to 30
     * minutes after a row's own five are lingxing (level 4).
     */
    public static List<List<Sleepfordata>> Getdata(List<SleepData> list, String date) {
        String begin = date + " 12:00:00";
        List<List<Sleepfordata>> groups = new ArrayList<>();
        List<Sleepfordata> group = null;
        int lastIndex = Integer.MIN_VALUE;
        for (SleepData data : list) {
            int index = DateUtils.get1MIndex(data.getTime(), begin);
            if (index < 0 || index >= 1440 || data.getDateString() == null || data.getDateString().isEmpty()) continue;
            int level = ResolveData.getSleepLeveler(Float.parseFloat(data.getDateString()));
            if (group == null || index - lastIndex > 30) {
                group = new ArrayList<>();
                groups.add(group);
            } else if (index - lastIndex > 5) {
                addSegment(group, 4, lastIndex + 5, index - lastIndex - 5);
            }
            addSegment(group, level, index, 5);
            lastIndex = index;
        }
        return groups;
    }

    /** minutes of level from the minute index; they join the group's last segment of that level. */
    private static void addSegment(List<Sleepfordata> group, int level, int index, int minutes) {
        Sleepfordata last = group.isEmpty() ? null : group.get(group.size() - 1);
        if (last != null && last.getIndex() == level) {
            last.setCount(last.getCount() + minutes);
        } else {
            last = new Sleepfordata();
            last.setIndex(level);
            last.setCount(minutes);
            last.setBegintime(DateUtils.getCountTimeer(index));
            group.add(last);
        }
        last.setEndtime(DateUtils.getCountTimeer(index + minutes));
    }

    /** Minutes of all segments. */
    public static int GetSleepCount(List<List<Sleepfordata>> groups) {
        int count = 0;
        for (List<Sleepfordata> group : groups) {
            for (Sleepfordata segment : group) count += segment.getCount();
        }
        return count;
    }

    /** Every group shorter than 30 minutes becomes lingxing (level 4). */
    public static List<List<Sleepfordata>> ALLdataLingxing(List<List<Sleepfordata>> groups) {
        for (List<Sleepfordata> group : groups) {
            if (groupMinutes(group) < LINGXING_MINUTES) {
                for (Sleepfordata segment : group) segment.setIndex(4);
            }
        }
        return groups;
    }

    /** True when every group is shorter than 30 minutes. */
    public static boolean isAllLingXing(List<List<Sleepfordata>> groups) {
        for (List<Sleepfordata> group : groups) {
            if (groupMinutes(group) >= LINGXING_MINUTES) return false;
        }
        return true;
    }

    private static int groupMinutes(List<Sleepfordata> group) {
        int count = 0;
        for (Sleepfordata segment : group) count += segment.getCount();
        return count;
    }

    // ---------------------------------------------------------------- devices and the user

    /** The binding with the device object its name stands for. */
    public static BindDeviceInfo setDeviceType(BindDeviceInfo info) {
        info.setZallelinDevice(MyApplication.getZallelinDevice(info.getDeviceName()));
        return info;
    }

    /** The signed-in user's binding of the device with this name, null when there is none. */
    public static BindDeviceInfo setDeviceTypeByName(String name) {
        for (BindDeviceInfo info : BindDeviceInfoDaoManager.queryAllData(NetWorkUtil.getUserId())) {
            if (info.getDeviceName() != null && info.getDeviceName().equals(name)) {
                return setDeviceType(info);
            }
        }
        return null;
    }

    /** Sends the signed-in user's stored info to the server. */
    public static void saveZallelinInfo() {
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("uid", NetWorkUtil.getUserId());
        map.put(NetWorkConast.KEY_nickName, userInfo.getName());
        map.put(NetWorkConast.KEY_gender, userInfo.getGender() == 0 ? "male" : "female");
        map.put(NetWorkConast.KEY_birthday, userInfo.getBirthday());
        map.put(NetWorkConast.KEY_stature, String.valueOf(userInfo.getHeight()));
        map.put(NetWorkConast.KEY_weight, String.valueOf(userInfo.getWeight()));
        NetWorkUtil.getInstance().getZallelinApi().saveUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    public interface BandDevicesinterface {
        void BandDevices(boolean isbindying);

        void onError(String error);
    }

    /**
     * Asks the server whether the phone number is bound to an integrated machine. The callback
     * stores the "Yitiji" row; the machine's IMEI the server returns is then kept on it.
     */
    public static void BandDevices(Activity activity, String phone, BandDevicesinterface callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        NetWorkUtil.getInstance().getZallelinApi().binddevices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            callback.BandDevices(result.getCode() == 1);
                            BindDeviceInfo machine = BindDeviceInfoDaoManager.queryData("Yitiji", NetWorkUtil.getUserId());
                            if (result.getCode() == 1 && result.getData() != null && machine != null) {
                                machine.setImei(result.getData().getImei());
                                BindDeviceInfoDaoManager.updateData(machine);
                            }
                        },
                        e -> callback.onError(e.getMessage()));
    }

    public interface NewVersionListener {
        void hasNewVersion(boolean hasNew);
    }

    /**
     * Asks the server for the device's latest firmware and tells whether it is newer than version.
     */
    public static void HavenewVersion(Activity activity, String version, ZallelinDevice device, NewVersionListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("version", version.trim());
        map.put("type", device.getUpdateNo());
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateData -> listener.hasNewVersion(updateData.getMsgCode() == 1052
                                && isNewerVersion(updateData.getData().getVersion(), version)),
                        e -> listener.hasNewVersion(false));
    }

    /**
     * Compares the numbers of two versions part by part ("V1.0.10" is newer than "1.0.9").
     */
    static boolean isNewerVersion(String latest, String current) {
        String[] a = latest.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = current.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    public static String getAppVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- files and sharing

    /**
     * Writes the ECG (type 0) or PPG (type 1) samples of the record to a CSV file and shares it.
     */
    public static void GetCsv(Activity activity, HistoryData data, int type) {
        File dir = new File(activity.getExternalFilesDir(null), "csv");
        dir.mkdirs();
        File file = new File(dir, data.getStartTime().replaceAll("[^0-9]", "") + (type == 0 ? "ecg" : "ppg") + ".csv");
        try (FileWriter writer = new FileWriter(file)) {
            for (Integer value : type == 0 ? data.getEcgData() : data.getPpgData()) {
                writer.write(value + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        share(activity, file, "text/csv", -1);
    }

    public static void sharePdfByPhone(Activity activity, String path) {
        share(activity, new File(path), "application/pdf", -1);
    }

    public static void sharePic(Activity activity, String path) {
        share(activity, new File(path), "image/*", -1);
    }

    /** Shares the picture; the activity hears back under requestCode. */
    public static void sharePic(Activity activity, String path, int requestCode) {
        share(activity, new File(path), "image/*", requestCode);
    }

    private static void share(Activity activity, File file, String type, int requestCode) {
        Uri uri = FileProvider.getUriForFile(activity, "com.zalleren.jchealth.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        if (requestCode >= 0) {
            activity.startActivityForResult(chooser, requestCode);
        } else {
            activity.startActivity(chooser);
        }
    }

    /**
     * Shows the text as a QR code of width x height, with the logo (if any) in its centre.
     */
    public static void createImage(ImageView imageView, String text, int width, int height, Bitmap logo, int margin) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            if (logo != null) {
                Bitmap withLogo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(withLogo);
                Bitmap small = Bitmap.createScaledBitmap(logo, width / 5, height / 5, true);
                canvas.drawBitmap(small, (width - small.getWidth()) / 2f, (height - small.getHeight()) / 2f, null);
                bitmap = withLogo;
            }
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // ---------------------------------------------------------------- views

    private static Drawable sized(Activity activity, int drawableId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(activity, drawableId);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /** The button's arrow at the end, at the size of the text. */
    public static void SettingButton(Activity activity, Button button, int drawableId) {
        int size = (int) button.getTextSize();
        button.setCompoundDrawables(null, null, sized(activity, drawableId, size, size), null);
    }

    /** The checkbox's box on the left, at the size of the text. */
    public static void SettingCheckBox(Activity activity, CheckBox checkBox, int drawableId) {
        int size = (int) (checkBox.getTextSize() * 1.2f);
        checkBox.setButtonDrawable(null);
        checkBox.setCompoundDrawables(sized(activity, drawableId, size, size), null, null, null);
    }

    /** A tab's icon above its text. */
    public static void SettingRadioButton(Activity activity, RadioButton radioButton, int drawableId) {
        int size = activity.getResources().getDimensionPixelSize(R.dimen.dp_25);
        radioButton.setCompoundDrawables(null, sized(activity, drawableId, size, size), null, null);
    }

    public static void SettingRadioButtonSetting(Activity activity, RadioButton radioButton, int drawableId, int width, int height) {
        radioButton.setCompoundDrawables(null, sized(activity, drawableId, width, height), null, null);
    }

    /** Dims the screen behind a popup. */
    public static void SettingPopupWindow(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Undoes SettingPopupWindow. */
    public static void GettingPopupWindow(Activity activity) {
        SettingPopupWindow(activity, 1f);
    }

    public static void TranslucentStatusBar(Activity activity) {
        StatusBarUtil.setTranslucentStatus(activity);
    }

    /** Page changes of the pager take duration milliseconds. */
    public static void ViewpageScroller(NoScrollViewPager viewPager, int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** No spaces can be typed into the field. */
    public static void setEditTextInhibitInputSpace(EditTextWithDelete editText) {
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null});
    }

    /** Puts the soft keyboard away from the field (before the form is sent). */
    public static void showKeyboard(Activity activity, EditTextWithDelete editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // ---------------------------------------------------------------- system

    public static boolean isLocationEnable(Activity activity) {
        return isOPenGps(activity);
    }

    public static boolean isLocationEnabled(Context context) {
        return isOPenGps(context);
    }

    /** GPS or network location is on. */
    public static boolean isOPenGps(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The app may post notifications. */
    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /** The app may read other apps' notifications (to pass them on to the device). */
    public static boolean isEnabledNotification(Activity activity) {
        return NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.getPackageName());
    }

    /** Opens the system page that grants reading notifications. */
    public static void GoOpenNotifiction(Activity activity) {
        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    /** Restarts the notification listener by switching its component off and on. */
    public static void toggleNotificationListenerService(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        ComponentName component = new ComponentName(activity, NotificationListener.class);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /** Asks to leave the app out of battery optimisation, so syncing goes on in the background. */
    public static void addWhite(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (!pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    public static boolean isRunningForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(activity.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Brings the app's task to the front. */
    public static void setTopApp(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
    }

    /**
     * The ongoing notification that tells the app runs in the background; tapping it opens the
     * activity.
     */
    public static Notification myNotification(NotificationManager manager, Activity activity, int id) {
        String channelId = "jchealth_" + id;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, id,
                new Intent(activity, activity.getClass()), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(activity, channelId)
                .setSmallIcon(activity.getApplicationInfo().icon)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }
}
